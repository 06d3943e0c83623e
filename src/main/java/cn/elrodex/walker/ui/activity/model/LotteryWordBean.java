/*
 * Holds one word returned by a lottery draw with its grade and the log id that, per its comment,
 * is needed when giving the word to a friend; each field is read and written only through plain
 * accessors with no checks.
 */
package cn.elrodex.walker.ui.activity.model;

//抽奖返回的文字信息
public class LotteryWordBean {
    //返回文字活动-log表的id（赠送给朋友需要参数）
    private int wordActivityLogId;
    //获得文字信息
    private String wordData;
    //文字分级
    private int wordGrade;

    public int getWordActivityLogId() {
        return wordActivityLogId;
    }

    public void setWordActivityLogId(int wordActivityLogId) {
        this.wordActivityLogId = wordActivityLogId;
    }

    public String getWordData() {
        return wordData;
    }

    public void setWordData(String wordData) {
        this.wordData = wordData;
    }

    public int getWordGrade() {
        return wordGrade;
    }

    public void setWordGrade(int wordGrade) {
        this.wordGrade = wordGrade;
    }

}
