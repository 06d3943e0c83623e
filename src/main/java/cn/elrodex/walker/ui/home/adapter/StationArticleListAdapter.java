/*
 * Shows a scrolling list of station articles, each row with a cover image, title, station name and
 * formatted creation time. Callers either replace the whole list with updateData or append a page
 * with addData; both ignore a null argument and redraw every row. A tap on a row goes to the one
 * optional listener set through setStationArticleClickListener, along with the article bound to
 * that row.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.StationSeek;
import cn.elrodex.walker.utils.GlideUtil.GlideImgManager;
import cn.elrodex.walker.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 油站文章列表适配器
 */
public class StationArticleListAdapter extends RecyclerView.Adapter<StationArticleListAdapter.StationArticleViewHolder> {
    /**
     * Starts as an empty list in the constructor. updateData stores the caller's list itself, not
     * a copy, so addData later appends into that same list.
     */
    private List<StationSeek> mBeanList;
    private LayoutInflater inflater;
    private Context mContext;

    /**
     * Null until setStationArticleClickListener is called; until then row taps do nothing.
     */
    private StationArticleClickListener listener;

    public void updateData(List<StationSeek> messageBeanList) {
        if (null == messageBeanList)
            return;
        mBeanList = messageBeanList;
        notifyDataSetChanged();
    }

    public void addData(List<StationSeek> messageBeanList) {
        if (null == messageBeanList)
            return;
        if (null == mBeanList)
            mBeanList = new ArrayList<StationSeek>();
        // Earlier rows are kept: 10 rows plus a page of 10 gives 20 rows, and positions 10 to 19
        // are the new ones.
        mBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    public StationArticleListAdapter(Context context){
        // The inflater and context are taken once here and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mContext=context;
        mBeanList=new ArrayList<>();
    }
    @Override
    public StationArticleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StationArticleViewHolder holder =
                new StationArticleViewHolder(inflater.inflate(R.layout.item_layout_home_oil_station_seek, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(StationArticleViewHolder holder, int position) {
        final StationSeek bean;
        if(null == mBeanList)
            return;
        // The article is final so the click listener captures it at bind time. A recycled holder
        // gets a new listener on each bind, replacing the one for its previous article.
        bean = mBeanList.get(position);
        // The same default image is passed for both image slots of the loader.
        GlideImgManager.glideImageLoader(bean.getCoverPic(),R.mipmap.ic_rectangle_default,
                R.mipmap.ic_rectangle_default,holder.iv_home_oil_station_big_pic_pro);
        holder.tv_home_oil_station_detail.setText(bean.getTitle());
        holder.tv_home_oil_station_name.setText(bean.getStationName());
        // The raw createDate goes through TimeUtils.timeConversion before it is shown.
        holder.tv_home_oil_station_time_pro.setText(TimeUtils.timeConversion(bean.getCreateDate()));
        holder.ll_oil_station_seek_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.StationArticleItemClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList != null ?mBeanList.size():0;
    }

    /**
     * Looks up the five row views once per inflated row, so binding does not repeat findViewById.
     */
    class StationArticleViewHolder extends RecyclerView.ViewHolder{
        LinearLayout ll_oil_station_seek_item;
        ImageView iv_home_oil_station_big_pic_pro;
        TextView tv_home_oil_station_detail;
        TextView tv_home_oil_station_name;
        TextView tv_home_oil_station_time_pro;
        public StationArticleViewHolder(View itemView) {
            super(itemView);
            ll_oil_station_seek_item = (LinearLayout) itemView.findViewById(R.id.ll_oil_station_seek_item);
            iv_home_oil_station_big_pic_pro = (ImageView) itemView.findViewById(R.id.iv_home_oil_station_big_pic_pro);
            tv_home_oil_station_detail = (TextView) itemView.findViewById(R.id.tv_home_oil_station_detail);
            tv_home_oil_station_name = (TextView) itemView.findViewById(R.id.tv_home_oil_station_name);
            tv_home_oil_station_time_pro = (TextView) itemView.findViewById(R.id.tv_home_oil_station_time_pro);
        }

    }

    public void setStationArticleClickListener(StationArticleClickListener listener) {
        this.listener = listener;
    }

    public interface StationArticleClickListener {
        void StationArticleItemClick(StationSeek bean);
    }


}
