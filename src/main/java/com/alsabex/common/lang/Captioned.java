package com.alsabex.common.lang;

/**
 * 有外显或显示名称的接口
 */
public interface Captioned {
    /**
     * 获取外显名称
     */
    public String getCaption();
}
