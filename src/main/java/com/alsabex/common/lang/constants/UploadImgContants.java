package com.alsabex.common.lang.constants;

/**
 * 上传图片信息类
 */
public class UploadImgContants {
    //原始的图片
    public static final String ORGI_IMAGE = "orgiImage";
    //图片的宽度
    public static final String WIDTH = "width";
    //图片的高度
    public static final String HEIGHT = "height";
    //图片的类型
    public static final String SIZES = "sizes";
    //图片存放的文件夹
    public static final String FOLDER = "folder";
    //营业执照规格
    public static final String REGCERT_FOLDER = "regcert";
}
