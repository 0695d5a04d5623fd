package com.alsabex.common.beans;

import com.alsabex.common.beans.property.PropertyWrapper;

/**
 * Wraps one object and describes its properties by name.
 */
public interface BeanWrapper {

    /**
     * The wrapped object itself, whose properties the wrappers describe.
     */
    Object getWrappedInstance();

    /**
     * @return null when the object has no such property
     */
    PropertyWrapper getPropertyWrapper(String propertyName);
}
