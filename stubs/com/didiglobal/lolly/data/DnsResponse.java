// Stands in for the HTTP DNS SDK's server answer (com.didiglobal.lolly.data): code 0 for success,
// and the host records.
package com.didiglobal.lolly.data;

import java.util.List;

public class DnsResponse {
    public int code;
    public List<DnsRecord> records;
}
