// Stand-in for ADSuyi's loaded native ad; none load here.
package cn.admobiletop.adsuyi.ad.data;

public interface ADSuyiNativeAdInfo extends ADSuyiAdInfo {
}
