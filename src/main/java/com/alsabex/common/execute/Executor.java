/*
 * Runs a Callable with the parameters held in a ParameterContainer.
 */
package com.alsabex.common.execute;

import com.alsabex.common.param.ParameterContainer;

public interface Executor {
    <V> V execute(Callable<V> command, ParameterContainer parameterContainer);
}
