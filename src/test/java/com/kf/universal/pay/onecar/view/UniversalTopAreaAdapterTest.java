/*
 * Checks how the top fee area's rows turn checkbox clicks into intents on the subject given
 * through setPublishSubject. Binding and clicking the checkable row of channel 177 yields
 * AddChannelID(177), then CheckBoxClick(177, true). Clicking the row with a deduction link yields
 * DeductionClick with use_reward=1 and use_save_card=0 added to that link, the latter matching
 * setUseTimesCard(0).
 */
package com.kf.universal.pay.onecar.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.FrameLayout;

import com.kf.universal.pay.biz.model.UniversalViewModel;
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class UniversalTopAreaAdapterTest {

    @Test
    public void checkboxClicksSelectAndLinkedRowsOpenTheirLinkWithTheFlags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UniversalViewModel.TotalFeeItem channelRow = new UniversalViewModel.TotalFeeItem();
        channelRow.channel = 177;
        channelRow.isCheckable = true;
        UniversalViewModel.TotalFeeItem linkedRow = new UniversalViewModel.TotalFeeItem();
        linkedRow.channel = 119;
        linkedRow.deductionLink = "https://pay.example/deduction?oid=1";
        UniversalTopAreaAdapter adapter = new UniversalTopAreaAdapter(activity, List.of(channelRow, linkedRow));
        PublishSubject<UniversalMainPayIntent> intents = PublishSubject.create();
        // A PublishSubject does not replay, so the observer is attached before any row is bound or
        // clicked.
        TestObserver<UniversalMainPayIntent> seen = intents.test();
        adapter.setPublishSubject(intents);
        adapter.setUseTimesCard(0);
        FrameLayout parent = new FrameLayout(activity);

        // Each row gets its own holder, bound to its position: 0 for the channel row, 1 for the
        // linked row.
        UniversalTopAreaAdapter.TopAreaViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        first.getTopAreaView().checkBox.performClick();
        UniversalTopAreaAdapter.TopAreaViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);
        second.getTopAreaView().checkBox.performClick();

        // assertValues needs exactly these intents in this order, so any extra emission fails the
        // test. The link already holds the query oid=1, so the flags follow it joined by '&'.
        seen.assertValues(
                new UniversalMainPayIntent.AddChannelID(177),
                new UniversalMainPayIntent.CheckBoxClick(177, true),
                new UniversalMainPayIntent.DeductionClick(
                        "https://pay.example/deduction?oid=1&use_reward=1&use_save_card=0"));
    }
}
