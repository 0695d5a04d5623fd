/*
 * Decides whether a class or object is a null object, meaning it is marked with @Null. It checks
 * the class itself, including superclasses through @Inherited. It also checks every interface in
 * the set ClassUtils returns, because @Inherited does not carry annotations down from interfaces.
 * A null Class or object is not a null object, while isNull treats a null reference as null.
 */
package com.alsabex.common.lang;

import com.alsabex.common.util.ClassUtils;

import java.util.Set;

/**
 * 空对象工具类，对标注@Null的类进行工具支持
 */
public abstract class NullObjectUtils {

    /**
     * 判断指定的Class对象是否为空对象
     *
     * @param clazz Class
     * @return true表明该Class为空对象，否则不是空对象
     */
    public static boolean isNullObject(Class<?> clazz) {
        if (clazz == null) {
            return false;
        }

        return isNullObject0(clazz);
    }

    private static boolean isNullObject0(Class<?> clazz) {
        if (clazz.isAnnotationPresent(Null.class)) {
            return true;
        }

        // An interface marked @Null anywhere in that set is enough.
        if (parentIsNullObject(ClassUtils.getAllInterfacesForClassAsSet(clazz))) {
            return true;
        }

        return false;
    }

    /**
     * 判断指定的对象实例是否为空对象
     *
     * @param object 实例对象
     * @return true表明该Class为空对象，否则不是空对象
     */
    public static boolean isNullObject(Object object) {
        if (object == null) {
            return false;
        }

        return isNullObject0(object.getClass());
    }

    /**
     * 判断指定的对象实例是否为null或空对象
     *
     * @param object 实例对象
     * @return true表明该对象为null或空对象，否则不是
     */
    public static boolean isNull(Object object) {
        return object == null || isNullObject0(object.getClass());
    }

    private static boolean parentIsNullObject(Set<Class<?>> classes) {
        for (Class<?> clazz : classes) {
            if (clazz.isAnnotationPresent(Null.class)) {
                return true;
            }
        }
        return false;
    }
}
