/*
 * Inflates item_address and finds its city_text view once, so a list row can keep the binding
 * instead of searching its views again.
 */
package ek;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltelin.driver.R;

/**
 * The views of a city row (item_address): the row and its city name.
 */
public class ItemAddressBinding {

    private final View root;
    public final TextView cityText;

    private ItemAddressBinding(View root) {
        this.root = root;
        cityText = root.findViewById(R.id.city_text);
    }

    public View getRoot() {
        return root;
    }

    public static ItemAddressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflater returns parent, so root becomes the parent and
        // cityText is looked up within it.
        return new ItemAddressBinding(inflater.inflate(R.layout.item_address, parent, attachToParent));
    }
}
