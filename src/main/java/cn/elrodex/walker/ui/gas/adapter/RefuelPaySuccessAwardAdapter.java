/*
 * Shows reward rows after a refuel payment. Each row gets a ranking image picked by its position
 * and a text block built from the row's prize details. Callers load rows through setNewData, which
 * replaces the adapter's own list and redraws everything. onBindViewHolder then formats the prize
 * lines through addView and wires the row container to the listener set by setOnItemClickListener.
 * That listener receives the whole ConsumptionRewardsBean of the tapped row and is read at tap
 * time, so it can be set before or after data arrives.
 */
package cn.elrodex.walker.ui.gas.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.helper.TextColorSizeHelper;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;

import java.util.ArrayList;
import java.util.List;

public class RefuelPaySuccessAwardAdapter extends RecyclerView.Adapter<RefuelPaySuccessAwardAdapter.ViewHolder> {

    /**
     * Created once in the constructor and afterwards only cleared and refilled, so it is never
     * null; setNewData adds the caller's elements instead of keeping the caller's list object.
     */
    private List<ConsumptionRewardsBean> beans;
    private OnItemClickListener onItemClickListener;
    private Context mContext;

    public RefuelPaySuccessAwardAdapter(Context context) {
        beans = new ArrayList<>();
        mContext = context;
    }

    /**
     * Needs a non-null list; clearing before adding means repeated calls replace the rows instead
     * of appending to them.
     */
    public void setNewData(List<ConsumptionRewardsBean> data) {
        beans.clear();
        beans.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
        // Inflate the ItemView layout file.
        View viewItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_refuel_pay_success_award, parent, false);
        // Pass in viewItem for ViewHolder, make it effective.
        ViewHolder viewHolder = new ViewHolder(viewItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // beans is never null here, so only the empty case can return early, and getItemCount
        // reports that same size.
        if (beans == null || beans.size() == 0) {
            return;
        }

        final ConsumptionRewardsBean bean = beans.get(position);

        // Each row's text area is rebuilt from scratch on every bind, so a recycled row never
        // keeps the previous item's lines.
        addView(bean.priceDetailsList, holder.content);

        //奖励的图片
        int position1 = 0;
        //位置一
        if (position == 0) {
            position1 = R.mipmap.prize_one;
            //位置二
        } else if (position == 1) {
            position1 = R.mipmap.prize_two;
            //位置三
        } else if (position == 2) {
            position1 = R.mipmap.prize_three;
            //位置四
        } else if (position == 3){
            position1 = R.mipmap.prize_four;
        }
        holder.order.setImageResource(position1);

        //详情
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView order;

        private TextView content;
        private LinearLayout llContent;

        public ViewHolder(View itemView) {
            super(itemView);
            //顺序
            order = (ImageView) itemView.findViewById(R.id.order);
            //返回的描述
            content = (TextView) itemView.findViewById(R.id.content);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }



    /**
     * Builds one line per prize detail, joined by newlines, and collects the optional suffixes
     * into tiemModify so they reach TextColorSizeHelper.getTextSpan as separate strings next to
     * the full text. An empty list yields empty text and an empty suffix array.
     */
    private void addView(List<ConsumptionRewardsBean.PriceDetailsListBean> rewardDetailsListBeans, TextView tvTime) {
        int subTextCorlor =  Color.parseColor("#614A00");
        //边框背景颜色
        int subTextBCorlor = Color.parseColor("#FFE100");
        //圆角
        int radius = 6;
        String txtTiem = "";
        List<String> tiemModify = new ArrayList<>();
        for (ConsumptionRewardsBean.PriceDetailsListBean bean : rewardDetailsListBeans) {

            //空时
            if (TextUtils.isEmpty(txtTiem)) {
                // A line is the count as a prefix when currencyType is 3 or prizeType is 2, then
                // prizeName, then the probability suffix when prizeRate is below 100, then "  X"
                // and the count only when the count exceeds 1 and no prefix was used. Example:
                // count 5, currencyType 1, prizeType 1, prizeRate 50, name N gives "N  概率获得  X5"
                // and adds 概率获得 and X5 to tiemModify.
                txtTiem = (bean.currencyType == 3 || bean.prizeType == 2 ? String.valueOf(bean.currencyCount) : "") +
                        bean.prizeName + (bean.prizeRate < 100 ? "  概率获得" : "") + (bean.currencyCount > 1 && bean.currencyType != 3 && bean.prizeType != 2 ? "  X" + bean.currencyCount : "");
                if (bean.prizeRate < 100) {
                    tiemModify.add("概率获得");
                }
                if (bean.currencyCount > 1 && bean.currencyType != 3 && bean.prizeType != 2) {
                    tiemModify.add("X" + bean.currencyCount);
                }
            } else {
                // Same format as the first line, preceded by a newline; a suffix is added to
                // tiemModify again for every line that has it.
                txtTiem += "\n" + (bean.currencyType == 3 || bean.prizeType == 2 ? String.valueOf(bean.currencyCount) : "") +
                        bean.prizeName + (bean.prizeRate < 100 ? "  概率获得" : "") + (bean.currencyCount > 1 && bean.currencyType != 3 && bean.prizeType != 2 ? "  X" + bean.currencyCount : "");
                if (bean.prizeRate < 100) {
                    tiemModify.add("概率获得");
                }
                if (bean.currencyCount > 1 && bean.currencyType != 3 && bean.prizeType != 2) {
                    tiemModify.add("X" + bean.currencyCount);
                }
            }
        }
        String[] tiemStr = tiemModify.toArray(new String[0]);
        tvTime.setText(TextColorSizeHelper.getTextSpan(mContext, subTextCorlor, subTextBCorlor, radius, 30, txtTiem, tiemStr));
    }

    /**
     * item的点击
     */
    public interface OnItemClickListener {
        void onItemClick(ConsumptionRewardsBean bean);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
