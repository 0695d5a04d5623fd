package com.alsabex.common.param;

import java.io.Serializable;
import java.util.List;
import java.util.Set;

/**
 * 接口定义了参数容器的功能。
 */
public interface ParameterContainer extends Serializable {

    /**
     * 获取所有参数的参数名。
     *
     */
    Set<String> names();

    /**
     * 响应指定参数名的参数列表。
     */
    List<Parameter> values(String name);

    /**
     * 获取指定参数名的第一个参数值，主要在确定参数只有一个值时使用。
     *
     */
    Parameter getFirstValue(String name);

    /**
     * 判断是否包含相同的参数。
     */
    boolean hasParameter(Parameter parameter);

    /**
     * 判断是否存在给定的参数名。
     */
    boolean hasName(String name);

    /**
     * 返回容器参数的数量。
     */
    int size();

    /**
     * 返回全部参数值。
     */
    List<Parameter> allValues();
}
