// Stand-in for the finance pay SDK's pay params.
package com.fin.pay.pay.model.pay;

import com.fin.pay.pay.FinPayUtmInfo;

import java.io.Serializable;

public class AbsParams implements Serializable {
    public FinPayUtmInfo utmInfo;

    public FinPayUtmInfo getUtmInfo() {
        return utmInfo;
    }
}
