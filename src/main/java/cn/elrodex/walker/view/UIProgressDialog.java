/*
 * Builds a small, centered loading dialog from the purchase_loading layout on a transparent,
 * wrap-content window, and can show an extra message in it. Create it through createDialog,
 * because the plain constructor sets no content and setMessage looks up its label inside that
 * content.
 */
package cn.elrodex.walker.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.elrodex.walker.R;

public class UIProgressDialog extends Dialog {

    public UIProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public static UIProgressDialog createDialog(Context context) {
        UIProgressDialog dialog =
                new UIProgressDialog(context, R.style.Custom_Progress);
        View view = View.inflate(context, R.layout.purchase_loading, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Both sizes wrap the content, so the window is only as large as the inflated loading
        // view.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        //设置窗口背景透明
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;


        return dialog;
    }

    /**
     * Skips null, blank and the two literal strings below; any other text replaces the label and
     * makes it visible, and nothing here hides it again.
     */
    public void setMessage(String strMessage) {
        if (null != strMessage && strMessage.trim().length() > 0
                && !strMessage.equals("数据加载中") && !strMessage.equals("数据加载中...")) {
            ((TextView) findViewById(R.id.tv_loading_msg)).setText(strMessage);
            ((TextView) findViewById(R.id.tv_loading_msg))
                    .setVisibility(View.VISIBLE);
        }
    }
}
