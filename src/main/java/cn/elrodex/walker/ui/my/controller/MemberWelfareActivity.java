/*
 * Shows the detail of one member welfare, either monthly or grade, and lets the user claim it.
 * openActivity puts partakeId and partakeType in the intent, and initData reads them and asks the
 * presenter for the detail. The success callback styles the page by type, then groups the benefits
 * by currency type into WelfareBean rows for the list. The claim button calls receiveGradePrize,
 * and both result callbacks reset the button through setWelfareToButton. Tapping an item asks the
 * presenter for oil, wash-car or non-oil coupon details by its foreign type, and each success
 * shows the same details dialog helper.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.NoOilCouponDetailsBean;
import cn.elrodex.walker.model.OilCouponDetailsBean;
import cn.elrodex.walker.model.WashCarCouponDetailsBean;
import cn.elrodex.walker.ui.activity.controller.CouponDetailsDialogHelper;
import cn.elrodex.walker.ui.my.adapter.MemberWelfareTypeAdapter;
import cn.elrodex.walker.ui.my.model.MemberWelfare;
import cn.elrodex.walker.ui.my.model.WelfareBean;
import cn.elrodex.walker.ui.my.presenter.MemberGradePresenter;
import cn.elrodex.walker.ui.my.view.IMemberGradeView;
import cn.elrodex.walker.utils.ClickUtils;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MemberWelfareActivity extends BaseMVPActivity<IMemberGradeView, MemberGradePresenter> implements IMemberGradeView, View.OnClickListener {

    /**
     * These are the two partakeType values that getMemberWelfareDetailSuccess styles the page for.
     */
    public static final int MemberWelfareMonth = 1;
    public static final int MemberWelfareGrade = 2;

    private TitleView titleView;
    private LinearLayout llContent;
    private NestedScrollView nestedScrollView;
    private AppCompatImageView ivBannerType, ivMemberWelfare;
    private RecyclerView rvMemberWelfare;
    private AppCompatButton btnReceive;

    private MemberWelfareTypeAdapter mAdapter;

    private CouponDetailsDialogHelper mDialogHelper;

    /**
     * Stays -1 until initData, which reads it with a default of 0, so a missing extra matches
     * neither welfare case.
     */
    private int partakeType = -1;
    private String partakeId = "";

    public static void openActivity(Context context, String partakeId, int partakeType) {
        Intent intent = new Intent(context, MemberWelfareActivity.class);
        intent.putExtra("partakeType", partakeType);
        intent.putExtra("partakeId", partakeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_welfare_details);
        initView();
        initData();
    }

    private void initView() {
        // Starts with the monthly title; getMemberWelfareDetailSuccess replaces it with the grade
        // title for grade welfare.
        titleView = new TitleView(this, getString(R.string.member_welfare_month)).showBackButton();
        titleView.setBgColor(getResources().getColor(R.color.white));

        llContent = findViewById(R.id.ll_content);
        nestedScrollView = findViewById(R.id.nested_scroll);
        ivBannerType = findViewById(R.id.iv_banner_type);
        ivMemberWelfare = findViewById(R.id.iv_member_welfare);
        rvMemberWelfare = findViewById(R.id.rv_member_welfare);
        btnReceive = findViewById(R.id.btn_receive);
        btnReceive.setOnClickListener(this);

        mDialogHelper = new CouponDetailsDialogHelper(this);

        rvMemberWelfare.setLayoutManager(new LinearLayoutManager(this));
        ((SimpleItemAnimator) rvMemberWelfare.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter is created once; setWelfareToRv only swaps its list.
        rvMemberWelfare.setAdapter(mAdapter = new MemberWelfareTypeAdapter());
    }

    private void initData() {
        partakeType = getIntent().getIntExtra("partakeType", 0);
        partakeId = getIntent().getStringExtra("partakeId");

        // The reply arrives in getMemberWelfareDetailSuccess or getMemberWelfareDetailFailed.
        appPresenter.getMemberWelfareDetail(this, mConfig.getTuyouUserId(), partakeId);
    }

    @Override
    protected MemberGradePresenter createPresenter() {
        return new MemberGradePresenter();
    }

    @Override
    public void onClick(View v) {
        // Taps for which ClickUtils.isFastDoubleClick returns true are dropped before any request
        // is sent.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.btn_receive) {
            ((MemberGradePresenter) appPresenter).receiveGradePrize(this, mConfig.getTuyouUserId(), partakeId, mConfig.getSelectStationId()
            );
        }
    }

    /**
     * A null bean returns early, so the views keep whatever the layout set.
     */
    @Override
    public void getMemberWelfareDetailSuccess(MemberWelfare bean) {
        if (bean == null) {
            return;
        }

        // A type other than 1 or 2 skips the styling and visibility changes, but the list is still
        // filled by setAdapterData.
        switch (partakeType) {
            case MemberWelfareMonth:        //月度福利
                llContent.setVisibility(View.VISIBLE);
                btnReceive.setVisibility(View.VISIBLE);

                titleView.setTitle(getString(R.string.member_welfare_month));
                ivBannerType.setBackgroundResource(R.mipmap.top_month_welfare);
                ivMemberWelfare.setBackgroundResource(R.mipmap.title_month_welfare);
                nestedScrollView.setBackgroundResource(R.color.cED4C2D);
                break;
            case MemberWelfareGrade:        //等级福利
                llContent.setVisibility(View.VISIBLE);
                btnReceive.setVisibility(View.VISIBLE);

                titleView.setTitle(getString(R.string.member_welfare_grade));
                ivBannerType.setBackgroundResource(R.mipmap.top_grade_welfare);
                ivMemberWelfare.setBackgroundResource(R.mipmap.title_grade_welfare);
                nestedScrollView.setBackgroundResource(R.color.c14BED9);
                break;
        }
        setAdapterData(bean);
    }


    private void setAdapterData(MemberWelfare bean) {
        // A null or empty benefit list leaves both the button text and the list untouched.
        if (bean.getMemberBenefitsList() != null && bean.getMemberBenefitsList().size() > 0) {
            setWelfareToButton(bean.getReceiveStatus());

            // Drops benefits whose currency type is 0 and groups the rest by type; for items of
            // types 2, 0, 1, 2 this gives one entry for type 1 and one with two items for type 2.
            List<Map.Entry<Integer, List<MemberWelfare.MemberBenefitsListDTO>>> collect = Stream.of(bean.getMemberBenefitsList())
                    .filter(item -> item.getCurrencyType() != 0).groupBy(item -> item.getCurrencyType()).collect(Collectors.toList());
            // Sorting on the Integer key in ascending order fixes the row order, so type 1 always
            // comes before type 2, whatever order the grouping produced.
            Collections.sort(collect, new Comparator<Map.Entry<Integer, List<MemberWelfare.MemberBenefitsListDTO>>>() {
                @Override
                public int compare(Map.Entry<Integer, List<MemberWelfare.MemberBenefitsListDTO>> age1, Map.Entry<Integer, List<MemberWelfare.MemberBenefitsListDTO>> age2) {
                    return age1.getKey().compareTo(age2.getKey());
                }
            });

            List<WelfareBean> list = new ArrayList<>();
            for (Map.Entry<Integer, List<MemberWelfare.MemberBenefitsListDTO>> mapEntry : collect) {
                WelfareBean welfareBean = new WelfareBean();
                welfareBean.setList(mapEntry.getValue());
                welfareBean.setCouponType(mapEntry.getKey());
                // Every row copies the same claim window from the parent bean.
                welfareBean.setReceiveEndTime(bean.getReceiveEndTime());
                welfareBean.setReceiveStartTime(bean.getReceiveStartTime());

                // Only keys 1 to 4 become rows; a group with any other currency type is built but
                // never added.
                switch (mapEntry.getKey()) {
                    case 1:     //赠送实物
                        welfareBean.setCouponName("赠送实物：");
                        list.add(welfareBean);
                        break;
                    case 2:     //电子券
                        welfareBean.setCouponName("电子券：");
                        list.add(welfareBean);
                        break;
                    case 3:     //虚拟币
                        welfareBean.setCouponName("虚拟币：");
                        list.add(welfareBean);
                        break;
                    case 4:     //集字文字
                        welfareBean.setCouponName("集字文字：");
                        list.add(welfareBean);
                        break;
                }
            }
            setWelfareToRv(list);
        }
    }


    @Override
    public void getMemberWelfareDetailFailed(String msg) {
        // A failed load hides the content and the claim button, so nothing can be claimed from a
        // half-loaded page.
        llContent.setVisibility(View.GONE);
        btnReceive.setVisibility(View.GONE);
        ToastUitl.showShort(msg);
    }

    // 领取成功
    @Override
    public void receiveGradePrizeSuccess() {
        ToastUitl.showShort("领取成功！请稍后至个人中心查看");
        // Status 1 disables the button and shows the claimed text.
        setWelfareToButton(1);
    }

    // 领取失败
    @Override
    public void receiveGradePrizeFailed(String msg) {
        ToastUitl.showShort("领取失败！失败原因：" + msg);
        // Status 0 re-enables the button with the unclaimed text, so the user can try again.
        setWelfareToButton(0);
    }

    public void setWelfareToButton(int type) {
        // The button is enabled only for status 0; any status other than 0, 1 or 2 disables it and
        // leaves its text as it was.
        btnReceive.setEnabled(type == 0);
        switch (type) {
            case 1://已领取
                btnReceive.setText(R.string.str_receive_yes);
                break;
            case 2:     //已失效
                btnReceive.setText(R.string.str_receive_expired);
                break;
            case 0:     //未领取
                btnReceive.setText(R.string.str_receive_no);
                break;
        }
    }

    public void setWelfareToRv(List<WelfareBean> list) {
        // Replaces the list and sets the item listener again on each call.
        mAdapter.setNewList(list);
        mAdapter.setOnItemClickListener(item -> {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }

            // Each foreign type sends one details request with the item's foreign key; any other
            // type does nothing.
            switch (item.getForeignType()) {//跳转类型，1 油卡;2 洗车卡;3 无油卡
                case 1://油卡

                    ((MemberGradePresenter) appPresenter).getOilCouponDetails(item.getForeignKey(), this);

                    break;
                case 2://洗车卡
                    ((MemberGradePresenter) appPresenter).getWashCarCouponDetails(item.getForeignKey(), this);
                    break;
                case 3://无油卡
                    ((MemberGradePresenter) appPresenter).getNoOilCouponDetails(item.getForeignKey(), this);

                    break;
            }
        });
    }

    // 油卡详情
    @Override
    public void getOilCouponDetailsSuccess(OilCouponDetailsBean bean) {
        // The same helper shows the dialog for all three coupon kinds, with an overload for each
        // bean type.
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getOilCouponDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    //无油卡详情
    @Override
    public void getNoOilCouponDetailsSuccess(NoOilCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getNoOilCouponDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    //洗车卡详情
    @Override
    public void getWashCarCouponDetailsSuccess(WashCarCouponDetailsBean bean) {
        mDialogHelper.showDetailsDialog(bean);
    }

    @Override
    public void getWashCarCouponDetailsFailed(String msg) {
        ToastUitl.showShort(msg);
    }
}
