/*
 * Base row holder for a RecyclerView. Subclasses implement bind to fill the row from an ItemData
 * wrapper, whose data is an untyped Object, and from the row's position.
 */
package yk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a list that binds one item's data.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    /** The data of one row. */
    public static class ItemData {
        public final Object data;

        public ItemData(Object data) {
            this.data = data;
        }
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(ItemData itemData, int position);
}
