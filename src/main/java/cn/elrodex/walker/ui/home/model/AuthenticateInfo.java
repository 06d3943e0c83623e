package cn.elrodex.walker.ui.home.model;

/**
 * 实名认证信息; callers only check that it arrived.
 */
public class AuthenticateInfo {
}
