/*
 * Dialog that lists the rewards granted after the user joins an activity, with one button that
 * closes it. The base dialog asks for its content through getLayoutView, which builds the list and
 * its adapter. setAdapterData then fills that adapter, so it can only work once the view has been
 * built.
 */
package cn.elrodex.walker.ui.gas.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.ui.gas.adapter.ActivityAwardAdapter;
import cn.elrodex.walker.ui.gas.bean.UserAttendActivityBean;
import cn.elrodex.walker.view.BaseDialog;

import java.util.List;

public class ActivityAwardDialog extends BaseDialog {

    private RecyclerView rvAward;
    private Button btnSure;
    private ActivityAwardAdapter mAdapter;


    public ActivityAwardDialog(Context context) {
        super(context);
    }

    @Override
    protected View getLayoutView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_activity_award, null);
        rvAward = view.findViewById(R.id.rv_award);
        btnSure = view.findViewById(R.id.btn_sure);
        btnSure.setOnClickListener(v -> dismiss());
        setAdapter();
        return view;
    }

    private void setAdapter() {
        // Vertical list; change animations are also turned off so that item refreshes redraw in
        // place instead of cross-fading.
        rvAward.setLayoutManager(new LinearLayoutManager(mContext));
        ((SimpleItemAnimator) rvAward.getItemAnimator())
                .setSupportsChangeAnimations(false);
        mAdapter = new ActivityAwardAdapter();
        rvAward.setAdapter(mAdapter);
    }

    public void setAdapterData(List<UserAttendActivityBean> list){
        mAdapter.setNewList(list);
    }
}
