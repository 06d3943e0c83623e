package cn.elrodex.walker.model;

/**
 * @description: 推送消息实体类
 */
public class SharePushBean {

    /**
     * Public fields with no accessors; id and articleId are 0 when not set.
     */
    public int id;
    public String userId;//用户id
    public String createDate;//创建时间
    public int articleId;//消息体id
}
