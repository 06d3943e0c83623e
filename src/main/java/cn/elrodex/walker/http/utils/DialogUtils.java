package cn.elrodex.walker.http.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;

public class DialogUtils {

    /**
     * A spinner with a message, shown while a request runs. Back cannot close it.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) view.findViewById(R.id.tv_loading_msg)).setText(msg);
        Dialog dialog = new Dialog(context, R.style.BaseDialog);
        dialog.setCancelable(false);
        dialog.setContentView(view);
        return dialog;
    }
}
