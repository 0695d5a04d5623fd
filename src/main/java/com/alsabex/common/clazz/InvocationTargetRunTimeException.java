/*
 * Unchecked wrapper for a failure from a reflective call: when the wrapped throwable is an
 * InvocationTargetException, getCause and getTargetException skip it and return the exception that
 * the invoked method itself threw.
 */
package com.alsabex.common.clazz;

import com.alsabex.common.lang.RunException;

import java.lang.reflect.InvocationTargetException;

public class InvocationTargetRunTimeException extends RunException {

	private static final long serialVersionUID = -3397928836420398271L;
	private InvocationTargetException invocationTargetException;

	public InvocationTargetRunTimeException() {
	}

	public InvocationTargetRunTimeException(Throwable target) {
		super(target);
		if(target instanceof InvocationTargetException) {
			invocationTargetException = (InvocationTargetException)target;
		}
	}

	public InvocationTargetRunTimeException(Throwable target, String s) {
		// Stores no InvocationTargetException, so getCause returns target as given, without
		// unwrapping it.
		super(s, target);
	}

	public Throwable getTargetException() {
		return getCause();
	}

	@Override
	public Throwable getCause() {
		if(invocationTargetException == null) {
			return super.getCause();
		}
		return invocationTargetException.getTargetException();
	}
}
