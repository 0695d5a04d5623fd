/*
 * Adapts the BeanInfo that java.beans.Introspector builds for one class, computed once in the
 * constructor and kept for the object's life. Most getters hand straight through to that BeanInfo.
 * The three by-name lookups scan its descriptor arrays in order and return the first match or
 * null. getAllFields walks the class chain itself rather than asking the BeanInfo.
 */
package com.alsabex.common.beans;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The BeanInfo of java.beans.Introspector, with lookups by name.
 */
public class StandardBeanInformation<T> implements BeanInformation<T> {

    private final Class<T> type;

    private final BeanInfo beanInfo;

    public StandardBeanInformation(Class<T> type) throws IntrospectionException {
        this.type = type;
        // getBeanInfo covers superclass properties up to Object and throws IntrospectionException
        // on failure, so construction fails rather than leaving beanInfo null.
        this.beanInfo = Introspector.getBeanInfo(type);
    }

    @Override
    public Set<Field> getAllFields() {
        // A LinkedHashSet keeps the class's own fields first, then each superclass's; Field
        // equality includes the declaring class, so same-named fields in parent and child both
        // appear.
        Set<Field> fields = new LinkedHashSet<Field>();
        // Stops after Object, whose getSuperclass is null; for an interface it stops after the
        // interface itself.
        for (Class<?> clazz = type; clazz != null; clazz = clazz.getSuperclass()) {
            fields.addAll(Arrays.asList(clazz.getDeclaredFields()));
        }
        return fields;
    }

    @Override
    public EventSetDescriptor getEventSetDescriptor(String name) {
        for (EventSetDescriptor descriptor : getEventSetDescriptors()) {
            if (descriptor.getName().equals(name)) {
                return descriptor;
            }
        }
        return null;
    }

    @Override
    public PropertyDescriptor getPropertyDescriptor(String name) {
        // Names match case-sensitively as Introspector derives them, e.g. getFooBar gives fooBar.
        for (PropertyDescriptor descriptor : getPropertyDescriptors()) {
            if (descriptor.getName().equals(name)) {
                return descriptor;
            }
        }
        return null;
    }

    @Override
    public MethodDescriptor getMethodDescriptor(String name, Class<?>... argsType) {
        for (MethodDescriptor descriptor : getMethodDescriptors()) {
            // The exact parameter type array must match, so a no-argument method needs argsType
            // empty, which is what a call with no varargs passes; of overloads, the first exact
            // match wins.
            if (descriptor.getName().equals(name)
                    && Arrays.equals(descriptor.getMethod().getParameterTypes(), argsType)) {
                return descriptor;
            }
        }
        return null;
    }

    @Override
    public BeanDescriptor getBeanDescriptor() {
        return beanInfo.getBeanDescriptor();
    }

    @Override
    public EventSetDescriptor[] getEventSetDescriptors() {
        return beanInfo.getEventSetDescriptors();
    }

    @Override
    public int getDefaultEventIndex() {
        return beanInfo.getDefaultEventIndex();
    }

    @Override
    public PropertyDescriptor[] getPropertyDescriptors() {
        return beanInfo.getPropertyDescriptors();
    }

    @Override
    public int getDefaultPropertyIndex() {
        return beanInfo.getDefaultPropertyIndex();
    }

    @Override
    public MethodDescriptor[] getMethodDescriptors() {
        return beanInfo.getMethodDescriptors();
    }

    @Override
    public BeanInfo[] getAdditionalBeanInfo() {
        return beanInfo.getAdditionalBeanInfo();
    }

    @Override
    public Image getIcon(int iconKind) {
        return beanInfo.getIcon(iconKind);
    }
}
