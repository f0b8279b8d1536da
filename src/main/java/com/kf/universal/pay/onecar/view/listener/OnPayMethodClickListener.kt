package com.kf.universal.pay.onecar.view.listener

/**
 * Hears clicks on the pay methods.
 */
interface OnPayMethodClickListener
