// Stands in for the navigation SDK's route downloader (com.didi.navi.outer.json).
package com.didi.navi.outer.json;

public interface sixypkip_2 {
}
