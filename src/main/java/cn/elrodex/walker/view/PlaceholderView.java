/*
 * Wraps an inflated placeholder layout that holds an image and a hint text. It is added once at
 * construction to fill this view, centered, and kept hidden until showPlaceholderView supplies an
 * icon and hint. hidePlaceholderView hides it again without clearing the icon or text.
 */
package cn.elrodex.walker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import cn.elrodex.walker.R;

public class PlaceholderView extends LinearLayoutCompat {

    private ImageView mIVPlaceholderImage;

    private TextView mIVPlaceholderHint;

    private View mView;

    private Context mContext;

    public PlaceholderView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView(){

        // Full-size params so the placeholder covers the whole container.
        LinearLayout.LayoutParams params  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Inflated without a parent, so the params passed to addView decide its size.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_placeholder_layout, null);
        mIVPlaceholderImage = (ImageView) mView.findViewById(R.id.iv_placeholder_image);
        mIVPlaceholderHint = (TextView) mView.findViewById(R.id.iv_placeholder_hint);

        params.gravity = Gravity.CENTER;
        addView(mView, params);

        // 默认隐藏
        mView.setVisibility(View.GONE);
    }

    /**
     * 显示占位布局
     */
    public void showPlaceholderView(int nIcon, String strHint){
        // If any view lookup came back null, showing does nothing rather than throwing.
        if(mIVPlaceholderImage == null)
            return;

        if(mIVPlaceholderHint == null)
            return;

        if(mView == null)
            return;

        // nIcon must be a drawable resource id.
        mIVPlaceholderImage.setImageResource(nIcon);
        mIVPlaceholderHint.setText(strHint);
        mView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏占位布局
     */
    public void hidePlaceholderView(){
        if(mView == null)
            return;
        mView.setVisibility(View.GONE);
    }
}
