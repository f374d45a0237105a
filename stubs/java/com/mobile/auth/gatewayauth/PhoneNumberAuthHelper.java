// Stand-in for Aliyun number-auth (one-key login, not served): the carrier gateway that vouches for the SIM's number.
// The host has no SIM, so a token request fails unless a test puts a number in with setSimNumber; the token is then
// "onekey:" + that number, which the backend stand-in accepts on login/phone/onekey. Results arrive on the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    private static String simNumber;
    private final TokenResultListener listener;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static void setSimNumber(String number) {
        simNumber = number;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        String number = simNumber;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (number == null) listener.onTokenFailed("no SIM card");
            else listener.onTokenSuccess("onekey:" + number);
        });
    }
}
