// Stand-in for the GeeTest v4 captcha SDK (a sign-in service, not rebuilt): verifyWithCaptcha hands
// back a pass result {lot_number, captcha_output, pass_token, gen_time} that the app's server then
// judges. The answer comes from the setting "geetest.captcha_output" (a system property), random
// when unset.
package com.geetest.captcha;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import org.json.JSONObject;

import java.util.UUID;

public class GTCaptcha4Client {

    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    private OnSuccessListener onSuccessListener;

    private GTCaptcha4Client() {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client();
    }

    public static Pair<Boolean, String> isSupportWebView(Context context) {
        return new Pair<>(true, null);
    }

    public GTCaptcha4Client init(String captchaId) {
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        onSuccessListener = listener;
        return this;
    }

    /**
     * The failure listener is never kept or called, unlike the SDK's, which reports errors and
     * cancels to it.
     */
    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (onSuccessListener == null) return;
            try {
                JSONObject result = new JSONObject();
                result.put("lot_number", UUID.randomUUID().toString().replace("-", ""));
                result.put("captcha_output", System.getProperty("geetest.captcha_output", UUID.randomUUID().toString()));
                result.put("pass_token", UUID.randomUUID().toString().replace("-", ""));
                result.put("gen_time", String.valueOf(System.currentTimeMillis() / 1000));
                onSuccessListener.onSuccess(true, result.toString());
            } catch (Exception e) {
                onSuccessListener.onSuccess(false, e.toString());
            }
        });
        return this;
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void destroy() {
        onSuccessListener = null;
    }
}
