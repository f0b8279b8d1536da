// Stand-in for the one-key report SDK's EventVoteDetail (com.didi.sdk.keyreport.unity.fromserver): the
// vote detail service's answer, which nothing reads here.
package com.didi.sdk.keyreport.unity.fromserver;

public class EventVoteDetail {
}
