/*
 * Receives JPush broadcasts and dispatches on their action string. Only custom messages
 * (MESSAGE_RECEIVED) lead to a notification. Registration, notification-received, opened,
 * rich-push and connection events are only logged. showNotification maps the message's EXTRA JSON
 * to PushMessageBean. From it, the method picks the sound and channel, and the activity a tap
 * opens on top of MainActivity. It then posts the notification with a random id. The routing,
 * sound rules and channel setup match HuaweiPushRevicer.onPushMsg. buildExtrasString only formats
 * the broadcast extras for the log line.
 */
package com.dd2007.app.jzgj.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dd2007.app.jzgj.MVP.activity.iot.callSuper.CallSuperActivity;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.PushMessageBean;
import com.dd2007.app.jzgj.tools.AppLog;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.web.DDWeb;
import com.zhihuiyiju.appjzgj.R;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * Every branch runs inside one try, so a failure in logging, JSON parsing or showNotification
     * is caught here and only printed. The broadcast is then dropped without a notification.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            AppLog.logInfoTagged("JIGUANG-Example", "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + buildExtrasString(bundle));
            // The registration id is logged but not stored or sent anywhere in this receiver.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                AppLog.logInfoTagged("JIGUANG-Example", "[JPushReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                AppLog.logInfoTagged("JIGUANG-Example", "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // The custom message is the only action that builds a notification here.
                // Notifications shown by the push library itself are only logged in the next
                // branch.
                showNotification(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                AppLog.logInfoTagged("JIGUANG-Example", "[JPushReceiver] 接收到推送下来的通知");
                AppLog.logInfoTagged("JIGUANG-Example", "[JPushReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                // Building a JSONObject from the EXTRA string throws if it is absent or not valid
                // JSON; the catch below then swallows it.
                AppLog.logInfoTagged("JIGUANG-Example", "[JPushReceiver] 用户点击打开了通知:" + new JSONObject(bundle.getString("cn.jpush.android.EXTRA")).toString());
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                AppLog.logInfoTagged("JIGUANG-Example", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                AppLog.logInfoTagged("JIGUANG-Example", "[JPushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                AppLog.logInfoTagged("JIGUANG-Example", "[JPushReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String buildExtrasString(Bundle bundle) {
        // Builds one "\nkey:…, value:…" line per extra for logging.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // The notification id and connection flag are stored as int and boolean.
            // Bundle.getString returns null for a non-string value, so these keys are read with
            // their own typed getters.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or absent EXTRA is skipped entirely, with no line in the result.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i("JIGUANG-Example", "This message has no Extra data");
                    continue;
                }

                // EXTRA is re-serialised through JSONObject, so invalid JSON logs an error and
                // leaves that key out instead of failing the whole string.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

                    sb.append("\nkey:EXTRA_EXTRA" + json.toString());
                } catch (JSONException e) {
                    AppLog.logInfoTagged("JIGUANG-Example", "Get message extra JSON error!");
                }

            } else {
                // All other keys are read as strings, so non-string values show up as "null".
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


    /**
     * Title and message become the notification text, and the EXTRA JSON drives the sound, channel
     * and tap target. With an empty EXTRA the notification gets the default channel and sound and
     * no tap action.
     */
    public void showNotification(Context context, Bundle bundle) {
        String title = bundle.getString("cn.jpush.android.TITLE");
        String message = bundle.getString("cn.jpush.android.MESSAGE");
        String extra_extra = bundle.getString("cn.jpush.android.EXTRA");
        Random random = new Random();
        // The id is in 0..9999 and doubles as the PendingIntent request code, so each posted
        // notification keeps its own tap target unless two draws collide.
        int notifyId = random.nextInt(10000);
        Intent intent = new Intent(context, com.dd2007.app.jzgj.MVP.activity.main.MainActivity.class);


        // These are the defaults for when EXTRA is empty or the version/sound check below fails:
        // channel wgb_channel_id2 and the default sound.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound_default);
        String CHANNEL_ID = "wgb_channel_id2";
        String CHANNEL_NAME = "wgb_channel_name2";

        // The bean stays null when EXTRA is empty. Later null checks use that to decide whether a
        // tap target is attached.
        PushMessageBean mPushMessageBean = null;
        if (!TextUtils.isEmpty(extra_extra)) {
            // A non-empty EXTRA is mapped into the bean and read without null checks. A missing
            // "url" can therefore throw here, and the catch in onReceive then drops
            // the notification.
            mPushMessageBean = new Gson().fromJson(extra_extra, PushMessageBean.class);
            String messageUrl = ApiUrls.getPrefixedUserUrl(mPushMessageBean.getUrl());
            // Example: with a version above 5.1 and sound on, msglsType "workorder" gets channel
            // "workorder" and the workorder sound, while any other value gets wgb_channel_id1 and
            // the message sound. Comparing "workorder".equals(...) keeps a null type from
            // throwing.
            if (AppVersionUtils.getVersion() > 5.1 && PrefsHelper.isSoundOn()) {
                if ("workorder".equals(mPushMessageBean.getMsglsType())) {
                    CHANNEL_ID = mPushMessageBean.getMsglsType();
                    CHANNEL_NAME = mPushMessageBean.getMsglsType();
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound_workorder);
                } else {
                    CHANNEL_ID = "wgb_channel_id1";
                    CHANNEL_NAME = "wgb_channel_name1";
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound_message);
                }
            }

            if (mPushMessageBean != null) {
                //关联网页
                if (!TextUtils.isEmpty(mPushMessageBean.getUrl())) {
                    // The first substring match wins, checked in this order. A url holding
                    // "gotoMessageList" opens MessageTypeNewActivity without a messageId, and any
                    // url matching none of the checks opens in DDWeb.
                    if (mPushMessageBean.getUrl().contains("DeviceXjListActivity")) {
                        intent.putExtra("messageId", messageUrl);
                        intent.setClass(context, com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList.DeviceXjListActivity.class);
                    } else if (mPushMessageBean.getUrl().contains("DeviceWbListActivity")) {
                        intent.putExtra("deviceTaskType", "1");
                        intent.putExtra("messageId", messageUrl);
                        intent.setClass(context, com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList.DeviceWbListActivity.class);
                    } else if (mPushMessageBean.getUrl().contains("PatrolListActivity")) {
                        intent.putExtra("messageId", messageUrl);
                        intent.setClass(context, com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList.PatrolListActivity.class);
                    } else if (mPushMessageBean.getUrl().contains("gotoMessageList")) {
                        intent.setClass(context, com.dd2007.app.jzgj.MVP.activity.message.MessageTypeNewActivity.class);
                    } else if (mPushMessageBean.getUrl().contains("messageInfo")) {
                        intent.putExtra("messageId", messageUrl);
                        intent.setClass(context, com.dd2007.app.jzgj.MVP.activity.message.message_info.MessageInfoActivity.class);
                    } else {
                        intent.setClass(context, DDWeb.class);
                        AppLog.logInfoTagged("JIGUANG-Example", "url" + messageUrl);
                        intent.putExtra("source_url", messageUrl).putExtra("right_title", "")
                                .putExtra("url_right_title", "");
                    }
                } else {
                    // With no url, call data sends the tap to CallSuperActivity with each call
                    // field as an extra. Otherwise the intent remains MainActivity.
                    if (mPushMessageBean.getSuperScreenCall() != null) {
                        PushMessageBean.SuperScreenCallBean superScreenCallBean = mPushMessageBean.getSuperScreenCall();
                        intent.setClass(context, CallSuperActivity.class);
                        intent.putExtra("recordId", superScreenCallBean.getRecordId());
                        intent.putExtra("deviceName", superScreenCallBean.getDeviceName());
                        intent.putExtra("filePath", superScreenCallBean.getFilePath());
                        intent.putExtra("rtcToken", superScreenCallBean.getRtcToken());
                        intent.putExtra("rtcAppId", superScreenCallBean.getRtcAppId());
                        intent.putExtra("rtcRoomName", superScreenCallBean.getRtcRoomName());
                        intent.putExtra("deviceId", superScreenCallBean.getDeviceId());
                        intent.putExtra("createTime", superScreenCallBean.getCreateTime());
                        intent.putExtra("rtcUserId", superScreenCallBean.getRtcUserId());
                    }
                }
            }
        }
        intent.setAction(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 需要同时启动两个Activity时，使用Intent、Intent 数组 即可
        Intent mainIntent = new Intent(context, com.dd2007.app.jzgj.MVP.activity.main.MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // getActivities starts both intents in order, leaving MainActivity beneath the chosen
        // screen so Back lands on the main screen.
        Intent[] taskStack = {mainIntent, intent};
        PendingIntent pendingIntent = PendingIntent.getActivities(context, notifyId,
                taskStack, PendingIntent.FLAG_UPDATE_CURRENT);


        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder;
        // On API 26 and up the channel carries the sound, vibration and high importance. A
        // channel's sound cannot change after first creation, so each sound has its own id.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            //创建NotificationChannel
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(soundUri, audioAttributes);
            channel.enableVibration(true);
            mNotificationManager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        } else {
            // Before API 26 the builder is created without a sound; the sound is applied a few
            // lines down, together with high priority.
            builder = new NotificationCompat.Builder(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setPriority(NotificationManager.IMPORTANCE_HIGH);
            } else {
                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            }
        }

        builder.setSmallIcon(R.mipmap.icon);//设置小图标
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon));//设置大图标
        builder.setTicker(title);//设置来了消息后状态栏弹出的文字信息
        builder.setWhen(System.currentTimeMillis());//设置通知时间
        builder.setSound(soundUri);
        // Whenever a bean was parsed, a tap target is attached, even when it is only MainActivity
        // on top of MainActivity.
        if (mPushMessageBean != null) {
            builder.setContentIntent(pendingIntent);//设置点击事件
        }
        builder.setContentTitle(title);//设置 通知的标题
        builder.setContentText(message); //设置 通知的内容
        builder.setAutoCancel(true);
        // Auto-cancel is set, so the notification is removed once tapped.
        mNotificationManager.notify(notifyId, builder.build());
    }
}
