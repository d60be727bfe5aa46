/*
 * Turns push SDK callbacks into app behaviour. Pass-through messages become local notifications,
 * and click, arrival, command and registration callbacks are logged, with their topic, alias,
 * account and accept-time values kept in instance fields. For a pass-through message, two extras
 * drive the result: the routing string under "intent_uri" picks the target screen, and the JSON
 * payload under "extra" picks the channel, the sound and an optional call record. The target
 * intent is stacked above MainActivity in one PendingIntent, and the notification is posted under
 * a random id that also serves as that PendingIntent's request code.
 */
package com.dd2007.app.jzgj.receiver;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dd2007.app.jzgj.MVP.activity.iot.callSuper.CallSuperActivity;
import com.dd2007.app.jzgj.MVP.activity.main.MainActivity;
import com.dd2007.app.jzgj.MVP.activity.message.MessageTypeNewActivity;
import com.dd2007.app.jzgj.MVP.activity.message.message_info.MessageInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList.DeviceWbListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList.DeviceXjListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList.PatrolListActivity;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.PushMessageBean;
import com.dd2007.app.jzgj.tools.AppVersionUtils;
import com.dd2007.app.jzgj.tools.AppLog;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.web.DDWeb;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zhihuiyiju.appjzgj.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MiPushMessageReceiver extends PushMessageReceiver {
	/**
	 * Topic, alias, account and accept-time window, taken from incoming messages or from
	 * successful command results.
	 */
	private String mTopic;
	private String mAlias;
	private String mAccount;
	private String mStartTime;
	private String mEndTime;
	private static final String TAG = "XIAOMIPUSH-Example";

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		String log = context.getString(R.string.recv_passthrough_message,
				message.getContent());
		AppLog.logInfoTagged(TAG,
				"onReceivePassThroughMessage is called. " + message.toString());
		// Extras map of the pushed message; the "intent_uri" and "extra" keys are read below.
		Map<String, String> params = message.getExtra();
		// Topic wins over alias, so only one of the two fields changes per message.
		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}
		Message msg = Message.obtain();
		msg.obj = log;

		String title = message.getTitle();
		String desc = message.getDescription();

		String xcontent = params.get("intent_uri");
		// Default sound and channel, kept when there is no payload or when the version and
		// sound-setting check below fails.
		Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound_default);
		String CHANNEL_ID = "wgb_channel_id2";
		String CHANNEL_NAME = "wgb_channel_name2";
		PushMessageBean messageBean = null;
		String msgContent = params.get("extra");
		if (!TextUtils.isEmpty(msgContent)) {
			Gson gson = new Gson();
			// Malformed JSON makes Gson throw JsonSyntaxException, which ends this callback before
			// any notification is built.
			messageBean = gson.fromJson(msgContent, PushMessageBean.class);
			// Channel choice, for example: a payload whose getMsglsType() returns "workorder" uses
			// channel id and name "workorder" with the workorder sound. Any other or empty type
			// uses wgb_channel_id1 with the message sound. This applies only when AppVersionUtils
			// reports a version number above 5.1 and PrefsHelper reports sound on.
			if (AppVersionUtils.getVersionNumber() > 5.1 && PrefsHelper.isSoundOn()) {
				if (!TextUtils.isEmpty(messageBean.getMsglsType()) && messageBean.getMsglsType().equals("workorder")) {
					CHANNEL_ID = messageBean.getMsglsType();
					CHANNEL_NAME = messageBean.getMsglsType();
					uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound_workorder);
				} else {
					CHANNEL_ID = "wgb_channel_id1";
					CHANNEL_NAME = "wgb_channel_name1";
					uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.push_sound_message);
				}
			}

		}
		NotificationCompat.Builder notificationBuilder;
		
		Random random = new Random();
		// The value in 0..9999 is both the notification id and the PendingIntent request code.
		// Different request codes give separate PendingIntents, so FLAG_UPDATE_CURRENT does not
		// overwrite the extras of other visible notifications.
		int notificationId = random.nextInt(10000);
		Intent mintent = new Intent(context, MainActivity.class);
		// Prefixed once and reused as the messageId or source_url extra, whichever screen is
		// chosen.
		String url = ApiUrls.getPrefixedUserUrl(xcontent);
		// Substring checks run in order and the first match wins. A routing string containing
		// "PatrolListActivity" opens PatrolListActivity with messageId set to the prefixed url. A
		// string matching none of the markers opens DDWeb on that url.
		if (!TextUtils.isEmpty(xcontent)) {
			if (xcontent.contains("DeviceXjListActivity")) {
				mintent.setClass(context, DeviceXjListActivity.class);
				mintent.putExtra("messageId", url);
			} else if (xcontent.contains("DeviceWbListActivity")) {
				mintent.setClass(context, DeviceWbListActivity.class);
				mintent.putExtra("messageId", url);
				mintent.putExtra("deviceTaskType", "1");
			} else if (xcontent.contains("PatrolListActivity")) {
				mintent.putExtra("messageId", url);
				mintent.setClass(context, PatrolListActivity.class);
			} else if (xcontent.contains("gotoMessageList")) {
				mintent.setClass(context, MessageTypeNewActivity.class);
			} else if (xcontent.contains("messageInfo")) {
				mintent.putExtra("messageId", url);
				mintent.setClass(context, MessageInfoActivity.class);
			} else {
				mintent.setClass(context, DDWeb.class);
				mintent.putExtra("source_url", url).putExtra("right_title", "").putExtra("url_right_title", "");
			}
		} else {
			// Without a routing string, only a payload carrying a call record changes the target,
			// to CallSuperActivity with the call's fields as extras. Otherwise the intent stays on
			// MainActivity and is never attached (see the content-intent check below).
			if (messageBean != null && messageBean.getSuperScreenCall() != null) {
				PushMessageBean.SuperScreenCallBean superScreenCall = messageBean.getSuperScreenCall();
				mintent.setClass(context, CallSuperActivity.class);
				mintent.putExtra("recordId", superScreenCall.getRecordId());
				mintent.putExtra("deviceName", superScreenCall.getDeviceName());
				mintent.putExtra("filePath", superScreenCall.getFilePath());
				mintent.putExtra("rtcToken", superScreenCall.getRtcToken());
				mintent.putExtra("rtcAppId", superScreenCall.getRtcAppId());
				mintent.putExtra("rtcRoomName", superScreenCall.getRtcRoomName());
				mintent.putExtra("deviceId", superScreenCall.getDeviceId());
				mintent.putExtra("createTime", superScreenCall.getCreateTime());
				mintent.putExtra("rtcUserId", superScreenCall.getRtcUserId());
			}
		}
		mintent.setAction(context.getPackageName());
		mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		Intent mintent_main = new Intent(context, MainActivity.class);
		mintent_main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// MainActivity sits beneath the target screen in the back stack
		PendingIntent mPendingIntent = PendingIntent.getActivities(context, notificationId,
				new Intent[]{mintent_main, mintent}, PendingIntent.FLAG_UPDATE_CURRENT);


		NotificationManager mNotificationManager = (NotificationManager)
				context.getSystemService(Context.NOTIFICATION_SERVICE);
		// From API 26 on, sound and importance come from the channel, so the chosen uri is set on
		// the channel rather than relying on the builder.
		if (Build.VERSION.SDK_INT >= 26) {
			AudioAttributes audioAttributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_NOTIFICATION)
					.setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
					.build();
			// Creating a channel whose id already exists does not change its stored sound. Each of
			// the three ids keeps the sound it was first created with.
			NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
			notificationChannel.setSound(uri, audioAttributes);
			notificationChannel.enableVibration(true);
			mNotificationManager.createNotificationChannel(notificationChannel);
			notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
		} else {
			// Before API 26 there are no channels; the builder carries the priority and, further
			// down, the sound.
			notificationBuilder = new NotificationCompat.Builder(context);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				notificationBuilder.setPriority(NotificationManager.IMPORTANCE_HIGH);
			} else {
				notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
			}
		}
		notificationBuilder.setSmallIcon(R.mipmap.icon);
		notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon));
		notificationBuilder.setTicker(title);
		notificationBuilder.setWhen(System.currentTimeMillis());
		// Mirrors the routing above. A tap opens a screen only when a routing string or a call
		// record was present; otherwise tapping just dismisses the notification.
		if (!TextUtils.isEmpty(xcontent)) {
			notificationBuilder.setContentIntent(mPendingIntent);
		} else {
			if (messageBean != null && messageBean.getSuperScreenCall() != null) {
				notificationBuilder.setContentIntent(mPendingIntent);
			}
		}
		notificationBuilder.setContentTitle(title);
		notificationBuilder.setContentText(desc);
		// Removes the notification once it is tapped.
		notificationBuilder.setAutoCancel(true);
		notificationBuilder.setSound(uri);
		// A later notification that draws the same random id replaces this one.
		mNotificationManager.notify(notificationId, notificationBuilder.build());

	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		String log = context.getString(R.string.click_notification_message,
				message.getContent());
		AppLog.logInfoTagged(TAG,
				"onNotificationMessageClicked is called. " + message.toString());

		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}
		Message msg = Message.obtain();
		// Only messages the SDK has already shown as a notification fill the message object.
		if (message.isNotified()) {
			msg.obj = log;
		}
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		String log = context.getString(R.string.arrive_notification_message,
				message.getContent());
		AppLog.logInfoTagged(TAG,
				"onNotificationMessageArrived is called. " + message.toString());
		// Assumes the extras map is non-null; the value under this key is only logged.
		String zandecanshu = message.getExtra().get("zandecanshu");
		AppLog.logInfoTagged(TAG,
				"onNotificationMessageArrived is called. " + zandecanshu);
		if (!TextUtils.isEmpty(message.getTopic())) {
			mTopic = message.getTopic();
		} else if (!TextUtils.isEmpty(message.getAlias())) {
			mAlias = message.getAlias();
		}
		Message msg = Message.obtain();
		msg.obj = log;

	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		AppLog.logInfoTagged(TAG,
				"onCommandResult is called. " + message.toString());
		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// A null or too-short argument list yields null rather than an index error.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
				.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
				.get(1) : null);
		String log;
		if ("register".equals(command)) {
			// Result code 0 takes the success branch and formats the argument into the text. Any
			// other code formats the SDK's reason instead.
			if (message.getResultCode() == 0L) {
				log = context.getString(R.string.register_success);
			} else {
				log = context.getString(R.string.register_fail);
			}
		} else if ("set-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				// The alias field changes only on success, so a failed set keeps the previous
				// value.
				mAlias = cmdArg1;
				log = context.getString(R.string.set_alias_success, mAlias);
			} else {
				log = context.getString(R.string.set_alias_fail,
						message.getReason());
			}
		} else if ("unset-alias".equals(command)) {
			if (message.getResultCode() == 0L) {
				// On a successful unset, the field records the alias that was removed.
				mAlias = cmdArg1;
				log = context.getString(R.string.unset_alias_success, mAlias);
			} else {
				log = context.getString(R.string.unset_alias_fail,
						message.getReason());
			}
		} else if ("set-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAccount = cmdArg1;
				log = context.getString(R.string.set_account_success, mAccount);
			} else {
				log = context.getString(R.string.set_account_fail,
						message.getReason());
			}
		} else if ("unset-account".equals(command)) {
			if (message.getResultCode() == 0L) {
				mAccount = cmdArg1;
				log = context.getString(R.string.unset_account_success, mAccount);
			} else {
				log = context.getString(R.string.unset_account_fail,
						message.getReason());
			}
		} else if ("subscribe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				mTopic = cmdArg1;
				log = context.getString(R.string.subscribe_topic_success, mTopic);
			} else {
				log = context.getString(R.string.subscribe_topic_fail,
						message.getReason());
			}
		} else if ("unsubscibe-topic".equals(command)) {
			if (message.getResultCode() == 0L) {
				mTopic = cmdArg1;
				log = context.getString(R.string.unsubscribe_topic_success, mTopic);
			} else {
				log = context.getString(R.string.unsubscribe_topic_fail,
						message.getReason());
			}
		} else if ("accept-time".equals(command)) {
			if (message.getResultCode() == 0L) {
				// Accept-time is the one command with two arguments: the start and end of the
				// window.
				mStartTime = cmdArg1;
				mEndTime = cmdArg2;
				log = context.getString(R.string.set_accept_time_success, mStartTime, mEndTime);
			} else {
				log = context.getString(R.string.set_accept_time_fail,
						message.getReason());
			}
		} else {
			// Commands not listed here are logged by their reason alone.
			log = message.getReason();
		}
		Message msg = Message.obtain();
		msg.obj = log;
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		AppLog.logInfoTagged(TAG,
				"onReceiveRegisterResult is called. " + message.toString());
		String command = message.getCommand();
		String log;
		// Same register handling as onCommandResult, for the SDK's dedicated registration
		// callback.
		if ("register".equals(command)) {
			if (message.getResultCode() == 0L) {
				log = context.getString(R.string.register_success);
			} else {
				log = context.getString(R.string.register_fail);
			}
		} else {
			log = message.getReason();
		}
		Message msg = Message.obtain();
		msg.obj = log;
	}

	@SuppressLint("SimpleDateFormat")
	private static String getSimpleDate() {
		// Month-day plus hours, minutes and seconds on a 12-hour clock, in the default time zone.
		SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
		return format.format(new Date());
	}



}
