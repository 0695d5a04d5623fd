package com.alsabex.common.lang.enums;

import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.reflect.ClassPath;
import com.alsabex.common.lang.exception.Exceptions;

import java.util.Map;

/**
 * Resolves Messageable enums by simple or full class name and finds a constant by its code or
 * message.
 */
public class Enums {
    private static Map<String, Class<Enum<?>>> classMap = Maps.newHashMap();
    private static volatile boolean inited = false;

    /**
     * just put zds enums in
     */
    @SuppressWarnings("unchecked")
    private static void initZdsEnums() {
        // Double-checked locking: volatile inited lets later calls skip the lock, and the second
        // check stops two threads from scanning twice.
        if (inited)
            return;
        synchronized (Enums.class) {
            if (inited)
                return;
            try {
                // Scans every class visible to the context class loader, so the first simple-name
                // lookup can be slow and loads every com.alsabex class it finds.
                ImmutableSet<ClassPath.ClassInfo> classInfos = ClassPath.from(Thread.currentThread().getContextClassLoader()).getAllClasses();
                for (ClassPath.ClassInfo classInfo : classInfos) {
                    // Only packages starting with com.alsabex are scanned.
                    if (classInfo.getPackageName().startsWith("com.alsabex")) {
                        Class<?> clazz = classInfo.load();
                        // Keyed by simple name, so two matching enums with the same simple name in
                        // different packages leave only the one put last.
                        if (Messageable.class.isAssignableFrom(clazz) && Enum.class.isAssignableFrom(clazz))
                            classMap.put(clazz.getSimpleName(), (Class<Enum<?>>) clazz);
                    }
                }
            } catch (Exception e) {
                throw Exceptions.newRuntimeExceptionWithoutStackTrace(e);
            }
            // Set only after a full scan; if the scan throws, inited stays false and the next call
            // scans again.
            inited = true;
        }
    }

    /**
     * find the enum constant by code, return null if no constant matches.
     *
     * @param className Enum class name, full name or simple name of an enum in com.alsabex
     * @param code      code value of enum, just as enum final String field {@literal code}'s value has callback of Messageable#code()
     * @return {@link Enum} got it but could be cast {@link Messageable} safely
     */
    public static Enum<?> getEnumByCode(String className, String code) {
        // Returns null, not an exception, when no constant's code equals the given code; a null
        // code also yields null.
        Class<Enum<?>> e = getEnum(className);
        for (Enum anEnum : e.getEnumConstants())
            if (anEnum instanceof Messageable && ((Messageable) anEnum).code().equals(code))
                return anEnum;

        return null;
    }

    /**
     * @see #getEnumByCode(String, String)
     */
    public static Enum<?> getEnumByMessage(String className, String message) {
        Class<Enum<?>> e = getEnum(className);
        for (Enum anEnum : e.getEnumConstants())
            if (anEnum instanceof Messageable && ((Messageable) anEnum).message().equals(message))
                return anEnum;

        return null;
    }

    @SuppressWarnings("unchecked")
    private static Class<Enum<?>> getEnum(String className) {
        Class<Enum<?>> enumClass;
        // A dot marks a fully qualified name, loaded directly without the package scan; any name
        // without a dot goes through the com.alsabex map.
        if (className.contains(".")) {
            Class<?> clazz;
            try {
                clazz = Class.forName(className);
            } catch (Exception e) {
                throw Exceptions.newRuntimeExceptionWithoutStackTrace(className + "不存在");
            }
            if (!(Messageable.class.isAssignableFrom(clazz) && Enum.class.isAssignableFrom(clazz)))
                throw Exceptions.newRuntimeExceptionWithoutStackTrace(className + "不是枚举并且需要实现" + Messageable.class.getSimpleName() + "接口");
            enumClass = (Class<Enum<?>>) clazz;
        } else {
            initZdsEnums();
            enumClass = classMap.get(className);
            if (enumClass == null)
                throw Exceptions.newRuntimeExceptionWithoutStackTrace("className=" + className + "的枚举不存在");
        }
        return enumClass;
    }

}
