/*
 * Shows a city item's address name in a list row, and on a click returns that address to the
 * hosting Activity's caller as its result, then closes the Activity.
 */
package yk

import android.app.Activity
import android.content.Intent
import android.view.View
import ek.ItemAddressBinding
import wk.CityItem

class CityViewHolder(private val binding: ItemAddressBinding) : BaseViewHolder(binding.root) {

    override fun bind(itemData: BaseViewHolder.ItemData?, position: Int) {

        // Data that is null or not a CityItem leaves the text null, and a click then returns a
        // null extra.
        val cityData = itemData?.data as? CityItem
        binding.cityText.text = cityData?.address?.name
        binding.root.setOnClickListener { onCityClick(this, cityData, it) }
    }

    companion object {
        private fun onCityClick(holder: CityViewHolder, cityEntity: CityItem?, view: View){
            val context = holder.binding.root.context

            (context as? Activity)?.apply {

                val intent = Intent()
                intent.putExtra("result_city_data", cityEntity?.address)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }
}
