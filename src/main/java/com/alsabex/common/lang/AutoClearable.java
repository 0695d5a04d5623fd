package com.alsabex.common.lang;

/**
 * 顶层支持自动清除功能接口
 */
public interface AutoClearable {
}
