/*
 * Request base that adds only a serial version to DtoBase.
 */
package com.alsabex.common.service;

import com.alsabex.common.lang.dto.DtoBase;

/**
 * 服务请求的基类
 */
public class CRequest extends DtoBase {

    private static final long serialVersionUID = 4830129655623474839L;
}
