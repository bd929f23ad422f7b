package com.talviren.game;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class CurrencyTools {

	Map<String, String> map;
	
	class Money{
		String locale="";
		double num =0;
	}
	
	CurrencyTools(){
		map = new HashMap<String, String>();
		
		 map.put("$","USD");
		 map.put("HK$","HKD");
		 map.put("$A","AUD");
		 map.put("\u20ac","EUR");
		 map.put("\u00a5","JPY");
		 map.put("CAN $t","CAD");
		 map.put("K\u010d","CZK");  
		 map.put("\u20b9","INR");
		 map.put("\u20aa","ILS");
		 map.put("\u00a3","GBP");  
		 map.put("CHF","CHF");  
		 map.put("kr","SEK");  
		 map.put("\u20a9","KRW");
		 map.put("\u0440\u0443\u0431.","RUB");
		 map.put("MXN$","MXN");  
		 map.put("NZ$","NZD");
		 map.put("kr","NOK");  
		 map.put("z\u0142","PLN");
		 map.put("S$","SGD");
		  
	}
	
	
	Money getLocale(String cur) {
		Money mm = new Money();
		// get a set of the entries
		Set<Map.Entry<String, String>> set = map.entrySet();
		// get an iterator
		Iterator<Map.Entry<String, String>> i = set.iterator();
		
		while (i.hasNext()) {

			Map.Entry<String, String> me = i.next();
		
			String key = me.getKey();
			
			
			if(cur.indexOf(key)<0)
					continue;
			
			if (cur.indexOf(key) + key.length() >= cur.length()) {
				mm.locale = me.getValue();
				mm.num =Double.valueOf(cur.substring(0,cur.length()-key.length()));
			}
			else
			{
				mm.locale = me.getValue();
				mm.num =Double.valueOf(cur.substring(key.length(),cur.length()));
			}
			
			return mm;
		
			
			
		}
		
		return mm;
	}
	
}
