/*
 * A single getter for the main view that the screen shows.
 */
package nav.ui.base;

import com.didi.nav.sdk.NavViews;

/**
 * A navigation view bound to a presenter of type T.
 */
public interface BaseView<T> {
    NavViews.View getMainView();
}
