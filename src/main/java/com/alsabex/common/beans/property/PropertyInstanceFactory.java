/*
 * Creates an instance of a given type, or fails with NoSuchMethodException.
 */
package com.alsabex.common.beans.property;

public interface PropertyInstanceFactory {

    Object newInstance(Class<?> type) throws NoSuchMethodException;
}
