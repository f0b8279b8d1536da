// Stands in for the navigation SDK's ParallelRoadInfo (com.didi.navi.core.model).
package com.didi.navi.core.model;

public class ParallelRoadInfo {
}
