/*
 * Turns each OPPO/Heytap data message into a local notification. The content, parsed as a
 * PushMessageBean, decides the channel and sound through msglsType, and the tap target through url
 * or, when there is no url, through superScreenCall. The target opens above MainActivity through
 * one PendingIntent. showNotification keeps no state between calls, and PushMessageService calls
 * it as well.
 */
package com.dd2007.app.jzgj.service.oppo;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dd2007.app.jzgj.MVP.activity.iot.callSuper.CallSuperActivity;
import com.dd2007.app.jzgj.MVP.activity.main.MainActivity;
import com.dd2007.app.jzgj.MVP.activity.message.MessageTypeNewActivity;
import com.dd2007.app.jzgj.MVP.activity.message.message_info.MessageInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList.DeviceWbListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList.DeviceXjListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList.PatrolListActivity;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.PushMessageBean;
import com.dd2007.app.jzgj.tools.AppLog;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.tools.SharedInstance;
import com.dd2007.app.jzgj.web.DDWeb;
import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.zhihuiyiju.appjzgj.R;

import java.util.Random;

/**
 * OPPO/Heytap 透传消息：content 为 PushMessageBean 的 json，与其他通道一样显示为本地通知
 */
public class AppPushMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage message) {
        showNotification(context, message);
    }

    public static void showNotification(Context context, DataMessage message) {
        AppLog.logInfoTagged("OppoPush-Example", "收到透传消息:" + message.getContent());
        // Empty or unparseable content leaves bean null, because SharedInstance returns null
        // instead of throwing; a notification is still posted, with the default sound and no tap
        // action.
        PushMessageBean bean = TextUtils.isEmpty(message.getContent()) ? null
                : SharedInstance.getInstance().fromJson(message.getContent(), PushMessageBean.class);
        String url = bean == null ? null : bean.getUrl();
        // These defaults are kept when bean is null, when the server version is 5.1 or below (0
        // when unset), or when sound is off in PrefsHelper.
        Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound_default);
        String CHANNEL_ID = "wgb_channel_id2";
        String CHANNEL_NAME = "wgb_channel_name2";
        // For example, with version 5.2 and sound on, msglsType "workorder" uses channel
        // "workorder" and its own sound, while "notice" uses wgb_channel_id1.
        if (bean != null && AppVersionUtils.getVersion() > 5.1 && PrefsHelper.isSoundOn()) {
            if ("workorder".equals(bean.getMsglsType())) {
                // Each sound has its own channel id because, from Android 8, a channel's sound is
                // fixed once the channel exists; a shared id would keep the first sound.
                CHANNEL_ID = bean.getMsglsType();
                CHANNEL_NAME = bean.getMsglsType();
                soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound_workorder);
            } else {
                CHANNEL_ID = "wgb_channel_id1";
                CHANNEL_NAME = "wgb_channel_name1";
                soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound_message);
            }
        }

        // Drawn from 0 to 9999 and also used as the PendingIntent request code, so separate
        // messages seldom replace each other's notification or extras; two messages that draw the
        // same number do.
        int notifyId = new Random().nextInt(10000);
        Intent intent = new Intent(context, MainActivity.class);
        // Stays true for a url or a call; otherwise the notification gets no content intent, so
        // tapping it opens nothing.
        boolean hasTarget = true;
        //关联网页
        if (!TextUtils.isEmpty(url)) {
            // Every page branch except gotoMessageList passes this prefixed form, as messageId or
            // as source_url.
            String messageUrl = ApiUrls.getPrefixedUserUrl(url);
            // Tests run in this order and the first match wins: a url holding both
            // PatrolListActivity and messageInfo opens PatrolListActivity, and a url with none of
            // the markers opens DDWeb.
            if (url.contains("DeviceXjListActivity")) {
                intent.putExtra("messageId", messageUrl);
                intent.setClass(context, DeviceXjListActivity.class);
            } else if (url.contains("DeviceWbListActivity")) {
                intent.putExtra("messageId", messageUrl);
                intent.putExtra("deviceTaskType", "1");
                intent.setClass(context, DeviceWbListActivity.class);
            } else if (url.contains("PatrolListActivity")) {
                intent.putExtra("messageId", messageUrl);
                intent.setClass(context, PatrolListActivity.class);
            } else if (url.contains("gotoMessageList")) {
                intent.setClass(context, MessageTypeNewActivity.class);
            } else if (url.contains("messageInfo")) {
                intent.putExtra("messageId", messageUrl);
                intent.setClass(context, MessageInfoActivity.class);
            } else {
                intent.setClass(context, DDWeb.class);
                intent.putExtra("source_url", messageUrl).putExtra("right_title", "")
                        .putExtra("url_right_title", "");
            }
        } else if (bean != null && bean.getSuperScreenCall() != null) {
            PushMessageBean.SuperScreenCallBean call = bean.getSuperScreenCall();
            intent.setClass(context, CallSuperActivity.class);
            intent.putExtra("recordId", call.getRecordId());
            intent.putExtra("deviceName", call.getDeviceName());
            intent.putExtra("filePath", call.getFilePath());
            intent.putExtra("rtcToken", call.getRtcToken());
            intent.putExtra("rtcAppId", call.getRtcAppId());
            intent.putExtra("rtcRoomName", call.getRtcRoomName());
            intent.putExtra("deviceId", call.getDeviceId());
            intent.putExtra("createTime", call.getCreateTime());
            intent.putExtra("rtcUserId", call.getRtcUserId());
        } else {
            hasTarget = false;
        }
        intent.setAction(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Listed first so that MainActivity lies under the target in the new task; pressing back
        // from the target returns to it.
        Intent mainIntent = new Intent(context, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_UPDATE_CURRENT makes a pending intent that matches an earlier one take the new
        // extras instead of keeping stale ones.
        PendingIntent pendingIntent = PendingIntent.getActivities(context, notifyId,
                new Intent[]{mainIntent, intent}, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(soundUri, audioAttributes);
            channel.enableVibration(true);
            manager.createNotificationChannel(channel);
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        } else {
            // Before API 26 there are no channels, so priority sets how prominently the
            // notification shows, and setSound below is what plays.
            builder = new NotificationCompat.Builder(context);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        builder.setSmallIcon(R.mipmap.icon);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon));
        // Ticker, title and text come from the message, not the parsed content, so they show even
        // when bean is null.
        builder.setTicker(message.getTitle());
        builder.setWhen(System.currentTimeMillis());
        builder.setSound(soundUri);
        if (hasTarget) {
            builder.setContentIntent(pendingIntent);
        }
        builder.setContentTitle(message.getTitle());
        builder.setContentText(message.getDescription());
        builder.setAutoCancel(true);
        manager.notify(notifyId, builder.build());
    }
}
