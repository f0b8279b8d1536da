/*
 * Shows one RecyclerView of mixed rows through a MultiTypeAdapter. Detection items are bound by
 * StateDetectAdapter, whose callback removes the row at the given position. Hot spot items are
 * bound by HotMapRecommendItemBinder. The items list is the one list that the adapter, show and
 * the removal callback all work on.
 */
package com.didi.sdk.business.core.statedetection;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.statedetection.data.StateDetectHotMapRecommendResponse;
import com.didi.sdk.business.core.statedetection.viewbinder.commonblock.HotMapRecommendItemBinder;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;

import java.util.ArrayList;
import java.util.List;

import adapter.StateDetectAdapter;
import kotlin.Unit;
import me.drakeet.multitype.MultiTypeAdapter;
import model.DetectionData;

/**
 * The driver state check screen: the detection rows, each dropped once its check passes, and the
 * recommended hot spots.
 */
public class NewStateDetectActivity extends BaseRawActivity {

    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Both show and the removal callback edit this list and then notify the adapter, so the two
     * must stay the same list.
     */
    private final List<Object> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_detect);
        adapter.register(DetectionData.Item.class, new StateDetectAdapter(position -> {
            // The bounds check skips a stale position, such as a second callback for a row already
            // removed, instead of throwing.
            if (position >= 0 && position < items.size()) {
                // The cast makes this List.remove(int), which removes by index; with the boxed
                // position it would call remove(Object) and look for an equal element.
                items.remove((int) position);
                adapter.notifyItemRemoved(position);
            }
            // A Kotlin function type expects Unit back, hence Unit.INSTANCE.
            return Unit.INSTANCE;
        }));
        adapter.register(StateDetectHotMapRecommendResponse.Data.Item.class,
                new HotMapRecommendItemBinder(this, (navInfo, position) -> Unit.INSTANCE));
        adapter.setItems(items);
        RecyclerView list = findViewById(R.id.state_detect_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /** Shows these detection rows and hot spots. */
    public void show(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        // Every row is redrawn, since the whole list was replaced.
        adapter.notifyDataSetChanged();
    }
}
