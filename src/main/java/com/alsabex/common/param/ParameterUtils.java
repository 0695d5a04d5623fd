/*
 * Moves values between beans and Parameter lists using JavaBeans property descriptors, and between
 * parameter containers and multi-value maps. objectConverToParameter turns each readable property
 * into a parameter. parameterInjectObject writes parameters through setters, either passing the
 * raw value or a value converted by a named strategy. addParameters and toMap flatten a
 * multi-value map into parameters and rebuild one from a container.
 */
package com.alsabex.common.param;

import com.alsabex.common.collection.CollectionUtils;
import com.alsabex.common.collection.LinkedMultiValueMap;
import com.alsabex.common.collection.MultiValueMap;
import com.alsabex.common.util.ObjectUtils;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.ReflectionUtils;

/**
 * Parameter 实用类。
 */
public abstract class ParameterUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterUtils.class);

    /**
     * 将对象转换为参数列表，参数名为属性名，参数类型为属性类型。
     */
    public static List<Parameter> objectConverToParameter(Object obj) {
        if (obj == null) {
            // A null object gives an immutable empty list.
            return Collections.emptyList();
        }
        PropertyDescriptor[] propertyDescriptors = ObjectUtils.getBeanInfo(obj).getPropertyDescriptors();
        // Sized to the descriptor count, which includes the skipped class property.
        List<Parameter> params = new ArrayList<>(propertyDescriptors.length);
        for (PropertyDescriptor propertyDescriptor : propertyDescriptors) {
            try {
                Method readMethod = propertyDescriptor.getReadMethod();

                // 不包含读取方法的属性，或者是class属性一定会被排除
                if (readMethod == null || "getClass".equals(readMethod.getName())) {
                    continue;
                }

                ReflectionUtils.makeAccessible(readMethod);
                // The parameter takes the property name, so getAge becomes "age"; the value may be
                // null.
                params.add(Parameter.newParameter(propertyDescriptor.getName(), ReflectionUtils.invokeMethod(readMethod, obj)));
            } catch (Exception e) {
                // Any failure drops only this property, logged at debug level, and the loop goes
                // on.
                LOGGER.debug("转换属性 '" + propertyDescriptor.getName() + "' 时发生错误，忽略该属性。", e);
            }
        }
        return params;
    }

    /**
     * 将参数注入对象，并忽略无写入方法的属性。
     */
    public static void parameterInjectObject(Object obj, Collection<Parameter> parameters) {
        // Non-strict: unknown or read-only properties are skipped, and values are written without
        // conversion.
        parameterInjectObject(obj, parameters, null, false);
    }


    /**
     * 将参数注入对象。
     */
    public static void parameterInjectObject(Object obj, Collection<Parameter> parameters, boolean strict) {
        parameterInjectObject(obj, parameters, null, strict);
    }

    /**
     * 将参数注入对象。
     */
    public static void parameterInjectObject(Object obj, Collection<Parameter> parameters, ParamValueStrategyRegistry valueStrategyRegistry, boolean strict) {
        // A null object or an empty collection makes this a no-op.
        if (obj == null || CollectionUtils.isEmpty(parameters)) {
            return;
        }

        Class<?> clazz = obj.getClass();
        for (Parameter parameter : parameters) {
            // Parameters are written in order, so when a name repeats, the last value written
            // wins.
            PropertyDescriptor propertyDescriptor = ObjectUtils.getBeanInfo(clazz).getPropertyDescriptor(parameter.getName());
            // isContinue returns true only when not strict; otherwise it throws, aborting the
            // whole injection after earlier parameters were already written.
            if (propertyDescriptor == null && isContinue(strict, parameter)) {
                continue;
            }

            Method writeMethod = propertyDescriptor.getWriteMethod();
            if (writeMethod == null && isContinue(strict, parameter)) {
                continue;
            }

            // Without a registry, strategy names are ignored and the raw value must suit the
            // setter's parameter type.
            if (valueStrategyRegistry == null) {
                ReflectionUtils.invokeMethod(writeMethod, obj, parameter.getValue());
                continue;
            }

            String valueStrategy = parameter.getValueStrategy();
            // Even with a registry, a parameter with no strategy name passes its raw value.
            if (valueStrategy == null) {
                ReflectionUtils.invokeMethod(writeMethod, obj, parameter.getValue());
                continue;
            }

            ParamValueStrategy paramValueStrategy = valueStrategyRegistry.getParamValueStrategy(valueStrategy);
            // A named strategy that is missing is an error whether or not strict is set.
            if (paramValueStrategy == null) {
                throw new ParamValueStrategyNotFoundException(valueStrategy);
            }
            ReflectionUtils.invokeMethod(writeMethod, obj, paramValueStrategy.convert(parameter));
        }
    }

    private static boolean isContinue(boolean strict, Parameter parameter) {
        if (!strict) {
            return true;
        } else {
            throw new IllegalArgumentException("参数 '" + parameter.getName() + "' 没有对应的写入方法。");
        }
    }


    /**
     * Each value of each key becomes its own parameter, so {"id": [1, 2]} adds two "id"
     * parameters. A null argument makes this a no-op.
     */
    public static void addParameters(MutableParameterContainer parameterContainer, MultiValueMap<String, Object> parameters) {
        if (parameterContainer == null || parameters == null) {
            return;
        }
        for (Map.Entry<String, List<Object>> entry : parameters.entrySet()) {
            for (Object value : entry.getValue()) {
                parameterContainer.add(Parameter.newParameter(entry.getKey(), value));
            }
        }
    }

    public static MultiValueMap<String, Object> toMap(ParameterContainer parameterContainer) {
        if (parameterContainer == null) {
            // A null container gives CollectionUtils' empty multi-value map rather than null.
            return CollectionUtils.emptyMultiValueMap();
        }
        MultiValueMap<String, Object> map = new LinkedMultiValueMap<>();
        for (Parameter parameter : parameterContainer.allValues()) {
            // add keeps earlier values, so a repeated name holds every parameter's value in order.
            map.add(parameter.getName(), parameter.getValue());
        }
        return map;
    }
}
