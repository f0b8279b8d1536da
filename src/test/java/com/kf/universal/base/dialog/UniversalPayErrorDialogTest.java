/*
 * Checks how the pay error dialog fills its single button from an error message. When a cancel
 * button is given, it takes the visible button over confirm, and its click runs the cancel handler
 * and dismisses the dialog. An error with no buttons falls back to an OK label. The dialog is
 * shown through a real fragment manager on a Robolectric activity.
 */
package com.kf.universal.base.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.kf.universal.pay.biz.model.ErrorMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UniversalPayErrorDialogTest {

    @Test
    public void cancelButtonWinsOverConfirmAndItsClickDismisses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final List<String> clicks = new ArrayList<>();
        ErrorMessage error = new ErrorMessage();
        error.message = "Balance too low";
        error.cancelBtn = new ErrorMessage.Button("Pay another way", v -> clicks.add("cancel"));
        error.confirmBtn = new ErrorMessage.Button("Top up", v -> clicks.add("confirm"));
        UniversalPayErrorDialog dialog = new UniversalPayErrorDialog();

        // showError comes before showNow here and after it in the other test, so both orders are
        // covered.
        dialog.showError(error);
        dialog.showNow(activity.getSupportFragmentManager(), "pay_error");

        // The one button on screen is confirmButton, yet it carries the cancel label.
        assertEquals("Pay another way", dialog.confirmButton.getText().toString());
        assertEquals("Balance too low", dialog.detailView.getText().toString());
        // No title was set, so the title view is hidden.
        assertEquals(View.GONE, dialog.titleView.getVisibility());
        dialog.confirmButton.performClick();
        // The looper is idled so the dismiss has taken effect before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("cancel"), clicks);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void errorWithNoButtonsGetsTheDefaultConfirm() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UniversalPayErrorDialog dialog = new UniversalPayErrorDialog();
        dialog.showNow(activity.getSupportFragmentManager(), "pay_error");
        ErrorMessage error = new ErrorMessage();
        error.message = "Try later";

        dialog.showError(error);

        // The default label is read from the dialog's buttonText field rather than from a view.
        assertEquals("OK", dialog.buttonText);
    }
}
