/*
 * Adds a presenter, a Config and lazy loading to a fragment. onAttach keeps the context and
 * Config, and onCreate creates and attaches the presenter. onCreateView inflates the layout only
 * on its first call and runs initViews and then initData, and onDestroy detaches the presenter.
 * prepareFetchData is called from both onViewCreated and setUserVisibleHint, so lazyLoad fires on
 * whichever of the two comes last, once the view is built and the hint is true.
 */
package cn.elrodex.walker.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.elrodex.walker.general.Config;

/**
 * Fragment with a presenter. The layout is inflated once (initViews, then initData); lazyLoad
 * runs once the view exists and the fragment is visible to the user, until isDataInitiated is
 * cleared again.
 */
public abstract class BaseMVPFragment<V, P extends BaseMVPPresenter<V>> extends Fragment {

    protected P mAppPresenter;
    protected Config mConfig;
    protected Context mContext;
    protected View mRootView;
    /**
     * Also gates onResumeLazyLoad, so a resume before the first lazyLoad does nothing extra.
     */
    protected boolean isDataInitiated;
    private boolean isViewInitiated;

    protected abstract int getFragmentLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    protected abstract void lazyLoad();

    protected abstract P createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mConfig = new Config(context);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAppPresenter = createPresenter();
        if (mAppPresenter != null) {
            mAppPresenter.attachView((V) this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the saved root lets a recreated view keep its widgets, and initViews and
        // initData do not run a second time.
        if (mRootView == null) {
            mRootView = inflater.inflate(getFragmentLayoutId(), container, false);
            initViews();
            initData();
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && isDataInitiated) {
            onResumeLazyLoad();
        }
    }

    /**
     * Runs when the visible fragment comes back to the front after its data was loaded.
     */
    protected void onResumeLazyLoad() {
    }

    private void prepareFetchData() {
        // E.g. the hint turns true before the view exists: nothing runs yet, and onViewCreated
        // later finds both flags set and calls lazyLoad.
        if (getUserVisibleHint() && isViewInitiated && !isDataInitiated) {
            lazyLoad();
            // Set only after lazyLoad returns, so a lazyLoad that throws leaves the flag false.
            isDataInitiated = true;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mAppPresenter != null) {
            mAppPresenter.detachView();
        }
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * Valid only after onCreateView; mRootView is null before that, and this call would throw a
     * NullPointerException.
     */
    public <T extends View> T findViewById(int id) {
        return mRootView.findViewById(id);
    }

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }
}
