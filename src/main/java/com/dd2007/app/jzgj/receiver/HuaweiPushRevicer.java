/*
 * Turns Huawei push callbacks into server registration and system notifications. onToken stores
 * the push token and posts it to the backend together with the current login token and user id.
 * onPushMsg decodes each pass-through message as JSON. It picks a sound and channel, builds a
 * two-activity back stack chosen from the message's url or call data, and posts a notification.
 * onEvent handles taps on Huawei-shown notifications by cancelling them and opening MainActivity.
 * The notification path matches JPushReceiver's, except that the JSON here is read directly from
 * the payload.
 */
package com.dd2007.app.jzgj.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.dd2007.app.jzgj.MVP.activity.iot.callSuper.CallSuperActivity;
import com.dd2007.app.jzgj.MVP.activity.main.MainActivity;
import com.dd2007.app.jzgj.MVP.activity.message.MessageTypeNewActivity;
import com.dd2007.app.jzgj.MVP.activity.message.message_info.MessageInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList.DeviceWbListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList.DeviceXjListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList.PatrolListActivity;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.PushMessageBean;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.web.DDWeb;
import com.huawei.hms.support.api.push.PushReceiver;
import com.zhihuiyiju.appjzgj.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Random;

import okhttp3.Call;

import org.json.JSONObject;

public class HuaweiPushRevicer extends com.huawei.hms.support.api.push.PushReceiver {

    /**
     * Called when the push service issues a token. The token is saved locally first, so it is kept
     * even if the upload below fails.
     */
    @Override
    public void onToken(Context context, String s, Bundle bundle) {
        LogUtils.i("HuaweiPush-Example", "收到token:" + s);
        PrefsHelper.setUserAlias(s);
        // The URL is built from BaseApplication.getWyUrl() plus a fixed path. The login token is
        // concatenated with "", so a null token is sent as the text "null".
        BaseApplication.getInstance().getOkHttpInstance().url(BaseApplication.getWyUrl() + "1_0/mobile/gethWtoken.do")
                .addParams("HuaWeiToken", s)
                .addParams("token", BaseApplication.getToken() + "")
                .addParams("userId", BaseApplication.getUserId())
                .build().execute(new StringCallback() {
            // The reply and any error are not acted on, so a failed upload leaves no trace beyond
            // the saved alias.
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(Object o, int i) {
                handleResponse((String) o, i);
            }

            public void handleResponse(String o, int i) {

            }
        });
    }

    /**
     * The payload is decoded as UTF-8 JSON that must hold "title" and "content". The rest of the
     * method turns it into one notification. Any exception in decoding, parsing or building is
     * caught at the end and only printed, so no notification is posted.
     */
    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            //CP可以自己解析消息内容，然后做相应的处理
            String content = new String(msg, "UTF-8");
            LogUtils.i("HuaweiPush-Example", "收到PUSH透传消息,消息内容为:" + content);
            // getString throws if "title" or "content" is missing, which ends the method through
            // the catch below.
            JSONObject jsonObject = new JSONObject(content);
            String title = jsonObject.getString("title");
            String message = jsonObject.getString("content");

            // "url" and "msglsType" are optional and default to "", so the equals and isEmpty
            // checks below never see null.
            String url = "";
            if (jsonObject.has("url")) {
                url = jsonObject.getString("url");
            }

            String msglsType = "";
            if (jsonObject.has("msglsType")) {
                msglsType = jsonObject.getString("msglsType");
            }

