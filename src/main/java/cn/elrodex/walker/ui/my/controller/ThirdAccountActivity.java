/*
 * Lists the third-party accounts bound to the user, one TextView row each, rebuilt from every
 * bindInfo response. A row tap asks the presenter to cancel that bind by its id. After
 * cancelBindSuccess, and also after bindSuccess, bindInfo is requested again so the rows follow
 * the server. Failures only show the message.
 */
package cn.elrodex.walker.ui.my.controller;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseMVPActivity;
import cn.elrodex.walker.model.BindInfoBean;
import cn.elrodex.walker.ui.my.presenter.ThirdAccountPresenter;
import cn.elrodex.walker.ui.my.view.IThirdAccountView;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.view.TitleView;

/**
 * 账户联合: the third-party accounts bound to this user; a tap on one unbinds it.
 */
public class ThirdAccountActivity extends BaseMVPActivity<IThirdAccountView, ThirdAccountPresenter> implements IThirdAccountView {

    private LinearLayout mLlAccounts;

    @Override
    protected ThirdAccountPresenter createPresenter() {
        return new ThirdAccountPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_account);
        new TitleView(this, "账户联合").showBackButton();
        mLlAccounts = findViewById(R.id.ll_accounts);
        appPresenter.bindInfo(this);
    }

    @Override
    public void bindInfoSuccess(BindInfoBean bindInfoBean) {
        // Cleared first, so a reload replaces the rows instead of appending duplicates.
        mLlAccounts.removeAllViews();
        for (BindInfoBean.AccountBind bind : bindInfoBean.getAccountBinds()) {
            TextView row = new TextView(this);
            row.setText(bind.getTypeName() + "  " + bind.getNickName() + "    解绑");
            row.setPadding(48, 36, 48, 36);
            // The lambda captures this row's bind, so each row cancels its own account's id.
            row.setOnClickListener(v -> appPresenter.cancelBind(this, bind.getId()));
            mLlAccounts.addView(row);
        }
    }

    @Override
    public void bindInfoFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void bindSuccess() {
        appPresenter.bindInfo(this);
    }

    @Override
    public void bindFailed(String msg) {
        ToastUitl.showShort(msg);
    }

    @Override
    public void cancelBindSuccess() {
        ToastUitl.showShort("解绑成功");
        appPresenter.bindInfo(this);
    }

    @Override
    public void cancelBindFailed(String msg) {
        ToastUitl.showShort(msg);
    }
}
