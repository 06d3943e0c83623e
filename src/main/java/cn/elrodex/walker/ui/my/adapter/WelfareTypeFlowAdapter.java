/*
 * Builds a new TextView tag for each benefit in the flow layout, styled with a fixed colour,
 * background and padding.
 */
package cn.elrodex.walker.ui.my.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.my.model.MemberWelfare;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * One tag per benefit: its name and, above one, its count.
 */
public class WelfareTypeFlowAdapter extends TagAdapter<MemberWelfare.MemberBenefitsListDTO> {

    private final Context mContext;

    public WelfareTypeFlowAdapter(Context context, List<MemberWelfare.MemberBenefitsListDTO> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, MemberWelfare.MemberBenefitsListDTO bean) {
        TextView tag = new TextView(mContext);
        String count = bean.getCurrencyCount();
        // A null or "1" count shows the name alone, and any other count is appended: count 3 gives
        // the name followed by x3, and "0" gives the name followed by x0.
        tag.setText(bean.getPoolName() + (count == null || "1".equals(count) ? "" : " x" + count));
        tag.setTextColor(mContext.getResources().getColor(R.color.c333333));
        tag.setBackgroundResource(R.drawable.shape_register_code_unclickable_bg);
        // Padding is in raw pixels, so tags look smaller on denser screens.
        tag.setPadding(24, 12, 24, 12);
        return tag;
    }
}
