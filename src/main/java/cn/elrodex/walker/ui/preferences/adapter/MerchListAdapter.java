/*
 * Binds a list of merchant beans to RecyclerView rows, filling each row with a header image, name,
 * struck-through listing price, sale price, three scores, address and distance. setNewList
 * replaces the list with a first page and addData appends later pages, and each is followed by a
 * full redraw. The type given at construction decides for every row whether the price block is
 * shown. Row taps go to an optional OnItemClickListener along with the bound bean.
 */
package cn.elrodex.walker.ui.preferences.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.preferences.bean.DictionaryEnum;
import cn.elrodex.walker.ui.preferences.bean.MerchListBean;
import cn.elrodex.walker.utils.DoubleUtil;
import cn.elrodex.walker.utils.GlideUtil.GlideImgManager;
import cn.elrodex.walker.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MerchListAdapter  extends RecyclerView.Adapter<MerchListAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before any data arrives; setNewList keeps the caller's
     * list object rather than a copy.
     */
    private List<MerchListBean> merchListBeans;
    private Context mContext;
    private OnItemClickListener mListener;
    /**
     * Compared against DictionaryEnum.WASH's id in onBindViewHolder to show or hide the price row.
     */
    private int type;

    public MerchListAdapter(Context context,int type) {
        this.mContext = context;
        this.type = type;
        merchListBeans = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * 设置新数据
     */
    public void setNewList(List<MerchListBean> list) {
        // A null list is ignored and the current rows stay; an empty list replaces them and shows
        // nothing.
        if (list == null) {
            return;
        }
        merchListBeans = list;
        notifyDataSetChanged();
    }

    /**
     * 加载更多添加数据
     */
    public void addData(List<MerchListBean> list) {
        if (list == null) {
            return;
        }
        if (merchListBeans == null) {
            merchListBeans = list;
        } else {
            // Appends in place, so after setNewList this also grows the list object the caller
            // passed in.
            merchListBeans.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return merchListBeans.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_merch_view, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MerchListBean merchListBean = merchListBeans.get(position);
        // A null entry leaves the recycled row showing whatever it held before.
        if (merchListBean == null) {
            return;
        }
        GlideImgManager.glideLoader(merchListBean.getHeaderPicture(), R.mipmap.icon_placeholder, R.mipmap.icon_placeholder,
                holder.roundImageView);
        holder.merchName.setText(merchListBean.getMerchantsName());
        holder.tvOriginalPrice.setText(merchListBean.getListingPrice());
        // setFlags replaces all paint flags, so anti-aliasing has to be switched back on in the
        // next step.
        holder.tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvOriginalPrice.getPaint().setAntiAlias(true);
        // For example, scores 4.5, 4.8 and 5.0 produce 质量4.5    服务4.8    环境5.0.
        holder.tvEvaluate.setText("质量"+ merchListBean.getQualityScore() +"    服务" + merchListBean.getServiceRating() + "    环境" + merchListBean.getEnvironmentScore());
        holder.tvNowPrice.setText(merchListBean.getSalePrice());
        holder.tvAddress.setText(merchListBean.getMerchantsAddress());
        holder.tvDistance.setText(DoubleUtil.divide(merchListBean.getJuli(),"1000", 1) + "km");
        if (type == DictionaryEnum.WASH.getDictionaryId()){
            holder.llPrice.setVisibility(View.VISIBLE);
        }else{
            holder.llPrice.setVisibility(View.GONE);
        }

        // A new listener is set on every bind so a recycled row reports the bean it now shows;
        // taps do nothing until setOnItemClickListener has been called.
        holder.llItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener == null) {
                    return;
                }
                mListener.onItemClick(merchListBean);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llItemLayout, llPrice;
        private RoundImageView roundImageView;
        private TextView merchName, tvEvaluate, tvNowPrice, tvOriginalPrice
                , tvAddress,tvDistance;

        public ViewHolder(View itemView) {
            super(itemView);
            llItemLayout = itemView.findViewById(R.id.ll_item_layout);
            llPrice = itemView.findViewById(R.id.ll_price);
            roundImageView = itemView.findViewById(R.id.iv_pic);
            merchName = itemView.findViewById(R.id.tv_merch_name);
            tvEvaluate = itemView.findViewById(R.id.tv_evaluate);
            tvNowPrice = itemView.findViewById(R.id.tv_now_price);
            tvOriginalPrice = itemView.findViewById(R.id.tv_original_price);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvDistance = itemView.findViewById(R.id.tv_distance);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(MerchListBean merchListBean);
    }
}
