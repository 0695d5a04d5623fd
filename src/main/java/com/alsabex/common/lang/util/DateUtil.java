/*
 * Parses and formats with a new SimpleDateFormat per call, so callers on many threads never share
 * that non-thread-safe class.
 */
package com.alsabex.common.lang.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtil {

    public static final String SHORT_FORMAT = "yyyyMMdd";

    public static final String SIMPLE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * 将yyyyMMdd格式的字符串转换为日期
     */
    public static Date shortstring2Date(String dateString) throws ParseException {
        // Lenient by default: an out-of-range month or day rolls over instead of failing; uses the
        // default time zone.
        return new SimpleDateFormat(SHORT_FORMAT).parse(dateString);
    }

    /**
     * 将日期格式化为yyyy-MM-dd HH:mm:ss
     */
    public static String simpleFormat(Date date) {
        return new SimpleDateFormat(SIMPLE_FORMAT).format(date);
    }
}
