// Stand-in for the detection SDK's DetectResultBean (com.didichuxing.alphaonesdk.databean): a parsed
// detection result.
package com.didichuxing.alphaonesdk.databean;

public class DetectResultBean {
}
