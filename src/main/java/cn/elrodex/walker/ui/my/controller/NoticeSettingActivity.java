/*
 * Builds one Switch for each entry of MSG_TYPES, labels it with the name at the same index in
 * MSG_NAMES, tags it with its type and starts it on. It then asks the presenter for the closed
 * types, and getNoticeBlackListsSuccess turns those switches off. A tap sends openNotice or
 * closeNotice for that type, depending on the state the tap left. On failure, the callbacks find
 * the switch by its tag and put it back; the success callbacks are empty because the switch
 * already shows the new state.
 */
package cn.elrodex.walker.ui.my.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Switch;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.OpenedNoticesBean;
import cn.elrodex.walker.ui.my.presenter.NoticeSettingPresenter;
import cn.elrodex.walker.ui.my.view.INoticeSettingView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import java.util.List;

/**
 * 通知设置: one switch per push message type. Types on the server's closed list start off; a
 * switch that the server does not accept goes back.
 */
public class NoticeSettingActivity extends BaseMVPActivity<INoticeSettingView, NoticeSettingPresenter> implements INoticeSettingView {

    /**
     * Must stay the same length as MSG_NAMES, because the loop indexes both with i; each type must
     * be distinct so that its tag finds a single switch.
     */
    private static final int[] MSG_TYPES = {1, 2, 4, 6, 11};
    private static final String[] MSG_NAMES = {"加油通知", "充值通知", "转账通知", "优惠券通知", "会员福利通知"};
    private LinearLayout mLlNotices;

    public static void openActivity(Context context) {
        context.startActivity(new Intent(context, NoticeSettingActivity.class));
    }

    @Override
    protected NoticeSettingPresenter createPresenter() {
        return new NoticeSettingPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_setting);
        new TitleView(this, "通知设置").showBackButton();
        mLlNotices = findViewById(R.id.ll_notices);
        for (int i = 0; i < MSG_TYPES.length; i++) {
            int msgType = MSG_TYPES[i];
            Switch switchView = new Switch(this);
            switchView.setText(MSG_NAMES[i]);
            // The tag is a boxed Integer; findViewWithTag compares tags with equals, so the int
            // passed to setChecked matches it.
            switchView.setTag(msgType);
            // Every type starts on; only the server's closed list turns some off.
            switchView.setChecked(true);
            switchView.setPadding(48, 36, 48, 36);
            switchView.setOnClickListener(v -> {
                // When the click listener runs, isChecked already reflects the tap, so checked
                // means the user just turned the notice on.
                if (switchView.isChecked()) {
                    appPresenter.openNotice(this, mConfig.getPhoneNum(), mConfig.getEnterpriseId(), msgType);
                } else {
                    appPresenter.closeNotice(this, mConfig.getPhoneNum(), mConfig.getEnterpriseId(), msgType);
                }
            });
            mLlNotices.addView(switchView);
        }
        // Requested only after every switch exists, so the response can find each one by its tag.
        appPresenter.requestClosedNoticesTask(this, mConfig.getPhoneNum(), mConfig.getEnterpriseId());
    }

    private void setChecked(int msgType, boolean checked) {
        // A type the server lists but MSG_TYPES lacks finds no view and is ignored.
        Switch switchView = mLlNotices.findViewWithTag(msgType);
        if (switchView != null) {
            switchView.setChecked(checked);
        }
    }

    @Override
    public void getNoticeBlackListsSuccess(List<OpenedNoticesBean> list) {
        for (OpenedNoticesBean bean : list) {
            setChecked(bean.getMsgType(), false);
        }
    }

    @Override
    public void getNoticeBlackListsFail(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void closeNoticeSuccess(String msg, int position) {
    }

    @Override
    public void closeNoticeFail(String msg, int position) {
        // Treats position as the message type, since switches are tagged by type; a failed close
        // turns the switch back on.
        setChecked(position, true);
        ToastUitl.showShort(msg);
    }

    @Override
    public void openNoticeSuccess(String msg, int position) {
    }

    @Override
    public void openNoticeFail(String msg, int position) {
        // A failed open turns the switch back off.
        setChecked(position, false);
        ToastUitl.showShort(msg);
    }
}
