/*
 * Immutable, serializable name-value pair with an optional strategy name, built only through the
 * newParameter factories since the constructor is private; the two-argument factory leaves the
 * strategy null.
 */
package com.alsabex.common.param;

import java.io.Serializable;

/**
 * 参数：名称、值以及值的处理策略名称（可以为null）
 */
public class Parameter implements Serializable {

    private static final long serialVersionUID = -4378240911584718862L;

    private final String name;

    /**
     * Any Object; serializing a Parameter requires it to be Serializable as well.
     */
    private final Object value;

    private final String valueStrategy;

    private Parameter(String name, Object value, String valueStrategy) {
        this.name = name;
        this.value = value;
        this.valueStrategy = valueStrategy;
    }

    public static Parameter newParameter(String name, Object value) {
        return newParameter(name, value, null);
    }

    public static Parameter newParameter(String name, Object value, String valueStrategy) {
        return new Parameter(name, value, valueStrategy);
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }

    public String getValueStrategy() {
        return valueStrategy;
    }
}
