/*
 * Stand-in for the billing helper's product details: an in-app product and its price.
 */
package com.example.android.trivialdrivesample.util;

public class SkuDetails {

	private final String sku;
	private final String price;

	SkuDetails(String sku, String price) {
		this.sku = sku;
		this.price = price;
	}

	public String getSku() {
		return sku;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * Fixed to inapp; the sample's can also be subs.
	 */
	public String getType() {
		return "inapp";
	}
}
