/*
 * Keeps session-related values in memory fields backed by SPUtils string entries, each written as
 * Gson JSON. Most getters load their entry from SPUtils the first time the field is null and fall
 * back to an empty map, and setters change the field and then write the whole JSON back.
 * Conversation pins are keyed "cUid-targetId", while history names keep insertion order. The login
 * response supplies the uid and the auth header, and clear() blanks only the user, user data and
 * RongYun token entries.
 */
package com.template.lib.net.manager

import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.template.lib.common.utils.GsonUtils
import com.template.lib.common.utils.SPUtils
import com.template.lib.net.event.LocationEvent
import com.template.lib.net.respond.LoginResp
import com.template.lib.net.respond.UserData

import java.util.HashMap
import java.util.LinkedHashMap

object UserManager {
    /**
     * Null means not loaded yet or logged out; getUserInfo and getCurrentUid reload it from
     * "SPUserKey" while it is null.
     */
    var mLoginResp: LoginResp? = null

    /**
     * Maps "cUid-targetId" to "millis-pinChatTime-conversationType" and is persisted under
     * "SPConversationTop".
     */
    var mConversationTop: HashMap<String, String>? = null

    /**
     * Both key and value are the name; the LinkedHashMap keeps the order in which names were last
     * added.
     */
    var mHistoryName: LinkedHashMap<String, String>? = null

    /**
     * Takes the full "cUid-targetId" key and loads through getConversationTop, so it works before
     * any other call; it writes only when the key was present.
     */
    fun removeConversationTop(key: String) {
        val topMap: HashMap<String, String>? = getConversationTop()
        topMap?.run {
            if (containsKey(key)) {
                topMap.remove(key)
                val json: String = GsonUtils.toJson(topMap)
                SPUtils.getInstance().put("SPConversationTop", json)
            }
        }
    }

    fun containConversationTop(cUid: Int, targetId: String): Boolean {
        val topKey: String = "$cUid-$targetId"
        // The key is built the same way as in updateConversationTop, e.g. cUid 7 and targetId
        // "abc" give "7-abc".
        return getConversationTop().containsKey(topKey)
    }

    fun updateConversationTop(
        cUid: Int,
        conversationType: Int,
        targetId: String,
        pinChatTime: Int
    ) {
        if (mConversationTop == null) {
            mConversationTop = GsonUtils.fromLocalJson(
                SPUtils.getInstance().getString("SPConversationTop"),
                object : TypeToken<HashMap<String, String>>() {}.type
            )
        }
        if (mConversationTop == null) {
            mConversationTop = HashMap()
        }
        val topKey: String = "$cUid-$targetId"
        mConversationTop?.let {
            if (it.containsKey(topKey)) {
                it.remove(topKey)
            }
            // For pinChatTime 5 and conversationType 1 the value is "<current millis>-5-1", so
            // re-pinning refreshes the time part.
            it[topKey] = "${System.currentTimeMillis()}-$pinChatTime-$conversationType"
            val json: String = GsonUtils.toJson(it)
            SPUtils.getInstance().put("SPConversationTop", json)
        }
    }

    fun getConversationTop(): HashMap<String, String> {
        if (mConversationTop == null) {
            mConversationTop = GsonUtils.fromLocalJson(
                SPUtils.getInstance().getString("SPConversationTop"),
                object : TypeToken<HashMap<String, String>>() {}.type
            )
        }
        if (mConversationTop == null) {
            mConversationTop = HashMap()
        }
        // This returns the live cached map, so a caller's edits change the cache but are only
        // persisted by the next update or remove.
        return mConversationTop!!
    }

    fun addOneHistoryName(name: String?) {
        // A null name is ignored.
        name?.run {
            if (mHistoryName == null) {
                mHistoryName = GsonUtils.fromLocalJson(
                    SPUtils.getInstance().getString("SPHistoryNameKey"),
                    object : TypeToken<LinkedHashMap<String, String>>() {}.type
                )
                if (mHistoryName == null) {
                    mHistoryName = LinkedHashMap()
                }
            }
            mHistoryName?.let {
                // Removing first moves an existing name to the end, since put on an existing key
                // would keep its old position in the LinkedHashMap.
                if (it.containsKey(name)) {
                    it.remove(name)
                }
                it.put(name, name)
                val json: String = GsonUtils.toJson(it)
                SPUtils.getInstance().put("SPHistoryNameKey", json)
            }
        }
    }

