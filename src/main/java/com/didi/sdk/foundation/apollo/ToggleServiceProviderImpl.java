/*
 * Implements ToggleService on top of the Apollo SDK and passes its change callbacks on to
 * registered listeners. init passes Apollo the application context, app key, host, uid and token,
 * and a request handler. It adds logDelegate only when ToggleDebug.logEnabled is on, then
 * registers two Apollo callbacks that both call notifyListeners. fetch and refresh delegate to
 * Apollo, and the getters only build Toggle or FeatureToggle wrappers from the name and defaults.
 */
package com.didi.sdk.foundation.apollo;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.ToggleConfig;
import com.didi.sdk.business.api.ToggleDebug;
import com.didi.sdk.business.api.ToggleService;
import com.didi.sdk.foundation.apollo.core.ApolloLogImpl;
import com.didi.sdk.foundation.apollo.core.RequestHandlerImpl;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.log.ILogDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import spi.ServiceProvider;

@ServiceProvider(ToggleService.class)
public class ToggleServiceProviderImpl implements ToggleService {

  /**
   * A concurrent set view, so listeners can be added or removed from any thread while callbacks
   * run; adding the same listener twice keeps one entry.
   */
  public final Set<ToggleListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
  public final ILogDelegate logDelegate = new ApolloLogImpl();

  @Override
  public void init(@NonNull ToggleConfig config) {
    Apollo.sixgehqaodlk(config.getContext().getApplicationContext());
    Apollo.sixalohkk(config.getAppKey());
    Apollo.sixpeednuw(config.getHost());
    Apollo.sixpqdkzt(config.getUid(), config.getToken());
    Apollo.sixaoryrp(new RequestHandlerImpl(config.getRequestConfig()));
    if (ToggleDebug.logEnabled.isEnabled()) {
      Apollo.sixyrnfynj(logDelegate);
    }
    registerApolloCallbacks();
  }

  @Override
  public void fetch() {
    Apollo.sixypkip();
  }

  @Override
  public void refresh() {
    Apollo.sixzserdimz();
  }

  @Override
  public Toggle get(@NonNull String toggleName) {
    // Same as getToggle with a default value of false.
    return new Toggle(toggleName, false);
  }

  @Override
  public Toggle getToggle(@NonNull String toggleName, boolean defaultValue) {
    return new Toggle(toggleName, defaultValue);
  }

  @Override
  public com.didi.sdk.business.api.ToggleService.FeatureToggle getFeatureToggle(@NonNull String toggleName, @NonNull ToggleOption defaultOption) {
    return new com.didi.sdk.business.api.ToggleService.FeatureToggle(toggleName, false, defaultOption);
  }

  @Override
  public com.didi.sdk.business.api.ToggleService.FeatureToggle getFeatureToggle(@NonNull String toggleName, boolean defaultValue, @NonNull ToggleOption defaultOption) {
    return new com.didi.sdk.business.api.ToggleService.FeatureToggle(toggleName, defaultValue, defaultOption);
  }

  @Override
  public void addListener(ToggleListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(ToggleListener listener) {
    listeners.remove(listener);
  }

  public final void registerApolloCallbacks() {
    Apollo.sixydjlkwu(() -> notifyListeners());
    Apollo.sixowfuhcf(() -> notifyListeners());
  }

  public final void notifyListeners() {
    // Iterates over a snapshot copy, so a listener that removes itself or another during onChanged
    // does not change this pass.
    for (ToggleListener listener : new ArrayList<>(listeners)) {
      listener.onChanged();
    }
  }
}
