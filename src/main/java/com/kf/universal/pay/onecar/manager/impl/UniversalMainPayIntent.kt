/*
 * A sealed set of row events, so a when over it can be exhaustive. Data classes compare by value,
 * so two events with equal fields are equal.
 */
package com.kf.universal.pay.onecar.manager.impl

/**
 * What the pay page's rows ask of the pay page.
 */
sealed class UniversalMainPayIntent {
    data class TimesCardID(val id: String) : UniversalMainPayIntent()
    data class AddChannelID(val channel: Int) : UniversalMainPayIntent()
    data class RemoveChannelID(val channel: Int) : UniversalMainPayIntent()
    data class DeductionClick(val url: String) : UniversalMainPayIntent()
    data class CheckBoxClick(val channel: Int, val isSelected: Boolean) : UniversalMainPayIntent()
}
