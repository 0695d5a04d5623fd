package com.alsabex.common.lang.security;

/**
 * 索引存储工具
 */
public class IndexUtil {

    private static final String SALT = "SALT_PLACEHOLDER";

    /**
     * 返回摘要信息, 不知道是否会重复,测试先看看
     *
     * @param sourceText 原始文本
     * @return String 摘要
     */
    public static String getDigest(String sourceText) {
        return generateDigest(sourceText);
    }

    /**
     * 生成摘要
     * md5固长32位
     *
     * @param sourceText 原始文本
     * @return String
     */
    private static String generateDigest(String sourceText) {
        // The salt is appended, so digests match only when this same constant is used; changing it
        // breaks lookup of stored values.
        return MD5Util.encoderByMd5(sourceText + SALT);
    }

}
