/*
 * Loads the two data sets of the mall home screen, a banner list and a short product list, and
 * passes each result to an IMallView. The banner call returns a Flowable handled by an
 * HttpSubscriber through onSuccess and onFail. The product call returns an Observable of a list
 * envelope, handled by toListSubscriber and a BaseSubscriber through onNext and onError. Neither
 * call depends on the other, and the product call threads groundType through to every view
 * callback it makes.
 */
package cn.elrodex.walker.ui.mall.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.HttpSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.BannerBean;
import cn.elrodex.walker.model.BannerRequest;
import cn.elrodex.walker.model.MallProductBean;
import cn.elrodex.walker.ui.mall.IMallHomeHttpAPI;
import cn.elrodex.walker.ui.mall.view.IMallView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallHomePresenter extends BaseMVPPresenter<IMallView> {

    /**
     * 加载广告信息
     */
    public void loadBanner(Context context, String enterpriseId, String stationId) {
        // The request object is filled from the two arguments plus the fixed column code below
        // before it is sent.
        BannerRequest request = new BannerRequest();
        request.setEnterpriseId(enterpriseId);
        request.setStationId(stationId);
        //广告类型
        request.setColumns("05");
        Flowable<HttpBean<List<BannerBean>>> flowable = getRequest(IMallHomeHttpAPI.class).getMallBanner(request);

        toSubscriber(flowable, new HttpSubscriber<List<BannerBean>>(context, false) {
            @Override
            public void onSuccess(List<BannerBean> getBannerBean) {
                super.onSuccess(getBannerBean);
                if (getView() != null) {
                    getView().loadBannerSuccess(getBannerBean);
                }
            }

            @Override
            public void onFail(int code, String message) {
                // onFail also receives a numeric code, but only the message is forwarded to the
                // view.
                super.onFail(code, message);
                if (getView() != null) {
                    getView().loadBannerFailed(message);
                }
            }
        });

    }

    /**
     * 加载商品信息
     *
     * @param enterpriseId 企业ID
     * @param stationId    站点ID
     * @param context      上下文
     */
    public void loadMallProductData(String enterpriseId, String stationId, Context context, int groundType) {

        // Besides enterprise and station, four filter values are fixed for every call; only the
        // activity filters below depend on groundType.
        Map params = new HashMap();
        params.put("enterpriseId", enterpriseId);
        params.put("stationId", stationId);
        // 生效状态 0-不生效，1-生效
        params.put("effectiveStatus", 1);
        //请求终端0.PC，1.APP，2.H5
        params.put("requestTerminal", 1);
        //商品类型 1：里程 2：金额
        params.put("type", 1);
        //有效状态 0：未失效 1：已失效
        params.put("validStatus", 0);

        //活动类型：1：特价活动 2：秒杀活动
        if(groundType == 1) {
            // groundType picks the filter: 1 sends activityType 1 and no groundType key; 2 sends
            // activityType 2 with groundType 1; any other value, such as 0 or 3, sends
            // activityType 2 with groundType 2.
            params.put("activityType", 1);
        }else {
            params.put("activityType", 2);
            if(groundType == 2) {
                params.put("groundType", 1);
            }else {
                params.put("groundType", 2);
            }
        }

        // Page 1 and a count of 4 are fixed here, so this screen only ever asks for the first four
        // matching products.
        Observable<HttpListBean<MallProductBean>> observable = getRequest(IMallHomeHttpAPI.class).getMallProduct(params, 1, 4);
        toListSubscriber(observable, new BaseSubscriber<BaseListBean<MallProductBean>>(context, false) {
            @Override
            public void onNext(BaseListBean<MallProductBean> data) {
                super.onNext(data);
                if (getView() != null) {
                    // groundType is echoed back with the list, which lets the view place the
                    // result in the section that asked for it.
                    getView().loadMallProductSuccess(data.getList(), groundType);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    // Error code 4004 goes to the success callback with a null list instead of to
                    // the failure callback, so loadMallProductSuccess must accept null; every
                    // other code goes to loadMallProductFailed.
                    if (ex.getCode() == 4004) {
                        //无数据，显示空页面
                        getView().loadMallProductSuccess(null, groundType);
                    } else {
                        getView().loadMallProductFailed(ex.getMsg(), groundType);
                    }
                }
            }
        });

    }
}
