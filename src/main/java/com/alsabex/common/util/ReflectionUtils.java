package com.alsabex.common.util;

import com.alsabex.common.clazz.InvocationTargetRunTimeException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 反射工具类
 */
public abstract class ReflectionUtils {

    /**
     * Needs a declared no-argument constructor, private ones included; without one,
     * NoSuchMethodException reaches the caller.
     */
    public static <T> T createObject(Class<T> type) throws NoSuchMethodException {
        return createObject(type, new Class<?>[0], new Object[0]);
    }

    /**
     * Uses the declared constructor of exactly the given parameter types, accessible or not;
     * NoSuchMethodException when the class has none, so callers can try another shape.
     */
    public static <T> T createObject(Class<T> type, Class<?>[] argTypes, Object[] args) throws NoSuchMethodException {
        Constructor<T> constructor = type.getDeclaredConstructor(argTypes);
        // Without this, a non-public constructor would fail with IllegalAccessException.
        org.springframework.util.ReflectionUtils.makeAccessible(constructor);
        try {
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            // An exception thrown inside the constructor is rethrown unchecked, with the target
            // exception as its cause.
            throw new InvocationTargetRunTimeException(e);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("不能创建类'" + type.getName() + "'的对象。", e);
        }
    }
}
