/*
 * Mutable pair of a station name and a list of strategy names, each with a getter and a setter.
 * The setter stores the list by reference, so later changes made by the caller show through.
 */
package cn.elrodex.walker.ui.activity.model;

import java.util.List;

/**
 * 一个油站及其参与集字的充值策略名称
 */
public class WordsStationBean {
    private String stationName;
    private List<String> strategyNames;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public List<String> getStrategyNames() {
        return strategyNames;
    }

    public void setStrategyNames(List<String> strategyNames) {
        this.strategyNames = strategyNames;
    }
}
