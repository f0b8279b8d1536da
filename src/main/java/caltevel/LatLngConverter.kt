/*
 * Copies latitude and longitude from the com.didi.map.outer LatLng type into new
 * com.didi.common.map LatLng objects, one at a time or as a list that keeps input order.
 */
package caltevel

import com.didi.map.outer.model.LatLng

class LatLngConverter {

    companion object {
        fun convertAll(latLngs: List<LatLng>) : List<com.didi.common.map.model.LatLng>{
            val list = arrayListOf<com.didi.common.map.model.LatLng>()
            for (latLng in latLngs) {
                list.add(convert(latLng))
            }
            return list
        }
        fun convert(latLng: LatLng) : com.didi.common.map.model.LatLng{
            return com.didi.common.map.model.LatLng(latLng.latitude, latLng.longitude)
        }
    }

}
