/*
 * Replacement for the publisher SDK's utilities: the running app's identifier and an MD5 digest.
 */
package com.telvator.bfglib;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class bfgUtils {

	public static String getAppIdentifier() {
		return bfgManager.activity.getPackageName();
	}

	/** The lower-case hex MD5 of the text's UTF-8 bytes. */
	public static String calculateMD5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
