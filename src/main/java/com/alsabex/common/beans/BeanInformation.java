/*
 * Adds to the JavaBeans BeanInfo contract a lookup of a type's fields, plus single event set,
 * property and method descriptors found by name.
 */
package com.alsabex.common.beans;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.Set;

public interface BeanInformation<T> extends BeanInfo {

    Set<Field> getAllFields();

    EventSetDescriptor getEventSetDescriptor(String name);

    PropertyDescriptor getPropertyDescriptor(String name);

    MethodDescriptor getMethodDescriptor(String name, Class<?>... argsType);
}
