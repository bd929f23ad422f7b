/*
 * Stand-in for the Amazon game service's features.
 */
package com.amazon.ags.api;

public enum AmazonGamesFeature {
	Whispersync
}
