/*
 * Unit of work run on a Parameter list; may throw any Exception.
 */
package com.alsabex.common.execute;

import com.alsabex.common.param.Parameter;

import java.util.List;

/**
 * 执行单元
 */
public interface Callable<V>{
    V call(List<Parameter> parameters)throws Exception;
}
