/*
 * Checks home page widgets inside a plain activity: the quick-link grid, the banner holder with
 * its show and click tracking, the listen-assistant card reacting to network changes, and the
 * hot-map callback. The widgets read shared singletons such as the toggle store, the online state
 * service, the cache and the event tracker. tearDown therefore resets the toggle and the online
 * flag that the tests set. Results are read back from views, started intents, toasts and recorded
 * events.
 */
package com.didi.sdk.business.core.home.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.EventTracker;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.core.home.R;
import com.didi.sdk.business.core.home.api.HomeListModel;
import com.didi.sdk.business.core.home.component.viewholder.banner.HomeHorseRaceLampViewHolder;
import com.didi.sdk.business.core.home.component.widgets.horse_race_lamp.VerticalCarouselView;
import com.didi.sdk.business.core.home.component.widgets.jingang.HomeV2JinGangItemView;
import com.didi.sdk.business.core.home.component.widgets.jingang.HomeV2JinGangListView;
import com.didi.sdk.business.core.home.component.widgets.listen.HomeV2ListenAssistantCardNetworkListener;
import com.didi.sdk.business.core.home.component.widgets.listen.HomeV2ListenAssistantCardView;
import com.didi.sdk.business.core.home.component.widgets.listen.HotMapCardCallback;
import com.didi.sdk.business.core.home.model.HomePageInfo;
import com.didi.sdk.business.core.home.model.HomeRewardInfo;
import com.didi.sdk.business.core.home.model.ListenAssistant;
import com.didi.sdk.business.core.home.model.NIndexMenuResponse;
import com.didi.sdk.business.core.home.util.ExpConfig;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.tools.utils.CacheUtils;
import com.didichuxing.apollo.sdk.ToggleStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeViewsTest {

    /**
     * A fresh, set-up activity for each test, used as the context for every widget.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        ToggleStore.remove(ExpConfig.TOGGLE_NAME);
        OnlineStateBusinessService.getInstance().online = false;
    }

    /**
     * Builds a quick link that carries only its title.
     */
    static NIndexMenuResponse.Data.QuickLink link(String title) {
        NIndexMenuResponse.Data.QuickLink link = new NIndexMenuResponse.Data.QuickLink();
        link.title = title;
        return link;
    }

    @Test
    public void jinGangPairsOneLinkWithTheHintAndTakesFourAtMost() {
        HomeV2JinGangListView view = new HomeV2JinGangListView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Wrapped in an ArrayList because update adds a hint link to a list that holds one link.
        ArrayList<NIndexMenuResponse.Data.QuickLink> one = new ArrayList<>(List.of(link("Rewards")));

        int height = view.update(0, one);
        // update returns the height it needs; one row is 65 dp.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen._65_dp), height);
        assertEquals(2, one.size());
        // The added second item shows the hint title, the divider line shows, and the third slot
        // is gone.
        assertEquals("More services coming soon", ((HomeV2JinGangItemView) view.findViewById(R.id.jin_gang_item_view2)).getTitleView().getText());
        assertEquals(View.VISIBLE, view.findViewById(R.id.line).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.jin_gang_item_view3).getVisibility());

        int tall = view.update(1, List.of(link("a"), link("b"), link("c")));
        // Three links take the 90 dp height. The empty fourth slot is INVISIBLE, so it keeps its
        // space rather than collapsing.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen._90_dp), tall);
        assertEquals(View.INVISIBLE, view.findViewById(R.id.jin_gang_item_view4).getVisibility());
        // Five links exceed the four slots and are refused with an exception.
        assertThrows(IllegalArgumentException.class,
                () -> view.update(0, List.of(link("1"), link("2"), link("3"), link("4"), link("5"))));
    }

    @Test
    public void bannerShowsItsTitleAndFirstBannerOnceAndATapOpensTheH5Page() {
        // Turns the experiment toggle on for this test; tearDown removes it.
        ToggleStore.put(ExpConfig.TOGGLE_NAME, true);
        HomeRewardInfo.Data.Banner banner = new HomeRewardInfo.Data.Banner();
        banner.title = "Bonus";
        banner.content = "Finish 10 orders";
        banner.jumpUrl = "https://h5.example/bonus";
        banner.jumpUrlType = "h5";
        HomeRewardInfo.Data.Banner second = new HomeRewardInfo.Data.Banner();
        second.title = "Peak";
        HomePageInfo.BannerInfo info = new HomePageInfo.BannerInfo();
        info.title = "Rewards";
        info.banners = new ArrayList<>(List.of(banner, second));
        HomeHorseRaceLampViewHolder holder = HomeHorseRaceLampViewHolder.Companion.create(LayoutInflater.from(activity), new FrameLayout(activity));
        // Clears the cached value stored under the show event's name before the first bind.
        CacheUtils.getInstance().putObject("hh_mkt_resource_sw", null);

        holder.bindItem(new HomeListModel.HomeListItem(HomeListModel.TYPE_BANNER, info), 0);
        long shows = EventTracker.getInstance().getEvents().stream().filter(e -> e.name.equals("hh_mkt_resource_sw")).count();
        holder.bindItem(new HomeListModel.HomeListItem(HomeListModel.TYPE_BANNER, info), 0);
        // The second bind of the same item adds no show event, so the count stays the same.
        assertEquals(shows, EventTracker.getInstance().getEvents().stream().filter(e -> e.name.equals("hh_mkt_resource_sw")).count());
        VerticalCarouselView carousel = holder.itemView.findViewById(R.id.carouselView);
        assertEquals("Rewards", carousel.getTitleView().getText());
        // The carousel shows the info's title together with the first banner's content.
        assertEquals("Finish 10 orders", carousel.getContentView().getText());
        // A new holder, as after the home list is built again, shows the banners already cached.
        HomeHorseRaceLampViewHolder fresh = HomeHorseRaceLampViewHolder.Companion.create(LayoutInflater.from(activity), new FrameLayout(activity));
        fresh.bindItem(new HomeListModel.HomeListItem(HomeListModel.TYPE_BANNER, info), 0);
        assertEquals("Rewards", ((VerticalCarouselView) fresh.itemView.findViewById(R.id.carouselView)).getTitleView().getText());

        // Moves the clock two seconds forward before the tap.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        carousel.performClick();
        Intent opened = shadowOf(activity.getApplication()).getNextStartedActivity();
        // The first banner's h5 link opens in a started activity.
        assertEquals("https://h5.example/bonus", opened.getDataString());
        List<String> names = new ArrayList<>();
        EventTracker.getInstance().getEvents().forEach(e -> names.add(e.name));
        assertTrue(names.contains("hh_mkt_resource_sw"));
        assertTrue(names.contains("hh_mkt_resource_ck"));
    }

    @Test
    public void listenCardFollowsTheNetworkOnlyWhileOnline() {
        HomeV2ListenAssistantCardView card = new HomeV2ListenAssistantCardView(activity);
        ListenAssistant.AssistantInfo info = new ListenAssistant.AssistantInfo();
        info.content = "3 orders near you";
        card.refresh(info);
        HomeV2ListenAssistantCardNetworkListener listener = new HomeV2ListenAssistantCardNetworkListener(card);

        listener.onUnavailable();
        // While offline, losing the network leaves the card visible.
        assertEquals(View.VISIBLE, card.getVisibility());
        OnlineStateBusinessService.getInstance().online = true;
        listener.onUnavailable();
        // Once online, losing the network hides the card, and regaining the network shows it
        // again.
        assertEquals(View.GONE, card.getVisibility());
        listener.onAvailable();
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.listen_assistant_top_view).getVisibility());
        // After onAvailable, the top view and the normal section are both gone.
        assertEquals(View.GONE, card.findViewById(R.id.listen_card_normal).getVisibility());
    }

    @Test
    public void hotMapCardOpensItsUrlOnSuccessAndToastsTheErrorOnFailure() {
        // The callback holds the link it opens on success.
        HotMapCardCallback callback = new HotMapCardCallback("driver://hotmap");
        callback.onSuccess(null);
        // onSuccess ignores its null argument and starts an activity with the link.
        assertEquals("driver://hotmap", shadowOf(activity.getApplication()).getNextStartedActivity().getDataString());
        BaseNetResponse failed = new BaseNetResponse();
        failed.errmsg = "Too far";
        callback.onFail(failed);
        // onFail shows the response's errmsg as a toast.
        assertEquals("Too far", ShadowToast.getTextOfLatestToast());
    }
}
