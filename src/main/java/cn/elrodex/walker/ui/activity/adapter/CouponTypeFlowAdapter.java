/*
 * Builds one tag view per PrizeBean for a TagFlowLayout. The currency type decides the text and
 * the background: coupons also use the foreign type to pick their background, and counts above 1
 * get an "x" suffix. An odds label is shown for any prize whose rate is not 100.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.PrizeBean;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class CouponTypeFlowAdapter extends TagAdapter<PrizeBean> {

    /**
     * Used only to inflate the tag layout and to read the width dimension.
     */
    private Context mContext;

    public CouponTypeFlowAdapter(Context context, List<PrizeBean> datas){
        super(datas);
        mContext = context;
    }


    /**
     * A new view is inflated for every tag, so nothing carries over from an earlier bind.
     */
    @Override
    public View getView(FlowLayout parent, int position, PrizeBean bean) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_flowlayout, parent,false);
        TextView tvOdds = view.findViewById(R.id.tv_odds);
        RelativeLayout rlCoupon = view.findViewById(R.id.rl_coupon);
        TextView tvName = view.findViewById(R.id.tv_coupon_name);
        ImageView ivLogo = view.findViewById(R.id.iv_onclick);
        TextView tvNumber = view.findViewById(R.id.tv_coupon_number);

        // These defaults apply when a case below does not set them: the tap icon is hidden, the
        // count is empty and the name width is capped at d_110.
        ivLogo.setVisibility(View.GONE);
        tvNumber.setText("");
        tvName.setMaxWidth((int)mContext.getResources().getDimension(R.dimen.d_110));
        
        // Types 1, 2 and 4 show the name and an "x" count suffix. Type 3 puts the count in front
        // of the name, and any other type leaves the name text as it was inflated.
        switch (bean.getCurrencyType()){
            case 2:  //电子券
                tvName.setText(bean.getPrizeName());
                ivLogo.setVisibility(View.VISIBLE);
                // A count of 3 shows "x3". The int cast drops any fraction, and a count of 1 or
                // less shows nothing.
                if (bean.getCurrencyCount() > 1){
                    tvNumber.setText("x" + (int)bean.getCurrencyCount());
                }
                // Foreign types 1, 2 and 3 each have their own coupon background; any other value
                // keeps the layout's default background.
                switch (bean.getForeignType()){
                    case 1:
                        rlCoupon.setBackgroundResource(R.mipmap.coupon_oil_bg);
                        break;
                    case 3:
                        rlCoupon.setBackgroundResource(R.mipmap.coupon_nooil_bg);
                        break;
                    case 2:
                        rlCoupon.setBackgroundResource(R.mipmap.coupon_wash_bg);
                        break;
                }
                break;
            case 1:    //实物
                tvName.setText(bean.getPrizeName());
                rlCoupon.setBackgroundResource(R.drawable.shape_prize_real_bg);
                if (bean.getCurrencyCount() > 1){
                    tvNumber.setText("x" + (int)bean.getCurrencyCount());
                }
                break;
            case 4:    //集字文字
                rlCoupon.setBackgroundResource(R.drawable.shape_collect_words_bg);
                // Words are wrapped in Chinese quotation marks, so a prize named 福 shows as “福”.
                tvName.setText("“" + bean.getPrizeName() + "”");
                if (bean.getCurrencyCount() > 1){
                    tvNumber.setText("x" + (int)bean.getCurrencyCount());
                }
                break;
            case 3:  //虚拟币
                // The count comes straight before the name with no separator and no "x" suffix.
                tvName.setText(bean.getCurrencyCount() + bean.getPrizeName());
                rlCoupon.setBackgroundResource(R.drawable.shape_virtual_coin_bg);
                break;
            default:
                break;
        }

        //中奖率
        if (bean.getPrizeRate() != 100){
            tvOdds.setVisibility(View.VISIBLE);
        }else {
            tvOdds.setVisibility(View.GONE);
        }

        return view;
    }
}
