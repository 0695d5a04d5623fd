/*
 * Result carrying one generic payload alongside the status, code and description inherited from
 * StandardResultInfo; from builds a successful result and to flattens it into a ViewResultInfo.
 */
package com.alsabex.common.lang.result;

/**
 * 单值对象的结果
 */
public class SingleValueResult<T> extends StandardResultInfo {

	private T playload;

	public SingleValueResult() {
	}

	public SingleValueResult(Status status) {
		super(status);
	}

	public SingleValueResult(Status status, String code) {
		super(status, code);
	}

	public SingleValueResult(Status status, String code, String errorDescription) {
		super(status, code, errorDescription);
	}

	public T getPlayload() {
		return playload;
	}
	
	public void setPlayload(T playload) {
		this.playload = playload;
	}

	public static <T> SingleValueResult<T> from(T playload) {
		SingleValueResult<T> singleValueResult = new SingleValueResult<>();
		singleValueResult.setPlayload(playload);
		singleValueResult.setStatus(Status.SUCCESS);
		return singleValueResult;
	}

	public ViewResultInfo to() {
        ViewResultInfo viewResultInfo = new ViewResultInfo();
        viewResultInfo.setMessage(getDescription());
        // Success is true only when the status is exactly Status.SUCCESS, so a null or any other
        // status yields false; the message comes from the description.
        viewResultInfo.setSuccess(getStatus() == Status.SUCCESS);
        viewResultInfo.setData(getPlayload());
        viewResultInfo.setCode(getCode());
        return viewResultInfo;
    }

}
