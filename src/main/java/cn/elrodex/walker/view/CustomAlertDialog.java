/*
 * Builds a fixed-layout alert dialog with an optional title, an optional message and up to two
 * buttons, all configured through chained setters. The constructor only records the context and
 * the default display. builder() must run next, because it inflates the layout, creates the Dialog
 * and fills every view field the setters use. Setters write text and raise the show* flags while
 * the views stay hidden, and setLayout turns those flags into visibility just before show() or
 * dismiss(). The dialog starts non-cancelable, so it closes through a button unless setCancelable
 * or setCanceledOnTouchOutside change that.
 */
package cn.elrodex.walker.view;

import android.app.Dialog;
import android.content.Context;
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

public class CustomAlertDialog {

	public CustomAlertDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// display is kept for builder(), which sizes the dialog from its width.
		display = windowManager.getDefaultDisplay();
	}

	public Context context;
	public Dialog dialog;
	public LinearLayout lLayout_bg;
	public TextView txt_title;
	public TextView txt_msg;
	public Button btn_neg;
	public Button btn_pos;
	public ImageView img_line;
	public Display display;
	/**
	 * These flags are set by the setters and read only by setLayout. Nothing clears them, so a
	 * second show() keeps the earlier choices.
	 */
	public boolean showTitle = false;
	public boolean showMsg = false;
	public boolean showPosBtn = false;
	public boolean showNegBtn = false;

	/**
	 * The dialog background gets three quarters of the display width, so 1080 px gives 810 px, and
	 * its height follows the content.
	 */
	public CustomAlertDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_custom_alterdialog, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		// Every optional view starts GONE, and setLayout later reveals only what was configured.
		txt_title.setVisibility(View.GONE);
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		txt_msg.setVisibility(View.GONE);
		// A long message scrolls inside its TextView instead of growing the dialog.
		txt_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line);
		img_line.setVisibility(View.GONE);

		// 定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);

		// 调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(
				(int) (display.getWidth() * 0.75), FrameLayout.LayoutParams.WRAP_CONTENT));

		return this;
	}

	public void dismiss(){
		setLayout();
		dialog.dismiss();
	}

	public CustomAlertDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public CustomAlertDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public CustomAlertDialog setMessageGravity(int message_gravity) {
		txt_msg.setGravity(message_gravity);
		return this;
	}

	public CustomAlertDialog setMsg(String msg) {
		showMsg = true;
		// An empty string is replaced with placeholder text, and any other value goes straight to
		// setText. The title and button setters follow the same pattern.
		if ("".equals(msg)) {
			txt_msg.setText("内容");
		} else {
			txt_msg.setText(msg);
		}
		return this;
	}

	public CustomAlertDialog setNegativeButton(String text,
			final View.OnClickListener listener) {
		showNegBtn = true;
		if ("".equals(text)) {
			btn_neg.setText("取消");
		} else {
			btn_neg.setText(text);
		}
		// The caller's listener is wrapped so the dialog dismisses once that listener returns. The
		// listener is called directly, so it must not be null.
		btn_neg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public CustomAlertDialog setPositiveButton(String text,
			final View.OnClickListener listener) {
		showPosBtn = true;
		if ("".equals(text)) {
			btn_pos.setText("确定");
		} else {
			btn_pos.setText(text);
		}
		btn_pos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public CustomAlertDialog setTitle(String title) {
		showTitle = true;
		if ("".equals(title)) {
			txt_title.setText("标题");
		} else {
			txt_title.setText(title);
		}
		return this;
	}

	private void setLayout() {
		// If neither a title nor a message was set, a default title is shown so the dialog is
		// never blank.
		if (!showTitle && !showMsg) {
			txt_title.setText("提示");
			txt_title.setVisibility(View.VISIBLE);
		}

		if (showTitle) {
			txt_title.setVisibility(View.VISIBLE);
		}

		if (showMsg) {
			txt_msg.setVisibility(View.VISIBLE);
		}

		// If no button was configured, the positive button gets default text and a listener that
		// only dismisses, so the dialog can still be closed.
		if (!showPosBtn && !showNegBtn) {
			btn_pos.setText("确定");
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}

		// The divider image between the buttons appears only when both buttons are shown.
		if (showPosBtn && showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
			btn_neg.setVisibility(View.VISIBLE);
			img_line.setVisibility(View.VISIBLE);
		}

		if (showPosBtn && !showNegBtn) {
			btn_pos.setVisibility(View.VISIBLE);
		}

		if (!showPosBtn && showNegBtn) {
			btn_neg.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The layout must be applied before showing, because the setters change only flags and text.
	 */
	public void show() {
		setLayout();
		dialog.show();
	}

}
