package com.telvator.dpsnowqueengoogfree;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
