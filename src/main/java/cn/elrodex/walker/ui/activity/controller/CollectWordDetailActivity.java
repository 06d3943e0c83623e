/*
 * Screen that loads one word-collecting activity by the String id in its Intent and fills in its
 * name, date span and prize line. jump2Me is the entry point that stores the id. onCreate binds
 * the three text views and then asks the presenter for the details. The presenter answers through
 * getCollectWordsDetailsSuccess, which writes the bean into the views, or through
 * getCollectWordsDetailsFailed, which only shows a toast.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.CollectWordsDetailsBean;
import cn.elrodex.walker.ui.activity.presenter.CollectWordsDetailsPresenter;
import cn.elrodex.walker.ui.activity.view.ICollectWordsDetailsView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

/**
 * 集字活动详情: name, period and the full-set prize coupons. The String id arrives under DATA_KEY.
 */
public class CollectWordDetailActivity extends BaseMVPActivity<ICollectWordsDetailsView, CollectWordsDetailsPresenter> implements ICollectWordsDetailsView {

    private static final String DATA_KEY = "data.key";

    private TextView mTvActivityName;
    private TextView mTvActivityDate;
    private TextView mTvPrize;

    /**
     * Start the screen through this method so the id lands under DATA_KEY. If the extra is
     * missing, null is what reaches the presenter.
     */
    public static void jump2Me(Context context, String activityId) {
        Intent intent = new Intent(context, CollectWordDetailActivity.class);
        intent.putExtra(DATA_KEY, activityId);
        context.startActivity(intent);
    }

    @Override
    protected CollectWordsDetailsPresenter createPresenter() {
        return new CollectWordsDetailsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_word_detail);
        new TitleView(this, "集字活动").showBackButton();
        mTvActivityName = findViewById(R.id.tv_activity_name);
        mTvActivityDate = findViewById(R.id.tv_activity_date);
        mTvPrize = findViewById(R.id.tv_prize);
        // The request is sent only after the views are bound, because the success callback writes
        // into them.
        appPresenter.getCollectWordsDetails(getIntent().getStringExtra(DATA_KEY), this);
    }

    @Override
    public void getCollectWordsDetailsSuccess(CollectWordsDetailsBean bean) {
        mTvActivityName.setText(bean.getActivityName());
        // The start and end dates are shown exactly as the bean gives them. A null date would
        // print as the text "null".
        mTvActivityDate.setText(bean.getStartDate() + " 至 " + bean.getEndDate());
        // Each coupon reads "name×number", joined with "、".
        StringBuilder sb = new StringBuilder();
        // A null coupon list leaves the prize line empty.
        if (bean.getWordActivityCouponVOS() != null) {
            for (CollectWordsDetailsBean.CollectWordsDetailsCoupon coupon : bean.getWordActivityCouponVOS()) {
                // The separator is skipped while the builder is still empty, which keeps it off
                // the front. For example, coupons A with number 2 and B with number 1 produce
                // "A×2、B×1".
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(coupon.getCouponName()).append("×").append(coupon.getCouponNumber());
            }
        }
        mTvPrize.setText(sb.toString());
    }

    @Override
    public void getCollectWordsDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }
}
