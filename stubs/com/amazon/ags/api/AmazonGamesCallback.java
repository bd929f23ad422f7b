/*
 * Stand-in for the Amazon game service's set-up callback.
 */
package com.amazon.ags.api;

public interface AmazonGamesCallback {

	void onServiceReady(AmazonGamesClient amazonGamesClient);

	void onServiceNotReady(AmazonGamesStatus reason);
}
