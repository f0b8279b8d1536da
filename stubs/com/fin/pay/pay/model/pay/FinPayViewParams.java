// Stand-in for the finance pay SDK's pay view params: the extra info a caller passes.
package com.fin.pay.pay.model.pay;

import java.util.Map;

public class FinPayViewParams {
    public Map<String, String> extInfo;
}
