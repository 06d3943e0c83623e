/*
 * Binds each post to a row layout with three text views and forwards taps to the listener given at
 * construction. The base class takes the layout id and holder from getLayoutId and getHolder, then
 * calls convert for each row it binds.
 */
package cn.elrodex.walker.ui.forum.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.model.HotPointBean;
import cn.elrodex.walker.utils.HtmlUtils;
import cn.elrodex.walker.utils.TimeUtils;

/**
 * Rows of posts: the title (or the text of an untitled post), the author and the time. A tap
 * hands the post to the listener.
 */
public class ForumArticleAdapter extends BaseAdapter<HotPointBean.ListBean, ForumArticleAdapter.ViewHolder> {
    private final OnArticleClickListener listener;

    public ForumArticleAdapter(OnArticleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_forum_article;
    }

    @Override
    public ViewHolder getHolder(View v, ViewGroup parent, int viewType) {
        return new ViewHolder(v);
    }

    @Override
    protected void convert(ViewHolder holder, HotPointBean.ListBean item, int position) {
        // A null or empty title falls back to the post's content with HTML markup removed by
        // HtmlUtils.
        holder.tvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? HtmlUtils.stripHtml(item.getContent()) : item.getTitle());
        holder.tvAuthor.setText(item.getNickName());
        holder.tvTime.setText(TimeUtils.timeConversion(item.getReleaseDate()));
        // The listener is set again on every bind, so a recycled row always hands over the item it
        // now shows.
        holder.itemView.setOnClickListener(v -> listener.onArticleClick(item));
    }

    public interface OnArticleClickListener {
        void onArticleClick(HotPointBean.ListBean bean);
    }

    /**
     * Caches the three text views once per row so binds skip findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle, tvAuthor, tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_article_title);
            tvAuthor = itemView.findViewById(R.id.tv_article_author);
            tvTime = itemView.findViewById(R.id.tv_article_time);
        }
    }
}
