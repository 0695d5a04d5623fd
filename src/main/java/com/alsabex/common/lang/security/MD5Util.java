package com.alsabex.common.lang.security;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * MD5工具类
 */
public class MD5Util {

    /**
     * @return 32 lowercase hex digits of the MD5 of the text's UTF-8 bytes
     */
    public static String encoderByMd5(String text) {
        // A null text throws NullPointerException.
        return DigestUtils.md5DigestAsHex(text.getBytes(StandardCharsets.UTF_8));
    }
}
