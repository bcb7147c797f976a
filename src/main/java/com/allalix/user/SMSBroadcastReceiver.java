/*
 * Listens for incoming SMS broadcasts and passes the first code it finds to the one registered
 * listener; no message is read while no listener is set.
 */
package com.allalix.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the verification code (4 to 6 digits) out of an incoming SMS and hands it to the listener.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    public interface OnReceiveSMSListener {
        void onReceived(String code);
    }

    /**
     * A run of 4 to 6 digits with no digit on either side. In "Tel 13800001111, code 4821" the
     * long number gives nothing, because every window inside it touches another digit, so the
     * match is "4821".
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)");
    private OnReceiveSMSListener listener;

    public void setOnReceiveSMSListener(OnReceiveSMSListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener == null) {
            return;
        }
        // Parts are checked in order and the first match ends handling; String.valueOf turns a
        // null body into "null", which has no digits.
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            Matcher m = CODE.matcher(String.valueOf(message.getMessageBody()));
            if (m.find()) {
                listener.onReceived(m.group());
                return;
            }
        }
    }
}
