/*
 * A mutable set-up that its filler writes field by field. hasPrefix reports a prefix as usable
 * only after commit with enabled set, or once detection is marked, and only while the prefix is
 * non-empty. Errors sit in a copy-on-write list, so they can be added and printed from different
 * threads.
 */
package ipstack;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A NAT64 set-up: either the one that NetworkInitializer fills and commits (enabled, strict, cache,
 * DNS proxy, prefix, mode), or what Nat64Detector found on a link (IPv6-only, NAT64 ready and
 * detected, prefix, errors). Nat64Mapper maps IPv4 addresses under the prefix while hasPrefix.
 */
public class PrefixConfig {

    public boolean enabled;
    public boolean strict;
    public boolean cacheEnabled;
    public boolean dnsProxy;
    public String prefix = "";
    public int mode;

    /**
     * Holds enabled as it was at the last commit, so setting enabled later has no effect until
     * commit is called again.
     */
    private boolean committed;
    private boolean ipv6Only;
    private boolean nat64Ready;
    private boolean nat64Detected;
    private final List<String> errors = new CopyOnWriteArrayList<>();

    public static PrefixConfig create() {
        return new PrefixConfig();
    }

    /** Applies the fields set so far: an enabled set-up's prefix is used from now on. */
    public void commit() {
        // Calling commit while enabled is false withdraws an earlier commit.
        committed = enabled;
    }

    /**
     * Returns the same object, so setters called on it after build still change it.
     */
    public PrefixConfig build() {
        return this;
    }

    public boolean hasPrefix() {
        // With enabled and commit done and prefix "64:ff9b::", this is true. If prefix is then set
        // to null or "", it becomes false.
        return (committed || nat64Detected) && prefix != null && !prefix.isEmpty();
    }

    public String prefix() {
        // Callers get "" in place of null, so they never need a null check.
        return prefix == null ? "" : prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public boolean isIpv6Only() {
        return ipv6Only;
    }

    public void setIpv6Only(boolean ipv6Only) {
        this.ipv6Only = ipv6Only;
    }

    public boolean isNat64Ready() {
        return nat64Ready;
    }

    public void setNat64Ready(boolean nat64Ready) {
        this.nat64Ready = nat64Ready;
    }

    public void setNat64Detected(boolean nat64Detected) {
        this.nat64Detected = nat64Detected;
    }

    /** Blank messages are not kept. */
    public void addError(String error) {
        // Null messages are dropped too.
        if (error != null && !error.isEmpty()) {
            errors.add(error);
        }
    }

    /** The address the prefix was learnt from; not reported by this detector, so null. */
    public String sourceAddress() {
        return null;
    }

    /** The link the prefix was learnt on; not reported by this detector, so null. */
    public String linkName() {
        return null;
    }

    @Override
    public String toString() {
        // Leaves out the set-up fields, which are enabled, strict, cache, DNS proxy and mode.
        return "PrefixConfig{prefix=" + prefix + ", hasPrefix=" + hasPrefix() + ", ipv6Only=" + ipv6Only
                + ", nat64Ready=" + nat64Ready + ", errors=" + errors + '}';
    }
}
