/*
 * True only when system property zds.env is exactly "online"; unset counts as not online.
 */
package com.alsabex.common.env;

/**
 * 运行环境，由系统属性zds.env给出
 */
public class Env {

    public static final String ENV_KEY = "zds.env";

    public static final String ONLINE = "online";

    public static boolean isOnline() {
        return ONLINE.equals(System.getProperty(ENV_KEY));
    }
}
