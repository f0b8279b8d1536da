// Stands in for the teemo ipstack SDK's NAT64 prefix detector (com.didiglobal.teemo.ipstack). It
// takes the NAT64 prefix that the link itself reports (LinkProperties.getNat64Prefix, Android 11+)
// instead of resolving ipv4only.arpa, and gives it as the first 96 bits ("64:ff9b:0:0:0:0:") that
// the IPv4 hextets follow.
package com.didiglobal.teemo.ipstack;

import android.net.IpPrefix;
import android.net.LinkProperties;
import android.os.Build;

public class Nat64PrefixUtil {

    private String prefix = "";
    private String errorMessage = "";

    public boolean detect(LinkProperties linkProperties) {
        prefix = "";
        errorMessage = "";
        if (linkProperties == null) {
            errorMessage = "no link";
            return false;
        }
        if (Build.VERSION.SDK_INT < 30) {
            errorMessage = "nat64 prefix unknown before API 30";
            return false;
        }
        IpPrefix nat64 = linkProperties.getNat64Prefix();
        if (nat64 == null) {
            errorMessage = "no nat64 prefix on link";
            return false;
        }
        if (nat64.getPrefixLength() != 96) {
            errorMessage = "unsupported prefix length " + nat64.getPrefixLength();
            return false;
        }
        byte[] bytes = nat64.getRawAddress();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            builder.append(Integer.toHexString(((bytes[i] & 0xff) << 8) | (bytes[i + 1] & 0xff))).append(':');
        }
        prefix = builder.toString();
        return true;
    }

    public String prefix() {
        return prefix;
    }

    public String errorMessage() {
        return errorMessage;
    }
}
