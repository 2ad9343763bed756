/*
 * Receives SMS broadcasts, rebuilds each message from its PDUs, and forwards sender and body to
 * the static listener when the message timestamp falls within SmsConfig.timeWindowMillis.
 */
package com.g.gysdk.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

/**
 * 广播监听接收短信
 */
public class SmsReceiver extends BroadcastReceiver {

    private String tag = SmsReceiver.class.getName();

    /**
     * 监听接口类
     */
    public interface ReceiverListener {
        void onCodeReceived(String senderNumber, String smsBody);
    }


    public static ReceiverListener listener;

    public SmsReceiver() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {


        // 过滤短信Action
        SmsLogger.log(tag, "SMSReceiver收到");

        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            try {
                Bundle bundle = intent.getExtras();
                if (bundle == null) return;
                // One broadcast can carry several PDUs; each becomes its own SmsMessage and is
                // forwarded separately, so a multipart SMS reaches the listener in pieces.
                Object[] pdus = (Object[]) bundle.get("pdus");
                int pduLen = pdus.length;
                SmsMessage[] messages = new SmsMessage[pduLen];

                for (int i = 0; i < pduLen; i++) {
                    byte[] pdu = (byte[]) pdus[i];
                    messages[i] = SmsMessage.createFromPdu(pdu);
                }
                for (SmsMessage message : messages) {

                    // With the default 60000 ms window, a message stamped more than a minute ago
                    // is dropped.
                    if (listener != null && (System.currentTimeMillis() - message.getTimestampMillis() < SmsConfig.timeWindowMillis)) {
                        listener.onCodeReceived(message.getOriginatingAddress(), message.getMessageBody());

                    }
                    SmsLogger.log(tag, "sms received");
                }
            } catch (Exception e) {
                SmsLogger.log(tag, e.getMessage());
            }
        }
    }

}
