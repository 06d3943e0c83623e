/*
 * Lists stations for the word activity; each row shows the station name with a colon and a
 * two-column grid of its strategy names. The grid's SetWordsStrategyAdapter is created once per
 * ViewHolder and refilled on every bind, so recycled rows reuse their inner adapter instead of
 * building a new one.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.activity.model.WordsStationBean;
import cn.elrodex.walker.ui.main.model.NoticeMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 字库文字
 */

public class SetWordsStationAdapter extends RecyclerView.Adapter<SetWordsStationAdapter.ViewHolder> {

    /**
     * Starts empty so it can be counted before setNewData. setNewData stores the given list
     * itself, which must be non-null for getItemCount.
     */
    private List<WordsStationBean> mList = new ArrayList<>();
    private Context mContext;

    public SetWordsStationAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 显示数据
     */
    public void setNewData(List<WordsStationBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public SetWordsStationAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder来表示每个item
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setwords_station, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SetWordsStationAdapter.ViewHolder holder, int position) {
        // 将数据绑定到每个item上
        final WordsStationBean bean = mList.get(position);
        holder.tvStationName.setText(bean.getStationName() + ":");

        // Only the data changes here; the inner adapter and layout manager already exist from the
        // holder constructor.
        holder.setWordsStrategyAdapter.setNewData(bean.getStrategyNames());

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvStationName;
        RecyclerView rvRechargeStrategy;

        SetWordsStrategyAdapter setWordsStrategyAdapter;


        public ViewHolder(View itemView) {
            super(itemView);
            tvStationName = itemView.findViewById(R.id.tv_station_name);
            rvRechargeStrategy = itemView.findViewById(R.id.rv_setwords_strategy);
            // The grid is set up in the constructor because that runs once per created holder, not
            // once per bind.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 2);
            rvRechargeStrategy.setLayoutManager(gridLayoutManager);
            setWordsStrategyAdapter = new SetWordsStrategyAdapter(itemView.getContext());
            rvRechargeStrategy.setAdapter(setWordsStrategyAdapter);
        }
    }

    // 定义接口
    public interface WordsItemClickListener {
        void onItemClick(NoticeMessage.ExtendFildBean item);
    }

    // 创建接口对象
    private WordsItemClickListener listener;

    // 添加set方法
    public void setOnItemClickListener(WordsItemClickListener listener) {
        this.listener = listener;
    }
}
