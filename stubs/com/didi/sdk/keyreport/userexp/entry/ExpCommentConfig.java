// Stand-in for the one-key report SDK's ExpCommentConfig (com.didi.sdk.keyreport.userexp.entry): a comment service's
// answer, which nothing reads here.
package com.didi.sdk.keyreport.userexp.entry;

public class ExpCommentConfig {
}
