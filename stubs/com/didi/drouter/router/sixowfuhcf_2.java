// Stand-in for a vendor router type (obfuscated name kept) that the app only passes through to RouterStore.
package com.didi.drouter.router;

public class sixowfuhcf_2 {
}
