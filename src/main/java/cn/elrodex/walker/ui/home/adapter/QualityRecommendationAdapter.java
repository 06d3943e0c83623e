/*
 * Renders product cards in a RecyclerView. Each card shows price and point labels, a name and a
 * rounded thumbnail taken from the product's first coupon entry. updateData swaps in the caller's
 * list and a mall type together, then rebinds every row. A tap forwards the product together with
 * the adapter's current mall type. The point label gets a leading plus sign only when a cash price
 * is also shown, so the two labels read as one combined price.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.model.ProductCouponBean;
import cn.elrodex.walker.utils.GlideUtil.GlideImgManager;

import java.util.ArrayList;
import java.util.List;

public class QualityRecommendationAdapter extends RecyclerView.Adapter<QualityRecommendationAdapter.ViewHolder> {
    private List<MallProductBean> mQualityRecommendationBeanList;
    private OnClickItemListener mOnClickItemListener;
    /**
     * Shared by all rows and read when a row is tapped, so a tap reports the mall type from the
     * most recent updateData call.
     */
    private int mallType;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        mOnClickItemListener = onClickItemListener;
    }

    public QualityRecommendationAdapter() {
        mQualityRecommendationBeanList = new ArrayList<>();
    }

    /**
     * Both values are replaced before the single notify, so the new rows and later taps use the
     * same mall type.
     */
    public void updateData(List<MallProductBean> data, int mallType) {
        mQualityRecommendationBeanList = data;
        this.mallType = mallType;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mQualityRecommendationBeanList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_quality_recommendation_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final MallProductBean qualityRecommendationBean = mQualityRecommendationBeanList.get(position);

        // A sale price of zero or less hides both the currency mark and the amount and clears the
        // amount text, so a recycled row does not keep an old price.
        if (qualityRecommendationBean.getSalePrice() > 0) {
            holder.tvRmb.setVisibility(View.VISIBLE);
            holder.tvQualityRecommendationScore.setVisibility(View.VISIBLE);
            holder.tvQualityRecommendationScore.setText(qualityRecommendationBean.getSalePrice() + "");
        } else {
            holder.tvRmb.setVisibility(View.GONE);
            holder.tvQualityRecommendationScore.setText("");
            holder.tvQualityRecommendationScore.setVisibility(View.GONE);
        }

        // With sale price 20 and giveCondition 100, the second label reads "+100" followed by the
        // points word. With sale price 0 it reads "100" and the points word, with no plus. A
        // giveCondition of 0 or less hides and clears this label.
        if (qualityRecommendationBean.getGiveCondition() > 0) {
            holder.tvQualityRecommendationScore2.setVisibility(View.VISIBLE);
            if (qualityRecommendationBean.getSalePrice() > 0)
                holder.tvQualityRecommendationScore2.setText("+" + qualityRecommendationBean.getGiveCondition() + "积分");
            else
                holder.tvQualityRecommendationScore2.setText(qualityRecommendationBean.getGiveCondition() + "积分");
        } else {
            holder.tvQualityRecommendationScore2.setText("");
            holder.tvQualityRecommendationScore2.setVisibility(View.GONE);
        }

        holder.tvQualityRecommendationName.setText(qualityRecommendationBean.getActivityName());

        // Only the first coupon's image is used. An empty list or a null first entry leaves the
        // image view empty.
        List<ProductCouponBean> couponDTOList = qualityRecommendationBean.getCouponDTOList();
        // Clearing the drawable first keeps a recycled row from showing the previous product's
        // picture.
        holder.ivQualityRecommendationPic.setImageDrawable(null);
        if (couponDTOList != null && couponDTOList.size() > 0) {
            ProductCouponBean couponDTOListBean = couponDTOList.get(0);
            if (couponDTOListBean != null) {
                // presentType 1 picks the coupon placeholder for both the loading and the error
                // image, and every other value picks the second placeholder resource. In both
                // cases the coupon's image path is appended to the same fixed prefix.
                if (qualityRecommendationBean.getPresentType() == 1) {//presentType 1：优惠券
                    GlideImgManager.loadRoundImage("http://files.example/" + couponDTOListBean.getImgUrl(), R.mipmap.mall_circle_coupon_sall_image, R.mipmap.mall_circle_coupon_sall_image, 5,
                            holder.ivQualityRecommendationPic);
                } else {
                    GlideImgManager.loadRoundImage("http://files.example/" + couponDTOListBean.getImgUrl(), R.mipmap.mall_circle_entity_small_image, R.mipmap.mall_circle_entity_small_image, 5,
                            holder.ivQualityRecommendationPic);
                }
            }
        }

        // The product is captured at bind time, while mallType is read from the field at tap time.
        // Nothing is reported when no listener is set.
        holder.llQualityRecommendationItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickItemListener == null) {
                    return;
                }
                mOnClickItemListener.onClickItem(qualityRecommendationBean, mallType);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llQualityRecommendationItem;
        private ImageView ivQualityRecommendationPic;
        private TextView tvQualityRecommendationName;
        private TextView tvQualityRecommendationScore;
        private TextView tvQualityRecommendationScore2;
        private TextView tvRmb;

        public ViewHolder(View itemView) {
            super(itemView);
            llQualityRecommendationItem = itemView.findViewById(R.id.ll_quality_recommendation_item);
            ivQualityRecommendationPic = itemView.findViewById(R.id.iv_quality_recommendation_pic);
            tvQualityRecommendationName = itemView.findViewById(R.id.tv_quality_recommendation_name);
            tvQualityRecommendationScore = itemView.findViewById(R.id.tv_quality_recommendation_score);
            tvQualityRecommendationScore2 = itemView.findViewById(R.id.tv_quality_recommendation_score2);
            tvRmb = itemView.findViewById(R.id.tv_rmb);
        }
    }

    /**
     * Receives the tapped product and the adapter's mall type at the moment of the tap.
     */
    public interface OnClickItemListener {
        void onClickItem(MallProductBean model, int mallType);
    }
}
