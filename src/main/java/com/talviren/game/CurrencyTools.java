package com.talviren.game;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Splits a store price string into an ISO currency code and a numeric amount.
 */
public class CurrencyTools {

	Map<String, String> map;
	
	class Money{
		String currency="";
		double num =0;
	}
	
	CurrencyTools(){
		// Longer symbols come first, so "S$" is found before the "$" inside it.
		map = new TreeMap<String, String>(new Comparator<String>() {
			public int compare(String a, String b) {
				return a.length() != b.length() ? b.length() - a.length() : a.compareTo(b);
			}
		});
		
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
		 // "kr" stands for Swedish and Norwegian kronor alike; on a device in Norway it is the Norwegian one.
		 if (Locale.getDefault().getCountry().equals("NO"))
			 map.put("kr","NOK");  
		 map.put("z\u0142","PLN");
		 map.put("S$","SGD");
		  
	}
	
	
	/**
	 * The first symbol in map order that appears anywhere in cur decides the currency. If none
	 * matches, currency stays "" and num stays 0. A null cur throws.
	 */
	Money getMoney(String cur) {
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
			
			// When the symbol ends the string, it is dropped from the end, so "12,99 €" is parsed
			// as "12,99 ".
			if (cur.indexOf(key) + key.length() >= cur.length()) {
				mm.currency = me.getValue();
				mm.num =amount(cur.substring(0,cur.length()-key.length()));
			}
			else
			{
				mm.currency = me.getValue();
				// Otherwise the symbol is cut out wherever it sits, so "HK$12.00" is parsed as
				// "12.00".
				mm.num =amount(cur.substring(0,cur.indexOf(key)) + cur.substring(cur.indexOf(key)+key.length(),cur.length()));
			}
			
			return mm;
		
			
			
		}
		
		return mm;
	}
	
	// Reads the amount as the device's locale writes it, as the store's price strings do.
	private static double amount(String text) {
		try {
			// parse reads the leading number and ignores the rest. Blank text throws
			// ParseException, which is rethrown as NumberFormatException.
			return NumberFormat.getInstance().parse(text.trim()).doubleValue();
		} catch (ParseException e) {
			throw new NumberFormatException(text);
		}
	}
	
}
