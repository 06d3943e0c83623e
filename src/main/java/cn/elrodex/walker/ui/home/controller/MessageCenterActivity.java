/*
 * Shows three message categories with unread badges. initView hides all three badges and then asks
 * the presenter for counts; messageCountSuccess shows a badge only for a non-zero count. Tapping a
 * category records an analytics event through UmTrackUtils, hides that badge, and opens
 * MessageActivity with messageType 1 (push), 3 (activities and invitations) or 2 (notices). Counts
 * are loaded only from onCreate, so a badge hidden by a tap stays hidden until the activity is
 * created again.
 */
package cn.elrodex.walker.ui.home.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.MessageCountBean;
import cn.elrodex.walker.ui.home.persenter.MessageCenterPresenter;
import cn.elrodex.walker.ui.home.view.IMessageCenterView;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.TitleView;

/**
 * @Description: 消息中心的 消息汇总
 */

public class MessageCenterActivity extends BaseMVPActivity<IMessageCenterView, MessageCenterPresenter> implements IMessageCenterView, View.OnClickListener {

    private TextView messagePushCount;
    private TextView messageActivityCount;
    private TextView messageNotifyCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message_center);
        new TitleView(this, "消息中心").showBackButton();
        initView();
    }

    private void initView() {
        findViewById(R.id.message_push).setOnClickListener(this);
        findViewById(R.id.message_activity).setOnClickListener(this);
        findViewById(R.id.message_notify).setOnClickListener(this);

        messagePushCount = (TextView) findViewById(R.id.message_push_count);
        messageActivityCount = (TextView) findViewById(R.id.message_activity_count);
        messageNotifyCount = (TextView) findViewById(R.id.message_notify_count);

        // Badges start hidden, so none appears before the counts arrive. messageCountFailed leaves
        // them hidden.
        messagePushCount.setVisibility(View.GONE);
        messageActivityCount.setVisibility(View.GONE);
        messageNotifyCount.setVisibility(View.GONE);

        appPresenter.loadMessageCount(this, mConfig.getUserId());
    }

    @Override
    protected MessageCenterPresenter createPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_push:
                UmTrackUtils.umTrackHaveParameter(this, "index_promovement", "推送");

                // The badge is hidden locally at once; no new count is requested.
                messagePushCount.setVisibility(View.GONE);
                Intent intent = new Intent(this, MessageActivity.class);
                intent.putExtra("messageType", 1);
                startActivity(intent);
                break;
            case R.id.message_activity:
                UmTrackUtils.umTrackHaveParameter(this, "index_EventsInvitation", "活动与邀请");

                messageActivityCount.setVisibility(View.GONE);
                Intent intent1 = new Intent(this, MessageActivity.class);
                intent1.putExtra("messageType", 3);
                startActivity(intent1);
                break;
            case R.id.message_notify:
                UmTrackUtils.umTrackHaveParameter(this, "index_notice", "通知");

                messageNotifyCount.setVisibility(View.GONE);
                Intent intent2 = new Intent(this, MessageActivity.class);
                intent2.putExtra("messageType", 2);
                startActivity(intent2);
                break;
        }
    }

    @Override
    public void messageCountSuccess(MessageCountBean messageCountBean) {
        // Each badge follows the same rule: a count of 0 hides it, 1 to 98 shows the number, and
        // 99 or more shows "99" (for example 150 shows "99").
        if (messageCountBean.getPush() == 0) {
            messagePushCount.setVisibility(View.GONE);
        } else {
            messagePushCount.setVisibility(View.VISIBLE);
            if (messageCountBean.getPush() >= 99) {
                messagePushCount.setText("99");
            } else {
                messagePushCount.setText(messageCountBean.getPush() + "");
            }
        }

        if (messageCountBean.getActivity() == 0) {
            messageActivityCount.setVisibility(View.GONE);
        } else {
            messageActivityCount.setVisibility(View.VISIBLE);
            if (messageCountBean.getActivity() >= 99) {
                messageActivityCount.setText("99");
            } else {
                messageActivityCount.setText(messageCountBean.getActivity() + "");
            }
        }

        // getNotic supplies the count for the notices badge, the category opened with messageType
        // 2.
        if (messageCountBean.getNotic() == 0) {
            messageNotifyCount.setVisibility(View.GONE);
        } else {
            messageNotifyCount.setVisibility(View.VISIBLE);
            if (messageCountBean.getNotic() >= 99) {
                messageNotifyCount.setText("99");
            } else {
                messageNotifyCount.setText(messageCountBean.getNotic() + "");
            }
        }
    }

    @Override
    public void messageCountFailed(String result) {

    }
}
