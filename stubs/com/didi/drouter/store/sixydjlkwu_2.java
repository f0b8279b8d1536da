// Stand-in for the vendor router store's entry (obfuscated name kept): the key and the value stored under it.
package com.didi.drouter.store;

public class sixydjlkwu_2 {

    public final Object key;
    public final Object value;

    public sixydjlkwu_2(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
