/*
 * Lists the sort orders for mall product lists. Each constant holds a column name and direction,
 * such as "sale_price ASC", which getValue returns.
 */
package cn.elrodex.walker.ui.mall.controller;

public enum  MallSortEum {

    SORT_SALE_DESC("sale_count DESC"),/**销量倒序*/
    SORT_SALE_ASC("sale_count ASC"),/**销量升序*/
    SORT_PRICE_DESC("sale_price DESC"),/**价格倒序*/
    SORT_PRICE_ASC("sale_price ASC"),/**价格升序*/
    SORT_INTEGRAL_DESC("give_condition DESC"),/**积分倒序*/
    SORT_INTEGRAL_ASC("give_condition ASC");/**积分升序*/

    private String value;

    MallSortEum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