    /**
     * The declared type is nullable, but the fallback below means a map is always returned.
     */
    fun getHistoryNames(): LinkedHashMap<String, String>? {
        if (mHistoryName == null) {
            mHistoryName = GsonUtils.fromLocalJson(
                SPUtils.getInstance().getString("SPHistoryNameKey"),
                object : TypeToken<LinkedHashMap<String, String>>() {}.type
            )
        }
        if (mHistoryName == null) {
            mHistoryName = LinkedHashMap()
        }
        return mHistoryName
    }

    /**
     * With locallize false the response lives only in memory, so after a restart getUserInfo sees
     * whatever was stored earlier; null clears both memory and the stored entry.
     */
    fun saveUserInfo(loginResp: LoginResp?, locallize: Boolean = false) {
        if (loginResp == null) {
            mLoginResp = null
            SPUtils.getInstance().put("SPUserKey", "")
        } else {
            mLoginResp = loginResp
            if (locallize) {
                val userInfo = GsonUtils.toJson(loginResp)
                SPUtils.getInstance().put("SPUserKey", userInfo)
            }
        }
    }

    /**
     * Uses the login response's uid and falls back to the stored UserData id only when no login
     * response can be loaded; it returns 0 when neither gives a value.
     */
    fun getCurrentUid(): Int {
        if (mLoginResp == null) {
            mLoginResp = GsonUtils.fromLocalJson(
                SPUtils.getInstance().getString("SPUserKey"),
                LoginResp::class.java
            )
        }
        mLoginResp?.let {
            return mLoginResp?.uid ?: 0
        }
        val userData = getUserData()
        return userData?.id ?: 0
    }

    fun getUserInfo(): LoginResp? {
        if (mLoginResp == null) {
            mLoginResp = GsonUtils.fromLocalJson(
                SPUtils.getInstance().getString("SPUserKey"),
                LoginResp::class.java
            )
        }
        return mLoginResp
    }

    val token: String
        get() {
            val loginResp = getUserInfo()
            // A non-empty token gives a "Bearer" header; otherwise the fixed Basic credential
            // below is sent.
            val token = if (loginResp == null) "" else loginResp.token
            return if (!TextUtils.isEmpty(token)) {
                "Bearer $token"
            } else "Basic YXBwOmFwcA=="
        }

    /**
     * Writes only to SPUtils; there is no cache, and getUserData parses the entry on every call.
     */
    fun saveUserData(userData: UserData?) {
        if (userData == null) {
            SPUtils.getInstance().put("SPUserDataKey", "")
        } else {
            val data = GsonUtils.toJson(userData)
            SPUtils.getInstance().put("SPUserDataKey", data)
        }
    }

    var mLocation: LocationEvent? = null

    /**
     * A stored value parsed here is not assigned to mLocation, so each call parses again until
     * saveLastLoc fills the cache.
     */
    fun getLastLoc(): LocationEvent? {
        if (mLocation != null) {
            return mLocation
        }
        val data = SPUtils.getInstance().getString("SPLastLoc", "")
        return if (!TextUtils.isEmpty(data)) {
            GsonUtils.fromLocalJson(
                data, LocationEvent::class.java
            )
        } else null
    }

    /**
     * Only the memory copy is cleared; "SPLastLoc" stays, so the next getLastLoc returns the
     * stored location.
     */
    fun clearLastLoc() {
        mLocation = null
    }

    /**
     * Null is ignored and does not clear the saved location.
     */
    fun saveLastLoc(data: LocationEvent?) {
        if (data != null) {
            mLocation = data
            val json = GsonUtils.toJson(mLocation)
            SPUtils.getInstance().put("SPLastLoc", json)
        }
    }

    /**
     * An empty filter is ignored, so this cannot clear a saved filter.
     */
    fun saveFilter(filter: String) {
        if (!TextUtils.isEmpty(filter)) {
            SPUtils.getInstance().put("SPFILTER", filter)
        }
    }

    fun getFilter(): String? {
        return SPUtils.getInstance().getString("SPFILTER")
    }

    fun getUserData(): UserData? {
        val data = SPUtils.getInstance().getString("SPUserDataKey")
        return GsonUtils.fromLocalJson(data, UserData::class.java)
    }

    /**
     * Pins, history names, last location and filter are left in place.
     */
    fun clear() {
        saveUserInfo(null)
        saveUserData(null)
        saveRongYunToken(null)
    }

    fun saveRongYunToken(token: String?) {
        // A null token is stored as an empty string, which getRongYunToken returns as is.
        if (token == null) {
            SPUtils.getInstance().put("SPRongYunKey", "")
        } else {
            SPUtils.getInstance().put("SPRongYunKey", token)
        }
    }

    fun getRongYunToken(): String {
        return SPUtils.getInstance().getString("SPRongYunKey", "")
    }
}
