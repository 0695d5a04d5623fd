package com.alsabex.common.param;

import com.alsabex.common.lang.Named;

/**
 * 参数值转换策略。
 */
public interface ParamValueStrategy extends Named {

    /**
     * 根据现有参数，将参数值转换为另外形式的参数值。
     *
     */
    Object convert(Parameter parameter);
}
