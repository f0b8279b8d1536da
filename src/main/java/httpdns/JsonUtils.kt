/*
 * Wraps Gson parsing so that failures return empty collections instead of throwing. It also
 * renders string sets for logs, capping how many elements are printed.
 */
package httpdns

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JsonUtils {

    @JvmStatic
    val gson = Gson()

    @JvmStatic
    fun <T> fromJsonList(string: String?, type: Type): List<T> {
        val fixJson = if (TextUtils.isEmpty(string)) null else string
        return try {
            Gson().fromJson(fixJson, type) as List<T>
        } catch (e: Exception) {
            e.printStackTrace()
            arrayListOf()
        }
    }

    @JvmStatic
    fun <T> fromJsonMap(string: String?): HashMap<String, T> {
        val fixJson = if (TextUtils.isEmpty(string)) null else string
        return try {
            val type = object : TypeToken<HashMap<String, T>>() {}.type
            return Gson().fromJson<HashMap<String, T>>(fixJson, type)
        } catch (e: Exception) {
            hashMapOf()
        }
    }

    /**
     * 转成 json，超过 num 个时只输出前 num 个及总数
     */
    @JvmStatic
    fun Set<String>.printMost(num: Int): String {
        // With num 2 and the set {a, b, c}, this prints the first two elements as JSON and then
        // the total count of 3.
        return if (size <= num) {
            gson.toJson(this)
        } else {
            "top$num=${gson.toJson(this.toList().subList(0, num))} ... 共${this.size}个"
        }
    }

}
