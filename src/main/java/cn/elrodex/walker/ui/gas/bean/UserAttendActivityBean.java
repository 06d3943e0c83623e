/*
 * Read-only record of one reward from joining an activity: its type, name and sent amount, which
 * the award dialog's list displays; the class has getters only, no setters.
 */
package cn.elrodex.walker.ui.gas.bean;

public class UserAttendActivityBean {

    /**
     * 福利类型
     */
    private int poolType;

    /**
     * 优惠名称
     */
    private String poolName;

    private float sendPoolCount;


    public int getPoolType() {

        return poolType;
    }

    public String getPoolName() {
        return poolName;
    }

    public float getSendPoolCount() {
        return sendPoolCount;
    }
}
