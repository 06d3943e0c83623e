/*
 * Broadcasts article-related state changes over RxBus as an EventMsgBean whose content is a JSON
 * object with the fields articleId, status, userId and type. Each public method fills the fields
 * it needs and sets the others to empty strings. Both then pass the JSON to a private sender,
 * which tags the event with ArticleListFragment's detail-back code so that listeners can recognise
 * it.
 */
package cn.elrodex.walker.utils;

import cn.elrodex.walker.model.EventMsgBean;
import cn.elrodex.walker.ui.forum.controller.ArticleListFragment;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ArticleOperationModel {
    /**
     * Listeners that parse the JSON content read it by these key names.
     */
    public static String VALUE_STRING_ARTICLE_ID_KEY = "articleId";
    public static String VALUE_STRING_TYPE_KEY = "type";
    public static String VALUE_STRING_STATUS_KEY = "status";
    public static String VALUE_STRING_USER_ID_KEY = "userId";
    /**
     * 根据是否关注某篇文章的作者，更改关注状态
     *
     */
    public static void updateAttentionOperationStatus(String strAttentionType, String strArticleUserId){
        Map<String, Object> map = new HashMap<>();
        // Follow-state changes always send type 3 with a blank articleId, so a listener recognises
        // them by type and reads userId and status.
        map.put(VALUE_STRING_ARTICLE_ID_KEY, "");
        map.put(VALUE_STRING_STATUS_KEY, strAttentionType);
        map.put(VALUE_STRING_USER_ID_KEY, strArticleUserId);
        map.put(VALUE_STRING_TYPE_KEY, 3);

        String strContent = new Gson().toJson(map);
        updateUserOperationStatus(strContent);
    }
    /**
     * 根据文章操作类型，通知更新文章状态
     */
    public static void updateArticleOperationStatus(String strArticleId, int nType){
        // Here the status and userId fields are blank, so only articleId and the caller-chosen
        // nType carry information.
        Map<String, Object> map = new HashMap<>();
        map.put(VALUE_STRING_ARTICLE_ID_KEY, strArticleId);
        map.put(VALUE_STRING_STATUS_KEY, "");
        map.put(VALUE_STRING_USER_ID_KEY, "");
        map.put(VALUE_STRING_TYPE_KEY, nType);

        String strContent = new Gson().toJson(map);
        updateUserOperationStatus(strContent);
    }

    private static void updateUserOperationStatus(String strContent){
        EventMsgBean eventMsg = new EventMsgBean();
        eventMsg.code = ArticleListFragment.VALUE_INT_DETAIL_BACK_CODE;
        eventMsg.content = strContent;

        RxBus.getInstance().post(eventMsg);
    }


}
