/*
 * Writes a 400x200 JPEG into a temporary folder and checks two resizing calls of ImageUtil1.
 * compressSize fits the image inside a width-height box while keeping its 2:1 ratio, and
 * compressRateSize produces exactly the requested size.
 */
package com.alsabex.common.lang.util;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageUtil1Test {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Reads the written file back, so the sizes checked are the ones actually encoded.
     */
    private static void assertSize(int width, int height, File file) throws Exception {
        BufferedImage image = ImageIO.read(file);
        assertEquals(width, image.getWidth());
        assertEquals(height, image.getHeight());
    }

    @Test
    public void compressesIntoTheBoxAndToTheExactSize() throws Exception {
        File in = folder.newFile("in.jpg");
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "jpg", in);
        File out = new File(folder.getRoot(), "out.jpg");
        File out2 = new File(folder.getRoot(), "out2.jpg");
        // For a 200x230 box and a 400x200 source, width is the tighter bound at scale 0.5, giving
        // 200x100; the second call asks for 100x50 directly.
        ImageUtil1.compressSize(200, 230, in.getPath(), out.getPath());
        ImageUtil1.compressRateSize(100, 50, in.getPath(), out2.getPath());
        assertSize(200, 100, out);
        assertSize(100, 50, out2);
    }
}
