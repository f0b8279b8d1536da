/*
 * Stores package records in an MMKV store as Gson JSON, keyed by each record's key. init must run
 * first: it opens the JSON store, migrates records once from an older Parcelable store, then opens
 * a debug store. Until the JSON store is open, writes do nothing and reads return null. getAllPkgs
 * builds its map by calling getPkg for each key.
 */
package app.download

import android.text.TextUtils
import app.filelog.FileLog
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.HashMap

object PkgMmkvCache {

    private const val TAG = "MMKVUtils"
    private var mmkvPkgJson: MMKV? = null

    /**
     * 由于老的存储Parcelable方式MMKV存在兼容性问题，所以废弃
     */
    @Deprecated(
        "由于老的存储Parcelable方式MMKV存在兼容性问题",
        replaceWith = ReplaceWith("MMKVUtils#mmkvPkgJson")
    )
    private var mmkvPkg: MMKV? = null
    var mmkvPkgDebug: MMKV? = null

    /**
     * Returns null on success, or the message of whatever was thrown. A failure in transfer also
     * leaves the debug store unopened.
     */
    fun init(): String? {
        return try {
            MMKV.initialize(DownloadMgr.instance.context())
            mmkvPkgJson = MMKV.mmkvWithID("downloadpkg-json")
            transfer()
            mmkvPkgDebug = MMKV.mmkvWithID("downloadpkg-debug")
            null
        } catch (t: Throwable) {
            t.printStackTrace()
            t.localizedMessage
        }
    }

    fun putPkg(pkgsBean: UpdateBean.PkgsBean) {
        // A blank key is skipped, an existing entry under the same key is overwritten, and errors
        // are logged rather than thrown.
        try {
            if (!TextUtils.isEmpty(pkgsBean.key)) {
                val json: String? = Gson().toJson(pkgsBean) ?: ""
                mmkvPkgJson?.encode(pkgsBean.key, json)
            }
        } catch (e: Exception) {
            FileLog.logger.error("MMKVUtils putPkg 失败：", e)
        }
    }

    /**
     * 迁移旧的包管理数据库
     */
    private fun transfer() {
        mmkvPkg = MMKV.mmkvWithID("downloadpkg")
        val jsonKeys: Array<String>? = mmkvPkgJson?.allKeys()
        val parcelableKeys: Array<String>? = mmkvPkg?.allKeys()
        //空才进行迁移转换
        if (jsonKeys != null && jsonKeys.isNotEmpty()) {
            return
        }
        if (parcelableKeys != null && parcelableKeys.isNotEmpty()) {
            for (key in parcelableKeys) {
                // A record that fails to decode is skipped and then lost, because the whole old
                // store is cleared after the loop.
                val bean: UpdateBean.PkgsBean? = try {
                    mmkvPkg?.decodeParcelable(key, UpdateBean.PkgsBean::class.java)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    null
                }
                bean?.let {
                    putPkg(it)
                    FileLog.logger.info("transfer迁移成功：$it")
                }
            }
            mmkvPkg?.clearAll()
        }
    }


    /**
     * 所有软件包
     *
     * @return 所有软件 HashMap
     */
    fun getAllPkgs(): HashMap<String, UpdateBean.PkgsBean>? {
        // Returns null only when the store is unopened; with no keys, the map is empty.
        val keys: Array<String> = mmkvPkgJson?.allKeys() ?: return null
        val map: HashMap<String, UpdateBean.PkgsBean> = HashMap()
        try {
            for (key in keys) {
                val pkgsBean: UpdateBean.PkgsBean? = getPkg(key)
                if (pkgsBean != null) {
                    map[key] = pkgsBean
                }
            }
        } catch (e: Exception) {
            FileLog.logger.error("MMKVUtils getAllPkg 失败：", e)
        }
        return map
    }

    fun getPkg(key: String?): UpdateBean.PkgsBean? {
        try {
            if (!TextUtils.isEmpty(key)) {
                // A missing key yields null JSON, which Gson turns into a null result. Malformed
                // JSON is caught and also gives null.
                val json: String? = mmkvPkgJson?.decodeString(key)
                return Gson().fromJson(json, UpdateBean.PkgsBean::class.java)
            }
        } catch (e: Exception) {
            FileLog.logger.error("MMKVUtils putPkg getPkg：", e)
        }
        return null
    }

    fun removePkg(pkgBean: UpdateBean.PkgsBean) {
        if (!TextUtils.isEmpty(pkgBean.key)) {
            mmkvPkgJson?.remove(pkgBean.key)
        }
    }

    /**
     * Clears the JSON store and the old store if transfer opened it; the debug store is untouched.
     */
    fun clear() {
        mmkvPkgJson?.clearAll()
        mmkvPkg?.clearAll()
    }
}
