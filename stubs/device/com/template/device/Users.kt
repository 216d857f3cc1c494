// Part of the device stand-in: the other people on the app. Each registers from their own phone through the
// stand-in server's endpoints (SMS code, login, first-login profile, occupation), as the app would; the server
// operator's acts that have no endpoint (a face photo passing review, a level) are made on its state.
package com.template.device

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.template.stubserver.StubServer
import java.net.HttpURLConnection
import java.net.URL

object Users {
    /** A user with a saved profile (sex 1 male, 2 female; area a city as the profile's picker gives it); the id. */
    fun register(server: StubServer, phone: String, nickname: String, sex: Int, birthday: String, area: String, careerId: Int = 0): Int {
        post(server, "ons-sms/sms/send/code", null, JsonObject().apply { addProperty("phone", phone) })
        val login = post(server, "ons-sms/app/login", null, JsonObject().apply {
            addProperty("userName", phone)
            addProperty("code", server.smsCode(phone))
        }).asJsonObject
        val token = login["token"].asString
        post(server, "ons-user/app/firstSaveUserInfo", token, JsonObject().apply {
            addProperty("sex", sex)
            addProperty("nickname", nickname)
            addProperty("birthday", birthday)
            addProperty("area", area)
        })
        if (careerId > 0) post(server, "ons-user/app/updateUserDetailInfo", token, JsonObject().apply { addProperty("careerId", careerId) })
        return login["uid"].asInt
    }

    /** The operator's acts: "verify" (the face photo passed review) or "level <n>". */
    fun operate(server: StubServer, phone: String, act: String) {
        val user = server.state().userByMobile(phone) ?: error("no user $phone")
        when (act.substringBefore(' ')) {
            "verify" -> user.reviewPhotoStatus = 1
            "level" -> user.level = act.substringAfter(' ').trim().toInt()
            else -> error("acts: verify, level <n>")
        }
    }

    /** POSTs JSON as the app does; the envelope's data, or an error with its message. */
    private fun post(server: StubServer, path: String, token: String?, body: JsonObject): com.google.gson.JsonElement {
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(body.toString().toByteArray()) }
        val reply = JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
        check(reply["code"].asInt == 200) { "$path: ${reply["msg"]}" }
        return reply["data"]
    }
}
