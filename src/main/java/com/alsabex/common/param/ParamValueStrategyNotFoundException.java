/*
 * Unchecked exception raised while injecting parameters when a parameter names a value strategy
 * that the registry cannot supply; the message carries that name.
 */
package com.alsabex.common.param;

/**
 * 指定的值处理策略找不到对应的策略处理器。
 */
public class ParamValueStrategyNotFoundException extends RuntimeException {

    private static final long serialVersionUID = 5966954193438733542L;

    public ParamValueStrategyNotFoundException(String valueStrategyName) {
        super("值处理策略 '" + valueStrategyName + "' 没有对应的策略处理器。");
    }
}
