/*
 * A BeanWrapper typed by its wrapped instance that can also wrap a named property's value,
 * optionally converted to a type.
 */
package com.alsabex.common.beans;

public interface ObjectWrapper<E> extends BeanWrapper {

    @Override
    E getWrappedInstance();

    ObjectWrapper<Object> getPropertyObjectWrapper(String propertyName) throws Exception;

    <T> ObjectWrapper<T> getPropertyObjectWrapper(String propertyName, Class<T> toType) throws Exception;
}
