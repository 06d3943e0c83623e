/*
 * Maps the numeric activity status codes 1 to 5 to Chinese labels. getMsg puts 活动 in front of the
 * label of the matching constant, so 3 gives 活动暂停中, and any code outside 1 to 5 returns 活动 alone.
 */
package cn.elrodex.walker.ui.activity.model;

public enum ActivityStatus {
    /**
     * 未启动
     */
    ActivityStatusNotStarted(1, "未启动"),

    /**
     * 进行中
     */
    ActivityStatusProgress(2, "进行中"),

    /**
     * 暂停中
     */
    ActivityStatusPause(3, "暂停中"),

    /**
     * 已停止
     */
    ActivityStatusSuspend(4, "已停止"),


    /**
     * 被删除
     */
    ActivityStatusDelete(5, "被删除");

    /**
     * Numeric code that getMsg's switch cases match; the cases are literals, so renumbering a
     * constant needs the switch changed to match.
     */
    int status;
    String msg;

    ActivityStatus(int status,String msg){
        this.status = status;
        this.msg = msg;
    }


    public static String getMsg(int status) {
        String msg="活动";
        switch (status){
            case 1:
                msg+=ActivityStatusNotStarted.msg;
                break;
            case 2:
                msg+=ActivityStatusProgress.msg;
                break;
            case 3:
                msg+=ActivityStatusPause.msg;
                break;
            case 4:
                msg+=ActivityStatusSuspend.msg;
                break;
            case 5:
                msg+=ActivityStatusDelete.msg;
                break;
        }
        return msg;
    }

}
