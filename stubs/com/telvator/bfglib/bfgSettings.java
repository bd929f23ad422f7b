/*
 * Replacement for the publisher SDK's settings: a key-value store for the app, loaded from its
 * SharedPreferences when the SDK is initialized; write() persists what set() changed.
 */
package com.telvator.bfglib;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class bfgSettings {

	private static final Map<String, Object> values = new HashMap<String, Object>();
	private static SharedPreferences preferences;

	static void load(Context context) {
		preferences = context.getSharedPreferences("bfgSettings", Context.MODE_PRIVATE);
		values.clear();
		values.putAll(preferences.getAll());
	}

	public static void set(String key, Object value) {
		values.put(key, value);
	}

	public static boolean getBoolean(String key, boolean defaultValue) {
		Object value = values.get(key);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}

	static Object get(String key) {
		return values.get(key);
	}

	public static void write() {
		SharedPreferences.Editor editor = preferences.edit();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			if (entry.getValue() instanceof Boolean) {
				editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
			} else {
				editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		editor.commit();
	}
}
