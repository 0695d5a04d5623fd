/*
 * Keeps a registry of named ParamValueStrategy objects in a ConcurrentHashMap and runs Callables
 * with parameters resolved through it. execute copies the container's parameters and replaces each
 * one that names a strategy with a new Parameter holding that strategy's converted value. It then
 * hands the list to the command, so every strategy a parameter names must be registered before
 * execution.
 */
package com.alsabex.common.execute;

import com.alsabex.common.param.ParamValueStrategy;
import com.alsabex.common.param.ParamValueStrategyNotFoundException;
import com.alsabex.common.param.ParamValueStrategyRegistry;
import com.alsabex.common.param.Parameter;
import com.alsabex.common.param.ParameterContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.springframework.util.CollectionUtils;

/**
 * 简单的执行任务服务
 */
public class SimpleExecutorService implements Executor,ParamValueStrategyRegistry{

    private final ConcurrentMap<String, ParamValueStrategy> paramValueStrategyMap=new ConcurrentHashMap<String, ParamValueStrategy>();

    @Override
    public void registerParamValueStrategy(String name, ParamValueStrategy strategy) {
        // Null names or strategies are ignored; registering an existing name replaces the old
        // strategy.
        if(name==null||strategy==null){
            return;
        }
        paramValueStrategyMap.put(name,strategy);
    }

    @Override
    public void removeParamValueStrategy(String name) {
        if(name==null)
            return ;

        paramValueStrategyMap.remove(name);
    }

    @Override
    public ParamValueStrategy getParamValueStrategy(String name) {
        if(name==null)
            return null;
        return paramValueStrategyMap.get(name);
    }

    @Override
    public boolean containsParamValueStrategy(String name) {
        if(name!=null)
            return paramValueStrategyMap.containsKey(name);
        else
            return false;
    }

    @Override
    public int getStrategyCount() {
        return paramValueStrategyMap.size();
    }

    @Override
    public List<String> getParamValueStrategyNames() {
        // A copy, so callers may change it without touching the registry.
        return new ArrayList<String>(paramValueStrategyMap.keySet());
    }

    @Override
    public <V> V execute(Callable<V> command, ParameterContainer parameterContainer) {
        // A null command returns null before any parameter is read.
        if(command==null)
            return null;

        List<Parameter> params;
        if(parameterContainer==null){
            params=Collections.emptyList();
        }else{
            List<Parameter> parameters = parameterContainer.allValues();
            if(CollectionUtils.isEmpty(parameters))
                params=Collections.emptyList();
            else
                params=new ArrayList<Parameter>(parameters.size());

            for(Parameter parameter:parameters){
                String valueStrategyStr = parameter.getValueStrategy();
                if(valueStrategyStr!=null){
                    ParamValueStrategy paramValueStrategy = getParamValueStrategy(valueStrategyStr);
                    if(paramValueStrategy!=null){
                        // The new Parameter keeps the name and strategy name but carries the
                        // converted value; parameters without a strategy pass through as they are.
                        params.add(Parameter.newParameter(parameter.getName(),paramValueStrategy.convert(parameter),parameter.getValueStrategy()));
                    }else{
                        // Thrown here, outside the try below, so it is not wrapped in
                        // CallException and the command never runs.
                        throw new ParamValueStrategyNotFoundException(valueStrategyStr);
                    }
                }else{
                    params.add(parameter);
                }
            }
        }

        // Any Exception from the command, checked or unchecked, is wrapped in CallException whose
        // message includes the command's toString.
        try {
            return command.call(params);
        } catch (Exception e) {
            throw new CallException("执行任务 '"+command+"' 发生异常。",e);
        }
    }
}
