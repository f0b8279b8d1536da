/*
 * Declares a card view contract that exposes a main view with stop, show, hide and visibility
 * controls, and a listener for progress and cancel.
 */
package nav.ui.view;

import com.didi.nav.sdk.NavViews.View;
import nav.ui.base.BaseView;

public interface NavViewContract {

    interface NavCardView<T> extends BaseView<T> {
        @Override
        View getMainView();

        void stop();
        void showCard();
        void hideCard();

        void setCardVisible(boolean isVisible);
    }

    interface NavStateListener {
        void onProgress(int present);

        void onCancel();
    }
}
