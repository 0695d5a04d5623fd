/*
 * Registry of named ParamValueStrategy instances. ParameterUtils looks a strategy up by a
 * parameter's strategy name and treats a null result as not found.
 */
package com.alsabex.common.param;

import java.util.List;

/**
 * 参数值处理策略的注册器。
 */
public interface ParamValueStrategyRegistry {

    void registerParamValueStrategy(String name, ParamValueStrategy paramValueStrategy);

    void removeParamValueStrategy(String name);

    ParamValueStrategy getParamValueStrategy(String name);

    boolean containsParamValueStrategy(String name);

    int getStrategyCount();

    List<String> getParamValueStrategyNames();
}
