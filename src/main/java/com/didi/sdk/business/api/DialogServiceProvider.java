/*
 * Callers assemble a DialogInfo through its Builder, with each button from a
 * DialogButtonInfo.Builder, then pass it to showDialog along with an optional click listener.
 * Building copies the builder's values, so one builder can be changed and built again without
 * touching dialogs built earlier. DialogProvider and the result callbacks serve dialogs whose
 * showing and outcome the caller drives itself, and Callback is an empty base that a subclass
 * overrides selectively.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the app's dialogs: a title, a message and buttons.
 */
public interface DialogServiceProvider {

    /**
     * Both the activity and the listener are nullable, so an implementation has to cope without
     * either; everything the dialog shows and how it behaves comes from dialogInfo.
     */
    void showDialog(@Nullable Activity activity, @NonNull DialogInfo dialogInfo, @Nullable OnButtonClickListener listener);

    /** Told which button was clicked, by its type. */
    interface OnButtonClickListener {
        void onButtonClick(int buttonType, int schemeType, @Nullable String key);
    }

    /**
     * Every field is final and the button list is read-only; the constructor is package-private,
     * so callers can create one only through Builder.build.
     */
    final class DialogInfo {
        private final String title;
        private final String message;
        private final List<DialogButtonInfo> buttons;

        DialogInfo(Builder builder) {
            title = builder.title;
            message = builder.message;
            // Copies the builder's list before wrapping it, so buttons added to the builder after
            // build do not appear here; the DialogButtonInfo objects themselves are shared, not
            // copied.
            buttons = Collections.unmodifiableList(new ArrayList<>(builder.buttons));
            pageShowEvent = builder.pageShowEvent;
            type = builder.type;
            icon = builder.icon;
            mode = builder.mode;
            cancelable = builder.cancelable;
        }

        private final TrackEvent pageShowEvent;

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        /**
         * The list is unmodifiable, so add or remove throws UnsupportedOperationException; to
         * change the buttons, use a new Builder.
         */
        public List<DialogButtonInfo> getButtons() {
            return buttons;
        }

        @Nullable
        public TrackEvent getPageShowEvent() {
            return pageShowEvent;
        }

        /** An analytics event: its name and parameters. */
        public static final class TrackEvent {
            public final String name;
            /**
             * Kept as handed in, not copied, so later changes to the caller's map show through; it
             * may be null.
             */
            public final java.util.Map<String, ?> params;

            public TrackEvent(@NonNull String name, @Nullable java.util.Map<String, ?> params) {
                this.name = name;
                this.params = params;
            }
        }

        /**
         * The DialogInfo constructor reads these package-private fields directly; text fields left
         * unset stay null, numeric settings stay 0, and cancelable stays true.
         */
        public static final class Builder {
            String title;
            String message;
            /**
             * Buttons keep the order they were added in, and getButtons returns them in that
             * order.
             */
            final List<DialogButtonInfo> buttons = new ArrayList<>();

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setMessage(String message) {
                this.message = message;
                return this;
            }

            /** Adds the button as the positive one. */
            public Builder setPositiveButton(@NonNull DialogButtonInfo button) {
                // Overwrites whatever type the button was built with, and does so on the caller's
                // own object, so a button reused in another dialog stays positive; calling this
                // twice adds two positive buttons rather than replacing the first.
                button.type = DialogButtonInfo.TYPE_POSITIVE;
                buttons.add(button);
                return this;
            }

            /**
             * Keeps the button's own type; a button built without setType has type 0, which
             * matches neither TYPE_POSITIVE nor TYPE_NEGATIVE.
             */
            public Builder addButton(@NonNull DialogButtonInfo button) {
                buttons.add(button);
                return this;
            }

            /**
             * Each call yields an independent DialogInfo, so after more addButton calls a second
             * build includes those buttons only in the new instance.
             */
            public DialogInfo build() {
                return new DialogInfo(this);
            }

            TrackEvent pageShowEvent;

            /** The event tracked when the dialog shows; null for none. */
            public Builder pageShowEvent(@Nullable TrackEvent pageShowEvent) {
                this.pageShowEvent = pageShowEvent;
                return this;
            }

            /**
             * type and mode default to 0, and no constants for their values are defined here.
             */
            int type;
            int icon;
            int mode;
            /**
             * Dialogs are cancelable unless setCancelable(false) is called.
             */
            boolean cancelable = true;

            public Builder setType(int type) {
                this.type = type;
                return this;
            }

