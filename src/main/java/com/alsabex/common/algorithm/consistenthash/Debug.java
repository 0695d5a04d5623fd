/*
 * A compile-time switch that turns on per-virtual-node logging in the consistent hash.
 */
package com.alsabex.common.algorithm.consistenthash;

public class Debug {
    /*
     * 把下面的变量改为true,就可以打印调试信息,但是会影响性能，不要设置为true
     */
    public static final boolean CONSISTENTHASH_DEBUG = false;
}
