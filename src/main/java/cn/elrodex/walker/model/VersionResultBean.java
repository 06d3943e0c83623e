/*
 * Holds a version code kept as a string and exposes it only through a getter.
 */
package cn.elrodex.walker.model;

public class VersionResultBean {
    private String versionCode;

    public String getVersionCode() {
        return versionCode;
    }
}
