/*
 * Shows points-deduction rules, one row per product type. Each row gives the points-per-yuan ratio
 * and, if present, a numbered list of order-amount brackets. convert clears and rebuilds the
 * bracket views in code on every bind, instead of using a nested adapter.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.ui.home.model.IntegralActivityBean;

public class IntegralDeductionGiveRuleAdapter extends BaseAdapter<IntegralActivityBean.IntegralDeduction, IntegralDeductionGiveRuleAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder holder, IntegralActivityBean.IntegralDeduction bean, int position) {
        // The product type name is followed by a full-width colon, which forms the row label.
        holder.mTvOilName.setText(bean.getProductTypeName()  + "：");
        // A ratio of 100 gives "100积分抵扣1元", and type 1 adds "，无条件抵扣" (unconditional deduction).
        holder.mDeduction.setText(bean.getDeductionRatio() + "积分抵扣1元" + (bean.getType() == 1 ? "，无条件抵扣" : ""));
        // Holders are recycled, so without this the bracket rows from earlier binds would pile up
        // under this one.
        holder.mLlDeductionRule.removeAllViews();
        // A null or empty rule list hides the container completely.
        if (bean.getDeductionRuleList() != null &&  bean.getDeductionRuleList().size() > 0) {
            holder.mLlDeductionRule.setVisibility(View.VISIBLE);
            // Brackets are numbered from 1 in list order, and each number sits in its own
            // badge-styled TextView.
            int number = 1;
            for (IntegralActivityBean.IntegralDeductionList integralDeductionList : bean.getDeductionRuleList()) {
                // Each bracket is a horizontal line holding the number badge, then the
                // description.
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                linearLayout.setLayoutParams(lp);

                TextView tvNumber = new TextView(mContext);
                tvNumber.setGravity(Gravity.CENTER);
                tvNumber.setTextColor(mContext.getResources().getColor(R.color.c71521B));
                // setTextSize with one argument takes sp units.
                tvNumber.setTextSize(13);
                tvNumber.setBackgroundResource(R.drawable.shape_integral_activity_details_tv);
                tvNumber.setText(number + "");

                TextView tvDeduction = new TextView(mContext);
                tvDeduction.setTextColor(mContext.getResources().getColor(R.color.c212121));
                tvDeduction.setTextSize(13);

                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );

                // Start 100, end 300, condition 2 and deduction 20 give "订单金额为100-300,最高抵扣20元",
                // meaning at most 20 yuan. Any other condition reads "只能抵扣", meaning exactly that
                // amount.
                String s = "订单金额为" +
                        integralDeductionList.getStartMoney() +
                        "-" +
                        integralDeductionList.getEndMoney() +
                        (integralDeductionList.getCondition() == 2 ? ",最高抵扣" : ",只能抵扣")
                        +
                        integralDeductionList.getDeductionMoney() +
                        "元";
                tvDeduction.setText(s);
                linearLayout.addView(tvNumber, lp1);
                linearLayout.addView(tvDeduction, lp1);
                holder.mLlDeductionRule.addView(linearLayout, lp1);
                number++;
            }
        } else {
            holder.mLlDeductionRule.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_integral_deduction_give_rule;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    /**
     * Caches the product label, the ratio text and the container that receives the generated
     * bracket rows.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvOilName;
        private TextView mDeduction;
        private LinearLayout mLlDeductionRule;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvOilName = itemView.findViewById(R.id.tv_oil_name);
            mDeduction = itemView.findViewById(R.id.tv_deduction);
            mLlDeductionRule = itemView.findViewById(R.id.ll_deduction_rule);
        }
    }
}
