/*
 * Models a task listing as an integral total plus two lists of task entries, one list per nested
 * class. The nested classes share the same fields except that DailyBean adds remarks; all fields
 * are public and there is no logic.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class TaskBean {


    public int integral;

    /**
     * Neither list has an initializer, so each stays null until a value is put in.
     */
    public List<NewHandBean> newHand;

    public List<DailyBean> daily;

    public static class NewHandBean {
        public int id;

        public int integral;

        public String taskColumn;

        public String getIntegralFlag;

        public int taskGetType;

        public int integralCountType;

        public int finishNum;

        public String taskName;

        public String taskType;
    }

    public static class DailyBean {
        public int id;

        public int integral;

        public String taskColumn;

        public String remarks;

        public String getIntegralFlag;

        public int taskGetType;

        public int integralCountType;

        public int finishNum;

        public String taskName;

        public String taskType;
    }

}
