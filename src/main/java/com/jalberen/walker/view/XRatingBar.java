/*
 * Shows a score as five star images and rebuilds its children on every updateView call. The view
 * first holds an inflated star layout, and the first updateView removes it and adds individual
 * star items instead. Each point of the value is half a star, so 10 fills all five.
 */
package com.jalberen.walker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalberen.walker.R;

/**
 * Description: 星视图
 */

public class XRatingBar extends LinearLayout {
    public View mView = null;

    public Context mContext = null;
    public XRatingBar(Context context) {
        super(context,null);
        this.mContext = context;
        initView();
    }
    public XRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.mContext = context;
        initView();
    }
    public XRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }
    private void initView(){
        LayoutParams params1 = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mView = View.inflate(mContext, R.layout.x_pl_star_view, null);
        this.addView(this.mView, params1);
    }

    /**
     * 更新视图
     */
    public void updateView(int value) {
        // Existing children, including the initial layout, are cleared so repeated calls don't
        // stack stars.
        this.removeAllViews();
        // For example, value 7 gives fullCount 3 and halfCount 1, drawn as three full stars, one
        // half star and one empty star.
        ImageView iv;
        //desc 满星
        int fullCount = value/2;
        //desc 半星
        int halfCount = value%2;

        // Exactly five images are added whatever the value. Values above 10 show five full stars,
        // and a negative value leaves halfCount at 0 or -1, so all five stars are empty.
        for (int i=0;i<5;i++){
            if (i<fullCount){
                //显示满星
                iv = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.x_pl_star_item,null);
                iv.setImageResource(R.drawable.greenstar);
                this.addView(iv);
            }else if (halfCount==1){
                //显示半星
                iv = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.x_pl_star_item,null);
                iv.setImageResource(R.drawable.greenhalfstar);
                this.addView(iv);
                // halfCount is cleared after its first use, so at most one half star is drawn.
                halfCount=0;
            }else{
                //显示空星
                iv = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.x_pl_star_item,null);
                iv.setImageResource(R.drawable.greenunstar);
                this.addView(iv);
            }
        }
    }
}