            /** A drawable resource shown beside the title; 0 for none. */
            public Builder setIcon(int icon) {
                this.icon = icon;
                return this;
            }

            public Builder setMode(int mode) {
                this.mode = mode;
                return this;
            }

            public Builder setCancelable(boolean cancelable) {
                this.cancelable = cancelable;
                return this;
            }

            /** The message, as setMessage. */
            public Builder setContent(String content) {
                return setMessage(content);
            }

            /** Adds the button, of its own type. */
            public Builder setButton(@NonNull DialogButtonInfo button) {
                return addButton(button);
            }
        }

        private final int type;
        private final int icon;
        private final int mode;
        private final boolean cancelable;

        public int getType() {
            return type;
        }

        public int getIcon() {
            return icon;
        }

        public int getMode() {
            return mode;
        }

        public boolean isCancelable() {
            return cancelable;
        }

        /**
         * After build, only type can change, through setPositiveButton; url and clickEvent are
         * public mutable fields that the builder never sets.
         */
        public static final class DialogButtonInfo {
            public static final int TYPE_POSITIVE = 1;
            public static final int TYPE_NEGATIVE = 2;

            private final String text;
            /**
             * Neither final nor private, so DialogInfo.Builder.setPositiveButton can rewrite it
             * after the button is built.
             */
            int type;
            private final int style;
            private final boolean highlight;
            private final boolean dismissOnClick;

            DialogButtonInfo(Builder builder) {
                text = builder.text;
                type = builder.type;
                style = builder.style;
                highlight = builder.highlight;
                dismissOnClick = builder.dismissOnClick;
            }

            public String getText() {
                return text;
            }

            public int getType() {
                return type;
            }

            public int getStyle() {
                return style;
            }

            public boolean isHighlight() {
                return highlight;
            }

            public boolean isDismissOnClick() {
                return dismissOnClick;
            }

            public static final class Builder {
                String text;
                int type;
                int style;
                boolean highlight;
                /**
                 * Buttons close the dialog on click unless setDismissOnClick(false) or
                 * setDismissible(false) is called.
                 */
                boolean dismissOnClick = true;

                public Builder setText(String text) {
                    this.text = text;
                    return this;
                }

                public Builder setType(int type) {
                    this.type = type;
                    return this;
                }

                public Builder setStyle(int style) {
                    this.style = style;
                    return this;
                }

                public Builder setHighlight(boolean highlight) {
                    this.highlight = highlight;
                    return this;
                }

                public Builder setDismissOnClick(boolean dismissOnClick) {
                    this.dismissOnClick = dismissOnClick;
                    return this;
                }

                /**
                 * url and clickEvent are not copied from the builder, so assign them on the
                 * returned object.
                 */
                public DialogButtonInfo build() {
                    return new DialogButtonInfo(this);
                }

                /** As setDismissOnClick. */
                public Builder setDismissible(boolean dismissible) {
                    return setDismissOnClick(dismissible);
                }
            }

            /** The link the button opens, if any. */
            public String url;
            /** The event the button reports when clicked, if any. */
            public String clickEvent;
        }
    }

    /** A dialog its caller shows and dismisses, such as the loading dialog. */
    interface DialogProvider {
        void dismiss();

        @Nullable
        android.app.Dialog getInstance();

        boolean isShowing();

        /**
         * Every show variant may return null, so check the result before using the Dialog.
         */
        @Nullable
        android.app.Dialog show();

        @Nullable
        android.app.Dialog show(@Nullable String msg);

        @Nullable
        android.app.Dialog show(long timeout);
    }

    /** Told whether a dialog was confirmed or cancelled. */
    interface ResultCallback<T> {
        void onConfirm(@Nullable String dialogOrderId, @Nullable T response, @Nullable String key);

        void onCancel(@Nullable String dialogOrderId, @Nullable T response, @Nullable String key);
    }

    /** A ResultCallback that does nothing but what a subclass overrides. */
    abstract class Callback<T> implements ResultCallback<T> {
        @Override
        public void onConfirm(@Nullable String dialogOrderId, @Nullable T response, @Nullable String key) {
        }

        @Override
        public void onCancel(@Nullable String dialogOrderId, @Nullable T response, @Nullable String key) {
        }
    }

    /** Told a button's action on an intercept view, by the button's and the scheme's types. */
    interface ActionListener {
        void onAction(int buttonType, int schemeType, @Nullable String key);
    }
}
