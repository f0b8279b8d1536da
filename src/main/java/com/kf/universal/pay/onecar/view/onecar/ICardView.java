package com.kf.universal.pay.onecar.view.onecar;

/**
 * A goods card (save card, member card, discount package) shown in its fee row.
 */
public interface ICardView {
}
