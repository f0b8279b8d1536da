// Stand-in for a vendor router store type (obfuscated name kept) that the app only passes through to RouterStore.
package com.didi.drouter.store;

public class sixypkip_2 {
}
