/*
 * Each read goes back to AppProvider; nothing is cached.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources
import com.didi.sdk.business.api.AppProvider

/**
 * The application context and resources that the resource extensions here read, from [AppProvider].
 */
object AppContextProvider {

    /**
     * Names the JVM getter context(), so it does not clash with the getContext() function below.
     */
    @get:JvmName("context")
    val context: Context
        get() = AppProvider.getInstance().appContext

    val resources: Resources
        get() = context.resources

    fun getContext(): Context = context
}
