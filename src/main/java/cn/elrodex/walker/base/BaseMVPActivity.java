/*
 * Gives each screen a Config and a presenter bound to it. onCreate builds both and attaches this
 * activity as the presenter's view, and onDestroy detaches it so the presenter drops its reference
 * to the destroyed screen.
 */
package cn.elrodex.walker.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cn.elrodex.walker.general.Config;

/**
 * Activity with a presenter: created by createPresenter in onCreate, with this activity as its
 * view until onDestroy.
 */
public abstract class BaseMVPActivity<V, P extends BaseMVPPresenter<V>> extends AppCompatActivity {

    protected P appPresenter;
    protected Config mConfig;

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mConfig = new Config(this);
        appPresenter = createPresenter();
        if (appPresenter != null) {
            // The cast is unchecked, so a subclass that does not implement V fails only later,
            // with a ClassCastException when the presenter uses its view as V.
            appPresenter.attachView((V) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (appPresenter != null) {
            appPresenter.detachView();
        }
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
