/*
 * Binds each prize detail of a consumption reward into one row of adapter_reward_details through
 * BaseQuickAdapter's convert callback. Flags from the bean decide which parts of the row are
 * visible. For physical prizes, or prizes carrying a self-priced coupon, it fills extra lines
 * built by the private helpers getTime, getAvailableSites and getDate. Each extra line passes its
 * own label as the part to style through TextColorSizeHelper.getTextSpanBold, always with the same
 * grey colour.
 */
package cn.elrodex.walker.ui.gas.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import cn.elrodex.walker.R;
import cn.elrodex.walker.helper.TextColorSizeHelper;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RewardDetailsAdapter extends BaseQuickAdapter<ConsumptionRewardsBean.PriceDetailsListBean, BaseViewHolder> {


    public RewardDetailsAdapter() {
        super(R.layout.adapter_reward_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConsumptionRewardsBean.PriceDetailsListBean bean) {

        // The quantity, prefix and probability rules match the ones used for each line in
        // RefuelPaySuccessAwardAdapter. Every visibility flag is set from the current bean on each
        // bind, since rows are recycled.
        helper.setGone(R.id.quantity, bean.currencyCount > 1 && bean.currencyType != 3 && bean.prizeType != 2)
                .setGone(R.id.probability, bean.prizeRate < 100)
                .setText(R.id.quantity, "X" + bean.currencyCount)
                .setText(R.id.tv_name, (bean.currencyType == 3 || bean.prizeType == 2 ? String.valueOf(bean.currencyCount) : "") + bean.prizeName)
                .setGone(R.id.ll_layout, bean.chooseTheirOwnPriceCoupon != null)
                .setGone(R.id.ll_time, bean.currencyType == 1);
        // Only currencyType 1 fills the pickup-time line, matching the ll_time flag above; getTime
        // likewise returns text only for type 1.
        if (bean.currencyType == 1) {
            int subTextBColor = Color.parseColor("#959595");
            String txtTiem = "实物领取时间：" + getTime(bean.currencyType, bean.receiveTime);
            String[] tiemModify = {"实物领取时间："};
            helper.setText(R.id.physical_time, TextColorSizeHelper.getTextSpanBold(mContext, subTextBColor, txtTiem, tiemModify));
        }
        // Coupon fields are read only when the coupon object exists, matching the ll_layout flag.
        if (bean.chooseTheirOwnPriceCoupon != null) {
            int subTextBColor = Color.parseColor("#959595");
            String txtName = "券类名称：" + bean.chooseTheirOwnPriceCoupon.couponName;
            String[] txtModify = {"券类名称："};
            String txtSites= "可用站点：" + getAvailableSites(bean.chooseTheirOwnPriceCoupon.stationList);
            String[] sitesModif = {"可用站点："};
            String txtTerm = "有效期：" + getDate(bean.chooseTheirOwnPriceCoupon);
            String[] termModify = {"有效期："};
            helper.setText(R.id.name, TextColorSizeHelper.getTextSpanBold(mContext, subTextBColor, txtName, txtModify))
                    .setText(R.id.available_sites, TextColorSizeHelper.getTextSpanBold(mContext, subTextBColor, txtSites, sitesModif))
                    .setText(R.id.term_of_validity, TextColorSizeHelper.getTextSpanBold(mContext, subTextBColor, txtTerm, termModify));
        }

    }

    /**
     * 获取有效期
     */
    private String getDate(ConsumptionRewardsBean.PriceDetailsListBean.ChooseTheirOwnPriceCouponBean item) {
        // receiveType 1 gives a day count followed by 天内有效, for example 7 gives 7天内有效. Any other
        // value builds a range from the text before the first space of beginTime and endTime, so
        // both must be non-null then.
        String time = "";
        //1：领取后n天内有效，2：在固定期限内有效
        if (item.receiveType == 1) {
            time = item.receiveDayValid + "天内有效";
        } else {
            String begin = item.beginTime;
            String end = item.endTime;
            String[] beStr = begin.split(" ");
            String[] endStr = end.split(" ");
            time = beStr[0] + "" +
                    "  至  " + endStr[0];
        }
        return time;
    }

    /**
     * 可用站点
     */
    private String getAvailableSites(List<ConsumptionRewardsBean.PriceDetailsListBean.ChooseTheirOwnPriceCouponBean.StationListBean> list) {
        String site = "";
        // A null or empty list gives an empty string, so the line shows only its label.
        if (list == null || list.size() == 0) {
            return site;
        }
        for (ConsumptionRewardsBean.PriceDetailsListBean.ChooseTheirOwnPriceCouponBean.StationListBean bean : list) {
            // Names are joined with a full-width comma. If the first stationName is empty, site
            // stays empty, so the next name starts the text without a leading comma.
            if (TextUtils.isEmpty(site)) {
                site = bean.stationName ;
            } else {
                site += "，" + bean.stationName;
            }
        }
        return site;
    }

    /**
     * For type 1 this yields 至领取日, the day count and 天内, for example 30 gives 至领取日30天内; any other
     * type gives an empty string.
     */
    private String getTime(int currencyType, int time) {
        String content = "";
        if (currencyType == 1) {
            content += "至领取日" + time + "天内";
        }
        return content;
    }

}
