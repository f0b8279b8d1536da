/*
 * Gets its view model from the activity's ViewModelProvider, so the model outlives this view and
 * is shared with anything else that asks the same activity for that class. Two LiveData drive the
 * screen: orders fills the adapter and toggles the empty view, and taken finishes the activity
 * when an oid arrives. Tapping a card's pick button calls the view model, and the list is
 * requested again each time the view is created.
 */
package com.didi.sdk.business.core.orderselector.view.instant_list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.peltelin.driver.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The instant orders as cards, each with its route and a take button; the screen closes once an
 * order is taken.
 */
public class InstantOrderListFragment extends Fragment {

    InstantOrderListViewModel viewModel;
    final OrderAdapter adapter = new OrderAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.hh_orderselector_instant_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireActivity()).get(InstantOrderListViewModel.class);
        RecyclerView list = view.findViewById(R.id.instant_order_list);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        View empty = view.findViewById(R.id.instant_order_empty);
        viewModel.orders.observe(getViewLifecycleOwner(), orders -> {
            adapter.setOrders(orders);
            // The empty view shows whenever there are no orders, including before the first
            // response, because the list starts out empty.
            empty.setVisibility(orders.isEmpty() ? View.VISIBLE : View.GONE);
        });
        // Any value finishes the screen; the oid itself is not used here.
        viewModel.taken.observe(getViewLifecycleOwner(), oid -> requireActivity().finish());
        // Runs on every view creation, including after recreation; meanwhile the last known list
        // is shown.
        viewModel.refresh();
    }

    final class OrderAdapter extends RecyclerView.Adapter<OrderHolder> {
        /**
         * Starts empty so getItemCount works before the first observe.
         */
        List<BroadOrder> orders = new ArrayList<>();

        void setOrders(List<BroadOrder> orders) {
            // The list is kept as given, not copied; the view model posts new list objects rather
            // than changing one it has already posted.
            this.orders = orders;
            // Rebinds every row; no per-item diffing is done.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public OrderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OrderHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.hh_orderselector_instant_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull OrderHolder holder, int position) {
            BroadOrder order = orders.get(position);
            // The route string is formatted with the pickup name first and the destination name
            // second.
            holder.route.setText(getString(R.string.hh_orderselector_route, order.mFromName, order.mToName));
            // The listener captures the order of this bind, so a recycled holder gets a fresh
            // listener each time it is bound.
            holder.pick.setOnClickListener(v -> viewModel.pick(order));
        }

        @Override
        public int getItemCount() {
            return orders.size();
        }
    }

    static final class OrderHolder extends RecyclerView.ViewHolder {
        final TextView route;
        final View pick;

        OrderHolder(View itemView) {
            super(itemView);
            route = itemView.findViewById(R.id.instant_order_route);
            pick = itemView.findViewById(R.id.instant_order_pick);
        }
    }
}
