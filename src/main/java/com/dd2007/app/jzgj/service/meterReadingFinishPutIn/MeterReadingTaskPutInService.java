/*
 * Uploads stored reading tasks with taskState 1 one at a time, each with its own period id and
 * prepared JSON. onCreate loads the list, and uploadNextTask sends the task at index
 * processedCount and advances the index. onSaveResult counts the outcome, deletes the row when a
 * reply parsed, and calls uploadNextTask again, so only one request is in flight at a time. When a
 * round ends, a summary notice is posted and the table is queried again. The service stops when
 * nothing is pending or when every request in the round failed.
 */
package com.dd2007.app.jzgj.service.meterReadingFinishPutIn;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.DeviceXjSaveEvent;
import com.dd2007.app.jzgj.tools.AppLog;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("Registered")
public class MeterReadingTaskPutInService extends Service implements FinishCallbacks.SaveListener {
    FinishSubmitter submitter;
    List<MeteQueryDataNoFinishBean> taskList = new ArrayList<>();
    /**
     * The task whose request is in flight; onSaveResult deletes this row, so it must not change
     * before the reply arrives.
     */
    MeteQueryDataNoFinishBean currentTask;

    /**
     * Per-round counters reset by loadPendingTasks; processedCount is both the number sent so far
     * and the index of the next task to send.
     */
    private int taskCount = 0;
    private int processedCount = 0;
    private int successCount = 0;
    private int rejectedCount = 0;
    private int failCount = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        submitter = new FinishSubmitter(this);
        // Work begins once per service creation, not per start request.
        loadPendingTasks();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    private void loadPendingTasks() {
        String[] args = new String[]{"1"};
        List<MeteQueryDataNoFinishBean> list = DbManager.queryByEquals(MeteQueryDataNoFinishBean.class, "taskState", args);
        // With nothing pending, the service stops without posting a summary.
        if (list == null || list.isEmpty()) {
            AppLog.logInfoTagged("MeterReadingTaskPutInService--", "MeterReadingTaskPutInService stop");
            taskCount = 0;
            processedCount = 0;
            stopSelf();
            return;
        }

        taskList = list;
        taskCount = taskList.size();
        processedCount = 0;
        successCount = 0;
        rejectedCount = 0;
        failCount = 0;
        AppLog.logInfoTagged("MeterReadingTaskPutInService--", "taskList size:" + taskCount);
        uploadNextTask();
    }

    private void uploadNextTask() {
        // With 3 tasks, indexes 0, 1 and 2 are sent as processedCount goes to 1, 2 and 3; the
        // fourth call finds 3 < 3 false and closes the round.
        if (processedCount < taskCount) {
            currentTask = taskList.get(processedCount);
            processedCount++;
            submitter.submit(currentTask.getMeterperiodId(), currentTask.getJsonParams());
        } else {
            DeviceXjSaveEvent finishEvent = new DeviceXjSaveEvent(taskCount, successCount, rejectedCount, failCount);
            showFinishNotification(finishEvent);
            // 一轮结束后重新查询剩余未提交的任务
            if (failCount < taskCount) {
                loadPendingTasks();
            } else {
                stopSelf();
            }
        }
    }

    @Override
    public void onSaveResult(boolean state, String msg) {
        AppLog.logInfoTagged("MeterReadingTaskPutInService--", "saveState state" + state + " msg:" + msg);
        if (state) {
            // A parsed reply removes the row even when it was rejected, so rejected tasks are not
            // sent again.
            DbManager.deleteMeteQueryData(currentTask);
            if ("成功".equals(msg)) {
                successCount++;
            } else {
                rejectedCount++;
            }
        } else {
            // The row stays at state 1 and is found again by the next query.
            failCount++;
        }
        // Chaining from the result keeps uploads sequential and currentTask accurate.
        uploadNextTask();
    }

    /**
     * The failed figure is the sum of the event's two failure counts. For example, counts of 1 and
     * 1 read 结束失败2个, next to the total and the success count.
     */
    private void showFinishNotification(DeviceXjSaveEvent event) {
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
            notification = new NotificationCompat.Builder(MeterReadingTaskPutInService.this, "wgb_channel_id2");
        } else {
            notification = new NotificationCompat.Builder(MeterReadingTaskPutInService.this, "channel_id1");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notification.setPriority(NotificationManager.IMPORTANCE_HIGH);
            } else {
                notification.setPriority(NotificationCompat.PRIORITY_HIGH);
            }
        }
        notification.setSmallIcon(R.mipmap.icon)
                .setContentTitle("抄表自动结束提醒")
                .setContentText("本次共结束" + event.getTaskSize() + "个，结束成功" + event.getSaveTrue() + "个，结束失败" + (event.getSaveMsgFalse() + event.getSaveNetFalse()) + "个；请知悉；");
        // Id 1 is shared with the amend upload service, so each new notice replaces the last one
        // from either.
        manager.notify(1, notification.build());
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns null.
        return null;
    }
}
