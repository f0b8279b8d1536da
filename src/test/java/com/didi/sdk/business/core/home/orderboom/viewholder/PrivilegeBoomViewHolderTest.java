/*
 * Checks under Robolectric that the special-privilege binder builds a holder, renders one row per
 * feature, and on a tap both calls its callback with the privilege and starts an activity for the
 * privilege's jump URL. The activity built for the test instance supplies the inflater, and its
 * application is where the started intent is read.
 */
package com.didi.sdk.business.core.home.orderboom.viewholder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PrivilegeBoomViewHolderTest {

    /**
     * setup() takes the activity to the resumed state, so its context can inflate views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void specialPrivilegeShowsItsFeaturesAndATapCallsBackThenOpensItsPage() {
        List<String> clicked = new ArrayList<>();
        PrivilegeBoomSpecialChildViewHolder binder = new PrivilegeBoomSpecialChildViewHolder(p -> {
            clicked.add(p.title);
            // The callback is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        PrivilegeListResponse.Data.Privilege privilege = new PrivilegeListResponse.Data.Privilege();
        privilege.title = "Priority dispatch";
        privilege.features = Arrays.asList("Earlier orders", "Longer trips", "Airport queue");
        privilege.jumpUrl = "https://h5.example/privilege";
        privilege.tags = Collections.emptyList();
        PrivilegeBoomSpecialChildViewHolder.SpecialViewHolder holder =
                binder.onCreateViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));

        // Binding twice to the same holder checks that a rebind replaces the feature rows instead
        // of appending them. With three features the count must stay 3, not 6.
        binder.onBindViewHolder(holder, privilege);
        binder.onBindViewHolder(holder, privilege);
        assertEquals(3, holder.getBinding().llFeatures.getChildCount());
        assertEquals("Airport queue", ((TextView) holder.getBinding().llFeatures.getChildAt(2)).getText());
        holder.itemView.performClick();
        assertEquals(List.of("Priority dispatch"), clicked);
        // The jump URL is expected as the data of the next started intent, read from the
        // application's shadow.
        assertEquals("https://h5.example/privilege", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
    }
}
