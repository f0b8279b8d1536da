/*
 * Binds each DetectionData.Item to a row showing its title, its time formatted for the app's time
 * zone and an action button, and records a show event on every bind. A tap on the button that
 * passes the fast-click check asks ActivityRegistry to run a detection and records a click event.
 * When the detection succeeds, a toast appears and the row position goes to the constructor
 * callback; failure is ignored.
 */
package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.toast.ToastUtil
import com.didi.sdk.tools.utils.FastClickUtil
import com.didi.sdk.tools.utils.TextUtil
import databinding.ItemStateDetectionBinding
import host.ActivityCallbacks
import host.ActivityRegistry
import me.drakeet.multitype.ItemViewBinder
import model.DetectionData
import tracking.EventTracker

class StateDetectAdapter(val callback: (position: Int) -> Unit) :
    ItemViewBinder<DetectionData.Item, StateDetectAdapter.ItemHolder>() {

    override fun onBindViewHolder(holder: ItemHolder, item: DetectionData.Item) {
        // Runs on every bind, so a recycled row that scrolls back into view is counted again.
        EventTracker.trackShow(0, item.id)
        with(holder.binding) {
            titleView.text = item.title
            timeView.text = TextUtil.formatTime(item.time, AppInfo.get().getTimeZone())
            actionView.text = item.extra?.text
            actionView.setOnClickListener {
                // ignore repeated fast taps
                if (!FastClickUtil.isFastClick()) {
                    // Position is read at tap time rather than captured at bind, so it follows
                    // later moves of the row; it can be NO_POSITION (-1) while the row is being
                    // removed.
                    runStateDetect(holder.adapterPosition)
                    EventTracker.trackClick(0, item.id, item.extra?.text ?: "")
                }
            }
        }
    }

    override fun onBindViewHolder(holder: ItemHolder, item: DetectionData.Item, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, item, payloads)
    }

    private fun runStateDetect(position: Int) {
        ActivityRegistry.get().runDetect(object : ActivityCallbacks.Listener {
            override fun onSuccess(activity: Activity?) {
                ToastUtil.show(R.string.hh_state_detection_new_state_detect_message_notify_success)
                callback(position)
            }

            override fun onFailure(activity: Activity?) {
            }
        })
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ItemHolder {
        return ItemHolder(ItemStateDetectionBinding.inflate(inflater, parent, false))
    }

    class ItemHolder(val binding: ItemStateDetectionBinding) : RecyclerView.ViewHolder(binding.root)
}
