/*
 * Looks up enums and static methods by fully qualified class name through Class.forName and hands
 * the Class to commons-lang3. Each method returns null for a blank name (null, empty or
 * whitespace). Each also returns null when loading or the call throws, after logging a warning
 * with the exception.
 */
package com.alsabex.common.lang;

import com.alsabex.common.log.Logger;
import com.alsabex.common.log.LoggerFactory;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.EnumUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.MethodUtils;

/**
 * 枚举工具类
 */
public class EnumUtil {
    private static final Logger LOG = LoggerFactory.getLogger(EnumUtil.class);

    public static <E extends Enum<E>> E getEnum(String enumClass,
                                                String enumName) {
        if (!StringUtils.isNotBlank(enumClass)
                || !StringUtils.isNotBlank(enumName)) {
            return null;
        }
        try {
            // The cast is unchecked; a class that is not an enum fails inside EnumUtils, and that
            // exception is caught below.
            Class<E> clazz = (Class<E>) Class.forName(enumClass);
            // EnumUtils gives null for a name that matches no constant.
            return EnumUtils.getEnum(clazz, enumName);
        } catch (Exception ex) {
            LOG.warn("Fail to get enum [{}] for class [{}].", enumName,
                    enumClass, ex);
            return null;
        }
    }

    public static <E extends Enum<E>> List<E> getEnumList(String enumClass) {
        if (!StringUtils.isNotBlank(enumClass)) {
            return null;
        }
        try {
            Class<E> clazz = (Class<E>) Class.forName(enumClass);
            return EnumUtils.getEnumList(clazz);
        } catch (Exception ex) {
            LOG.warn("Fail to get enum [{}].", enumClass, ex);
            return null;
        }
    }

    public static <E extends Enum<E>> Map<String, E> getEnumMap(String enumClass) {
        if (!StringUtils.isNotBlank(enumClass)) {
            return null;
        }
        try {
            Class<E> clazz = (Class<E>) Class.forName(enumClass);
            // The map is keyed by constant name.
            return EnumUtils.getEnumMap(clazz);
        } catch (Exception ex) {
            LOG.warn("Fail to get enum [{}].", enumClass, ex);
            return null;
        }
    }

    public static Object getMethod(String className, String methodName,
                                   Object... parameterValues) {
        if (!StringUtils.isNotBlank(className)
                || !StringUtils.isNotBlank(methodName)) {
            return null;
        }
        Class<?> clazz = null;
        // When loading fails, clazz stays null and the invocation below is still tried. Any
        // exception it throws is logged and yields null.
        try {
            clazz = Class.forName(className);
        } catch (Exception ex) {
            LOG.warn("Fail to get enum [{}].", className, ex);
        }
        try {
            // Finds a static method matching the argument types and returns its result, or null
            // for a void method.
            return MethodUtils.invokeStaticMethod(clazz, methodName,
                    parameterValues);
        } catch (Exception ex) {
            LOG.warn("Fail to get enum [{}].", methodName, ex);
            return null;
        }
    }
}
