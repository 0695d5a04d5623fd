/*
 * Collects validation errors per property and reports them all in one message.
 */
package com.alsabex.common.service;

import com.alsabex.common.lang.exception.SystemException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数校验异常，按属性记录错误信息
 */
public class CRequestCheckException extends SystemException {

    private static final long serialVersionUID = -2213046823451924780L;

    private final Map<String, String> errors = new LinkedHashMap<String, String>();

    public CRequestCheckException() {
    }

    public void addError(String property, String message) {
        // A second error for the same property replaces the first message but keeps its original
        // position.
        errors.put(property, message);
    }

    /**
     * @return property to message, in the order the errors were added
     */
    public Map<String, String> getErrors() {
        // A read-only view that still reflects later addError calls.
        return Collections.unmodifiableMap(errors);
    }

    @Override
    public String getMessage() {
        // Built on each call from the current errors, e.g. {age=must be positive}.
        return "请求参数校验失败:" + errors;
    }
}
