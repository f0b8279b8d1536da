/*
 * Binds one RpcPoi to a list row and sends the row's three clicks (row, delete, report) to an
 * OnItemActionListener. The listeners and the tag flag are kept on the holder and read only when a
 * click happens or a tag is shown, so they can be set before or after bind. bind reapplies the tag
 * flag to the tag text it has just set, so setHidePoiTag and bind work in either order.
 */
package com.sdk.address.address.bottom;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sdk.address.R;
import com.sdk.address.fastframe.FastFrameUtils;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.recsug.RpcRecSug;

/**
 * One address row: its name, address and first tag, with delete and report buttons when enabled. A
 * click reports the row to the item listener.
 */
public class AddressViewHolder extends RecyclerView.ViewHolder {

    private final TextView nameView;
    private final TextView addressView;
    private final TextView tagView;
    private final View deleteView;
    private final View reportView;
    private OnItemActionListener itemActionListener;
    private OnAddressRemoveListener removeListener;
    private boolean hidePoiTag;

    public AddressViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.address_item_name);
        addressView = itemView.findViewById(R.id.address_item_address);
        tagView = itemView.findViewById(R.id.address_item_tag);
        deleteView = itemView.findViewById(R.id.address_item_delete);
        reportView = itemView.findViewById(R.id.address_item_report);
    }

    public void setReportWrongEnable(boolean enable) {
        reportView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setDeleteEnable(boolean enable) {
        deleteView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        itemActionListener = listener;
    }

    public void setHidePoiTag(boolean hide) {
        hidePoiTag = hide;
        // The tag shows only when it is not hidden and has text; tagView.length() reads the text
        // bound last, so calling this before any bind hides the empty tag.
        tagView.setVisibility(hide || tagView.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public void setOnAddressRemoveListener(OnAddressRemoveListener listener) {
        removeListener = listener;
    }

    /**
     * A POI without base_info leaves all three texts empty instead of failing; of poi_tag, only
     * the first entry is shown.
     */
    public void bind(RpcPoi poi, PoiSelectParam<?, ?> param, boolean isRec, RpcRecSug.TrackParameterForChild track, int position) {
        boolean hasInfo = poi.base_info != null;
        nameView.setText(hasInfo ? poi.base_info.displayname : null);
        addressView.setText(hasInfo ? poi.base_info.address : null);
        tagView.setText(hasInfo && !FastFrameUtils.isEmpty(poi.base_info.poi_tag) ? poi.base_info.poi_tag.get(0).name : null);
        // Reapplies the stored flag to the text just set, so a reused row follows its new POI: an
        // empty tag list hides the tag even when the flag is off.
        setHidePoiTag(hidePoiTag);
        // The click lambdas capture this bind's poi, track and position, replacing those of the
        // row's previous POI; the listener field is read at click time, so a listener set after
        // bind still gets the click.
        itemView.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onItemClick(isRec, poi, track, position, 0);
            }
        });
        // Delete passes removeListener as it is at click time, null if none was set, so the action
        // listener can take the row out after deleting.
        deleteView.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onItemDelete(poi, removeListener);
            }
        });
        reportView.setOnClickListener(v -> {
            if (itemActionListener != null) {
                itemActionListener.onItemReport(poi);
            }
        });
    }
}
