/*
 * String key names for values such as the check code, return message, navigation tree, domain
 * URLs, MD5 key and image folders. The class holds only constants.
 */
package com.alsabex.common.lang.constants;

public class GeneralConstants {
    public static final String CHECK_CODE = "checkCode"; //验证码
    public static final String RETURN_MSG = "returnMsg"; //返回消息key
    public static final String NAV_NOW = "navNow";		 //导航树key
    public static final String DOMAIN_URL = "domainUrl";	 //安全URL地址
    public static final String DOMAIN_IMG = "domainImg";	 //下载图片URL地址
    
    public static final String MD5_KEY = "md5_key";	
    
    public static final String IMG_DIR = "imgDir";	//小图
    public static final String IMG_DIR_TMP = "imgDirTmp";	//临时的小图

}
