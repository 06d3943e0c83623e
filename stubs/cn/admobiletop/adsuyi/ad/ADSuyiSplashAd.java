// Stand-in for ADSuyi's splash ad; nothing loads it here.
package cn.admobiletop.adsuyi.ad;

public class ADSuyiSplashAd {
}
