/*
 * Registers an IDomainService implementation under the alias "globalapi" so the registry can find
 * it by that name. It logs each domain change it receives and ignores switch events.
 */
package domain.service;

import android.os.Bundle;

import com.didiglobal.domainservice.IDomainService;

import domainutil.AppLogger;
import spi.ServiceProvider;

@ServiceProvider(
        alias = "globalapi",
        value = IDomainService.class)

public class ApiDomainServiceImpl implements IDomainService {

    @Override
    public void onNotifyDomainChanged(String domainSuffix) {
        AppLogger.log("ApiDomainService receive doman changed()" + " domainSuffix = " + domainSuffix);

    }
    @Override
    public void onNotifyDomainSwitchEvent(int domainSwichTransType, Bundle bundle) {

    }
}
