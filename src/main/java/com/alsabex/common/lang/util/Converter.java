/*
 * Narrows cglib's Converter contract by redeclaring its convert method here.
 */
package com.alsabex.common.lang.util;

public interface Converter extends net.sf.cglib.core.Converter {

    public Object convert(Object value, Class target, Object context);
}