            // The same payload is also mapped to PushMessageBean, which is only used for the
            // super-screen call data when there is no url.
            PushMessageBean mPushMessageBean = new Gson().fromJson(content, PushMessageBean.class);
            Uri soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound_default);
            String CHANNEL_ID = "wgb_channel_id2";
            String CHANNEL_NAME = "wgb_channel_name2";
            // Example: with a version of 6.0 and sound on, msglsType "workorder" uses channel
            // "workorder" and the workorder sound, while any other type uses wgb_channel_id1 and
            // the message sound. A version of exactly 5.1 fails the strict check, as does sound
            // being off, so the default channel wgb_channel_id2 and default sound are kept.
            if (AppVersionUtils.getVersion() > 5.1 && PrefsHelper.isSoundOn()) {
                if (msglsType.equals("workorder")) {
                    CHANNEL_ID = msglsType;
                    CHANNEL_NAME = msglsType;
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound_workorder);
                } else {
                    CHANNEL_ID = "wgb_channel_id1";
                    CHANNEL_NAME = "wgb_channel_name1";
                    soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound_message);
                }
            }

            // The id is in 0..9999. It is used both as the notification id and as the
            // PendingIntent request code, so every notification gets its own tap target unless two
            // draws match.
            Random random = new Random();
            int notifyId = random.nextInt(10000);
            Intent intent = new Intent(context, MainActivity.class);
            // This is computed even for an empty url; it is only read in the branches where url is
            // non-empty.
            String messageUrl = ApiUrls.getPrefixedUserUrl(url);
            //关联网页
            if (!TextUtils.isEmpty(url)) {
                // The checks run in order and the first substring match wins. For example, a url
                // containing both "gotoMessageList" and "messageInfo" opens MessageTypeNewActivity
                // with no messageId.
                if (url.contains("DeviceXjListActivity")) {
                    intent.putExtra("messageId", messageUrl);
                    intent.setClass(context, DeviceXjListActivity.class);
                } else if (url.contains("DeviceWbListActivity")) {
                    intent.putExtra("messageId", messageUrl);
                    intent.setClass(context, DeviceWbListActivity.class);
                    intent.putExtra("deviceTaskType", "1");
                } else if (url.contains("PatrolListActivity")) {
                    intent.putExtra("messageId", messageUrl);
                    intent.setClass(context, PatrolListActivity.class);
                } else if (url.contains("gotoMessageList")) {
                    intent.setClass(context, MessageTypeNewActivity.class);
                } else if (url.contains("messageInfo")) {
                    intent.putExtra("messageId", messageUrl);
                    intent.setClass(context, MessageInfoActivity.class);
                } else {
                    // Any other url is opened in the in-app web view through DDWeb, with both
                    // right-title extras left empty.
                    intent.setClass(context, DDWeb.class);
                    intent.putExtra("source_url", messageUrl).putExtra("right_title", "")
                            .putExtra("url_right_title", "");
                }
            } else {
                // With no url, only a payload carrying superScreenCall gets a target:
                // CallSuperActivity, with every call field copied as an extra. Otherwise the
                // intent stays on MainActivity, and the notification is given no tap action
                // further down.
                if (mPushMessageBean != null && mPushMessageBean.getSuperScreenCall() != null) {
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
            intent.setAction(context.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // 需要同时启动两个Activity时，使用Intent、Intent 数组 即可
            Intent mainIntent = new Intent(context, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // PendingIntent.getActivities starts the array in order, so the chosen screen opens on
            // top of MainActivity and Back returns to the main screen.
            Intent[] taskStack = {mainIntent, intent};
            PendingIntent pendingIntent = PendingIntent.getActivities(context, notifyId,
                    taskStack, PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder;
            // From API 26 the sound, vibration and importance come from the channel, not the
            // builder.
            if (android.os.Build.VERSION.SDK_INT >= 26) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build();

                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

                // Android fixes a channel's sound when the channel is first created, so later
                // calls with the same id keep the first sound; that is why each sound uses its own
                // channel id.
                channel.setSound(soundUri, audioAttributes);
                channel.enableVibration(true);
                mNotificationManager.createNotificationChannel(channel);
                builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            } else {
                // Before API 26 the sound is set on the builder, here and again further down, with
                // high priority.
                builder = new NotificationCompat.Builder(context).setSound(soundUri);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    builder.setPriority(NotificationManager.IMPORTANCE_HIGH);
                } else {
                    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                }
            }
            builder.setSmallIcon(R.mipmap.icon);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon));
            builder.setTicker(title);
            builder.setWhen(System.currentTimeMillis());
            builder.setSound(soundUri);
            builder.setContentTitle(title);
            builder.setContentText(message);
            // The content intent is attached only when the message has a url or call data. Without
            // one, tapping the notification does nothing.
            if (!TextUtils.isEmpty(url)) {
                builder.setContentIntent(pendingIntent);
            } else {
                if (mPushMessageBean != null && mPushMessageBean.getSuperScreenCall() != null) {
                    builder.setContentIntent(pendingIntent);
                }
            }

            // Auto-cancel removes the notification once its content intent fires.
            builder.setAutoCancel(true);
            Notification notification = builder.build();
            mNotificationManager.notify(notifyId, notification);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false on every path, including after a notification has been posted.
        return false;
    }

    /**
     * Only "opened" and "button clicked" events are acted on. For those, the Huawei notification
     * id is read from "pushNotifyId", and the matching notification is cancelled before
     * MainActivity opens.
     */
    @Override
    public void onEvent(Context context, Event event, Bundle bundle) {
        int notifyId = 0;

        LogUtils.i("HuaweiPush-Example", "收到通知栏消息点击事件,notifyId:");
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            notifyId = bundle.getInt("pushNotifyId", 0);
            LogUtils.i("HuaweiPush-Example", "收到通知栏消息点击事件,notifyId:" + notifyId);
            String message = bundle.getString("pushMsg");
            LogUtils.i("HuaweiPush-Example", "收到通知栏消息点击事件,key:" + message);

            // A missing id reads as 0, so nothing is cancelled or opened in that case, though the
            // event is still passed to super.
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
                Intent notificationIntent = new Intent(context, MainActivity.class);
                notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The call comes from a receiver context, not an activity, so
                // FLAG_ACTIVITY_NEW_TASK is required for startActivity to succeed.
                context.startActivity(notificationIntent);
            }
        }
        LogUtils.i("HuaweiPush-Example", "收到通知栏消息点击事件,notifyId:" + bundle.getString("pushMsg"));
        super.onEvent(context, event, bundle);
    }

    /**
     * Push connection state changes are ignored.
     */
    @Override
    public void onPushState(Context context, boolean b) {

    }
}
