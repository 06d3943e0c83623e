package cn.elrodex.walker.ui.home.model;

/**
 * 会员标签; the id (1-7) picks the tag colour.
 */
public class UserAttendBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
