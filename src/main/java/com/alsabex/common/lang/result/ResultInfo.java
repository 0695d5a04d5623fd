/*
 * Serializable result contract exposing a status, code, description and an associated
 * ResultException.
 */
package com.alsabex.common.lang.result;

import com.alsabex.common.lang.exception.ResultException;

import java.io.Serializable;

/**
 * 定义ResultInfo
 */
public interface ResultInfo extends Serializable {

    Status getStatus();

    String getCode();

    String getDescription();

    ResultException getResultException();

}
