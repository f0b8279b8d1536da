// Stands in for MultiType's adapter (me.drakeet.multitype): a RecyclerView list of items of
// several classes, each shown by the ItemViewBinder registered for its class.
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "rawtypes"})
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder> binders = new ArrayList<>();
    private List<?> items = new ArrayList<>();

    // Appends even for a class already registered, so its earlier binder still wins; MultiType's
    // register removes old ones first.
    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        classes.add(clazz);
        binders.add(binder);
    }

    public void setItems(@NonNull List<?> items) {
        this.items = items;
    }

    @NonNull
    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        // First instance match in registration order wins; MultiType tries the exact class first.
        for (int i = 0; i < classes.size(); i++) {
            if (classes.get(i).isInstance(item)) {
                return i;
            }
        }
        throw new IllegalStateException("No binder for " + item.getClass().getName());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        binders.get(holder.getItemViewType()).onBindViewHolder(holder, items.get(position));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        binders.get(holder.getItemViewType()).onBindViewHolder(holder, items.get(position), payloads);
    }
}
