package com.sdk.poibase.model.recoperation;

/**
 * The operation cards recommended with the addresses.
 */
public class RpcRecOperation {
}
