// Stands in for the HTTP DNS SDK's host record (com.didiglobal.lolly.data): a host, how long its
// answer holds (seconds) and its IPs; a row of the dns_record table.
package com.didiglobal.lolly.data;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.List;

@Entity(tableName = "dns_record")
public class DnsRecord {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "host")
    public String hostname = "";
    public long ttl;
    public List<IpRecord> ips;
}
