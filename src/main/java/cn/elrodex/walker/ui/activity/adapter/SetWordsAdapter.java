/*
 * Shows the collectable characters of a word activity as cards, each with its text and, when
 * owned, a count badge. setNewData swaps in a list and redraws everything. onBindViewHolder styles
 * each card as collected or not from wordNumber and forwards taps to the registered
 * WordsItemClickListener.
 */
package cn.elrodex.walker.ui.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.activity.model.WordsActivityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 字库文字
 */

public class SetWordsAdapter extends RecyclerView.Adapter<SetWordsAdapter.ViewHolder> {

    /**
     * Starts empty so getItemCount works before setNewData. setNewData stores the caller's list
     * itself, which must not be null because size is called on it.
     */
    private List<WordsActivityBean.TextCollectedVOSBean> mList = new ArrayList<>();
    private Context mContext;

    public SetWordsAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 显示数据
     */
    public void setNewData(List<WordsActivityBean.TextCollectedVOSBean> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public SetWordsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建ViewHolder来表示每个item
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setwords, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SetWordsAdapter.ViewHolder holder, int position) {
        // 将数据绑定到每个item上
        final WordsActivityBean.TextCollectedVOSBean bean = mList.get(position);
        holder.tvSetWordsName.setText(bean.getWordData());
        // Any positive wordNumber counts as collected, with the count shown and the collected
        // background and color. Zero or negative hides the count and uses the uncollected style.
        // Each branch sets the background and text color so a recycled card does not keep the
        // other state.
        if (bean.getWordNumber() > 0) {
            holder.tvCount.setVisibility(View.VISIBLE);
            holder.tvCount.setText(bean.getWordNumber() + "");
            holder.tvSetWordsName.setBackgroundResource(R.mipmap.set_words_set_card);
            holder.tvSetWordsName.setTextColor(mContext.getResources().getColor(R.color.cF2E6CA));

        } else {
            holder.tvCount.setVisibility(View.GONE);
            holder.tvSetWordsName.setBackgroundResource(R.mipmap.set_words_noset_card);
            holder.tvSetWordsName.setTextColor(mContext.getResources().getColor(R.color.cA2594D));
        }

        // The bean is captured per bind, so a recycled view reports the item it currently shows.
        // The listener is read at tap time, and when none is set the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onWordItemClick(bean);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSetWordsName;
        TextView tvCount;


        public ViewHolder(View itemView) {
            super(itemView);
            tvSetWordsName = itemView.findViewById(R.id.tv_setwords_name);
            tvCount = itemView.findViewById(R.id.iv_count);
        }
    }

    // 定义接口
    public interface WordsItemClickListener {
        void onWordItemClick(WordsActivityBean.TextCollectedVOSBean item);
    }

    // 创建接口对象
    private WordsItemClickListener listener;

    // 添加set方法
    public void setOnItemClickListener(WordsItemClickListener listener) {
        this.listener = listener;
    }
}
