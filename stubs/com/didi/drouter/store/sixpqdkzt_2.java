// Stand-in for the vendor router store's typed key (obfuscated name kept); used as a map key by RouterStore.
package com.didi.drouter.store;

public class sixpqdkzt_2<T> {
}
