/*
 * Renders one HomeMsg as a home list card with a title, content, an optional tips line taken from
 * the extend JSON, the push time and an optional action button. createViewHolder builds the holder
 * and styles it once; bind then fills the views and calls adjustTitleLayout last, because that
 * step reads the visibilities the earlier bind steps set. Clicks on the card or the button are
 * routed through onClick using the last bound message, which is the only mutable state.
 */
package home.msg

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat

import background.BackgroundHelper
import com.didi.sdk.business.api.AppInfo
import com.didi.sdk.business.api.AppProvider
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardContentView
import com.didi.sdk.business.core.home.component.widgets.msg.HomeMsgCardTitleView
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.TimeUtils
import com.didi.sdk.tools.utils.ViewUtil
import com.didi.sdk.tools.widgets.KfTextView
import com.google.gson.JsonParser
import shape.ShapeStyle

open class HomeNormalNewMsgViewHolder(itemView: View) : HomeMsgViewHolder(itemView), View.OnClickListener {

	/**
	 * adjustTitleLayout uses 10 ems when the button shows and 16 otherwise.
	 */
	companion object {
		private const val TITLE_MAX_EMS_10 = 10
		private const val TITLE_MAX_EMS_16 = 16
		private const val TITLE_MAX_EMS_28 = 16

		@JvmStatic
		protected val LAYOUT_ID = R.layout.hh_home_layout_normal_msg_cardview

		/**
		 * Inflates without attaching so the adapter can attach the view. The new style is applied
		 * once per holder here, not on every bind.
		 */
		fun createViewHolder(layoutInflater: LayoutInflater, root: ViewGroup?): HHHomeListAdapter.ViewHolder {
			val itemView = layoutInflater.inflate(LAYOUT_ID, root, false)
			val homeNormalNewMsgViewHolder = HomeNormalNewMsgViewHolder(itemView)
			homeNormalNewMsgViewHolder.applyNewStyle()
			return homeNormalNewMsgViewHolder
		}
	}

	// 卡片容器
	private val _msgContainerView = itemView.findViewById<RelativeLayout>(R.id.msg_card_container)

	//背景图
	private val _msgBgImgView = itemView.findViewById<ImageView>(R.id.msg_bg_image_view)

	// 消息类型T
	private val _labelView = itemView.findViewById<KfTextView>(R.id.msg_card_label_view)

	// 标题
	private val _titleView = itemView.findViewById<HomeMsgCardTitleView>(R.id.msg_card_title_view)

	// 内容
	private val _contentView = itemView.findViewById<HomeMsgCardContentView>(R.id.msg_card_content_view)

	// 顶部提示
	private val _tipsTextView = itemView.findViewById<KfTextView>(R.id.msg_card_tips_view)

	// 时间
	private val _timeTextView = itemView.findViewById<KfTextView>(R.id.tv_time)

	// 底部按钮
	private val _btn = itemView.findViewById<KfTextView>(R.id.tv_btn)

	// 当前消息
	private var _msg: HomeMsg? = null

	/**
	 * Both views share this listener, and onClick tells them apart by view id.
	 */
	init {
		_btn.setOnClickListener(this)
		itemView.setOnClickListener(this)
	}

	/**
	 * Requires a prior bind, since _msg is force-unwrapped for either click.
	 */
	override fun onClick(v: View) {
		when (v.id) {
			itemView.id -> handleItemClick(_msg!!)
			_btn.id -> handleButtonClick(_msg!!)
		}
	}

	/**
	 * Must run after bindButton and bindTimeText. A visible button hides the time and narrows the
	 * title to 10 ems, for example. The left margin is 20dp when the label is gone and 15dp
	 * otherwise, so the title shifts left into the label's space.
	 */
	private fun adjustTitleLayout() {
		if (this._btn?.visibility == View.VISIBLE) {
			if (this._timeTextView.visibility == View.VISIBLE) {
				this._timeTextView.visibility = View.GONE
			}
			this._titleView.setMaxEms(TITLE_MAX_EMS_10)
		} else {
			this._titleView.setMaxEms(TITLE_MAX_EMS_16, TITLE_MAX_EMS_16, TITLE_MAX_EMS_16)
		}
		if (this._labelView.visibility == View.GONE) {
			ViewUtil.setLeftMargin(this._titleView, dimenToPx(R.dimen._20_dp))
		} else {
			ViewUtil.setLeftMargin(this._titleView, dimenToPx(R.dimen._15_dp))
		}
	}

