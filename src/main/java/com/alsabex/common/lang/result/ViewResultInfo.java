/*
 * Serializable bean with getters and setters for a success flag, code, message and a data payload.
 * All start empty: false and nulls.
 */
package com.alsabex.common.lang.result;

import java.io.Serializable;

/**
 * 展示给页面的结果
 */
public class ViewResultInfo implements Serializable {

    private static final long serialVersionUID = -5218296180433417617L;

    private boolean success;

    private String code;

    private String message;

    /**
     * Any Object fits here, but it must itself be Serializable for the whole result to serialize.
     */
    private Object data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
