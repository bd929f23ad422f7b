/*
 * Stand-in for the billing helper's result: a response code and a message.
 */
package com.example.android.trivialdrivesample.util;

public class IabResult {

	static final int OK = 0;
	static final int USER_CANCELED = 1;

	private final int response;
	private final String message;

	IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
