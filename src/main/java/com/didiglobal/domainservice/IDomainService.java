/*
 * Callbacks a library implements to follow domain changes: the new suffix, plus each switch
 * event's type and its extra data.
 */
package com.didiglobal.domainservice;

import android.os.Bundle;

/**
 * A library that follows the app's domain: told the new domain suffix and each domain switch event
 * (DomainEventType).
 */
public interface IDomainService {

    void onNotifyDomainChanged(String domainSuffix);

    void onNotifyDomainSwitchEvent(int domainSwichTransType, Bundle bundle);
}
