/*
 * Renders text as a Code 128 barcode bitmap, turning each cell of the encoded matrix into one
 * black or white pixel.
 */
package cn.elrodex.walker.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public class ZXingUtils {

    /**
     * The content as a Code 128 bar code of the given size, or null if it cannot be encoded.
     */
    public static Bitmap getBarCode(String content, int width, int height) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, BarcodeFormat.CODE_128, width, height);
            // The buffer is row-major: pixel (x, y) sits at y * width + x, so in a 300-wide image
            // (5, 2) lands at index 605.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            // Writer failures and argument errors both return null, so callers must check the
            // result before showing it.
            return null;
        }
    }
}
