/*
 * Request body holding only a phone number, set through its setter.
 */
package cn.elrodex.walker.model;

public class SendCodeRequest {
    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
