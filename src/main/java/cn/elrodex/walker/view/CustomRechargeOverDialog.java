/*
 * Builder-style alert with optional title, subtitle, message and one or two buttons, inflated into
 * a plain Dialog. builder() must be called first, because it inflates the layout, hides every part
 * and creates the dialog. Each setter fills a view and raises a flag, and setLayout(), run from
 * show(), reveals only the flagged parts and adds defaults when none were given. Button listeners
 * are wrapped so the dialog closes after the caller's code runs.
 */
package cn.elrodex.walker.view;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;

public class CustomRechargeOverDialog {
	
	private Dialog dialog;
	private LinearLayout lLayout_bg;
	private TextView txt_title;
	private TextView txt_msg ;
	private TextView txt_subtitle ;
	private Button btn_neg;
	private Button btn_pos;
	private ImageView img_line;
	private Display display;
	private Context context;

	
	/**
	 * Flags record which setters were called; setLayout reads them to decide what becomes visible.
	 */
	private boolean showTitle = false;
	private boolean showSubTitle = false;
	private boolean showMsg = false;
	private boolean showPosBtn = false;
	private boolean showNegBtn = false;
	
	
	public CustomRechargeOverDialog(Context context) {
		this.context = context;
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		display = windowManager.getDefaultDisplay();
	}
	
	public CustomRechargeOverDialog builder() {
		// 获取Dialog布局
		View view = LayoutInflater.from(context).inflate(
				R.layout.view_custom_dialog, null);

		// 获取自定义Dialog布局中的控件
		lLayout_bg = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		txt_title = (TextView) view.findViewById(R.id.txt_title);
		txt_title.setVisibility(View.GONE);
		txt_subtitle = (TextView) view.findViewById(R.id.txt_subtitle);
		txt_subtitle.setVisibility(View.GONE);
		txt_msg = (TextView) view.findViewById(R.id.txt_msg);
		txt_msg.setVisibility(View.GONE);
		// Lets a message taller than its view scroll inside it.
		txt_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
		btn_neg = (Button) view.findViewById(R.id.btn_neg);
		btn_neg.setVisibility(View.GONE);
		btn_pos = (Button) view.findViewById(R.id.btn_pos);
		btn_pos.setVisibility(View.GONE);
		img_line = (ImageView) view.findViewById(R.id.img_line);
		img_line.setVisibility(View.GONE);
		
		//定义Dialog布局和参数
		dialog = new Dialog(context, R.style.AlertDialogStyle);
		// After the dialog is set up, the content card is sized to 75% of the display width with
		// wrapped height, e.g. 1080 px gives 810.
		dialog.setContentView(view);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		
		//调整dialog背景大小
		lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams((int)(display.getWidth() * 0.75), LayoutParams.WRAP_CONTENT));
		
		return this;
	}
	
	public CustomRechargeOverDialog setTitle(String title) {
		showTitle = true;
		// An empty title is replaced by a placeholder label, while null is not equal to "" and
		// goes straight to setText.
		if ("".equals(title)) {
			txt_title.setText("标题");
		} else {
			txt_title.setText(title);
		}
		return this;
	}
	
	public CustomRechargeOverDialog setSubTitle(String subtitle) {
		showSubTitle = true;
		if ("".equals(subtitle)) {
			txt_subtitle.setText("副标题");
		} else {
			txt_subtitle.setText(subtitle);
		}
		return this;
	}

	public CustomRechargeOverDialog setMsg(String msg) {
		showMsg = true;
		if ("".equals(msg)) {
			txt_msg.setText("内容");
		} else {
			txt_msg.setText(msg);
		}
		return this;
	}

	public CustomRechargeOverDialog setMessageGravity(int gravity) {
		txt_msg.setGravity(gravity);
		return this;
	}

	public CustomRechargeOverDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public CustomRechargeOverDialog setCanceledOnTouchOutside(boolean cancelTouch) {
		dialog.setCanceledOnTouchOutside(cancelTouch);
		return this;
	}

	public CustomRechargeOverDialog setPositiveButton(String text,
			final OnClickListener listener) {
		showPosBtn = true;
		// Empty text falls back to a default label; the caller's listener runs before dismiss and
		// must not be null, since it is called without a check.
		if ("".equals(text)) {
			btn_pos.setText("确定");
		} else {
			btn_pos.setText(text);
		}
		btn_pos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	public CustomRechargeOverDialog setNegativeButton(String text,
			final OnClickListener listener) {
		showNegBtn = true;
		if ("".equals(text)) {
			btn_neg.setText("取消");
		} else {
			btn_neg.setText(text);
		}
		btn_neg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(v);
				dialog.dismiss();
			}
		});
		return this;
	}

	private void setLayout() {
		// With neither title nor message set, a default title is shown so the top of the dialog is
		// never blank.
		if (!showTitle && !showMsg) {
			txt_title.setText("提示");
			txt_title.setVisibility(View.VISIBLE);
		}
		
		if (showTitle) {
			txt_title.setVisibility(View.VISIBLE);
		}
		if (showSubTitle) {
			txt_subtitle.setVisibility(View.VISIBLE);
		}
		if (showMsg) {
			txt_msg.setVisibility(View.VISIBLE);
		}

		// With no button set, a lone positive button is shown whose only action is to close the
		// dialog.
		if (!showPosBtn && !showNegBtn) {
			btn_pos.setText("确定");
			btn_pos.setVisibility(View.VISIBLE);
			btn_pos.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		
		// The divider appears only when both buttons share the row.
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
	 * Visibility is resolved here, so every setter must be called before show; setters called
	 * afterwards change text but not visibility.
	 */
	public void show() {
		setLayout();
		dialog.show();
	}
	
	public void dismiss() {
		setLayout();
		dialog.dismiss();
	}
}
