/*
 * Mutable holder of a result: status, code, description and an optional ResultException, each
 * settable after construction. The constructors fill status, code and description left to right
 * and leave the rest null. The exception can be set only through its setter.
 */
package com.alsabex.common.lang.result;

import com.alsabex.common.lang.exception.ResultException;

/**
 * 标准的结果信息
 */
public class StandardResultInfo implements ResultInfo {

    private static final long serialVersionUID = 3362153296424521731L;

    private Status status;

    private String code;

    private String description;

    /**
     * Serialized with the other fields, since every Throwable is Serializable.
     */
    private ResultException resultException;

    public StandardResultInfo() {
    }

    public StandardResultInfo(Status status) {
        // StandardResultInfo(Status.SUCCESS) leaves code and description null.
        this(status, null);
    }

    public StandardResultInfo(Status status, String code) {
        this(status, code, null);
    }

    public StandardResultInfo(Status status, String code, String description) {
        this.status = status;
        this.code = code;
        this.description = description;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    @Override
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public ResultException getResultException() {
        return resultException;
    }

    public void setResultException(ResultException resultException) {
        this.resultException = resultException;
    }
}
