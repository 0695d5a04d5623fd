package com.alsabex.common.util;

/**
 * Spring's ClassUtils with loading by name through the default class loader.
 */
public abstract class ClassUtils extends org.springframework.util.ClassUtils {

    /**
     * 用默认的类加载器加载指定的类
     *
     * @param className 类全名
     * @return 类
     */
    public static Class<?> applicationClass(String className) {
        try {
            // Spring's forName also accepts primitive and array names, such as "int" or
            // "java.lang.String[]".
            return forName(className, getDefaultClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("类'" + className + "'不存在。", e);
        }
    }
}
