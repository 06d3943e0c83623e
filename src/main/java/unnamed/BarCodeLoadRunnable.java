package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alvoria.activity.JK_BarCodeDetailsActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/** Draws the card's bar code large, with its number beside it, then drops the loading dialog. */
public class BarCodeLoadRunnable implements Runnable {

    private final JK_BarCodeDetailsActivity activity;

    public BarCodeLoadRunnable(JK_BarCodeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String code = JK_BarCodeDetailsActivity.getBarCode(activity);
        JK_BarCodeDetailsActivity.getBarCodeImage(activity).setImageBitmap(bitmap(code, BarcodeFormat.CODE_128, 900, 300));
        JK_BarCodeDetailsActivity.getVerticalText(activity).setText(code);
        activity.hideLoading();
    }

    /** The content as a black on white code of the given format and size, or null if it cannot be drawn. */
    static Bitmap bitmap(String content, BarcodeFormat format, int width, int height) {
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException | NullPointerException e) {
            return null;
        }
    }
}
