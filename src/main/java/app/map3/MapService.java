/*
 * Contract for a map feature marked with @ServiceAnnotation. It is initialised with a Context,
 * exposes its config, and can be prepared, started or shown inside a FragmentActivity with a
 * provider. Progress comes back through three callback interfaces: StepCallback for a step's
 * start, success, failure or cancel, LoadCallback for loading and its success, and ResultCallback
 * for completion.
 */
package app.map3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import annotation.ServiceAnnotation;

import com.didi.sdk.business.api.MapConfigs;
import com.didi.sdk.business.api.MapServiceProvider;

@ServiceAnnotation
public interface MapService {

    void init(Context context);

   @NonNull
    MapConfigs.Config getConfig();

    void prepare(FragmentActivity activity, MapServiceProvider.Provider provider,MapService.StepCallback stepCallback,MapService.LoadCallback loadCallback);

    void start(FragmentActivity activity, MapServiceProvider.Provider provider,MapService.StepCallback stepCallback,MapService.LoadCallback loadCallback,MapService.ResultCallback resultCallback);

    void show(FragmentActivity parentActivity, MapServiceProvider.Provider provider);

    interface StepCallback {

        void onStart();
        void onSuccess();
        void onFailure();
        void onCancel();
    }

    interface LoadCallback {
        void onLoad();
        void onSuccess();
    }

    interface ResultCallback {
        void onComplete();
    }
}
