// Stand-in for the detection SDK's DiFaceResultBean (com.didichuxing.alphaonesdk.databean): one frame's
// face flag (-1 accepted, 0 a face, other values an action or a fault) and quality score.
package com.didichuxing.alphaonesdk.databean;

public class DiFaceResultBean {
    public int face_flag;
    public double quality_score;
}
