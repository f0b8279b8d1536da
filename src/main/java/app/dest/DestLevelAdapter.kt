/*
 * Shows a list of selectable levels as cards and keeps exactly one item selected at a time.
 * onBindViewHolder styles each row from its selected flag: a rounded gradient with white text when
 * selected, a fixed drawable with dark text otherwise. A tap goes through selectItem, which
 * reports the title to ModeSettingsHelper, rewrites the flags of the shared items list and rebinds
 * every row. applyGradient, parseColor and dpToPx build the selected-row background.
 */
package app.dest

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.core.modesettings.R
import com.didi.sdk.business.core.modesettings.model.RealItems
import com.didi.sdk.business.core.modesettings.ModeSettingsHelper

class DestLevelAdapter(
    private val context: Context,
    private val items: ArrayList<RealItems.IsDirect>
) :
    RecyclerView.Adapter<DestLevelAdapter.LevelViewHolder>() {
    companion object {
        private const val DP_RADIUS = 10f
        /**
         * Runs only for an unselected item, so tapping the current selection neither notifies
         * ModeSettingsHelper again nor refreshes the list.
         */
        private fun selectItem(
            data: RealItems.IsDirect,
            adapter: DestLevelAdapter,
            view: View
        ) {
            if (data.selected == 0) {
                ModeSettingsHelper.onDestLevelSelected(data.title)
                // Clears every flag before setting the tapped one, so at most one item ends up
                // with selected == 1 even if the incoming list had several.
                adapter.items.forEach {
                    it.selected = 0
                }
                data.selected = 1
                // A full refresh is used because the previously selected position is not tracked,
                // so both the old and new rows must be rebound.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.hh_modesettings_dest_level_item_layout, parent, false)
        return LevelViewHolder(view)
    }

    override fun onBindViewHolder(holder: LevelViewHolder, position: Int) {
        val data = items[position]
        holder.levelTitleTV.text = data.title
        holder.levelDescTV.text = data.desc
        // Only the value 1 counts as selected; 0 or any other value gets the unselected styling.
        if (data.selected == 1) {
            holder.itemView.background =
                applyGradient(
                    GradientDrawable(),
                    listOf(
                        AppInfo.getInstance().getGradientStartColor(),
                        AppInfo.getInstance().getGradientEndColor()
                    ),
                    GradientDrawable.Orientation.RIGHT_LEFT,
                    topLeftRadius = dpToPx(DP_RADIUS),
                    topRightRadius = dpToPx(DP_RADIUS),
                    bottomLeftRadius = dpToPx(DP_RADIUS),
                    bottomRightRadius = dpToPx(DP_RADIUS),
                )
            holder.levelTitleTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
            holder.levelDescTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.white
                )
            )
        } else {
            holder.itemView.setBackgroundResource(R.drawable.hh_modesettings_on_way_level_low_bg)
            holder.levelTitleTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_black
                )
            )
            holder.levelDescTV.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_969699
                )
            )
        }
        // The listener is replaced on every bind, so it always refers to the item currently shown
        // by this recycled holder.
        holder.itemView.setOnClickListener {
            selectItem(data, this@DestLevelAdapter, it)
        }
    }

    fun applyGradient(
        drawable: GradientDrawable,
        colorStrList: List<String?>?,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.RIGHT_LEFT,
        topLeftRadius: Float = 0f,
        topRightRadius: Float = 0f,
        bottomRightRadius: Float = 0f,
        bottomLeftRadius: Float = 0f
    ): GradientDrawable {
        // Two or more strings give a gradient; null, empty or one-element lists give a solid
        // colour, e.g. ["#FF0000"] gives solid red and null gives colour 0.
        if (colorStrList != null && colorStrList.size >= 2) {
            drawable.colors = colorStrList.map { parseColor(it) }.toIntArray()
        } else {
            drawable.setColor(parseColor(colorStrList?.getOrNull(0)))
        }
        drawable.orientation = orientation
        // cornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so each radius is repeated for a circular corner.
        drawable.cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius
        )
        return drawable
    }

    /**
     * Color.parseColor throws on malformed input such as "#12"; runCatching turns that, like a
     * null string, into the default.
     */
    fun parseColor(colorStr: String?, @ColorInt default: Int = 0): Int =
        colorStr?.runCatching {
            Color.parseColor(colorStr)
        }?.getOrElse { default } ?: default

    /**
     * Uses the system display metrics rather than the context's, e.g. 10dp at density 2.0 gives
     * 20px.
     */
    fun dpToPx(dp: Float): Float =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        )

    /**
     * Looks up both TextViews once per inflated row so binding does not repeat findViewById.
     */
    class LevelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val levelTitleTV: TextView = itemView.findViewById(R.id.dest_level_title)
        val levelDescTV: TextView = itemView.findViewById(R.id.dest_level_desc)


    }


}
