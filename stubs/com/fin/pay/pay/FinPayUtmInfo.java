// Stand-in for the finance pay SDK's campaign (utm) info of a pay.
package com.fin.pay.pay;

import java.io.Serializable;

public class FinPayUtmInfo implements Serializable {
    public String utmSource;
    public String utmMedium;
    public String utmCampaign;
    public String channelId;

    public String getUtmSource() {
        return utmSource;
    }

    public String getUtmMedium() {
        return utmMedium;
    }

    public String getUtmCampaign() {
        return utmCampaign;
    }

    public String getChannelId() {
        return channelId;
    }
}
