// Stands in for the navigation engine's return codes (com.didi.hawiinav.swig).
package com.didi.hawiinav.swig;

public interface swig_hawiinav_didiConstants {
    int NG_RET_OK = 0;
    int NG_RET_FAIL = -1;
}
