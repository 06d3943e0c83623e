/*
 * Gift card with a number, a balance, a use amount and three flags. After creation only useAmount
 * and the selection flag can change; the other fields have getters only.
 */
package cn.elrodex.walker.model;

public class GiftCardBean {
    private String cardNum;
    private float balance;
    private float useAmount;
    private boolean canUse;
    private boolean hasCoupon;
    private boolean hasTimeLimitDiscount;

    public String getCardNum() {
        return cardNum;
    }

    public float getBalance() {
        return balance;
    }

    public float getUseAmount() {
        return useAmount;
    }

    /**
     * The one setter among the card's data fields, so the amount can be overwritten locally while
     * balance stays as it is.
     */
    public void setUseAmount(float useAmount) {
        this.useAmount = useAmount;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public boolean isHasTimeLimitDiscount() {
        return hasTimeLimitDiscount;
    }

    /**
     * Local selection state, not sent by the server.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
