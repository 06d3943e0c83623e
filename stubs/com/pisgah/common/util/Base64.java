// Stand-in for the pisgah common Base64: encoding through the JDK.
package com.pisgah.common.util;

public class Base64 {

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
