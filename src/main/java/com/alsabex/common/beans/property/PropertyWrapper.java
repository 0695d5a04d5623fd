/*
 * Describes a property by name and type, and creates accessors that bind it to a target.
 */
package com.alsabex.common.beans.property;

public interface PropertyWrapper {

    Class<?> getType();

    Object getName();

    PropertyAccessor createPropertyAccessor(Object target);
}
