/*
 * Read-only member level: an int config id and its display name.
 */
package cn.elrodex.walker.model;

public class MemberLevelBean {
    private int memberConfigId;
    private String memberConfigName;

    public int getMemberConfigId() {
        return memberConfigId;
    }

    public String getMemberConfigName() {
        return memberConfigName;
    }
}
