/*
 * Wraps a non-cancelable Dialog that shows a title, a version name, a scrollable message, a
 * primary button, an underlined text link and a close icon. The constructor only reads the default
 * display, so builder() has to run next: it inflates the layout and fills every view field that
 * the setters use. The setters return this for chaining, and show() reveals the close icon only if
 * setNegativeButton was called before it.
 */
package cn.elrodex.walker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;

public class UpLoadAlertDialog {
	private Context context;
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private TextView txt_title;
	private TextView txt_msg;
	private TextView versionNameTv;
	private ImageView btn_neg;
	private Button btn_pos;
	private TextView tvUpdate;
	/**
	 * Used only to size the dialog to three quarters of the screen width.
	 */
	private Display display;
	/**
	 * Set by the positive setters; setLayout reads only showNegBtn.
	 */
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;

	public UpLoadAlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}

	/**
	 * Has to be called before any setter or show. Example of the sizing: on a 1080-pixel-wide
	 * display the card is 810 pixels wide, and its height follows its content.
	 */
	public UpLoadAlertDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_upload_alertdialog, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = (LinearLayout) view.findViewById(R.id.upload_lLayout_bg);
		txt_title = (TextView) view.findViewById(R.id.upload_txt_title);
		txt_msg = (TextView) view.findViewById(R.id.upload_txt_msg);
		// Lets a long message scroll inside its TextView instead of growing the dialog.
		txt_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
		btn_neg = (ImageView) view.findViewById(R.id.upload_btn_neg);		
		btn_pos = (Button) view.findViewById(R.id.upload_btn_pos);
		versionNameTv = (TextView) view
				.findViewById(R.id.upload_txt_title_version_name);
		tvUpdate = (TextView) view.findViewById(R.id.tvUpdate);
		// setFlags replaces all of the paint's flags with the underline flag, so anti-aliasing is
		// turned back on in the next line.
		tvUpdate.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tvUpdate.getPaint().setAntiAlias(true);

		// INVISIBLE keeps the icon's space in the layout while it stays hidden until show().
		btn_neg.setVisibility(View.INVISIBLE);
		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// By default neither the back key nor a touch outside closes the dialog; the two setters
		// below can change this.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public UpLoadAlertDialog setVersionName(String versionName) {
		if ("".equals(versionName)) {
			versionNameTv.setText("");
		} else {
			versionNameTv.setText(versionName);
		}

		return this;
	}

	public UpLoadAlertDialog setMsg(String msg) {
		txt_msg.setText(msg);
		return this;
	}

	/**
	 * 设置提示信息的位置
	 *
	 * @param gravity
	 *            Gravity.CENTER, Gravity.LEFT, Gravity.RIGHT
	 */
	public UpLoadAlertDialog setMessageGravity(int gravity) {
		txt_msg.setGravity(gravity);
		return this;
	}

	public UpLoadAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	/**
	 * 设置触摸其它区域，dialog消失
	 */
	public UpLoadAlertDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/**
	 * Unlike the other two listeners, this one does not dismiss the dialog after it runs, so the
	 * dialog stays open unless the listener closes it.
	 */
	public UpLoadAlertDialog setPositiveButton(String text,
			final View.OnClickListener listener) {
		showPosBtn = true;
		btn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
			}
		});
		return this;
	}

	/**
	 * Binds the underlined tvUpdate link: it runs the listener and then dismisses the dialog.
	 */
	public UpLoadAlertDialog setPositiveLocalButton(String text,
			final View.OnClickListener listener) {
		showPosBtn = true;
		tvUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public UpLoadAlertDialog setNegativeButton(String text,
			final View.OnClickListener listener) {
		showNegBtn = true;
		btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	/**
	 * A negative listener registered after show() is only revealed on the next show or dismiss
	 * call.
	 */
	private void setLayout() {
		if (showNegBtn) {
			btn_neg.setVisibility(View.VISIBLE);
		}
	}

	public void show() {
		setLayout();
		dialog.show();
	}

	public void dismiss() {
		setLayout();
		dialog.dismiss();
	}
}
