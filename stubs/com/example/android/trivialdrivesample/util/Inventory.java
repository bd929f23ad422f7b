/*
 * Stand-in for the billing helper's inventory: the products owned and the details listed.
 */
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {

	final Map<String, SkuDetails> details = new HashMap<String, SkuDetails>();
	final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public boolean hasDetails(String sku) {
		return details.containsKey(sku);
	}

	public SkuDetails getSkuDetails(String sku) {
		return details.get(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
