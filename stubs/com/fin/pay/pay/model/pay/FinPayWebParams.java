// Stand-in for the finance pay SDK's web page params: the page to load.
package com.fin.pay.pay.model.pay;

import java.io.Serializable;

public class FinPayWebParams implements Serializable {
    public String url;
}