	override fun bind(msgHH: HomeMsg) {
		// Rebinding a message equal to the current one returns early and keeps the views as they
		// are.
		if (_msg == msgHH) {
			return
		}
		_msg = msgHH
		_titleView.setTitle(msgHH.mTitle, msgHH.mSubTitle)
		// Permission prompts from these two sources limit the content to one auto-adjusted line,
		// other messages get the default lines; this is set before setContent so the limit
		// applies to the new text.
		if (msgHH.mSource == "kfdriver_location_permission_home_msg" || msgHH.mSource == "hh_home_float_permission_home_msg") {
			_contentView.setTextLineAutoAdjust(1)
		} else {
			_contentView.setTextLineAutoAdjust(HomeMsgCardContentView.DEFAULT_LINES)
		}
		_contentView.setContent(msgHH.mText, msgHH.mSubText)
		bindTimeText(msgHH.mPushTimeInSeconds)
		bindThirdText(msgHH)
		bindButton(msgHH.mActionButton)
		adjustTitleLayout()
	}

	/**
	 * Returns without changes unless the new style is enabled. Otherwise it hides the background
	 * image, recolours the time and tips text, and builds a top-to-bottom gradient card background
	 * with a stroke. It also gives the button a stroked background that uses the same colour for
	 * both colour arguments.
	 */
	fun applyNewStyle() {
		if (!AppInfo.getInstance().isNewStyleEnabled()) {
			return
		}
		_msgBgImgView.visibility = View.GONE
		val appContext = AppProvider.getInstance().getAppContext()
		_timeTextView.setTextColor(ContextCompat.getColor(appContext, R.color.color_793F03))
		_tipsTextView.setTextColor(ContextCompat.getColor(appContext, R.color.color_793F03))
		val cardBgStyle = ShapeStyle.Builder().setCornerRadius(12).setStrokeColor(ContextCompat.getColor(appContext, R.color.color_F7DDB7)).
			setStrokeWidth(1).setStartColor(ContextCompat.getColor(appContext, R.color.color_FFF9E5)).setEndColor(
			ContextCompat.getColor
				(appContext, R.color.color_FEFCF7)).
			setOrientation(GradientDrawable.Orientation.TOP_BOTTOM).build()
		BackgroundHelper.applyBackground(_msgContainerView, R.drawable.hh_home_shape_home_msg_card_bg, false, cardBgStyle)
		BackgroundHelper.applyStrokeBackground(_btn, R.drawable.hh_home_shape_home_msg_card_btn_bg, false, 2, ContextCompat.getColor(appContext,
			R.color.color_FA8002),
			ContextCompat.getColor(appContext, R.color.color_FA8002))
	}

	/**
	 * A null button, a null text or an empty text hides the button. The view is returned, but bind
	 * ignores the return value.
	 */
	private fun bindButton(btnInfo: HomeMsg.ActionButton?): KfTextView {
		val btn = _btn
		val btnText = btnInfo?.mText?.takeIf { !TextUtil.isEmpty(it) }
		if (btnText == null) {
			btn.visibility = View.GONE
		} else {
			btn.text = btnText
			btn.visibility = View.VISIBLE
		}
		return btn
	}

	/**
	 * Any failure yields no tips line, whether from invalid or null JSON, a non-object value or a
	 * missing key. A missing key makes get return null, so asString throws and the catch handles
	 * it. {"third_text":""} also hides the line, because the value is empty.
	 */
	private fun bindThirdText(msg: HomeMsg) {
		val thirdText = try {
			JsonParser().parse(msg.mExtendValue).asJsonObject.get("third_text").asString
		} catch (e: Throwable) {
			null
		}?.takeIf { !TextUtil.isEmpty(it) }

		if (thirdText == null) {
			_tipsTextView.visibility = View.GONE
		} else {
			_tipsTextView.text = thirdText
			_tipsTextView.visibility = View.VISIBLE
		}
	}

	/**
	 * Converts seconds to milliseconds, so 1700000000 becomes 1700000000000. Zero, negative values
	 * or a null formatted result hide the time view.
	 */
	private fun bindTimeText(timeInSeconds: Long): KfTextView {
		val timeView = _timeTextView
		if (timeInSeconds <= 0) {
			timeView.visibility = View.GONE
		} else {
			val date = TimeUtils.formatTime(timeInSeconds * 1000, "MM月dd日 HH:mm")
			if (date == null) {
				timeView.visibility = View.GONE
			} else {
				timeView.text = date
				timeView.visibility = View.VISIBLE
			}
		}

		return timeView
	}
}
