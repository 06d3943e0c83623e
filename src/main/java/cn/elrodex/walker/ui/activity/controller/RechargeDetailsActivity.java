/*
 * Shows a recharge activity and its prizes. jump2Me passes an int id, and initView reads it and
 * wires two lists. initData sends the id as a string to the presenter's eventDetails. On success,
 * dataLoading fills the text fields, gives the prize list to OptionalAdapter and folds the
 * attend-oil list into one row per station for SiteAssociationAdapter. Tapping a prize asks the
 * presenter for its details, and a success opens a reused RewardDetailsDialog; each failure
 * callback toasts a non-empty message.
 */
package cn.elrodex.walker.ui.activity.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.ui.activity.adapter.OptionalAdapter;
import cn.elrodex.walker.ui.activity.adapter.SiteAssociationAdapter;
import cn.elrodex.walker.ui.activity.model.EventDetailsBean;
import cn.elrodex.walker.ui.activity.presenter.RechargePresenter;
import cn.elrodex.walker.ui.activity.view.IRechargeView;
import cn.elrodex.walker.ui.gas.dialog.RewardDetailsDialog;
import cn.elrodex.walker.ui.home.model.ConsumptionRewardsBean;
import cn.elrodex.walker.ui.home.model.Pickers;
import cn.elrodex.walker.utils.ToastUitl;

import java.util.ArrayList;
import java.util.List;

public class RechargeDetailsActivity extends BaseMVPActivity<IRechargeView, RechargePresenter> implements IRechargeView {
    private static final String DATA_KEY = "data.key";

    private TextView activityName;
    private TextView eventDate;
    private TextView promotionPeriod;
    private TextView membershipLevel;

    private TextView participatingSite;
    private RecyclerView rvSite;
    private SiteAssociationAdapter siteAdapter;

    private RecyclerView rvPrize;
    private OptionalAdapter adapter;

    /**
     * Read once from the intent in initView and sent as a string in initData.
     */
    private int activityId;

    public static void jump2Me(Context context,int id) {
        Intent intent = new Intent(context, RechargeDetailsActivity.class);
        intent.putExtra(DATA_KEY, id);
        context.startActivity(intent);
    }




    /**
     * Created on the first prize-details result and reused for later ones.
     */
    private RewardDetailsDialog dialog;

    @Override
    protected RechargePresenter createPresenter() {
        return new RechargePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);

        initView();
        initData();
    }


    private void initView() {
        // Falls back to 0 when the extra is absent.
        activityId = getIntent().getIntExtra(DATA_KEY, 0);

        activityName = findViewById(R.id.activity_name);
        eventDate = findViewById(R.id.event_date);
        promotionPeriod = findViewById(R.id.promotion_period);
        membershipLevel = findViewById(R.id.membership_level);
        participatingSite = findViewById(R.id.participating_site);
        rvSite = findViewById(R.id.rv_site);

        rvPrize = findViewById(R.id.rv_prize);

        findViewById(R.id.closure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initAdapter();
    }

    private void initData() {
        appPresenter.eventDetails(this, String.valueOf(activityId));
    }


    private void initAdapter() {
        rvPrize.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OptionalAdapter();
        rvPrize.setAdapter(adapter);
        // A prize tap forwards its id and list position to the presenter. The answer comes back
        // through getPrizeInformationSuccess or getPrizeInformationFailed.
        adapter.setOnClick(new OptionalAdapter.OnClickListener() {
            @Override
            public void OnClick(String id, int position) {
                appPresenter.chooseTheirOwnActivityPriceData(RechargeDetailsActivity.this, id, position);
            }
        });

        rvSite.setLayoutManager(new LinearLayoutManager(this));
        siteAdapter = new SiteAssociationAdapter();
        rvSite.setAdapter(siteAdapter);
    }


    private void dataLoading(EventDetailsBean info) {
        // presentCondition is converted through Double and truncated by intValue, so 2.9 becomes 2
        // before the adapter gets it.
        adapter.setPresentCondition(new Double(info.presentCondition).intValue());
        eventDate.setText(info.getActivityTime() + info.getAactivityAttendRuleStr());//活动日期
        String activityTimeStr = info.getActivityTimeStr();
        membershipLevel.setText(info.getActivityAttendGradeStr());//会员等级
        promotionPeriod.setText(activityTimeStr);//活动周期
        activityName.setText(info.activityName);//活动名称
        participatingSite.setText(info.stationNames);//参加站点

        adapter.setNewData(info.activityRelatedPrizeList);
        dataProcessing(info.activityAttendOilDTOList);


    }


    // one entry per station, listing its recharge names
    private void dataProcessing(List<EventDetailsBean.ActivityAttendOilDTOListBean> infos) {
        // listStr records stations already emitted, so each station name yields one Pickers, in
        // order of first appearance. The inner pass joins every matching rechargeName with single
        // spaces. Example: (A, r1), (B, r2), (A, r3) gives A with "r1 r3" and B with "r2". infos
        // must be non-null for the for-each.
        List<String> listStr = new ArrayList<>();
        List<Pickers> currency = new ArrayList<>();
        for (EventDetailsBean.ActivityAttendOilDTOListBean bean : infos) {
            if (!listStr.contains(bean.stationName)) {
                listStr.add(bean.stationName);
                Pickers picker = new Pickers();
                picker.showName = bean.stationName;
                String content = "";
                for (EventDetailsBean.ActivityAttendOilDTOListBean info : infos) {
                    if (TextUtils.equals(bean.stationName, info.stationName)) {
                        // An empty content means no name has been taken yet, so the first name is
                        // stored without a leading space.
                        if (TextUtils.isEmpty(content)) {
                            content = info.rechargeName;
                        } else {
                            content = content + " " + info.rechargeName;
                        }
                    }
                }
                picker.showConetnt = content;
                currency.add(picker);
            }
        }
        siteAdapter.setNewData(currency);
    }


    @Override
    public void getEventDetailsSuccess(EventDetailsBean info) {
        dataLoading(info);
    }

    @Override
    public void getEventDetailsFailed(String msg) {
        // Empty or null messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg))
            ToastUitl.showShort(msg);
    }

    @Override
    public void getPrizeInformationSuccess(ConsumptionRewardsBean info) {
        detailsDialog(info);

    }

    @Override
    public void getPrizeInformationFailed(String msg) {
        if (!TextUtils.isEmpty(msg))
            ToastUitl.showShort(msg);
    }

    private void detailsDialog(ConsumptionRewardsBean item) {

        if (dialog == null)
            dialog = new RewardDetailsDialog(this);
        // The dialog is shown before setData fills it with the reward item.
        dialog.show();
        dialog.setData(item, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
