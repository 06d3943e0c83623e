/*
 * Shows topics as "#name#" chips whose selected state mirrors each TopicBean's isChecked flag.
 * Selection lives on the beans in the base class's mDatas, so getSelectAllDataIdString reads it
 * back from the same list the taps change.
 */
package cn.elrodex.walker.ui.forum.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.TopicBean;

import java.util.List;

/**
 * 话题 chips. In TYPE_SELECT a tap picks or drops a topic, up to the maximum number.
 */
public class TopicAdapter extends BaseAdapter<TopicBean, TopicAdapter.ViewHolder> {
    public static final int TYPE_SELECT = 1;
    private int mCurrentType;
    /**
     * With the default of 1, at most one topic can be picked.
     */
    private int mMaxSelectedNum = 1;

    public TopicAdapter(Context context) {
        mContext = context;
    }

    public void setNewData(List<TopicBean> list) {
        setNewList(list);
    }

    public void setCurrentType(int type) {
        mCurrentType = type;
    }

    public void setMaxSelectedNum(int maxSelectedNum) {
        mMaxSelectedNum = maxSelectedNum;
    }

    /**
     * Ids of the picked topics, joined with ",".
     */
    public String getSelectAllDataIdString() {
        StringBuilder ids = new StringBuilder();
        for (TopicBean topic : mDatas) {
            if (topic.isChecked) {
                // A comma goes before every id but the first: ids 3 and 7 picked give "3,7", none
                // picked gives "".
                ids.append(ids.length() > 0 ? "," : "").append(topic.id);
            }
        }
        return ids.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_topic;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    @Override
    protected void convert(ViewHolder holder, TopicBean item, int position) {
        holder.tvName.setText("#" + item.name + "#");
        holder.tvName.setSelected(item.isChecked);
        holder.tvName.setOnClickListener(v -> {
            // Outside TYPE_SELECT, including the default type 0, taps do nothing.
            if (mCurrentType != TYPE_SELECT) return;
            int selected = 0;
            for (TopicBean topic : mDatas) {
                if (topic.isChecked) selected++;
            }
            // Unpicking is always allowed; picking only while below the cap. With a cap of 2 and
            // two picked, a tap on a third is ignored until one is dropped.
            if (item.isChecked || selected < mMaxSelectedNum) {
                item.isChecked = !item.isChecked;
                notifyItemChanged(position);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_topic_name);
        }
    }
}
