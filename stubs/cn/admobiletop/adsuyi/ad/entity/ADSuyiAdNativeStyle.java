// Stand-in for ADSuyi's native ad style; no ad is drawn here.
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiAdNativeStyle {

    public ADSuyiAdNativeStyle(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
    }

    public void setTitleSize(int titleSize) {
    }

    public void setDescSize(int descSize) {
    }
}
