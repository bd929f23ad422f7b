/*
 * Stand-in for the billing helper's purchase of one product, with no developer payload.
 */
package com.example.android.trivialdrivesample.util;

public class Purchase {

	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	/**
	 * Always empty, unlike the sample's stored payload.
	 */
	public String getDeveloperPayload() {
		return "";
	}

	@Override
	public String toString() {
		return "Purchase: " + sku;
	}
}
