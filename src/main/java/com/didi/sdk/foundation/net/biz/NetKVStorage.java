package com.didi.sdk.foundation.net.biz;

/**
 * The net layer's key/value store, handed out by NetRequestManager.getQuavaRa(); no code reads or
 * writes it yet.
 */
public final class NetKVStorage {
}
