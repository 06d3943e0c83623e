/*
 * Pairs each transfer direction with its display label, read through getName.
 */
package cn.elrodex.walker.ui.main.model;

/**
 * 转账类型：-3 转出，3 转入
 */
public enum TransferType {
    TRANSFER("转账转出"),
    TRANSFERINCOME("转账转入");

    private final String name;

    TransferType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
