/*
 * Builds a text form of any object as SimpleName{a=1, b=x}. It introspects the object's bean
 * properties and calls each readable getter, skipping getClass and getters marked Invisible.
 * Values go through StringBuilder.append, so a null value prints as null and a nested bean prints
 * its own toString.
 */
package com.alsabex.common.util;

import java.beans.PropertyDescriptor;
import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;

import org.springframework.core.annotation.AnnotationUtils;

/**
 * 反射生成toString，格式为 SimpleClassName{prop=value, ...}
 */
public abstract class ToString {

    /**
     * 标注在getter上，该属性不出现在toString中；标注在接口方法上时对实现同样有效
     */
    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface Invisible {
    }

    public static String toString(Object object) {
        if (object == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder(object.getClass().getSimpleName()).append('{');
        // Empty before the first shown property and ", " after it, so no leading or trailing comma
        // appears; an object with no shown properties gives Name{}.
        String separator = "";
        for (PropertyDescriptor pd : ObjectUtils.getBeanInfo(object).getPropertyDescriptors()) {
            Method readMethod = pd.getReadMethod();
            // Write-only properties have no read method and are skipped; findAnnotation also
            // searches the method's interfaces and superclasses, so a marker on an interface
            // method hides the implementing getter.
            if (readMethod == null || "getClass".equals(readMethod.getName())
                    || AnnotationUtils.findAnnotation(readMethod, Invisible.class) != null) {
                continue;
            }
            // Opens getters declared in non-public classes for the reflective call that follows.
            org.springframework.util.ReflectionUtils.makeAccessible(readMethod);
            sb.append(separator).append(pd.getName()).append('=')
                    .append(org.springframework.util.ReflectionUtils.invokeMethod(readMethod, object));
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
