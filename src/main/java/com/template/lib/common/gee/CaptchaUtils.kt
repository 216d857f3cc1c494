package com.template.lib.common.gee

import android.content.Context
import com.geetest.captcha.GTCaptcha4Client

/**
 * Builds the GeeTest v4 captcha client with the app's captcha id.
 */
object CaptchaUtils {
    private const val CAPTCHA_ID = "YOUR_GEETEST_CAPTCHA_ID"

    /**
     * Every call initialises the client from getClient(context) with CAPTCHA_ID.
     */
    fun newGTCaptcha4Client(context: Context): GTCaptcha4Client =
        GTCaptcha4Client.getClient(context).init(CAPTCHA_ID)
}
