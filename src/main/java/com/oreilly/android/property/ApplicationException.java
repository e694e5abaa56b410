/*
 * Checked exception that carries only a message string.
 */
package com.oreilly.android.property;

public class ApplicationException extends Exception {
	public ApplicationException(String message) {
		super(message);
	}

}
