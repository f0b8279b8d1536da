// Stands in for the location SDK's application-context cache
// (com.didichuxing.bigdata.dp.locsdk.common.cache): the context the SDK was started with.
package com.didichuxing.bigdata.dp.locsdk.common.cache

import android.content.Context

object DAppContextCache {

    @Volatile
    private var context: Context? = null

    fun setContext(context: Context) {
        this.context = context.applicationContext
    }

    fun getContext(): Context? = context
}
