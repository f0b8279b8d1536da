// Stands in for the VDR SDK's VDRLinkInfo (com.didi.vdr.entity): the road link the engine matched.
package com.didi.vdr.entity;

public class VDRLinkInfo {
    public long linkId;
}
