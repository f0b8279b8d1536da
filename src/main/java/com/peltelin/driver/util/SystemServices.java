/*
 * Thin wrappers over Context and InetAddress lookups. getHostAddress, addressToString and
 * reverseLookup return null for a null address.
 */
package com.peltelin.driver.util;

import android.content.Context;

import java.net.InetAddress;

/**
 * One place for the system lookups the app makes: system services and address queries.
 */
public final class SystemServices {

    public static Object getSystemService(Context context, String name) {
        return context.getSystemService(name);
    }

    public static String getHostAddress(InetAddress address) {
        return address == null ? null : address.getHostAddress();
    }

    public static String addressToString(InetAddress address) {
        // Gives the same result as getHostAddress.
        return getHostAddress(address);
    }

    public static byte[] getAddressBytes(InetAddress address) {
        return address.getAddress();
    }

    /**
     * The host name the address resolves back to; may block on DNS.
     */
    public static String reverseLookup(InetAddress address) {
        // If reverse resolution fails, InetAddress returns the textual address instead.
        return address == null ? null : address.getCanonicalHostName();
    }
}
