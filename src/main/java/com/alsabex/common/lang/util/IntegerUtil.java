/*
 * Parses a string as an int, returning 0 for blank input; non-numeric text still throws
 * NumberFormatException.
 */
package com.alsabex.common.lang.util;

import com.alsabex.common.util.StringUtils;

/**
 * Integer转换工具类
 *
 */
public class IntegerUtil {

    /**
     * 功能:string字符转成int
     * 参数:str:需要转换int型的值
     * 返回值:int型值
     */
    public static int strToInt(String str){
        return StringUtils.isNotBlank(str) ? Integer.parseInt(str) : 0;
    }

}
