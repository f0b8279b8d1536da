package com.peltelin.driver.order_serving;

/**
 * The serving area's shared constants.
 */
public interface ServingConstant {
}
