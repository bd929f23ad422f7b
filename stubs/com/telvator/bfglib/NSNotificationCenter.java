/*
 * Replacement for the publisher SDK's notification center: observers register a public method
 * taking an NSNotification by name, and posts reach them on the main thread after the delay.
 */
package com.telvator.bfglib;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class NSNotificationCenter {

	private static final NSNotificationCenter defaultCenter = new NSNotificationCenter();

	private static class Observer {
		final Object target;
		final Method method;
		final String name;

		Observer(Object target, Method method, String name) {
			this.target = target;
			this.method = method;
			this.name = name;
		}
	}

	private final List<Observer> observers = new ArrayList<Observer>();
	private final Handler handler = new Handler(Looper.getMainLooper());

	public static NSNotificationCenter defaultCenter() {
		return defaultCenter;
	}

	/**
	 * The method is looked up here, so a wrong name fails at registration. Any sender is accepted.
	 */
	public void addObserver(Object observer, String methodName, String notificationName, Object sender) {
		try {
			Method method = observer.getClass().getMethod(methodName, NSNotification.class);
			observers.add(new Observer(observer, method, notificationName));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("No public " + methodName + "(NSNotification)", e);
		}
	}

	public void postNotification(final NSNotification notification, long delayMillis) {
		handler.postDelayed(new Runnable() {
			public void run() {
				Log.v("bfglib", "notification " + notification.name);
				for (Observer observer : new ArrayList<Observer>(observers)) {
					if (observer.name.equals(notification.name)) {
						try {
							observer.method.invoke(observer.target, notification);
						} catch (IllegalAccessException e) {
							throw new IllegalStateException(e);
						} catch (InvocationTargetException e) {
							throw new RuntimeException(e.getCause());
						}
					}
				}
			}
		}, delayMillis);
	}
}
