/*
 * Stand-in for the Amazon game service's reasons for not being ready; the stand-in is always ready.
 */
package com.amazon.ags.api;

public enum AmazonGamesStatus {
}
