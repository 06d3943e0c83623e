/*
 * Adapts the user's published posts into rows. Each row shows text, the first picture with a
 * picture count, a collect icon, a share button and a time line, and a delete overlay appears for
 * certain publish and audit statuses. Every click is passed to a MyPublishItemClickListener, and
 * each handler returns early while that listener is unset. When the public flage flag is set, the
 * rows switch to an edit mode: checkboxes show, and a tap anywhere on the row toggles the bean's
 * isChecked instead of opening the post. The list is kept by reference; updateData and addData
 * replace or extend it, and changeCollectStatus flips one item's collect status after the caller
 * has handled a collect click.
 */
package cn.elrodex.walker.ui.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.model.MyPublishBean;
import cn.elrodex.walker.utils.GlideUtil.GlideImgManager;
import cn.elrodex.walker.utils.TimeUtils;
import cn.elrodex.walker.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.MyReplyViewHolder>{
    private List<MyPublishBean.ListBean> mBeanList;
    private Context mContext;
    private MyPublishItemClickListener listener;

    private LayoutInflater inflater;
    /**
     * Edit-mode flag. It is read only during binding, so after changing it the caller must refresh
     * the adapter before the rows show the new mode.
     */
    public boolean flage=false;
    public MyPublishAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mBeanList = new ArrayList<>();
    }

    /**
     * Null becomes an empty list. Any other list is kept as given, not copied, so later addData
     * calls append into the caller's list.
     */
    public void updateData(List<MyPublishBean.ListBean> beanList) {
        if (null == beanList) {
            mBeanList = new ArrayList<>();
        } else {
            mBeanList = beanList;
        }
        notifyDataSetChanged();
    }


    /**
     * Null input is ignored. Items are appended to the current list, and the whole adapter is then
     * refreshed.
     */
    public void addData(List<MyPublishBean.ListBean> messageBeanList) {
        if (null == messageBeanList) {
            return;
        } else if (null == mBeanList) {
            mBeanList = new ArrayList<>();
        }
        mBeanList.addAll(messageBeanList);
        notifyDataSetChanged();
    }

    @Override
    public MyPublishAdapter.MyReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyPublishAdapter.MyReplyViewHolder(inflater.inflate(R.layout.layout_my_publish_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyPublishAdapter.MyReplyViewHolder holder, int position) {
        MyPublishBean.ListBean bean = mBeanList.get(position);
        holder.content.setText(bean.getContent());
        // The first picture URL is loaded, and the count label shows the total, so three pictures
        // read "3图".
        if (bean.getPicLs() != null && !"".equals(bean.getPicLs()) && bean.getPicLs().size() > 0) {
            GlideImgManager.glideImageLoader(bean.getPicLs().get(0), R.mipmap.car_club_default, R.mipmap.car_club_default,holder.bigPic);
            holder.bigPicBg.setVisibility(View.VISIBLE);
            holder.bigPicCount.setText(bean.getPicLs().size() + "图");

        } else {
            holder.bigPicBg.setVisibility(View.GONE);
        }

        // Status "0" shows the not-collected icon and any other non-empty value shows the
        // collected icon. A null or empty status leaves the icon the view already had.
        if (bean.getCollectStatus() != null && !bean.getCollectStatus().equals("")) {
            holder.collect.setBackgroundResource(bean.getCollectStatus().equals("0") ? R.mipmap.item_home_car_club_collect : R.mipmap.ic_item_collect_ok);
        }

        // Publish status "2" or audit status "4" shows the delete overlay. The clickable flags set
        // here are set again by the edit-mode block further down, which runs later in this method,
        // so that block decides the final state.
        if ((bean.getPublishStatus() != null && bean.getPublishStatus().equals("2")) || (bean.getAuditStatus() != null && bean.getAuditStatus().equals("4"))) {
            holder.totalDeleteView.setVisibility(View.VISIBLE);
            holder.totalView.setClickable(false);
            holder.content.setClickable(false);
            holder.bigPicBg.setClickable(false);
            holder.allContent.setClickable(false);
        } else {
            holder.totalDeleteView.setVisibility(View.GONE);
            holder.totalView.setClickable(true);
            holder.content.setClickable(true);
            holder.bigPicBg.setClickable(true);
            holder.allContent.setClickable(true);
        }

        // A null audit status hides the time, as status "3" does.
        if (bean.getAuditStatus() != null && !bean.getAuditStatus().equals("3")) {
            holder.time.setText(TimeUtils.timeConversion(bean.getReleaseDate()));
            holder.time.setVisibility(View.VISIBLE);
        } else {
            holder.time.setVisibility(View.GONE);
        }

        // The share button appears only for publish status "1".
        holder.share.setVisibility("1".equals(bean.getPublishStatus()) ? View.VISIBLE : View.GONE);

        // The text, the picture area and the full-text link all open the same post through
        // myPublishItemClick.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.myPublishItemClick(bean);
            }
        });

        holder.bigPicBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.myPublishItemClick(bean);
            }
        });

        holder.allContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.myPublishItemClick(bean);
            }
        });

        // The position is captured at bind time and passed along. This lets the caller later call
        // changeCollectStatus with that same index.
        holder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                if ("0".equals(bean.getCollectStatus())) {
                    listener.myPublishCollectClick(bean, position);
                } else {
                    listener.myPublishCancelCollectClick(bean, position);
                }
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.myPublishShareClick(bean);
            }
        });

        holder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.myPublishReplyClick(bean);
            }
        });

        if (flage) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Restores the selection from the bean, since a recycled view may still show another
        // item's check.
        holder.checkBox.setChecked(bean.isChecked);

        // The CheckBox toggles its own checked state; this handler copies the change onto the
        // bean, so the selection survives rebinding.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.isChecked) {
                    bean.isChecked = false;
                } else {
                    bean.isChecked = true;
                }
            }
        });

        MyPublishAdapter.MyReplyViewHolder finalHolder = holder;
        // In edit mode the inner click targets are disabled and the whole row becomes the toggle,
        // keeping the bean and the checkbox in step.
        if (flage) {
            holder.content.setClickable(false);
            holder.bigPicBg.setClickable(false);
            holder.allContent.setClickable(false);

            holder.totalView.setClickable(true);
            holder.totalView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isChecked) {
                        bean.isChecked = false;
                        finalHolder.checkBox.setChecked(false);
                    } else {
                        bean.isChecked = true;
                        finalHolder.checkBox.setChecked(true);
                    }
                }
            });
        } else {
            // Outside edit mode the row itself is not clickable, and the inner views handle clicks
            // again.
            holder.totalView.setClickable(false);
            holder.content.setClickable(true);
            holder.bigPicBg.setClickable(true);
            holder.allContent.setClickable(true);
        }

        // Taps on the delete overlay go to myPublishDeleteClick; the overlay is visible only for
        // the statuses checked above.
        holder.totalDeleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener == null) {
                    return;
                }
                listener.myPublishDeleteClick(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList != null ? mBeanList.size() : 0;
    }

    class MyReplyViewHolder extends RecyclerView.ViewHolder {
        TextView content;
        TextView allContent;
        View bigPicBg;
        ImageView bigPic;
        TextView bigPicCount;
        TextView time;
        View timeView;
        ImageView collect;
        ImageView share;
        ImageView reply;
        CheckBox checkBox;
        View totalView;
        View totalDeleteView;

        public MyReplyViewHolder(View itemView) {
            super(itemView);

            content = (TextView) itemView.findViewById(R.id.my_publish_item_content);
            allContent = (TextView) itemView.findViewById(R.id.my_publish_item_all_content);
            bigPicBg = itemView.findViewById(R.id.my_publish_item_big_pic_bg);
            bigPic = (ImageView) itemView.findViewById(R.id.my_publish_item_big_pic);
            bigPicCount = (TextView) itemView.findViewById(R.id.my_publish_item_pic_count);

            time = (TextView) itemView.findViewById(R.id.my_publish_item_time);
            checkBox = (CheckBox) itemView.findViewById(R.id.my_publish_item_checkbox);

            totalView = itemView.findViewById(R.id.my_publish_item_all_view);
            totalDeleteView = itemView.findViewById(R.id.my_publish_total_delete);
            timeView = itemView.findViewById(R.id.my_publish_item_time_view);
            collect = (ImageView) itemView.findViewById(R.id.my_publish_item_collect);
            share = (ImageView) itemView.findViewById(R.id.my_publish_item_share);
            reply = (ImageView) itemView.findViewById(R.id.my_publish_item_reply);
        }
    }

    public void setOnMyPublishClickListener(MyPublishItemClickListener clickListener) {
        listener = clickListener;
    }

    public interface MyPublishItemClickListener {
        //点击条目
        void myPublishItemClick(MyPublishBean.ListBean bean);

        //分享
        void myPublishShareClick(MyPublishBean.ListBean bean);

        //收藏
        void myPublishCollectClick(MyPublishBean.ListBean bean, int collectPosition);

        //取消收藏
        void myPublishCancelCollectClick(MyPublishBean.ListBean bean, int collectPosition);

        //评论区
        void myPublishReplyClick(MyPublishBean.ListBean bean);

        //删除
        void myPublishDeleteClick(MyPublishBean.ListBean bean);
    }

    /**
     * Returns the adapter's own list, so changes made to it show in the rows after the next
     * refresh.
     */
    public List<MyPublishBean.ListBean> getPublishBeanList() {
        return mBeanList;
    }

    /**
     * The toast reads the old status before it is flipped: "0" shows "收藏成功" and becomes "1", and
     * any other value shows "取消收藏" and becomes "0". The whole list is refreshed afterwards.
     */
    public void changeCollectStatus(int position) {
        ToastUitl.showShort("0".equals(mBeanList.get(position).getCollectStatus()) ? "收藏成功" : "取消收藏");
        mBeanList.get(position).setCollectStatus("0".equals(mBeanList.get(position).getCollectStatus()) ? "1" : "0");
        notifyDataSetChanged();
    }

}
