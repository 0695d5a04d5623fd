package com.alsabex.common.param;

import java.util.Collection;

/**
 * 可写的参数容器接口，中定义了添加和删除参数的方法。
 */
public interface MutableParameterContainer extends ParameterContainer {

    /**
     * 新增参数。
     */
    void add(Parameter parameter);

    /**
     * 批量新增参数。
     */
    void add(Collection<Parameter> parameters);

    /**
     * 移除参数，如果参数名及参数值均一致的参数均会被移除。
     *
     */
    boolean remove(Parameter parameter);

    /**
     * 移除参数，如果指定参数名的参数都会被移除，会返回移除的数量。
     */
    int removeAll(String... parameterNames);

    /**
     * 移除所有参数。
     *
     */
    void removeAll();
}
