/*
 * Builds a centred vertical card with a spinner above an empty text view, sized in
 * density-independent units, and wraps the card and the text view in a Widget.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.widget.Widget;
import app.widget.WidgetFactory;

/**
 * The app's loading widget: a spinner over a message, white on a dark rounded card.
 */
public class DefaultWidgetFactory implements WidgetFactory {

    @Override
    public Widget createWidget(Context context, boolean dimEnable) {
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp scaled by screen density. At density 2.0 the padding is 32 px and the
        // corner radius is 16 px.
        int padding = (int) (16 * density);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // An ARGB colour: black with alpha 0xCC, so the content behind shows faintly through.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        card.setBackground(background);
        card.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setGravity(Gravity.CENTER);
        card.addView(message);
        // The text view starts empty. WidgetDialog.create sets its text through the widget.
        return new Widget(card, message);
    }
}
