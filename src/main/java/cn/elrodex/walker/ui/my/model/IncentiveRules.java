package cn.elrodex.walker.ui.my.model;

/**
 * One incentive-fund rule of a station; nothing reads its fields yet.
 */
public class IncentiveRules {
}
