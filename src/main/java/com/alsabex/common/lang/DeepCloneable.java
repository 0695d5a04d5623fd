/*
 * Declares deepClone, which hands back the copy as a plain Object.
 */
package com.alsabex.common.lang;

/**
 * 深度克隆接口
 */
public interface DeepCloneable {

    Object deepClone();
}
