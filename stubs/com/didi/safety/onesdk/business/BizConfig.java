// Stands in for the safety OneSDK's BizConfig (com.didi.safety.onesdk.business): the server's
// configuration of one business; set per collection flow.
package com.didi.safety.onesdk.business;

public class BizConfig {
}
