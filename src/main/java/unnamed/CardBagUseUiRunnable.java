/*
 * Shows the coupon number three ways on JK_CardBagUseActivity: a 600×200 CODE_128 bar code, a
 * 400×400 QR code and plain text.
 */
package unnamed;

import com.alvoria.activity.JK_CardBagUseActivity;
import com.google.zxing.BarcodeFormat;

/** Draws the card's pay code: its bar code, its QR code and its number. */
public class CardBagUseUiRunnable implements Runnable {

    private final JK_CardBagUseActivity activity;

    public CardBagUseUiRunnable(JK_CardBagUseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String code = JK_CardBagUseActivity.getCouponNo(activity);
        // bitmap returns null when the number cannot be encoded; setImageBitmap(null) then leaves
        // the image empty, while the text below is still set.
        activity.tiaomaImg.setImageBitmap(BarCodeLoadRunnable.bitmap(code, BarcodeFormat.CODE_128, 600, 200));
        activity.erweimaImg.setImageBitmap(BarCodeLoadRunnable.bitmap(code, BarcodeFormat.QR_CODE, 400, 400));
        JK_CardBagUseActivity.getContentTv(activity).setText(code);
    }
}
