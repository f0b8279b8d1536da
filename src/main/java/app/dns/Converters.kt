/*
 * Room type converters that store string lists, string-keyed maps and IpRecord lists as JSON text
 * columns, parsed through JsonUtils and written with a new Gson each call. Readers turn a null
 * column into an empty collection, and writers turn a null value into an empty string.
 */
package app.dns

import androidx.room.TypeConverter
import com.didiglobal.lolly.data.IpRecord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import httpdns.JsonUtils

class Converters10 {

    companion object {
        @JvmStatic
        @TypeConverter
        fun stringToList(string: String?): List<String> {
            // The anonymous TypeToken subclass keeps the List<String> element type available at
            // runtime for the parser.
            val type = object : TypeToken<List<String>>() {
            }.type
            return string?.let { JsonUtils.fromJsonList(it, type) } ?: ArrayList()
        }

        @JvmStatic
        @TypeConverter
        fun stringToMap(string: String?): HashMap<String, Any> {
            return string?.let { JsonUtils.fromJsonMap(it) } ?: HashMap()
        }

        @JvmStatic
        @TypeConverter
        fun listToString(list: List<String>?): String {
            return list?.let { Gson().toJson(it) } ?: ""
        }

        @JvmStatic
        @TypeConverter
        fun mapToString(map: Map<String, Any?>?): String {
            return map?.let { Gson().toJson(it) } ?: ""
        }

        @JvmStatic
        @TypeConverter
        fun ipRecordsToString(list: List<IpRecord>?): String {
            return list?.let { Gson().toJson(it) } ?: ""
        }

        @JvmStatic
        @TypeConverter
        fun stringToIpRecords(string: String?): List<IpRecord> {
            // Same TypeToken pattern, with IpRecord as the element type.
            val type = object : TypeToken<List<IpRecord>>() {}.type
            return string?.let { JsonUtils.fromJsonList(it, type) } ?: ArrayList()
        }
    }
}
