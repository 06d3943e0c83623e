/*
 * Presents a feed of HotPointBean.ListBean posts in two row layouts. Entries with an empty title
 * use the normal-user layout; titled entries use the professor layout. Both holder types fill one
 * shared field set in HomeCarClubViewHolder, so a single bind routine serves either. Binding sets
 * avatar, nickname, follow, like and collect appearance from "0" or non-"0" status strings. It
 * also sets the picture or cover image, the time and the body text, and routes every tap to one
 * optional HomeHotPointClickListener. A caller can answer follow, like and collect taps by calling
 * changeFollowStatus, changeZanStatus or changeCollectStatus with the reported position; these
 * flip the stored status between "0" and "1", show a toast and redraw the list.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.AppApplication;
import cn.elrodex.walker.R;
import cn.elrodex.walker.model.HotPointBean;
import cn.elrodex.walker.utils.FileUtil.StringUtils;
import cn.elrodex.walker.utils.GlideUtil.GlideImgManager;
import cn.elrodex.walker.utils.HtmlUtils;
import cn.elrodex.walker.utils.TimeUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeCarClubAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for entries whose title is empty; onCreateViewHolder maps it to ViewHolder1.
     */
    private static final int ITEM_VIEW_TYPE_NORMAL_USER = 100;
    /**
     * View type for titled entries. Any other value, including the 0 returned for a null entry,
     * also falls to ViewHolder2 in onCreateViewHolder.
     */
    private static final int ITEM_VIEW_TYPE_EXPRESS_PROFESSER = 200;
    private Context mContext;
    private LayoutInflater inflater;
    private List<HotPointBean.ListBean> mBeanList;

    /**
     * 跟新数据
     */
    public void addData(List<HotPointBean.ListBean> messageBeanList) {

        if (messageBeanList == null) {
            return;
        }
        if (mBeanList == null) {
            mBeanList = new ArrayList<>();
        }
        // Only the appended range is announced when rows already exist. For example, with 10 rows
        // and 5 new entries, notifyItemRangeInserted(10, 5) runs. Starting from an empty list, the
        // whole set is refreshed instead.
        int startPosition = mBeanList.size();
        mBeanList.addAll(messageBeanList);
        if (startPosition <= 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(startPosition, mBeanList.size() - startPosition);
        }
    }

    public HomeCarClubAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        // The list starts empty rather than null, so getItemCount returns 0 before any data
        // arrives.
        mBeanList = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (mBeanList == null) {
            return 0;
        }
        // The same empty-title test appears in onBindViewHolder. A titled row is therefore always
        // bound into a ViewHolder2, the only holder that looks up the title view.
        HotPointBean.ListBean listBean = mBeanList.get(position);
        if (listBean == null) {
            return 0;
        }
        String strTitle = listBean.getTitle();
        if (TextUtils.isEmpty(strTitle)) {
            return ITEM_VIEW_TYPE_NORMAL_USER;
        }
        return ITEM_VIEW_TYPE_EXPRESS_PROFESSER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        HomeCarClubViewHolder holder = null;
        // Chooses the layout and holder from the view type. Only 100 selects the normal-user
        // layout; every other type gets the professor layout.
        if (itemViewType == ITEM_VIEW_TYPE_NORMAL_USER) {
            holder = new ViewHolder1(inflater.inflate(R.layout.item_layout_home_car_club_normal_user, parent, false));
        } else {
            holder = new ViewHolder2(inflater.inflate(R.layout.item_layout_home_car_club_professor, parent, false));
        }
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (mBeanList == null) {
            return;
        }
        final HotPointBean.ListBean bean = mBeanList.get(position);
        // A null entry returns before any view is touched, so a recycled row keeps whatever it
        // last showed.
        if (bean == null) {
            return;
        }
        // This cast holds because onCreateViewHolder only ever creates ViewHolder1 or ViewHolder2,
        // both of which extend HomeCarClubViewHolder.
        HomeCarClubViewHolder holder = (HomeCarClubViewHolder) viewHolder;

        //  头像
        GlideImgManager.glideLoader(bean.getUserAvatar(), R.mipmap.ic_title, R.mipmap.ic_title, holder.userPic);
        //昵称
        holder.userName.setText(bean.getNickName());

        //关注状态
        if(bean.getCreateUser() != null) {
            // Hides the follow button on the signed-in user's own posts by comparing the creator
            // with the configured user id. With a null creator, visibility is left as it was.
            holder.follow.setVisibility(bean.getCreateUser().equals(AppApplication.Companion.getAppApplication().getConfig().getUserId()) ? View.GONE : View.VISIBLE);
        }

        if (bean.getAttentionStatus() != null && !"".equals(bean.getAttentionStatus())) {
            // Status "0" means not followed: the button gets the follow background, the 关注 text, a
            // left icon and the darker text colour. Any other non-empty value gets the cancel
            // style with no icon.
            holder.follow.setBackgroundResource(bean.getAttentionStatus().equals("0") ? R.drawable.follow_bg : R.drawable.cancel_follow_bg);
            holder.follow.setText(bean.getAttentionStatus().equals("0") ? "关注" : "取消关注");
            if (bean.getAttentionStatus().equals("0")) {
                Drawable drawable = mContext.getDrawable(R.mipmap.ic_follow);
                // setCompoundDrawables draws with the bounds already on the drawable, so the
                // bounds are set to its minimum size first or the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.follow.setCompoundDrawables(drawable, null, null, null); //设置左图标
            } else {
                holder.follow.setCompoundDrawables(null, null, null, null);
            }
            holder.follow.setTextColor(bean.getAttentionStatus().equals("0") ? mContext.getResources().getColor(R.color.c212121) : mContext.getResources().getColor(R.color.c898989));
        }

        //图片类型
        if ("1".equals(bean.getViewType())) {
            // View type "1" marks a picture post. Its first picture fills the large image, and the
            // count label shows the list size; three pictures read "3图". Other posts hide the
            // count and use the cover picture.
            holder.picCount.setVisibility(View.VISIBLE);
            if (bean.getPicLs() != null && !"".equals(bean.getPicLs()) && bean.getPicLs().size() > 0) {
                holder.bigPicBg.setVisibility(View.VISIBLE);
                GlideImgManager.glideImageLoader(bean.getPicLs().get(0), R.mipmap.car_club_default, R.mipmap.car_club_default, holder.bigPic);
                holder.picCount.setText(bean.getPicLs().size() + "图");
            } else {
                holder.bigPicBg.setVisibility(View.GONE);
            }
        } else {
            holder.picCount.setVisibility(View.GONE);
            // A non-empty cover picture shows the image area; otherwise the whole area is hidden.
            if (StringUtils.hasLength(bean.getCoverPic())) {
                holder.bigPicBg.setVisibility(View.VISIBLE);
                GlideImgManager.glideImageLoader(bean.getCoverPic(), R.mipmap.ic_rectangle_default, R.mipmap.ic_rectangle_default, holder.bigPic);
            } else {
                holder.bigPicBg.setVisibility(View.GONE);
            }

        }
        //点赞
        if (bean.getLikeStatus() != null && !bean.getLikeStatus().equals("")) {
            // A like status of "0" shows the plain icon and any other value the selected icon. A
            // null or empty status leaves the icon a recycled row already had.
            holder.zan.setBackgroundResource(
                    bean.getLikeStatus().equals("0") ? R.mipmap.ic_praise : R.mipmap.ic_praise_selected);
        }
        //收藏
        if (bean.getCollectStatus() != null && !bean.getCollectStatus().equals("")) {
            holder.collect.setBackgroundResource(
                    bean.getCollectStatus().equals("0") ? R.mipmap.ic_collect : R.mipmap.ic_collect_selected);
        }

        //时间
        holder.time.setText(TimeUtils.timeConversion(bean.getReleaseDate()));
        //关注
        holder.follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (bean.getAttentionStatus() != null) {
                        if (bean.getAttentionStatus().equals("0")) {
                            listener.followClick(bean, position);
                        } else {
                            listener.unFollowClick(bean, position);
                        }
                    }
                }

            }
        });


        //区分文章和普通用户的内容，根据标题来划分
        if (TextUtils.isEmpty(bean.getTitle())) {
            // Normal-user posts show their raw content as the body, and tapping the body or its
            // container opens the item.
            if (bean.getContent() != null && !bean.getContent().equals("")) {
                holder.allContent.setVisibility(View.VISIBLE);
                holder.detail.setVisibility(View.VISIBLE);
                holder.detail.setText(bean.getContent());
                holder.allContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.homeHotPointItemClick(bean);
                        }
                    }
                });

                holder.detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.homeHotPointItemClick(bean);
                        }
                    }
                });
            } else {
                holder.allContent.setVisibility(View.GONE);
                holder.detail.setVisibility(View.GONE);
            }
        } else {
            // Titled posts show the title and open the item when it is tapped.
            holder.title.setText(bean.getTitle());
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.homeHotPointItemClick(bean);
                    }
                }
            });

            if (bean.getContent() != null && !bean.getContent().equals("")) {

                // Article content is reduced to text: HTML is stripped, then leading and trailing
                // newlines are trimmed.
                String strNewContent = HtmlUtils.trimFirstAndLastChar(HtmlUtils.stripHtml(bean.getContent()), "\n");
                // When a cover picture exists, the body text is hidden and only the picture and
                // title represent the article.
                if (StringUtils.hasLength(bean.getCoverPic())) {
                    holder.allContent.setVisibility(View.GONE);
                    holder.detail.setVisibility(View.GONE);
                } else {
                    holder.allContent.setVisibility(View.VISIBLE);
                    holder.detail.setVisibility(View.VISIBLE);
                    holder.detail.setText(strNewContent);
                    holder.allContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.homeHotPointItemClick(bean);
                            }
                        }
                    });
                    holder.detail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.homeHotPointItemClick(bean);
                            }
                        }
                    });
                }

            } else {
                holder.allContent.setVisibility(View.GONE);
                holder.detail.setVisibility(View.GONE);
            }
        }
        //点赞
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.homeZanClick(bean, position);
                }
            }
        });
        //收藏
        holder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Collect status "0" means not collected, so the tap adds; any other non-null
                    // value cancels.
                    if (bean.getCollectStatus() != null) {
                        if (bean.getCollectStatus().equals("0")) {
                            listener.homeCollectClick(bean, position);
                        } else {
                            listener.homeCancelCollectClick(bean, position);
                        }
                    }
                }

            }
        });
        //分享
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.homeShareClick(bean);
                }
            }
        });
        // Tapping the comment icon or the large picture opens the item, the same as tapping the
        // body.
        holder.comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.homeHotPointItemClick(bean);
                }
            }
        });
        holder.bigPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.homeHotPointItemClick(bean);
                }
            }
        });
        // Tapping the avatar or the nickname reports a head click for the post's author.
        holder.userPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.homeHotPointHeadClick(bean);
                }
            }
        });
        holder.userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.homeHotPointHeadClick(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mBeanList != null ? mBeanList.size() : 0;
    }

    /**
     * Optional; every handler checks it for null at tap time.
     */
    private HomeHotPointClickListener listener;

    public void setOnHomeHotPointClickListener(HomeHotPointClickListener clickListener) {
        this.listener = clickListener;
    }

    /**
     * Methods that take a position let the receiver call the matching change method for that row
     * once the action succeeds.
     */
    public interface HomeHotPointClickListener {
        void homeZanClick(HotPointBean.ListBean bean, int position);

        void homeCollectClick(HotPointBean.ListBean bean, int position);

        void homeShareClick(HotPointBean.ListBean bean);

        void homeHotPointHeadClick(HotPointBean.ListBean bean);

        void homeHotPointItemClick(HotPointBean.ListBean bean);

        void followClick(HotPointBean.ListBean bean, int position);

        void unFollowClick(HotPointBean.ListBean bean, int position);

        void homeCancelCollectClick(HotPointBean.ListBean bean, int position);
    }

    /**
     * Holds the view fields shared by both layouts. Fields a subclass does not look up stay null;
     * title is set only in ViewHolder2.
     */
    class HomeCarClubViewHolder extends RecyclerView.ViewHolder {
        RoundImageView userPic;
        TextView userName;
        TextView follow;
        ImageView bigPic;
        TextView picCount;
        TextView detail;
        TextView time;
        ImageView zan;
        ImageView collect;
        ImageView share;
        ImageView comment;
        TextView title;
        TextView allContent;
        View bigPicBg;

        public HomeCarClubViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the normal-user layout's views and leaves title unset.
     */
    class ViewHolder1 extends HomeCarClubViewHolder {
        public ViewHolder1(View itemView) {
            super(itemView);
            userPic = itemView.findViewById(R.id.item_home_car_club_user_pic);
            userName = itemView.findViewById(R.id.item_home_car_club_user_name);
            follow = itemView.findViewById(R.id.item_home_car_club_follow);
            bigPic = itemView.findViewById(R.id.item_home_car_club_big_pic);
            picCount = itemView.findViewById(R.id.item_home_car_club_pic_count);
            detail = itemView.findViewById(R.id.item_home_car_club_detail);
            time = itemView.findViewById(R.id.item_home_car_club_time);
            zan = itemView.findViewById(R.id.item_home_car_club_zan);
            collect = itemView.findViewById(R.id.item_home_car_club_collect);
            share = itemView.findViewById(R.id.item_home_car_club_share);
            comment = itemView.findViewById(R.id.item_home_car_club_reply);
            allContent = itemView.findViewById(R.id.item_home_car_club_all_content);
            bigPicBg = itemView.findViewById(R.id.item_home_car_club_big_pic_bg);
        }
    }

    /**
     * Looks up the professor layout's views. zan, detail, allContent and bigPicBg use the same ids
     * as the normal-user layout.
     */
    class ViewHolder2 extends HomeCarClubViewHolder {
        public ViewHolder2(View itemView) {
            super(itemView);
            userPic = itemView.findViewById(R.id.item_home_car_club_pro_pic);
            userName = itemView.findViewById(R.id.item_home_car_club_pro_name);
            follow = itemView.findViewById(R.id.item_home_car_club_follow_pro);
            bigPic = itemView.findViewById(R.id.item_home_car_club_big_pic_pro);
            picCount = itemView.findViewById(R.id.item_home_car_club_pic_count_pro);
            title = itemView.findViewById(R.id.item_home_car_club_title);
            detail = itemView.findViewById(R.id.item_home_car_club_detail);
            time = itemView.findViewById(R.id.item_home_car_club_time_pro);
            zan = itemView.findViewById(R.id.item_home_car_club_zan);
            collect = itemView.findViewById(R.id.item_home_car_club_collect_pro);
            share = itemView.findViewById(R.id.item_home_car_club_share_pro);
            comment = itemView.findViewById(R.id.item_home_car_club_reply_pro);
            allContent = itemView.findViewById(R.id.item_home_car_club_all_content);
            bigPicBg = itemView.findViewById(R.id.item_home_car_club_big_pic_bg);
        }
    }

    /**
     * @description:刷新状态
     * @param: position
     */
    public void changeFollowStatus(int position) {
        // The toast is chosen from the status before the flip. For example, "0" shows 关注成功 and
        // then becomes "1", while any other value becomes "0". The position must be in range and
        // the status non-null. Every row is redrawn, not only this one.
        ToastUitl.showShort(mBeanList.get(position).getAttentionStatus().equals("0") ? "关注成功" : "取消关注");
        mBeanList.get(position).setAttentionStatus(mBeanList.get(position).getAttentionStatus().equals("0") ? "1" : "0");
        notifyDataSetChanged();
    }

    public void changeCollectStatus(int position) {
        // Same flip as follow: "0" toasts 收藏成功 and becomes "1"; any other value toasts 取消收藏 and
        // becomes "0".
        ToastUitl.showShort(mBeanList.get(position).getCollectStatus().equals("0") ? "收藏成功" : "取消收藏");
        mBeanList.get(position).setCollectStatus(mBeanList.get(position).getCollectStatus().equals("0") ? "1" : "0");
        notifyDataSetChanged();

    }

    public void changeZanStatus(int position) {
        // Same flip for likes: "0" toasts 点赞成功 and becomes "1"; any other value becomes "0".
        ToastUitl.showShort(mBeanList.get(position).getLikeStatus().equals("0") ? "点赞成功" : "取消点赞");
        mBeanList.get(position).setLikeStatus(mBeanList.get(position).getLikeStatus().equals("0") ? "1" : "0");
        notifyDataSetChanged();
    }

    public void clearData() {
        // No change is announced here. The next addData starts from size 0 and so calls
        // notifyDataSetChanged, which brings the view back in step.
        mBeanList.clear();
    }

    public List<HotPointBean.ListBean> getBeanList() {
        // Returns the adapter's own list, so changes made through it reach the rows only after a
        // notify call.
        return mBeanList;
    }
}
