/*
 * Holds parameters in a LinkedHashMap, so names keep insertion order and null names or values are
 * allowed. getParameter returns null for both a missing name and a null value; hasParameter tells
 * them apart.
 */
package com.alsabex.common.lang;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 用于辅助设计参数持有者接口的类
 */
public class ParameterHolderSupport implements ParameterHolder {

    private final Map<Object, Object> params = new LinkedHashMap<Object, Object>();

    public ParameterHolderSupport() {
    }

    @Override
    public void setParameter(Object name, Object value) {
        this.params.put(name, value);
    }

    @Override
    public Object getParameter(Object name) {
        return this.params.get(name);
    }

    @Override
    public Object removeParameter(Object name) {
        return this.params.remove(name);
    }

    @Override
    public Set<Object> getParameterNames() {
        // A live view of the map: removing names through it removes parameters.
        return this.params.keySet();
    }

    @Override
    public Collection<Object> getParameterValues() {
        // Also a live view, backed by the same map.
        return this.params.values();
    }

    @Override
    public boolean hasParameter(Object name) {
        return this.params.containsKey(name);
    }


    @Override
    public void copy(ParameterHolder parameterHolder) {
        if (parameterHolder == null) {
            return;
        }
        // A target of this class gets the map copied in directly. Other holders receive each entry
        // through setParameter. Either way the copy is shallow, and matching names in the target
        // are overwritten.
        if (parameterHolder instanceof ParameterHolderSupport) {
            ParameterHolderSupport phs = (ParameterHolderSupport) parameterHolder;
            phs.params.putAll(this.params);
            return;
        }
        for (Map.Entry<Object, Object> entry : this.params.entrySet()) {
            parameterHolder.setParameter(entry.getKey(), entry.getValue());
        }
    }
}
