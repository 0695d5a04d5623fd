/*
 * Static helpers for null-safe equality and for bean introspection. Introspection builds a
 * StandardBeanInformation for a class and turns the checked IntrospectionException into an
 * IllegalArgumentException that keeps the cause.
 */
package com.alsabex.common.util;

import com.alsabex.common.beans.BeanInformation;
import com.alsabex.common.beans.StandardBeanInformation;

import java.beans.IntrospectionException;
import java.util.Objects;

/**
 * 对象工具类
 */
public abstract class ObjectUtils {

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEquals(Object left, Object right) {
        return Objects.equals(left, right);
    }

    /**
     * Introspects the runtime class, so a subclass instance gives the subclass's properties; a
     * null bean fails on getClass.
     */
    public static BeanInformation<?> getBeanInfo(Object bean) {
        return getBeanInfo(bean.getClass());
    }

    public static <T> BeanInformation<T> getBeanInfo(Class<T> type) {
        try {
            return new StandardBeanInformation<T>(type);
        } catch (IntrospectionException e) {
            throw new IllegalArgumentException("不能获取类'" + type.getName() + "'的Bean信息。", e);
        }
    }
}
