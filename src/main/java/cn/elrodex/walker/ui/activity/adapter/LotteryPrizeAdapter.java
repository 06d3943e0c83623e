/*
 * Lists lottery prizes as a mix of section headers and prize rows. getItemViewType marks entries
 * with prizeType 0 as headers (PRIZE_TYPE), and onCreateViewHolder inflates a different layout and
 * holder for each kind. onBindViewHolder fills a header with its type name. For a prize row it
 * first resets the count, width, icon and click state, then styles it by currency type. Only
 * electronic coupons get a click handler, which forwards the PrizeBean to the listener set through
 * setOnPrizeClickListener.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.PrizeBean;

import java.util.List;

public class LotteryPrizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held as given and read on every bind. Changes to it need a notify call before the view shows
     * them.
     */
    private List<PrizeBean> mList;
    /**
     * View type for header rows; getItemViewType returns it when prizeType is 0.
     */
    public static final int PRIZE_TYPE = 1;
    /**
     * View type for all other entries, the actual prizes.
     */
    public static final int PRIZE_NAME = 2;
    private Context mContext;
    private OnPrizeClickListener onPrizeClickListener;

    public LotteryPrizeAdapter(List<PrizeBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than PRIZE_TYPE gets the prize layout.
        RecyclerView.ViewHolder holder = null;
        if (viewType == PRIZE_TYPE) {
            holder = new LotteryTypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_lottey_type, parent, false));
        } else {
            holder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_prize, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the bean, decides which branch runs. The two always agree
        // because getItemViewType and onCreateViewHolder use the same rule.
        PrizeBean bean = mList.get(position);
        if (holder instanceof LotteryTypeViewHolder) {
            ((LotteryTypeViewHolder) holder).tvPrizeType.setText(bean.getPrizeTypeName());
        } else {

            ((ViewHolder) holder).tvPrizeNumber.setText("");
            ((ViewHolder) holder).tvPrizeName.setMaxWidth((int) mContext.getResources().getDimension(R.dimen.d_135));
            ((ViewHolder) holder).ivOnclick.setVisibility(View.GONE);
            ((ViewHolder) holder).tvPrizeName.setOnClickListener(null);

            // Types 1 and 4 put the count into the name text, and 2 does the same and adds the tap
            // icon and click handler. Type 3 puts the count in front of the name, and other types
            // keep the values set by the reset above.
            switch (bean.getCurrencyType()) {
                case 1:  //实物
                    ((ViewHolder) holder).rlPrizeType.setBackgroundResource(R.drawable.shape_prize_real_bg);
                    // A physical prize "Umbrella" with count 2 shows "Umbrellax2", and a count of
                    // 1 or less shows just the name.
                    String name = bean.getPrizeName();
                    if (bean.getCurrencyCount() > 1) {
                        name += "x" + (int) bean.getCurrencyCount();
                    }
                    ((ViewHolder) holder).tvPrizeName.setText(name);
                    break;
                case 2:    //电子券
                    String prizeCurrencyType = bean.getPrizeName();
                    if (bean.getCurrencyCount() > 1) {
                        prizeCurrencyType += "x" + (int) bean.getCurrencyCount();
                    }
                    ((ViewHolder) holder).tvPrizeName.setText(prizeCurrencyType);
                    ((ViewHolder) holder).ivOnclick.setVisibility(View.VISIBLE);
                    // Foreign types 1, 2 and 3 pick a coupon background. Any other value restores
                    // the background the layout had when the holder was created, so that a
                    // recycled row does not keep another prize's background.
                    switch (bean.getForeignType()) {
                        case 1:
                            ((ViewHolder) holder).rlPrizeType.setBackgroundResource(R.mipmap.coupon_oil_bg);
                            break;
                        case 3:
                            ((ViewHolder) holder).rlPrizeType.setBackgroundResource(R.mipmap.coupon_nooil_bg);
                            break;
                        case 2:
                            ((ViewHolder) holder).rlPrizeType.setBackgroundResource(R.mipmap.coupon_wash_bg);
                            break;
                        default:
                            ((ViewHolder) holder).rlPrizeType.setBackground(((ViewHolder) holder).defaultBackground);
                            break;
                    }
                    // The listener is read at bind time, so it must be set before the rows bind to
                    // take effect.
                    if (onPrizeClickListener != null) {
                        ((ViewHolder) holder).tvPrizeName.setOnClickListener(v -> {
                            onPrizeClickListener.onPrizeClick(bean);
                        });
                    }
                    break;
                case 4:    //集字文字
                    ((ViewHolder) holder).rlPrizeType.setBackgroundResource(R.drawable.shape_collect_words_bg);
                    // The name is wrapped in Chinese quotation marks, and the count suffix comes
                    // after the closing mark.
                    String name1 = "“" + bean.getPrizeName() + "”";
                    if (bean.getCurrencyCount() > 1) {
                        name1 += "x" + (int) bean.getCurrencyCount();
                    }
                    ((ViewHolder) holder).tvPrizeName.setText(name1);
                    break;
                case 3:  //虚拟币
                    ((ViewHolder) holder).rlPrizeType.setBackgroundResource(R.drawable.shape_virtual_coin_bg);
                    ((ViewHolder) holder).tvPrizeName.setText(bean.getCurrencyCount() + bean.getPrizeName());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Reads mList on each call, so position must be within the current list.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).getPrizeType() == 0) {
            return PRIZE_TYPE;
        }
        return PRIZE_NAME;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout rlPrizeType;
        private TextView tvPrizeName;
        private TextView tvPrizeNumber;
        private ImageView ivOnclick;
        /**
         * The layout's own background is captured once at creation and reused by the coupon
         * default case.
         */
        private Drawable defaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPrizeName = itemView.findViewById(R.id.tv_prize_name);
            rlPrizeType = itemView.findViewById(R.id.rl_prize_type);
            tvPrizeNumber = itemView.findViewById(R.id.tv_lottery_number);
            ivOnclick = itemView.findViewById(R.id.iv_onclick);
            defaultBackground = rlPrizeType.getBackground();
        }
    }

    /**
     * Holder for header rows, which only show the prize type name.
     */
    public static class LotteryTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView tvPrizeType;

        public LotteryTypeViewHolder(View itemView) {
            super(itemView);
            tvPrizeType = itemView.findViewById(R.id.tv_lottery_type);
        }
    }

    public void setOnPrizeClickListener(OnPrizeClickListener onPrizeClickListener) {
        this.onPrizeClickListener = onPrizeClickListener;
    }

    /**
     * Called with the tapped electronic coupon's PrizeBean.
     */
    public interface OnPrizeClickListener{
        void onPrizeClick(PrizeBean prizeBean);
    }
}
