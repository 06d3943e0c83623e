/*
 * Shows a paged, two-column product list for one of three mall variants, chosen by an int type
 * that jump2Me passes through the intent. The type decides the title, the station and member rows
 * and the visible sort headers, and it is also handed to the adapter and to every list request.
 * Each load asks the presenter for the user's detail and for a page of products, and the results
 * come back through the IMallProductAllView callbacks. The filter checkbox, the sort headers and
 * the RxBus listener all lead back into these requests. Sort state lives in mSortEum and the
 * filter in isChecked, and both shape every later page request.
 */
package cn.elrodex.walker.ui.mall.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.elrodex.walker.R;
import cn.elrodex.walker.base.BaseAdapter;
import cn.elrodex.walker.base.BaseRecyclerViewActivity;
import cn.elrodex.walker.model.UserDetailBean;
import cn.elrodex.walker.ui.mall.adapter.MallProductAdapter;
import cn.elrodex.walker.ui.mall.presenter.MallProductAllPresenter;
import cn.elrodex.walker.ui.mall.view.IMallProductAllView;
import cn.elrodex.walker.utils.RxBus;
import cn.elrodex.walker.utils.RxBusMessage;
import cn.elrodex.walker.utils.ToastUitl;
import cn.elrodex.walker.utils.UmTrackUtils;
import cn.elrodex.walker.view.TitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class AllProductActivity extends BaseRecyclerViewActivity<IMallProductAllView, MallProductAllPresenter> implements IMallProductAllView, View.OnClickListener {

    /**
     * Intent extra key for the mall type, read back in both createAdapter and initView.
     */
    private static final String DATA_KEY = "data.key";
    /**
     * Mall type from the intent, 0 when the extra is absent; 1, 2 and 3 pick a variant in
     * initView, and any other value sets no title and keeps the layout's default visibility.
     */
    private int mType;
    private TextView tvStationName, tvStationName1, tvUserIntegral, tvSaleSort, tvPriceSort, tvIntegralSort;

    private CheckBox cbProduct;

    private RelativeLayout rlMember, rlIntegralMember, rlSaleSort, rlPriceSort, rlIntegralSort;

    private ImageView ivSaleSortUp, ivSaleSortDown, ivPriceSortUp, ivPriceSortDown, ivIntegralSortUp, ivIntegralSortDown;

    /**
     * Active sort column and direction; it is null until the first header tap and is passed
     * unchanged, possibly null, to the presenter on every list request.
     */
    private MallSortEum mSortEum;

    /**
     * Filter state from cbProduct; when true, list requests go through loadUserMallProductData
     * with the user id instead of loadMallProductData.
     */
    private boolean isChecked;

    /**
     * Subscription created by registerRefreshUserInforListner and disposed in onDestroy.
     */
    private Disposable mDisposable;

    /**
     * The type must be supplied here, since initView and createAdapter only read it back from this
     * extra.
     */
    public static void jump2Me(Context context, int type) {
        Intent intent = new Intent(context, AllProductActivity.class);
        intent.putExtra(DATA_KEY, type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_product;
    }

    public void UMCustomEvents() {
        // Records an analytics event for this screen, once per initData.
        UmTrackUtils.umTrackHaveParameter(this, "index_all_product", "所有商品");
    }

    @Override
    public void initView() {
        super.initView();
        tvStationName1 = (TextView) findViewById(R.id.tv_mall_station_name1);
        tvUserIntegral = findViewById(R.id.tv_user_integral);
        cbProduct = findViewById(R.id.cb_choice);
        rlIntegralMember = findViewById(R.id.rl_integral_member);
        rlMember = findViewById(R.id.rl_member);
        tvStationName = (TextView) findViewById(R.id.tv_mall_station_name);

        rlSaleSort = (RelativeLayout) findViewById(R.id.rl_sale_sort);
        rlPriceSort = (RelativeLayout) findViewById(R.id.rl_price_sort);
        rlIntegralSort = (RelativeLayout) findViewById(R.id.rl_integral_sort);
        tvSaleSort = (TextView) findViewById(R.id.tv_sale_sort);
        tvPriceSort = (TextView) findViewById(R.id.tv_price_sort);
        tvIntegralSort = (TextView) findViewById(R.id.tv_integral_sort);
        ivSaleSortUp = (ImageView) findViewById(R.id.iv_sale_sort_up);
        ivSaleSortDown = (ImageView) findViewById(R.id.iv_sale_sort_down);
        ivPriceSortUp = (ImageView) findViewById(R.id.iv_price_sort_up);
        ivPriceSortDown = (ImageView) findViewById(R.id.iv_price_sort_down);
        ivIntegralSortUp = (ImageView) findViewById(R.id.iv_integral_sort_up);
        ivIntegralSortDown = (ImageView) findViewById(R.id.iv_integral_sort_down);
        rlSaleSort.setOnClickListener(this);
        rlPriceSort.setOnClickListener(this);
        rlIntegralSort.setOnClickListener(this);

        // Types 1 and 3 use tvStationName1 with rlIntegralMember, type 2 uses tvStationName with
        // rlMember, and each case reveals only the sort headers that fit its variant; the sales
        // header's visibility is never changed here.
        mType = getIntent().getIntExtra(DATA_KEY, 0);
        switch (mType) {
            case 1:
                //积分商城
                new TitleView(this, "积分商城").showBackButton().setBgColor(getResources().getColor(R.color.c_ffffff));
                tvStationName1.setText("当前站点：" + mConfig.getSelectStationName());
                rlIntegralMember.setVisibility(View.VISIBLE);
                rlIntegralSort.setVisibility(View.VISIBLE);
                break;
            case 2:
                //在线商城
                new TitleView(this, "在线商城").showBackButton().setBgColor(getResources().getColor(R.color.c_ffffff));
                tvStationName.setText("当前站点：" + mConfig.getSelectStationName());
                rlMember.setVisibility(View.VISIBLE);
                rlPriceSort.setVisibility(View.VISIBLE);
                break;
            case 3:
                //换购商城
                new TitleView(this, "换购商城").showBackButton().setBgColor(getResources().getColor(R.color.c_ffffff));
                rlIntegralMember.setVisibility(View.VISIBLE);
                tvStationName1.setText("当前站点：" + mConfig.getSelectStationName());
                rlPriceSort.setVisibility(View.VISIBLE);
                rlIntegralSort.setVisibility(View.VISIBLE);
                break;
        }
        cbProduct.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // The lambda parameter shadows the field, so this.isChecked is needed to store it.
            // Toggling restarts at page 1 through requestLoadData, which also refreshes the user
            // detail, not just the list.
            this.isChecked = isChecked;
            mPageNum = 1;
            requestLoadData();
        });
    }

    @Override
    public void initData() {
        super.initData();
        registerRefreshUserInforListner();
        ((MallProductAdapter) mAdapter).setOnHotProductClickListener((bean, type) -> {
            // The cast holds because createAdapter always returns a MallProductAdapter.
            // presentType 2 opens ProductDetailActivity and any other value opens
            // ElectProductDetailsActivity, both keyed by the item's activityId.
            if (bean.getPresentType() == 2)
                ProductDetailActivity.jump2Me(this, bean.getActivityId());
            else
                ElectProductDetailsActivity.jump2Me(this, bean.getActivityId());
        });
        UMCustomEvents();
    }

    @Override
    public RecyclerView.LayoutManager setLayoutManager() {
        // Two products per row.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected String setTtitle() {
        // No title is supplied here because initView builds the title bar per type through
        // TitleView.
        return null;
    }

    /**
     * Called from super.initView(), before mType is read, so the type comes from the intent here.
     */
    @Override
    protected BaseAdapter createAdapter() {
        return new MallProductAdapter(getIntent().getIntExtra(DATA_KEY, 0));
    }

    @Override
    protected void requestLoadData() {
        // Both requests are issued on every load and do not wait on each other; the user detail
        // arrives through getUserDetailSuccess or getUserDetailFailed.
        appPresenter.getUserInfoDetail(mConfig.getEnterpriseId(), mConfig.getSelectStationId(), mConfig.getTuyouUserId(), this);
        requestLoadShopListData();
    }

    private void requestLoadShopListData() {
        if (isChecked) {
            // Page size is fixed at 10 in both branches, and mPageNum, mSortEum and mType go to
            // the presenter unchanged; only this branch also passes the user id, placed first.
            appPresenter.loadUserMallProductData(mConfig.getTuyouUserId(), mConfig.getEnterpriseId(), mConfig.getSelectStationId(), mSortEum, mPageNum, 10, this, mType);
        } else {
            appPresenter.loadMallProductData(mConfig.getEnterpriseId(), mConfig.getSelectStationId(), mSortEum, mPageNum, 10, this, mType);
        }
    }

    @Override
    protected MallProductAllPresenter createPresenter() {
        return new MallProductAllPresenter();
    }

    @Override
    public void getUserDetailSuccess(UserDetailBean mUserDetailBean) {
        // The integral, amount and grade are cached in mConfig for every type, even type 2, where
        // the integral text is not set.
        mConfig.setIntegralNum(mUserDetailBean.getIntegralNum());
        mConfig.setAmount(mUserDetailBean.getAmount());
        mConfig.setGradeConfigId(mUserDetailBean.getGradeConfigId());
        if (mType == 1 || mType == 3) {
            tvUserIntegral.setText("剩余积分：" + mConfig.getIntegralNum());
        }
    }

    @Override
    public void getUserDetailFailed(String msg) {
        // The presenter's message is ignored and a fixed toast is shown instead.
        ToastUitl.showShort("获取会员信息失败");
    }

    /**
     * 监听刷新会员信息
     */
    private void registerRefreshUserInforListner() {
        // Events are observed on the main thread so the presenter callback can update views. Only
        // messages of type 16 trigger a reload, and that reload covers user detail only, not the
        // product list.
        mDisposable = RxBus.getInstance().toObservable(RxBusMessage.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<RxBusMessage>() {
            @Override
            public void accept(RxBusMessage rxBusMessage) throws Exception {
                if (rxBusMessage.getMessageType() == 16) {
                    appPresenter.getUserInfoDetail(mConfig.getEnterpriseId(), mConfig.getSelectStationId(), mConfig.getTuyouUserId(), AllProductActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消监听
        if (mDisposable != null && !mDisposable.isDisposed()) {
            // The anonymous Consumer holds AllProductActivity.this; disposing it stops bus events
            // from reaching this activity after it is destroyed.
            mDisposable.dispose();
        }
    }

    /**
     * Each header toggles between its two directions when it is already the active sort. Tapping
     * it while another column is active starts at that column's default: sales descending, price
     * ascending, integral descending. The list is reloaded from page 1 with isChecked.
     */
    @Override
    public void onClick(View v) {
        // Reset before the switch so that every new sort starts again at the first page.
        mPageNum = 1;
        switch (v.getId()) {
            case R.id.rl_sale_sort:
                // Example: the first tap, with mSortEum null, gives SORT_SALE_DESC, a second tap
                // gives SORT_SALE_ASC and a third gives SORT_SALE_DESC again; if SORT_PRICE_ASC
                // was active, a tap here also gives SORT_SALE_DESC.
                if (mSortEum != null && mSortEum == MallSortEum.SORT_SALE_DESC)
                    mSortEum = MallSortEum.SORT_SALE_ASC;
                else
                    mSortEum = MallSortEum.SORT_SALE_DESC;

                resetViewSortColorAndIcon(tvSaleSort);
                // Only the list is reloaded on a sort change; unlike requestLoadData, the user
                // detail is not fetched again.
                requestLoadShopListData();
                break;

            case R.id.rl_price_sort:
                if (mSortEum != null && mSortEum == MallSortEum.SORT_PRICE_ASC)
                    mSortEum = MallSortEum.SORT_PRICE_DESC;
                else
                    mSortEum = MallSortEum.SORT_PRICE_ASC;
                resetViewSortColorAndIcon(tvPriceSort);
                requestLoadShopListData();

                break;

            case R.id.rl_integral_sort:
                if (mSortEum != null && mSortEum == MallSortEum.SORT_INTEGRAL_DESC)
                    mSortEum = MallSortEum.SORT_INTEGRAL_ASC;
                else
                    mSortEum = MallSortEum.SORT_INTEGRAL_DESC;
                resetViewSortColorAndIcon(tvIntegralSort);
                requestLoadShopListData();
                break;
        }
    }

    /**
     * 重置默认排序图标及颜色
     */
    private void resetViewSortColorAndIcon(TextView view) {
        // Precondition: mSortEum must be non-null, because the switch below throws on null, and
        // onClick always assigns it first. All three headers and all six arrows are greyed out
        // before the highlight, so exactly one header and one arrow end up selected.
        tvSaleSort.setTextColor(getResources().getColor(R.color.c_7A7A7A));
        tvPriceSort.setTextColor(getResources().getColor(R.color.c_7A7A7A));
        tvIntegralSort.setTextColor(getResources().getColor(R.color.c_7A7A7A));
        ivSaleSortUp.setImageResource(R.drawable.icon_mall_sort_up_unselect);
        ivPriceSortUp.setImageResource(R.drawable.icon_mall_sort_up_unselect);
        ivIntegralSortUp.setImageResource(R.drawable.icon_mall_sort_up_unselect);
        ivSaleSortDown.setImageResource(R.drawable.icon_mall_sort_down_unselect);
        ivPriceSortDown.setImageResource(R.drawable.icon_mall_sort_down_unselect);
        ivIntegralSortDown.setImageResource(R.drawable.icon_mall_sort_down_unselect);
        view.setTextColor(getResources().getColor(R.color.cEFC015));
        // Example: SORT_PRICE_DESC leaves ivPriceSortDown selected and the other five arrows
        // unselected, with tvPriceSort, passed in as view, in the highlight color.
        switch (mSortEum) {
            case SORT_SALE_ASC:
                ivSaleSortUp.setImageResource(R.drawable.icon_mall_sort_up_select);
                break;
            case SORT_SALE_DESC:
                ivSaleSortDown.setImageResource(R.drawable.icon_mall_sort_down_select);
                break;

            case SORT_PRICE_ASC:
                ivPriceSortUp.setImageResource(R.drawable.icon_mall_sort_up_select);
                break;

            case SORT_PRICE_DESC:
                ivPriceSortDown.setImageResource(R.drawable.icon_mall_sort_down_select);
                break;

            case SORT_INTEGRAL_ASC:
                ivIntegralSortUp.setImageResource(R.drawable.icon_mall_sort_up_select);
                break;
            case SORT_INTEGRAL_DESC:
                ivIntegralSortDown.setImageResource(R.drawable.icon_mall_sort_down_select);
                break;
        }
    }
}
