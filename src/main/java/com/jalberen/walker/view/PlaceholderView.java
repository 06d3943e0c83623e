/*
 * Hosts a placeholder image and hint text that stay hidden until showPlaceholderView fills them in
 * and reveals them, for cases such as an empty list or no network. Both constructors inflate the
 * placeholder and attach it hidden, and hidePlaceholderView hides it again. The child views are
 * null if the layout lacks their ids, and the show method then does nothing.
 */
package com.jalberen.walker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.jalberen.walker.R;

/**
 * @name PlaceholderView
 * @deprecription 覆盖在某些View或者ViewGroup上的占位图，
 *                应用场景有:Recyclerview没数据，网络未连接等
 */
public class PlaceholderView extends LinearLayoutCompat {
    public View mView ;
    public ImageView mIVPlaceholderImage ;
    public TextView mIVPlaceholderHint ;

    public Context mContext ;

    public PlaceholderView(Context context) {
        super(context);
        mContext = context ;
        initView();
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context ;
        initView();
    }

    private void initView(){
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layout is inflated without a parent and then attached with wrap-content params, so
        // those params decide its size.
        mView = View.inflate(mContext, R.layout.pl_home_placeholder, null);
        mIVPlaceholderImage = (ImageView)mView.findViewById(R.id.iv_placeholder_image) ;
        mIVPlaceholderHint = (TextView)mView.findViewById(R.id.tv_placeholder_hint);
        this.addView(mView, params1);
        // The placeholder starts hidden, and only showPlaceholderView makes it visible.
        mView.setVisibility(View.GONE);
    }

    /**
     *  隐藏占位图
     */
    public void hidePlaceholderView(){
        if (null==mView){
            return;
        }
        mView.setVisibility(View.GONE);
    }

    /**
     *  显示占位图
     */
    public void showPlaceholderView(int imageResId, String text){
        // If either child or the container is missing, nothing changes, not even visibility.
        if (null==mIVPlaceholderImage){
            return;
        }

        if (null==mIVPlaceholderHint){
            return;
        }

        if (null==mView){
            return;
        }
        mIVPlaceholderImage.setImageResource(imageResId);
        mIVPlaceholderHint.setText(text);
        mView.setVisibility(View.VISIBLE);
    }
}
