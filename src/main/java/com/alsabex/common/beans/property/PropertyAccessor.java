/*
 * Binds one property name to a target object, giving its type, get and set access, and creation of
 * a new value instance.
 */
package com.alsabex.common.beans.property;

public interface PropertyAccessor {

    Class<?> getType();

    Object getName();

    Object get() throws Exception;

    void set(Object value) throws Exception;

    Object getTarget();

    Object propertyNewInstance() throws NoSuchMethodException;
}
