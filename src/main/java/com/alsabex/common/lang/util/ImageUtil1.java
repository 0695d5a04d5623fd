/*
 * Resizes an image file and writes it as JPEG, either fitting it within a box with the aspect
 * ratio kept or stretching it to exact dimensions.
 */
package com.alsabex.common.lang.util;

import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ImageUtil1 {

	/**
	 * 将图片按照大小转换
	 */
    public static void compressSize(int width, int height, String inFile, String OutFile) {
    	try{
    		File file = new File(inFile);
        	BufferedImage im = ImageIO.read(file);
        	
        	BufferedImage croppedImage = null;
        	float rate = 0.0f;
        	// The smaller of the two ratios wins so both sides fit: for 200x230 on a 400x300
        	// image, 0.5 beats about 0.77, giving 200x150.
        	if(((float)width)/im.getWidth() < ((float)height)/im.getHeight()){		//按宽度比例缩放
        		rate = ((float)width)/im.getWidth();
        	}else{								//按高度比例缩放
        		rate = ((float)height)/im.getHeight();
        	}
        	// Capping at 1 means small images are never enlarged, only copied at their original
        	// size.
        	if(rate > 1){
        		rate = 1;
        	}
        	AffineTransform transform=AffineTransform.getScaleInstance(rate,rate);
        	AffineTransformOp op=new   AffineTransformOp(transform,null);
        	croppedImage=op.filter(im, null);   
        	ImageIO.write(croppedImage, "jpg", new File(OutFile));
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
    }
    
    /**
	 * 将图片按照大小转换
	 */
    public static void compressRateSize(int width, int height, String inFile, String OutFile) {
    	try{
	    	File file = new File(inFile);
	    	BufferedImage im = ImageIO.read(file);
	    	
	    	BufferedImage croppedImage = null;
	    	// Each axis scales independently, so the aspect ratio changes when the target
	    	// proportions differ from the source.
	    	float wRate = ((float)width)/im.getWidth();
	    	float hRate = ((float)height)/im.getHeight();
	    	AffineTransform transform=AffineTransform.getScaleInstance(wRate,hRate);
	    	AffineTransformOp op=new   AffineTransformOp(transform,null);
	    	croppedImage=op.filter(im, null);
	    	ImageIO.write(croppedImage, "jpg", new File(OutFile));
	    }catch(Exception ex){
	    	ex.printStackTrace();
	    }
    }
    
    public static void main(String[] args)  {
    	ImageUtil1.compressSize(200,230, "D:/wood.jpg", "D:/wood1.jpg");
    }
    
}
