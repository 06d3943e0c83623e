/*
 * Callback pair for the word-collecting detail request. CollectWordDetailActivity implements it
 * and shows the failure message as a toast.
 */
package cn.elrodex.walker.ui.activity.view;

import cn.elrodex.walker.base.IBaseView;
import cn.elrodex.walker.model.CollectWordsDetailsBean;

public interface ICollectWordsDetailsView extends IBaseView {
    void getCollectWordsDetailsSuccess(CollectWordsDetailsBean bean);

    void getCollectWordsDetailsFailed(String msg);
}
