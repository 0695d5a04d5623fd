/*
 * Unchecked exception carrying only a message, for failed type conversions.
 */
package com.alsabex.common.util.conversion;

/**
 * 类型转换异常
 */
public class TypeConversionException extends RuntimeException {

	private static final long serialVersionUID = 2384629485562716913L;

	public TypeConversionException(String message) {
		super(message);
	}
}
