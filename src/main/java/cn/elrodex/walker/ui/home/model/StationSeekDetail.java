package cn.elrodex.walker.ui.home.model;

/**
 * 站点资讯详情; no field is read.
 */
public class StationSeekDetail {
}
