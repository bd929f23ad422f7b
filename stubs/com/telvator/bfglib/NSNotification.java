/*
 * Replacement for the publisher SDK's notification (com.telvator.bfglib is served by no registry):
 * a name and the object that travels with it.
 */
package com.telvator.bfglib;

public class NSNotification {

	final String name;
	private final Object object;

	private NSNotification(String name, Object object) {
		this.name = name;
		this.object = object;
	}

	public static NSNotification notificationWithName(String name, Object object) {
		return new NSNotification(name, object);
	}

	public Object getObject() {
		return object;
	}
}
