/*
 * Loads pages of discount activities for an enterprise and feeds them to a refresh and load-more
 * list view. Both methods request effectiveStatus 1 with 100 as the last argument and share the
 * same routing: page 1 goes to the refresh callbacks, later pages to the load-more ones, and
 * reaching totalPage also signals the end. The general list keeps only activity types 2 and 3 on
 * the client, while the limited-time list asks the server for type 5 and shows every item it
 * returns.
 */
package cn.elrodex.walker.ui.my.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.BaseListBean;
import cn.elrodex.walker.http.utils.HttpListBean;
import cn.elrodex.walker.model.DiscountActivityBean;
import cn.elrodex.walker.ui.my.view.IDiscountListView;
import cn.elrodex.walker.ui.pay.IPayHttpAPI;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DiscountListPresenter extends BaseMVPPresenter<IDiscountListView> {

    public void getDiscountActivityList(final int pageNum, String enterpriseId, Context context){

        Map<String,Object> map = new HashMap<>();
        map.put("enterpriseId",enterpriseId);
        map.put("effectiveStatus",1);

        Observable<HttpListBean<DiscountActivityBean>> bean = getRequest(IPayHttpAPI.class).getDiscountList(map,pageNum,100);



        toListSubscriber(bean,new BaseSubscriber<BaseListBean<DiscountActivityBean>>(context,false){
            @Override
            public void onNext(BaseListBean<DiscountActivityBean> list) {
                super.onNext(list);

                if (getView()!=null){


                    // Filtering uses Iterator.remove so items can be dropped while walking the
                    // list without a ConcurrentModificationException; the list is changed in
                    // place, so a page may reach the view shorter than the server sent it, even
                    // empty.
                    Iterator<DiscountActivityBean> iterator = list.getList().iterator();

                    while (iterator.hasNext()){

                        DiscountActivityBean next = iterator.next();

                        // Types 2 and 3 fall through the empty branch and stay; any other type is
                        // removed.
                        if (next.getActivityTypeId()==2||next.getActivityTypeId()==3){


                        }else {
                            iterator.remove();
                        }

                    }

                    if (pageNum==1){
                        getView().onRefreshSuccess(list.getList());
                    }else {
                        getView().onLoadMoreSuccess(list.getList());
                    }

                    // Checked after the success callback with plain equality: with totalPage 3,
                    // page 3 gets onLoadMoreSuccess and then onLoadMoreEnd, and a single-page
                    // result gets onRefreshSuccess followed by onLoadMoreEnd.
                    if (list.getTotalPage()==pageNum){
                        getView().onLoadMoreEnd();
                    }

                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);

                if (getView()!=null){

                    // On page 1, code 4004 goes to onRefreshNoData and other codes to
                    // onRefreshFail; on later pages every error goes to onLoadMoreFail regardless
                    // of code.
                    if (pageNum==1){


                        if (ex.getCode()==4004){

                            getView().onRefreshNoData();

                        }else {
                            getView().onRefreshFail();
                        }

                    }else {
                        getView().onLoadMoreFail();
                    }

                }

            }
        });


    }

    /**限时活动**/
    public void getLimitDiscountActivityList(final int pageNum, String enterpriseId, Context context){

        Map<String,Object> map = new HashMap<>();
        map.put("enterpriseId",enterpriseId);
        map.put("effectiveStatus",1);
        // Here the type filter is sent in the request as activityTypeId 5, so onNext applies no
        // client-side filtering.
        map.put("activityTypeId",5);

        Observable<HttpListBean<DiscountActivityBean>> bean = getRequest(IPayHttpAPI.class).getDiscountList(map,pageNum,100);



        toListSubscriber(bean,new BaseSubscriber<BaseListBean<DiscountActivityBean>>(context,false){
            @Override
            public void onNext(BaseListBean<DiscountActivityBean> list) {
                super.onNext(list);

                if (getView()!=null){

                    if (pageNum==1){
                        getView().onRefreshSuccess(list.getList());
                    }else {
                        getView().onLoadMoreSuccess(list.getList());
                    }

                    if (list.getTotalPage()==pageNum){
                        getView().onLoadMoreEnd();
                    }

                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);

                if (getView()!=null){

                    if (pageNum==1){


                        if (ex.getCode()==4004){

                            getView().onRefreshNoData();

                        }else {
                            getView().onRefreshFail();
                        }

                    }else {
                        getView().onLoadMoreFail();
                    }

                }

            }
        });


    }
}
