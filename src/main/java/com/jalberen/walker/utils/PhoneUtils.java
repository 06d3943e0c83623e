/*
 * Finds a local IPv4 address by walking the network interfaces the JVM reports.
 */
package com.jalberen.walker.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The phone's network details.
 */
public class PhoneUtils {

    /** The first IPv4 address that isn't loopback, or null. */
    public static String getIPAddress(Context context) {
        // Interfaces and their addresses are scanned in the order the system lists them. The first
        // IPv4 address that is not loopback wins, and IPv6 addresses are skipped.
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A failure to list the interfaces gives null, the same answer as finding no match.
            return null;
        }
        return null;
    }
}
