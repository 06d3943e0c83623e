/*
 * Lists the user's gift cards through the recycler base class, using its mPageNum and mPageSize.
 * The isHistory flag picks the loader: the main presenter fetches current cards and
 * mHistoryPresenter fetches used-up ones. Tapping the title's right text flips the flag, swaps the
 * two title texts and reloads from page 1. A card's record click asks the main presenter for use
 * records, which getGiftCardRecordSuccess shows in a dialog. Binding a secret key goes through
 * mBindPresenter, which is attached with mHistoryPresenter in createPresenter and detached with it
 * in onDestroy.
 */
package cn.elrodex.walker.ui.my.controller;

import android.app.AlertDialog;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.base.BaseRecyclerViewActivity;
import cn.elrodex.walker.model.GiftCardRecordBean;
import cn.elrodex.walker.ui.my.adapter.GiftCardAdapter;
import cn.elrodex.walker.ui.my.presenter.BindGiftCardPresenter;
import cn.elrodex.walker.ui.my.presenter.GiftCardHistoryPresenter;
import cn.elrodex.walker.ui.my.presenter.GiftCardPresenter;
import cn.elrodex.walker.ui.my.view.IBindGiftCardView;
import cn.elrodex.walker.ui.my.view.IGiftCardHistoryView;
import cn.elrodex.walker.ui.my.view.IGiftCardView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

import java.util.List;

/**
 * 我的礼品卡: the usable gift cards, or with 历史礼品卡 the used-up ones, page by page. A card's
 * icon shows its use records; a secret key binds a new card.
 */
public class GiftCardActivity extends BaseRecyclerViewActivity<IGiftCardView, GiftCardPresenter>
        implements IGiftCardView, IGiftCardHistoryView, IBindGiftCardView {

    /**
     * Both extra presenters are built with the activity, so they exist before createPresenter
     * attaches this view to them.
     */
    private final GiftCardHistoryPresenter mHistoryPresenter = new GiftCardHistoryPresenter();
    private final BindGiftCardPresenter mBindPresenter = new BindGiftCardPresenter();
    /**
     * False shows the current cards; requestLoadData and bindGiftCardSuccess both branch on it.
     */
    private boolean isHistory;
    private TitleView mTitleView;
    private EditText mEdtSecretKey;

    @Override
    protected GiftCardPresenter createPresenter() {
        // The extra presenters are attached here next to the main one; onDestroy detaches them.
        mHistoryPresenter.attachView(this);
        mBindPresenter.attachView(this);
        return new GiftCardPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_card;
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected String setTtitle() {
        // Returns null; initView builds its own TitleView and retitles it whenever the mode flips.
        return null;
    }

    @Override
    protected BaseAdapter createAdapter() {
        GiftCardAdapter adapter = new GiftCardAdapter();
        // The listener receives the card's bean; its card number goes to the use-record query,
        // answered by getGiftCardRecordSuccess or getGiftCardRecordFailed.
        adapter.setOnRecordClickListener((a, position, bean) -> appPresenter.queryGiftCardUseRecord(bean.getCardNum(), this));
        return adapter;
    }

    @Override
    public void initView() {
        super.initView();
        mTitleView = new TitleView(this, "我的礼品卡").showBackButton();
        mTitleView.showRightTitle(v -> {
            isHistory = !isHistory;
            mTitleView.setTitle(isHistory ? "历史礼品卡" : "我的礼品卡");
            mTitleView.setRightTitle(isHistory ? "我的礼品卡" : "历史礼品卡");
            // Restarts at page 1, because the other list's pages don't line up with this one;
            // without it the new list would begin at whatever page the old one had reached.
            mPageNum = 1;
            requestLoadData();
        }, "历史礼品卡", true);
        mEdtSecretKey = findViewById(R.id.edt_secret_key);
        // The key is trimmed before sending; an empty key is sent as an empty string, with no
        // check here.
        findViewById(R.id.btn_bind).setOnClickListener(v ->
                mBindPresenter.bindGiftCard(mEdtSecretKey.getText().toString().trim(), mConfig.getTuyouUserId(), this));
    }

    @Override
    protected void requestLoadData() {
        if (isHistory) {
            mHistoryPresenter.getGiftCardList(mConfig.getTuyouUserId(), this, mPageNum, mPageSize);
        } else {
            appPresenter.getGiftCardList(mConfig.getTuyouUserId(), this, mPageNum, mPageSize);
        }
    }

    @Override
    public void bindGiftCardSuccess() {
        ToastUitl.showShort("绑定成功");
        mEdtSecretKey.setText("");
        // In history mode the current list is not on screen, so nothing reloads; it refreshes when
        // the user flips back, since the toggle resets to page 1.
        if (!isHistory) {
            mPageNum = 1;
            requestLoadData();
        }
    }

    @Override
    public void bindGiftCardFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void getGiftCardRecordSuccess(List<GiftCardRecordBean> list) {
        // A null list gives an empty array, so the dialog shows 暂无使用记录 with no items.
        String[] records = new String[list == null ? 0 : list.size()];
        for (int i = 0; i < records.length; i++) {
            // Each row is the use amount, then 元 and two spaces, then the creation time; an amount
            // of 50 gives "50元  " followed by the time.
            records[i] = list.get(i).getUseAmount() + "元  " + list.get(i).getCreatedTime();
        }
        new AlertDialog.Builder(this).setTitle(records.length == 0 ? "暂无使用记录" : "使用记录")
                .setItems(records, null)
                .setPositiveButton("确定", null)
                .show();
    }

    @Override
    public void getGiftCardRecordFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super.onDestroy, which pairs these calls with the attachView calls in
        // createPresenter.
        mHistoryPresenter.detachView();
        mBindPresenter.detachView();
    }
}
