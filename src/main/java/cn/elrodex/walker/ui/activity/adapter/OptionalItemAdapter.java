/*
 * Renders one prize group per row: a rank badge chosen by position and a text block listing every
 * prize in the group, with some parts styled through TextColorSizeHelper. addView builds the text
 * and collects the parts to style, and convert calls it before picking the badge.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.helper.TextColorSizeHelper;
import cn.elrodex.walker.ui.activity.model.EventDetailsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OptionalItemAdapter extends BaseQuickAdapter<EventDetailsBean.ActivityRelatedPrizeListBean.PrizeClassificationBean, BaseViewHolder> {
    public OptionalItemAdapter() {
        super(R.layout.adapter_refuel_pay_success_award);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventDetailsBean.ActivityRelatedPrizeListBean.PrizeClassificationBean item) {
        addView(item.relatedPrizeList, helper.getView(R.id.content));
        int res = 0;
        // Badges exist only for positions 0 to 3; any later position leaves res at 0.
        int layoutPosition = helper.getLayoutPosition();
        if (layoutPosition == 0) {
            res = R.mipmap.prize_one;
        } else if (layoutPosition == 1) {
            res = R.mipmap.prize_two;
        } else if (layoutPosition == 2) {
            res = R.mipmap.prize_three;
        } else if (layoutPosition == 3) {
            res = R.mipmap.prize_four;
        }
        helper.setImageResource(R.id.order, res);
    }

    /**
     * Each prize becomes one line: a count prefix when currencyType is 3 or prizeType is 2, then
     * prizeName, then a probability tag when prizeRate is under 100, then an X count suffix when
     * the count is above 1 and neither prefix condition holds. Example: types 1 and 1, count 3,
     * rate 50, name Coupon gives Coupon  概率获得  X3; currencyType 3 with count 20 gives 20 followed
     * by the name and no suffix.
     */
    private void addView(List<EventDetailsBean.ActivityRelatedPrizeListBean.RelatedPrizeListBean> bean, TextView textView) {
        int subTextColor = Color.parseColor("#614A00");
        int subTextBgColor = Color.parseColor("#FFE100");

        int isSubscript = 6;

        String mainText = "";
        List<String> modifyList = new ArrayList<>();
        for (EventDetailsBean.ActivityRelatedPrizeListBean.RelatedPrizeListBean prize : bean) {
            // Only the first line skips the newline separator; later prizes are added after a line
            // break. In both branches modifyList gets the same tag texts placed into mainText,
            // without their two leading spaces.
            if (TextUtils.isEmpty(mainText)) {
                mainText = (prize.currencyType == 3 || prize.prizeType == 2 ? String.valueOf(prize.currencyCount) : "")
                        + prize.prizeName
                        + (prize.prizeRate < 100 ? "  概率获得" : "")
                        + ((prize.currencyCount > 1 && (prize.currencyType != 3) && (prize.prizeType != 2)) ? "  X" + prize.currencyCount : "");
                if (prize.prizeRate < 100) {
                    modifyList.add("概率获得");
                }
                if ((prize.currencyCount > 1 && (prize.currencyType != 3) && (prize.prizeType != 2))) {
                    modifyList.add("X" + prize.currencyCount);
                }
            } else {
                mainText = mainText + "\n" + (prize.currencyType == 3 || prize.prizeType == 2 ? String.valueOf(prize.currencyCount) : "") + prize.prizeName
                        + (prize.prizeRate < 100 ? "  概率获得" : "") + ((prize.currencyCount > 1 && (prize.currencyType != 3) && (prize.prizeType != 2)) ? "  X" + prize.currencyCount : "");
                if (prize.prizeRate < 100) {
                    modifyList.add("概率获得");
                }
                if ((prize.currencyCount > 1 && (prize.currencyType != 3) && (prize.prizeType != 2))) {
                    modifyList.add("X" + prize.currencyCount);
                }
            }
        }
        // An empty prize list reaches the helper with empty text and an empty tag array.
        String[] modify = modifyList.toArray(new String[]{});

        textView.setText(TextColorSizeHelper.getTextSpan(mContext, subTextColor, subTextBgColor, isSubscript, 30, mainText, modify));
    }
}
