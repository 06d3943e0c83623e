/*
 * Drives the collect-words feature: loading the activity for a user, drawing a word, giving a word
 * away, claiming a word another user gave, combining collected words, and viewing a given word's
 * details. Each method fills a parameter map, calls the matching IActivityHttpAPI endpoint, and
 * subscribes a BaseSubscriber. That subscriber calls its super method first, then the
 * ISetWordsView success or failure callback if a view is attached. The methods share no fields, so
 * every id a call needs, such as word activity ids, track ids and log ids, is passed in by the
 * caller.
 */
package cn.elrodex.walker.ui.activity.presenter;

import android.content.Context;

import cn.elrodex.walker.base.BaseMVPPresenter;
import cn.elrodex.walker.http.ApiException;
import cn.elrodex.walker.http.BaseSubscriber;
import cn.elrodex.walker.http.utils.HttpBean;
import cn.elrodex.walker.ui.activity.IActivityHttpAPI;
import cn.elrodex.walker.ui.activity.model.GiftTextDetail;
import cn.elrodex.walker.ui.activity.model.LotteryWordBean;
import cn.elrodex.walker.ui.activity.model.ShareWordBean;
import cn.elrodex.walker.ui.activity.model.WordsActivityBean;
import cn.elrodex.walker.ui.activity.view.ISetWordsView;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 集字活动
 */
public class SetWordsPresenter extends BaseMVPPresenter<ISetWordsView> {
    /**
     * Loads the collect-words activity for the given enterprise, station, user and member grade.
     * The argument memberGradieId is sent under the key memberGradeId. The subscriber here is
     * created with false, unlike the other methods in this class, which pass true.
     */
    public void getSetWordsActivity(Context context, int wordsActivityId, String enterpriseId, String stationId, String userId, int memberGradieId) {
        Map<String, Object> param = new HashMap();
        param.put("enterpriseId",enterpriseId);
        param.put("stationId",stationId);
        param.put("userId",userId);
        param.put("memberGradeId", memberGradieId);
        // -1 stands for no specific activity, and the wordActivityId key is then left out. So a
        // call with -1 sends four keys, and a call with 7 sends five, including wordActivityId 7.
        if (wordsActivityId!=-1){
            param.put("wordActivityId", wordsActivityId);
        }
        Observable<HttpBean<WordsActivityBean>> observable = getRequest(IActivityHttpAPI.class).getWordsActivity(param);
        toSubscriber(observable, new BaseSubscriber<WordsActivityBean>(context, false) {
            @Override
            public void onNext(WordsActivityBean wordsActivityBeans) {
                super.onNext(wordsActivityBeans);
                if (getView() != null) {
                    getView().getSetWordsActivitySuccess(wordsActivityBeans);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getSetWordsActivityFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * 赠送字
     *
     * @param stationId
     */
    public void giftGiving(Context context, String userId, String stationId, int userWordTrackId) {
        // Gives a word away. The userWordTrackId argument is sent as giftId, and the returned
        // ShareWordBean goes to getShareWordsSuccess.
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("stationId", stationId);
        param.put("giftId", userWordTrackId);
        // receiveCouponByOtherUser uses the same giftType value 3 and sends the track id as
        // giftId, so the giving side and the claiming side identify the gift with matching keys.
        param.put("giftType", 3);
        Observable<HttpBean<ShareWordBean>> observable = getRequest(IActivityHttpAPI.class).giftGiving(param);
        toSubscriber(observable, new BaseSubscriber<ShareWordBean>(context, true) {
            @Override
            public void onNext(ShareWordBean shareWordBean) {
                super.onNext(shareWordBean);
                if (getView() != null) {
                    getView().getShareWordsSuccess(shareWordBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getShareWordsFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * 用户集字
     *
     * @param context
     */
    public void lotteryWord(Context context, String userId, String stationId, int wordActivityId) {
        // Draws a word for the user in the given activity. The endpoint method is spelled
        // lottteryWord on IActivityHttpAPI, and the LotteryWordBean goes to getLotteryWordSuccess.
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("stationId", stationId);
        param.put("wordActivityId", wordActivityId);
        Observable<HttpBean<LotteryWordBean>> observable = getRequest(IActivityHttpAPI.class).lottteryWord(param);
        toSubscriber(observable, new BaseSubscriber<LotteryWordBean>(context, true) {
            @Override
            public void onNext(LotteryWordBean lotteryWordBean) {
                super.onNext(lotteryWordBean);
                if (getView() != null) {
                    getView().getLotteryWordSuccess(lotteryWordBean);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getLotteryWordFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * 领取其他用户赠送的字
     *
     * @param context
     * @param userWordTrackId
     */
    public void receiveCouponByOtherUser(final Context context, String userId, String stationId, int userWordTrackId) {
        // Claims a word another user gave, identified by the same userWordTrackId that giftGiving
        // sent as giftId.
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("giftType", 3);
        param.put("giftId", userWordTrackId);
        param.put("stationId", stationId);
        Observable<HttpBean<String>> observable = getRequest(IActivityHttpAPI.class).receiveCouponByOtherUser(param);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                // The String payload is passed only to super.onNext; the view's success callback
                // takes no arguments.
                super.onNext(s);
                if (getView() != null) {
                    getView().getReceiveWordSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getReceiveWordFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * This method takes stationId before userId, the reverse of the other methods in this class.
     * It sends the ids in idList under wordActivityLogIds together with the user, station and
     * activity ids. The list is put in as given, with no check for null, empty or duplicate ids.
     */
    public void wordActivitySynthesis(final Context context, String stationId, String userId, int wordActivityId, List<Integer> idList) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("stationId", stationId);
        param.put("wordActivityId", wordActivityId);
        param.put("wordActivityLogIds", idList);
        Observable<HttpBean<String>> observable = getRequest(IActivityHttpAPI.class).wordActivitySynthesis(param);
        toSubscriber(observable, new BaseSubscriber<String>(context, true) {
            @Override
            public void onNext(String s) {
                // As with claiming a word, the returned String is not read here, and the view only
                // learns that the call succeeded.
                super.onNext(s);
                if (getView() != null) {
                    getView().getWordActivitySynthesisSuccess();
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getWordActivitySynthesisFailed(ex.getMsg());
                }
            }
        });
    }

    /**
     * 获取赠送字的详情
     */
    public void giftTextDetails(final Context context,String userId , int wordActivityLogId){
        // Loads a given word's details for the user by wordActivityLogId, the same kind of id that
        // wordActivitySynthesis sends in its list. The map is raw-typed, so its keys and values
        // are not type-checked at compile time.
        Map params = new HashMap();
        params.put("userId" , userId);
        params.put("wordActivityLogId" , wordActivityLogId);
        Observable<HttpBean<GiftTextDetail>> observable = getRequest(IActivityHttpAPI.class).giftTextDetails(params);
        toSubscriber(observable, new BaseSubscriber<GiftTextDetail>(context, true) {
            @Override
            public void onNext(GiftTextDetail giftTextDetail) {
                super.onNext(giftTextDetail);
                if (getView() != null) {
                    getView().getGiftTextDetailSuccess(giftTextDetail);
                }
            }

            @Override
            protected void onError(ApiException ex) {
                super.onError(ex);
                if (getView() != null) {
                    getView().getGiftTextDetailFailed(ex.getMsg());
                }
            }
        });
    }
}
