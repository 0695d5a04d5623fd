/*
 * Builds digit-only IDs from the clock. newID gives an optional prefix, a 15-digit timestamp
 * (yyMMddHHmmssSSS), a 3-digit node code and a 2-digit sequence, which is 20 characters after the
 * prefix. newGID adds a 4-digit system code instead of a prefix, for 24 characters. Both take one
 * value from createTime and split it into the timestamp's millisecond and the sequence.
 */
package com.alsabex.common.id;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 简单订单号、ＵＩＤ生成器
 */
public class CodeGenerator {

    /**
     * Sequence slots per millisecond; also the factor that packs a millisecond and a sequence into
     * one long.
     */
    private static final int COUNT_IN_MILL_SECOND = 100;

    private static final char padding = '0';

    public static final String TIME_FORMAT = "yyMMddHHmmssSSS";

    private static AtomicLong lastTime = new AtomicLong(0l);

    public static String newID() {
        return newID(null);
    }

    public static String newID(String prefix) {
        if (prefix == null)
            prefix = "";
        final StringBuilder sb = new StringBuilder(20 + prefix.length());

        sb.append(prefix);


        Date now = new Date();

        // 创建时间
        long time = createTime(now.getTime());

        sb.append(formatDate(new Date(time / COUNT_IN_MILL_SECOND)));

        // 节点编号,字符串
        sb.append(getNodeCode());

        // 序列编号,字符串
        String idx = padding(Long.toString(time % COUNT_IN_MILL_SECOND), 2,
                padding);

        sb.append(idx);

        return sb.toString();
    }

    public static String newGID() {
        final StringBuilder sb = new StringBuilder(24);
        Date now = new Date();

        // 创建时间
        long time = createTime(now.getTime());

        sb.append(formatDate(new Date(time / COUNT_IN_MILL_SECOND)));

        // 机器号
        sb.append(getNodeCode());

        // 系统编号,字符串
        sb.append(getSystemCode());

        // 序列编号,字符串
        String idx = padding(Long.toString(time % COUNT_IN_MILL_SECOND), 2,
                padding);

        sb.append(idx);

        return sb.toString();
    }

    private static String getNodeCode() {
        return padding("", 3, padding);
    }

    private static String getSystemCode() {
        return padding("", 4, padding);
    }

    /**
     * 生成单调递增的时间序列值(毫秒数乘以每毫秒容量),同一毫秒内递增
     */
    public static long createTime(long currentTimeMillis) {
        long time = currentTimeMillis * COUNT_IN_MILL_SECOND;
        // Compare-and-set loop: take the clock value if it is ahead of lastTime, else claim
        // lastTime + 1, retrying when another thread moved lastTime first. For example, two calls
        // at millis 1000 give 100000 then 100001, sequences 00 and 01; a 101st call in one
        // millisecond rolls into the next millisecond's timestamp.
        for (;;) {
            long last = lastTime.get();
            if (time > last) {
                if (lastTime.compareAndSet(last, time)) {
                    break;
                }
            } else {
                if (lastTime.compareAndSet(last, last + 1)) {
                    time = last + 1;
                    break;
                }
            }
        }
        return time;
    }

    private static String formatDate(Date date) {
        // A fresh formatter per call shares no SimpleDateFormat between threads; it uses the
        // default time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(TIME_FORMAT);
        return simpleDateFormat.format(date);
    }

    /**
     * 填充字符串
     */
    public static String padding(String str, int len, char padding) {
        // Left-pads; a string at or beyond len comes back unchanged, e.g. ("7", 2, '0') gives
        // "07".
        if (str.length() < len) {
            StringBuilder sb = new StringBuilder(len);
            int toPadLen = len - str.length();
            for (int i = 1; i <= toPadLen; i++) {
                sb.append(padding);
            }
            sb.append(str);
            return sb.toString();
        } else {
            return str;
        }

    }
}
