/*
 * Binds detection items into a multitype RecyclerView list: each row shows a title and content,
 * and an action button appears only when the item's button has text. Binding records a show event
 * for the item type; tapping the button opens its link through the Router with the context given
 * at construction, then records a click event with the button text.
 */
package seldetra

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.Router
import com.didi.sdk.business.core.statedetection.R
import databinding.StateDetectionItemBinding
import me.drakeet.multitype.ItemViewBinder
import model.DetectionData
import tracking.EventTracker

class RalbeRaBinder(private val context: Context) :
    ItemViewBinder<DetectionData.DetectionItem, RalbeRaBinder.DetectionViewHolder>() {
    class DetectionViewHolder(val binding: StateDetectionItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DetectionViewHolder {
        val binding: StateDetectionItemBinding = StateDetectionItemBinding.inflate(inflater, parent, false)
        return DetectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DetectionViewHolder, item: DetectionData.DetectionItem) {
        // Runs on every bind, so a row scrolled back into view is tracked again.
        EventTracker.trackShow(1, item.type)
        val binding: StateDetectionItemBinding = holder.binding
        binding.titleView.text = item.title
        binding.contentView.text = item.content
        // A null button and null or empty text both hide the button; the else branch must reset
        // visibility because holders are recycled.
        if (!TextUtils.isEmpty(item.button?.text)) {
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.setTextColor(binding.actionButton.getResources().getColor(R.color.white))
            binding.actionButton.text = item.button?.text
            binding.actionButton.setBackgroundResource(R.drawable.hh_state_detection_bg_item_strong_solid_button)
            binding.actionButton.setOnClickListener { view ->
                val button = item.button
                // The item is read again at click time; a missing link skips navigation but the
                // click is still tracked, with empty text if none.
                if (button != null) {
                    button.link?.let {
                        Router.getInstance()
                            .open(context, it)
                    }
                }
                EventTracker.trackClick(
                    1, item.type,
                    item.button?.text ?: ""
                )
            }
        } else {
            binding.actionButton.visibility = View.GONE
        }
    }
}
