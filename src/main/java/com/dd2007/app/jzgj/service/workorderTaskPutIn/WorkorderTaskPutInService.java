/*
 * Runs the work order upload loop. onCreate loads pending rows, uploadNext sends them one at a
 * time through WorkorderTaskUploader, and onTaskSaved, called back for each task, updates the
 * counters, deletes answered rows and moves on. Because only one upload is in flight, currentTask
 * identifies the row each reply belongs to. At the end of each batch it posts a WorkOrderSaveEvent
 * on the default EventBus, shows a summary notification and then reloads or stops.
 */
package com.dd2007.app.jzgj.service.workorderTaskPutIn;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.WorkOrderSaveEvent;
import com.dd2007.app.jzgj.tools.AppLog;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Work order counterpart of the patrol service: uploads every stored task with taskState "1" one
 * at a time, and stops once a query comes back empty or every upload of a batch fails.
 */
public class WorkorderTaskPutInService extends Service implements WorkorderTaskPutInContracts.WorkorderTaskSaveListener {
    /**
     * Rows of the current batch, replaced wholesale on each reload.
     */
    List<WorkOrderTaskBean> pendingTasks = new ArrayList<>();// 工单任务数据
    /**
     * Size of the batch. uploadNext compares currentIndex with this value, not with the list size.
     */
    private int taskCount = 0;// 工单任务总数
    private int currentIndex = 0;// 当前处理的任务位置
    private int successCount = 0;// 提交成功个数
    /**
     * Parsed replies that reported failure. These rows are still deleted and are never retried.
     */
    private int rejectedCount = 0;
    /**
     * Unparsable replies and request errors. These rows stay stored, and this count decides
     * whether the service stops.
     */
    private int failureCount = 0;
    /**
     * The task whose reply is awaited. onTaskSaved deletes this row, so it has to stay unchanged
     * until that reply arrives.
     */
    WorkOrderTaskBean currentTask;
    WorkorderTaskUploader uploader;

    @Override
    public void onCreate() {
        super.onCreate();
        // The uploader must exist first, because loadPendingTasks starts the first upload
        // immediately.
        uploader = new WorkorderTaskUploader(this);
        loadPendingTasks();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The loop starts in onCreate, which runs once per instance. Starting the service again
        // while it runs only reaches this method and starts no second loop.
        return  super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding is not supported.
        return null;
    }

    /** 加载待处理的任务列表 */
    private void loadPendingTasks() {
        String[] args = {"1"};
        List<WorkOrderTaskBean> list = DbManager.queryByEquals(WorkOrderTaskBean.class, "taskState", args);
        // Stops here when no pending rows remain; uploadNext also stops after a batch where every upload failed.
        if (list == null || list.isEmpty()) {
            AppLog.logInfoTagged("WorkOrderTaskPutInService--", "WorkOrderTaskPutInService stop");
            taskCount = 0;
            currentIndex = 0;
            stopSelf();
            return;
        }
        pendingTasks = list;
        taskCount = pendingTasks.size();
        currentIndex = 0;
        // Counters restart at zero for every batch, so each event and notification covers only
        // that batch.
        successCount = 0;
        rejectedCount = 0;
        failureCount = 0;
        AppLog.logInfoTagged("WorkOrderTaskPutInService--", "taskList size:" + taskCount);
        // Starts the chain. Every later step is driven by onTaskSaved.
        uploadNext();
    }

    /** 开始上传 */
    private void uploadNext() {
        // True on the call after the last reply. For a batch of 2 this is when currentIndex
        // reaches 2.
        if (currentIndex >= taskCount) {
            // 触发全部任务完成事件
            WorkOrderSaveEvent event = new WorkOrderSaveEvent(taskCount, successCount, rejectedCount, failureCount);
            EventBus.getDefault().post(event);
            showSubmitNotification(event);
            // Reloading retries failed tasks, which are still stored, and picks up newly saved
            // ones; a batch where every upload failed stops instead of retrying at once.
            if (failureCount >= taskCount) {
                // For example, 2 tasks and 2 failures give 2 >= 2, so the service stops. One
                // accepted and one failed gives 1 < 2, so it reloads and finds only the failed row
                // and any new ones.
                AppLog.logInfoTagged("WorkOrderTaskPutInService--", "WorkOrderTaskPutInService stop");
                stopSelf();
                return;
            }
            // Re-enters loadPendingTasks, which resets the counters and calls uploadNext, so
            // batches chain without a loop.
            loadPendingTasks();
            return;
        }
        // currentIndex moves forward before the upload, so a reply that arrives during upload
        // already sees the next position.
        currentTask = pendingTasks.get(currentIndex);
        currentIndex++;
        uploader.upload(currentTask);
    }

    @Override
    public void onTaskSaved(boolean saveState, String msg) {
        AppLog.logInfoTagged("WorkOrderTaskPutInService--", "saveState state" + saveState + " msg:" + msg);
        if (saveState) {// 请求接口成功
            // Every parsed reply deletes the row, accepted or rejected. Only failed requests leave
            // it for a later batch.
            DbManager.deleteWorkOrderTask(currentTask); // 删除任务
            // The uploader passes exactly "成功" for an accepted reply and the server's message
            // otherwise, so this string is all that separates success from rejection.
            if ("成功".equals(msg)) {
                successCount++;
            } else {
                rejectedCount++;
            }
        } else {// 提交失败
            failureCount++;
        }
        // Each reply, failures included, moves the loop forward, so one bad task cannot stall the
        // batch.
        uploadNext();
    }

    /**
     * Builds and posts the batch summary once per finished batch, including one that stops the
     * service.
     */
    private void showSubmitNotification(WorkOrderSaveEvent event) {
        NotificationCompat.Builder notification;
        NotificationManager mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a channel is required. Recreating an existing channel id is allowed, so this
        // can run on every batch.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            NotificationChannel notificationChannel = new NotificationChannel("wgb_channel_id2", "wgb_channel_name2", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
            notification = new NotificationCompat.Builder(this, "wgb_channel_id2");
        } else {
            // Below API 26 the channel id is not used, and the priority controls how prominently
            // the notification shows.
            notification = new NotificationCompat.Builder(this, "channel_id1");
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                notification.setPriority(NotificationManager.IMPORTANCE_HIGH);
            } else {
                notification.setPriority(NotificationCompat.PRIORITY_HIGH);
            }
        }
        // The failed figure adds getSaveMsgFalse and getSaveNetFalse from the event built in
        // uploadNext.
        notification.setSmallIcon(R.mipmap.icon)
                .setContentTitle("工单提交提醒")
                .setContentText("本次共提交任务" + event.getTaskSize() + "个，提交成功" + event.getSaveTrue() + "个，" +
                        "提交失败" + (event.getSaveMsgFalse() + event.getSaveNetFalse()) + "个；请知悉；");
        // Id 1 makes each summary replace the last one. The patrol service posts under the same
        // id, so the two replace each other too.
        mNotificationManager.notify(1, notification.build());
    }
}
