/*
 * Separator strings. VIRGULE holds one backslash character, which is doubled in the literal as a
 * Java escape.
 */
package com.alsabex.common.lang.constants;

public class SymbolConstant {

	// 连接符
	public static final String HORIZONTAL_LINE = "-";

	// 逗号
	public static final String COMMA = ",";

	// 反斜杠
	public static final String VIRGULE = "\\";

	// 句点符
	public static final String PERIOD = ".";
}
