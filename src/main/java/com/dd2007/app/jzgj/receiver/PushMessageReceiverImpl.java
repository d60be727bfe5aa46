/*
 * Handles taps on notifications delivered through OpenClientPushMessageReceiver, opening the
 * screen named in the notification parameters with MainActivity beneath it; registration-id
 * delivery is only logged. The routing matches MiPushMessageReceiver: a "source_url" parameter is
 * matched by substring to a device list, patrol, message or web screen. Without that parameter, a
 * "superScreenCall" JSON parameter opens CallSuperActivity with the call's fields.
 */
package com.dd2007.app.jzgj.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.dd2007.app.jzgj.MVP.activity.iot.callSuper.CallSuperActivity;
import com.dd2007.app.jzgj.MVP.activity.main.MainActivity;
import com.dd2007.app.jzgj.MVP.activity.message.MessageTypeNewActivity;
import com.dd2007.app.jzgj.MVP.activity.message.message_info.MessageInfoActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList.DeviceWbListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList.DeviceXjListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList.PatrolListActivity;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.okhttp3.entity.response.PushMessageBean;
import com.dd2007.app.jzgj.tools.SharedInstance;
import com.dd2007.app.jzgj.web.DDWeb;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Map;

public class PushMessageReceiverImpl extends OpenClientPushMessageReceiver {
	@Override
	public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
		upsNotificationMessage.getSkipContent();
		// Custom key-value parameters sent with the notification; routing depends only on them.
		Map<String,String> content=  upsNotificationMessage.getParams();

		Intent mintent = new Intent(context, MainActivity.class);
		// Only the key's presence is tested. An empty value skips the routing below and leaves the
		// target on MainActivity.
		if (content.containsKey("source_url")) {
			String xcontent=content.get("source_url");
			String source_url = ApiUrls.getPrefixedUserUrl(xcontent);
			if (!TextUtils.isEmpty(xcontent)) {
				// First matching substring wins. For example, a value containing "gotoMessageList"
				// opens MessageTypeNewActivity with no extras.
				if (xcontent.contains("DeviceXjListActivity")) {
					mintent.putExtra("messageId", source_url);
					mintent.setClass(context, DeviceXjListActivity.class);
				} else if (xcontent.contains("DeviceWbListActivity")) {
					mintent.putExtra("messageId", source_url);
					mintent.setClass(context, DeviceWbListActivity.class);
					mintent.putExtra("deviceTaskType", "1");
				} else if (xcontent.contains("PatrolListActivity")) {
					mintent.putExtra("messageId", source_url);
					mintent.setClass(context, PatrolListActivity.class);
				} else if (xcontent.contains("gotoMessageList")) {
					mintent.setClass(context, MessageTypeNewActivity.class);
				} else if (xcontent.contains("messageInfo")) {
					mintent.putExtra("messageId", source_url);
					mintent.setClass(context, MessageInfoActivity.class);
				} else {
					mintent.setClass(context, DDWeb.class);
					mintent.putExtra("source_url", source_url)
							.putExtra("right_title", "")
							.putExtra("url_right_title", "");
				}
			}
		}else {
			if (content.containsKey("superScreenCall")) {
				mintent.setClass(context, CallSuperActivity.class);
				String superScreenJson = content.get("superScreenCall");
				// The parameter holds the call record as JSON and is parsed by SharedInstance's
				// fromJson into the same bean type the other receiver uses.
				PushMessageBean.SuperScreenCallBean superScreenCall = SharedInstance.getInstance().fromJson(superScreenJson,PushMessageBean.SuperScreenCallBean.class);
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
		// Action and flags match the notification intents built in MiPushMessageReceiver.
		mintent.setAction(context.getPackageName());
		mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);


		Intent mintent_main = new Intent(context, MainActivity.class);
		mintent_main.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// Started from the receiver's context, so every intent carries FLAG_ACTIVITY_NEW_TASK. The
		// last intent lands on top with MainActivity under it. When neither key is present, both
		// intents target MainActivity.
		context.startActivities(new Intent[]{mintent_main, mintent});
	}

	@Override
	public void onReceiveRegId(Context context, String regId) {
		// The registration id is only written to the debug log, not stored.
		Log.d("PushMessageReceiver", "onReceiveRegId regId = " + regId);
	}
}
