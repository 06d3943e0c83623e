package cn.elrodex.walker.model;

/**
 * A post in a user's list; same fields as a hot-list post.
 */
public class ForumBean extends HotPointBean.ListBean {
}
