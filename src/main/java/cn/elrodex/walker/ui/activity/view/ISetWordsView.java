/*
 * Callbacks for the word-collecting screen, one success-and-failure pair per request: loading the
 * activity, drawing a word, sharing words, receiving a word, synthesis, and loading a gifted
 * word's detail. The receive and synthesis successes carry no data, the other successes each pass
 * a bean, and every failure passes a message.
 */
package cn.elrodex.walker.ui.activity.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.ui.activity.model.GiftTextDetail;
import cn.elrodex.walker.ui.activity.model.LotteryWordBean;
import cn.elrodex.walker.ui.activity.model.ShareWordBean;
import cn.elrodex.walker.ui.activity.model.WordsActivityBean;

public interface ISetWordsView extends IBaseView {
    void getSetWordsActivitySuccess(WordsActivityBean bean);

    void getSetWordsActivityFailed(String msg);

    void getLotteryWordSuccess(LotteryWordBean bean);

    void getLotteryWordFailed(String msg);

    void getShareWordsSuccess(ShareWordBean bean);

    void getShareWordsFailed(String msg);

    void getReceiveWordSuccess();

    void getReceiveWordFailed(String msg);

    void getWordActivitySynthesisSuccess();

    void getWordActivitySynthesisFailed(String msg);

    void getGiftTextDetailSuccess(GiftTextDetail bean);

    void getGiftTextDetailFailed(String msg);
}
