// Stand-in for ADSuyi's ad size; no ad is laid out here.
package cn.admobiletop.adsuyi.ad.entity;

public class ADSuyiAdSize {

    public ADSuyiAdSize(int width, int height) {
    }

    public ADSuyiAdSize(int width) {
    }
}
