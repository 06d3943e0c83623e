/*
 * Read-only pair of integral and money, both kept as strings.
 */
package cn.elrodex.walker.model;

public class IntegralDeductBean {
    private String integral;
    private String money;

    public String getIntegral() {
        return integral;
    }

    public String getMoney() {
        return money;
    }
}
