package com.jalberen.walker.base;

import android.os.Bundle;

import cn.elrodex.walker.base.BaseMVPPresenter;

import unnamed.BindCardParams;

/**
 * cn's BaseMVPActivity under the names this version's screens use: the presenter as presenter and
 * the signed-in user as appComponent.
 */
public abstract class BaseMVPActivity<V, P extends BaseMVPPresenter<V>> extends cn.elrodex.walker.base.BaseMVPActivity<V, P> {

    public P presenter;

    public BindCardParams appComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appComponent = new BindCardParams(this);
        super.onCreate(savedInstanceState);
        presenter = appPresenter;
    }
}
