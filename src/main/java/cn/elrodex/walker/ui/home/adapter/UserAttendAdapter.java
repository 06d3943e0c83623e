/*
 * Shows at most five attendance tags, each a text label whose text colour and background are
 * picked from its bean's id. setNewData trims or replaces the list and redraws; binding then maps
 * the id to a colour and drawable pair, falling back to red. There is no click handling in this
 * adapter.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.home.model.OilPriceBean;
import cn.elrodex.walker.ui.home.model.UserAttendBean;

import java.util.ArrayList;
import java.util.List;

public class UserAttendAdapter extends RecyclerView.Adapter<UserAttendAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Never null, because setNewData swaps a null argument for an empty list. getItemCount and
     * onBindViewHolder rely on this.
     */
    private List<UserAttendBean> mList=new ArrayList<>();

    public UserAttendAdapter(Context context) {
        mContext = context;
    }

    public void setNewData(List<UserAttendBean> list){
        // Lists longer than five are cut to the first five: with 8 items only indexes 0 to 4 are
        // shown. subList returns a view backed by the caller's list, not a separate copy.
        if (null!=list &&  list.size() > 5) {
            mList = list.subList(0, 5);
        } else if (null != list) {
            mList = list;
        } else {
            mList = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    @Override
    public UserAttendAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_user_attend, viewGroup, false);
        ViewHolder Holder = new ViewHolder(view);
        return Holder;
    }

    @Override
    public void onBindViewHolder(UserAttendAdapter.ViewHolder viewHolder, int i) {
        UserAttendBean userAttendBean = mList.get(i);
        viewHolder.tvMemberDrop.setText(userAttendBean.getName());
        // Red text and red background are the defaults and stay in place for any id outside 1 to
        // 7.
        int txtColor=mContext.getResources().getColor(R.color.cF11B1B);
        int bgDrawble=R.drawable.red_bg;

        // Ids 1 and 4 give red, 2 orange, 3 blue, 5 and 7 purple, and 6 green. For example, id 3
        // sets the c00AAEE text colour on blue_bg.
        switch (userAttendBean.getId()){
            case 1:
                txtColor=mContext.getResources().getColor(R.color.cF11B1B);
                bgDrawble =R.drawable.red_bg;
                break;
            case 2:
                txtColor=mContext.getResources().getColor(R.color.cEFAB0B);
                bgDrawble =R.drawable.orange_bg;
                break;
            case 3:
                txtColor=mContext.getResources().getColor(R.color.c00AAEE);
                bgDrawble =R.drawable.blue_bg;
                break;
            case 4:
                txtColor=mContext.getResources().getColor(R.color.cF11B1B);
                bgDrawble =R.drawable.red_bg;
                break;
            case 5:
                txtColor=mContext.getResources().getColor(R.color.c8566EF);
                bgDrawble =R.drawable.purple_bg;
                break;
            case 6:
                txtColor=mContext.getResources().getColor(R.color.c15BF26);
                bgDrawble =R.drawable.green_bg;
                break;
            case 7:
                txtColor=mContext.getResources().getColor(R.color.c8566EF);
                bgDrawble =R.drawable.purple_bg;
                break;
        }
        viewHolder.tvMemberDrop.setTextColor(txtColor);
        viewHolder.tvMemberDrop.setBackgroundResource(bgDrawble);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Static holder that caches the single label view of each row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvMemberDrop;

        ViewHolder(View view) {
            super(view);
            tvMemberDrop = (TextView) view.findViewById(R.id.tv_member_drop);
        }
    }

    public interface ItemClickListener {
        void onItemClick(OilPriceBean bean);
    }
}
