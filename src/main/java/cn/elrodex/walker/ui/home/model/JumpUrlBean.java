/*
 * Holds a jump URL plus a mini-program URL and its app id.
 */
package cn.elrodex.walker.ui.home.model;

public class JumpUrlBean {
    public String jumpUrl;
    public String miniProgramJumpUrl;
    // 跳转小程序id
    public String miniAppid;
}
