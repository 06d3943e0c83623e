/*
 * Public mutable page: an int total and a list of Integral entries.
 */
package cn.elrodex.walker.model;

import java.util.List;

public class IntegralResponseBean {
    public int total;
    public List<Integral> list;
}
