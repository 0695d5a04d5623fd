/*
 * Factory for PropertyWrapper instances, given the bean class, the property name and type, its
 * JavaBeans PropertyDescriptor, and a FieldTypeScanner for that property.
 */
package com.alsabex.common.beans.property;

import com.alsabex.common.beans.FieldTypeScanner;

import java.beans.PropertyDescriptor;

public interface PropertyWrapperProvider {


    PropertyWrapper newPropertyWrapper(Class<?> beanType,
                                       String propertyName,
                                       Class<?> propertyType,
                                       PropertyDescriptor pd,
                                       FieldTypeScanner fieldTypeScanner);
}
