/*
 * Request type with no fields, so an instance carries no data.
 */
package cn.elrodex.walker.model;

public class TodayLimitRequest {
}
