// Stands in for the HTTP DNS SDK's address record (com.didiglobal.lolly.data): one IP of a host.
package com.didiglobal.lolly.data;

public class IpRecord {
    public String ip;

    public IpRecord(String ip) {
        this.ip = ip;
    }
}
