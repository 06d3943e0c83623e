package cn.elrodex.walker.http.utils;

import java.util.List;

/**
 * One page of a list and the number of pages.
 */
public class BaseListBean<T> {
    private List<T> list;
    private int totalPage;

    public List<T> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
