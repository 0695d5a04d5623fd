/*
 * Common type for digest logs, exposing the request id and the separators used to render tracking
 * chains.
 */
package com.alsabex.common.log;

public interface IDigestLog {

    public static final String DELIMITER_LINE = System.getProperty("line.separator");

    public static final String DELIMITER_TRACK = "-->";

    public String getGid();
}
