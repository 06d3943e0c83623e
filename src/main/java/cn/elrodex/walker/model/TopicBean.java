/*
 * Holds one topic's id, name and image address, plus a public isChecked flag for its selection
 * state.
 */
package cn.elrodex.walker.model;

/**
 * @description: 话题数据实体类
 */
public class TopicBean {
    public long id;
    public String name;
    public String imgUrl;
    public boolean isChecked;
}
