/*
 * Collects every stored order row whose taskState is 1 and converts each into a params entry of
 * readings turned into strings. It sends them all as one JSON batch and, once the reply is in,
 * records and announces the result. onCreate builds the submitter and sends the batch at once.
 * onSaveResult later sets those same rows to taskState 0 whenever a reply parsed, writes them
 * back, and posts a notice counting the rows. If the query returns an empty list, a batch with an
 * empty params list is still sent.
 */
package com.dd2007.app.jzgj.service.meterReadingAmendPutIn;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.dd2007.app.jzgj.base.JsonUtils;
import com.dd2007.app.jzgj.okhttp3.entity.bean.FinishReadMeterBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.dd2007.app.jzgj.tools.AppLog;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one batch upload from onCreate and stops when its result is in; the unsynced rows are kept
 * in a field so the result callback can mark and count the same rows that were sent.
 */
public class MeterReadingScanAmendPutInService extends Service implements AmendCallbacks.SaveListener {
    AmendSubmitter submitter;
    List<MeteQueryOrderNoFinishBean> unsyncedOrders;

    @Override
    public void onCreate() {
        super.onCreate();
        submitter = new AmendSubmitter(this);
        // The upload is tied to onCreate, so further start requests to an already running service
        // send nothing new.
        submitAmendments();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Start intents are ignored; all work was already begun in onCreate.
        return super.onStartCommand(intent, flags, startId);
    }

    private void submitAmendments() {
        String[] args = new String[]{"1"};
        // taskState 1 marks rows still waiting to be uploaded, matched exactly on that column.
        unsyncedOrders = DbManager.queryByEquals(MeteQueryOrderNoFinishBean.class, "taskState", args);
        // 要提交的数据
        FinishReadMeterBean finishReadMeterBean = new FinishReadMeterBean();
        ArrayList<FinishReadMeterBean.ParamsBean> mList = new ArrayList<>();
        for (int i = 0; i < unsyncedOrders.size(); i++) {
            FinishReadMeterBean.ParamsBean paramsBean = new FinishReadMeterBean.ParamsBean();
            paramsBean.setMeterregisterId(unsyncedOrders.get(i).getMeterregisterId());
            // Each value is turned into its string form by concatenating it with an empty string,
            // because the params setters are given strings.
            paramsBean.setTheRead(unsyncedOrders.get(i).getTheRead() + "");
            paramsBean.setLastTimeRead(unsyncedOrders.get(i).getLastTimeRead() + "");
            paramsBean.setTheDosage(unsyncedOrders.get(i).getTheDosage() + "");
            paramsBean.setLastTimeDosage(unsyncedOrders.get(i).getLastTimeDosage() + "");
            mList.add(paramsBean);
        }
        finishReadMeterBean.setParams(mList);
        finishReadMeterBean.setPeriodId("");
        //要提交的数据转换成json格式
        String paramsData = JsonUtils.getJsonStringByEntity(finishReadMeterBean);
        // This returns at once, and the outcome comes back later through onSaveResult.
        submitter.submit(paramsData);
    }

    @Override
    public void onSaveResult(boolean state, String msg) {
        AppLog.logInfoTagged("MeterReadingScaAmendPutInService--", "saveState state" + state + " msg:" + msg);
        // True covers both accepted and rejected replies, so in either case the rows leave state 1
        // and the next query will not select them.
        if (state) {
            for (int i = 0; i < unsyncedOrders.size(); i++) {
                unsyncedOrders.get(i).setTaskState(0);
            }
            DbManager.updateMeteQueryOrderList(unsyncedOrders);
            // Only an accepted batch gets a notice; a rejected one is marked done without one.
            if ("成功".equals(msg)) {
                showNotification("本次修改提交成功，共");
            }
        } else {
            // Network, server and parse failures leave the rows at state 1, so a later run sends
            // them again.
            showNotification("本次修改提交失败，共");
        }
        // The batch is done, so a later start creates the service again and uploads anew.
        stopSelf();
    }

    /**
     * Posts a high-priority notice whose text is msg followed by the batch size. For example, 3
     * rows give msg + "3个；请知悉；". From Android O on, a vibrating high-importance channel is created
     * first; creating a channel that already exists does not make a second one.
     */
    private void showNotification(String msg) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes attr = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            NotificationChannel channel = new NotificationChannel("wgb_channel_id2", "wgb_channel_name2", NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            manager.createNotificationChannel(channel);
            notification = new NotificationCompat.Builder(MeterReadingScanAmendPutInService.this, "wgb_channel_id2");
        } else {
            notification = new NotificationCompat.Builder(MeterReadingScanAmendPutInService.this, "channel_id1");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notification.setPriority(NotificationManager.IMPORTANCE_HIGH);
            } else {
                notification.setPriority(NotificationCompat.PRIORITY_HIGH);
            }
        }
        notification.setSmallIcon(R.mipmap.icon)
                .setContentTitle("抄表自动提交提醒")
                .setContentText(msg + unsyncedOrders.size() + "个；请知悉；");
        // Id 1 is also used by the finish upload service, so the newest notice from either
        // replaces the other.
        manager.notify(1, notification.build());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; returning null means clients cannot bind to it.
        return null;
    }
}
