/*
 * Plugin registered under the default alias that keeps every interface default, so each call only
 * logs.
 */
package com.didichuxing.bigdata.dp.locsdk.common

import androidx.annotation.Keep
import spi.ServiceProvider

@ServiceProvider(value = [DLocationPlugin::class], alias = DLocationPlugin.ALIAS_DEFAULT)
@Keep
class DefaultDLocationPlugin : DLocationPlugin
