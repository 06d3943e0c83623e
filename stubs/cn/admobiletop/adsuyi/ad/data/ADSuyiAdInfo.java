// Stand-in for ADSuyi's loaded ad; none load here.
package cn.admobiletop.adsuyi.ad.data;

public interface ADSuyiAdInfo {
}
