/*
 * The two outcomes of a result, held by StandardResultInfo.
 */
package com.alsabex.common.lang.result;

/**
 * 结果状态
 */
public enum Status {
    SUCCESS,
    FAIL
}
