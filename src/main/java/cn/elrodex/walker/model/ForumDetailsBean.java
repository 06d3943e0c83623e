package cn.elrodex.walker.model;

/**
 * One post's details; same fields as a hot-list post.
 */
public class ForumDetailsBean extends HotPointBean.ListBean {
}
