/*
 * Maps each merchant service category to its numeric dictionary id, which requests send as text;
 * for example, WAX gives 5 and "5".
 */
package cn.elrodex.walker.ui.preferences.bean;

/**
 * 商户服务分类，id 与优惠页的分类序号（标题下标+2）一致
 */
public enum DictionaryEnum {
    WASH(2), REPAIR(3), MAINTAION(4), WAX(5), POLISH(6);

    private final int dictionaryId;

    DictionaryEnum(int dictionaryId) {
        this.dictionaryId = dictionaryId;
    }

    public int getDictionaryId() {
        return dictionaryId;
    }

    /**
     * 请求里的 merchantsFunctionDictionaryId
     */
    public String getDictionaryValue() {
        return String.valueOf(dictionaryId);
    }
}
