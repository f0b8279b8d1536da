package appcontext

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.didi.sdk.business.api.AppProvider

/**
 * What the app offers the SDK layer about its context: whether it can record sound.
 */
class AppContextProvider {

    /** True when the app holds the microphone permission. */
    fun isSupportRecord(): Boolean = ContextCompat.checkSelfPermission(AppProvider.getInstance().appContext,
        Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED

    companion object {
        @JvmStatic
        val instance = AppContextProvider()
    }
}
