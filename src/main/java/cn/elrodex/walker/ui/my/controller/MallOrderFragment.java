/*
 * Shows a paged list of mall orders for one order source, which is passed in through the fragment
 * arguments. newInstance stores the source under DATA_KEY, onCreate reads it back into
 * mOrderSource, and both the adapter and each list request pass that value on. The first load
 * happens in lazyLoad, which sends the same request as requestLoadData, with the enterprise,
 * station, user, phone and paging values inherited from the base class.
 */
package cn.elrodex.walker.ui.my.controller;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.base.BaseListFragment;
import cn.elrodex.walker.ui.my.adapter.MallOrderAdapter;
import cn.elrodex.walker.ui.my.presenter.MallOrderPresenter;
import cn.elrodex.walker.ui.my.view.IMallOrderView;

public class MallOrderFragment extends BaseListFragment<IMallOrderView, MallOrderPresenter> implements IMallOrderView {
    public static final int ORDER_SOURCE_INTEGRAL=2;

    //线上订单
    public static  final int ORDER_SOURCE_ONLINE=3;
    public static final int ORDER_SOURCE_REDEMPT =4;

    public static final String  DATA_KEY = "DATA.KEY";

    private int mOrderSource;

    /**
     * Puts the order source into the arguments bundle, so it is restored with the fragment and
     * read back in onCreate.
     */
    public static MallOrderFragment newInstance(int orderSource){
        MallOrderFragment fragment = new MallOrderFragment();
        Bundle args = new Bundle();
        args.putInt(DATA_KEY,orderSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected MallOrderPresenter createPresenter() {
        return new MallOrderPresenter();
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.fragment_mall_order;
    }

    @Override
    protected void lazyLoad() {
        requestLoadData();
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected BaseAdapter createAdapter() {
        // The adapter gets the same order source that the list request sends.
        return new MallOrderAdapter(mOrderSource, orderBean -> {

        });
    }

    @Override
    protected void requestLoadData() {
        // Sends the order source and the current page number and size to the presenter; paging
        // state is kept by the base class.
        mAppPresenter.getMallOrderList(mOrderSource,mConfig.getEnterpriseId(),mConfig.getSelectStationId(), mConfig.getTuyouUserId(),mConfig.getPhoneNum(), mPageNum, mPageSize, getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the source with getInt, so a bundle without DATA_KEY yields 0, a value none of the
        // ORDER_SOURCE constants use.
        mOrderSource = getArguments().getInt(DATA_KEY);
    }
}
