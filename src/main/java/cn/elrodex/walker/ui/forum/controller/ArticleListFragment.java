package cn.elrodex.walker.ui.forum.controller;

/**
 * Only the codes of the EventMsgBeans posted on RxBus for the article lists.
 */
public class ArticleListFragment {
    public static final int VALUE_INT_LOGIN_OUT_SUCCESS_CODE = 1001; // 退出登录
    public static final int VALUE_INT_DETAIL_BACK_CODE = 1002; // 文章状态变化
}
