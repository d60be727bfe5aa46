/*
 * Runs the patrol upload loop. onCreate loads pending rows, uploadNext sends them one by one
 * through PatrolTaskUploader, and onTaskSaved, called back for each task, updates the counters,
 * deletes answered rows and asks for the next task. Only one upload is in flight at a time, so
 * currentTask names the task whose reply the callback carries. After each batch it posts a
 * PatrolSaveEvent on the default EventBus, shows a summary notification and then reloads from the
 * database.
 */
package com.dd2007.app.jzgj.service.patrolTaskPutIn;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.PatrolSaveEvent;
import com.dd2007.app.jzgj.tools.AppLog;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Background service that uploads every stored task with taskState "1" one at a time, then reloads
 * and repeats until the query comes back empty or every upload of a batch fails.
 */
public class PatrolTaskPutInService extends Service implements PatrolTaskPutInContracts.PatrolTaskSaveListener {
    /**
     * Rows of the current batch, replaced wholesale on each reload.
     */
    List<PatrolSonTaskBean> pendingTasks = new ArrayList<>();// 巡逻任务数据
    /**
     * Size of the batch. uploadNext compares currentIndex with this value, not with
     * pendingTasks.size().
     */
    private int taskCount = 0;// 巡逻任务总数
    private int currentIndex = 0;// 当前处理的任务位置
    private int successCount = 0;// 提交成功个数
    /**
     * Replies that parsed but reported failure. These rows are deleted anyway and are not retried.
     */
    private int rejectedCount = 0;
    /**
     * Unparsable replies and request errors. These rows stay stored, and this count decides
     * whether the service stops.
     */
    private int failureCount = 0;
    /**
     * The task whose reply is awaited. onTaskSaved deletes this row, so it must not change until
     * that reply arrives.
     */
    PatrolSonTaskBean currentTask;
    PatrolTaskUploader uploader;

    @Override
    public void onCreate() {
        super.onCreate();
        // The uploader must exist before loading, because loadPendingTasks starts the first upload
        // straight away.
        uploader = new PatrolTaskUploader(this);
        loadPendingTasks();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Work starts in onCreate, which runs once per instance. Starting the service again while
        // it runs reaches only this method, so no second loop begins.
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
        List<PatrolSonTaskBean> list = DbManager.queryByEquals(PatrolSonTaskBean.class, "taskState", args);
        // An empty or null result ends the service.
        if (list == null || list.isEmpty()) {
            AppLog.logInfoTagged("PatrolTaskPutInService--", "PatrolTaskPutInService stop");
            taskCount = 0;
            currentIndex = 0;
            stopSelf();
            return;
        }
        pendingTasks = list;
        taskCount = pendingTasks.size();
        currentIndex = 0;
        // A new batch starts every counter from zero, so the event and notification report only
        // this batch.
        successCount = 0;
        rejectedCount = 0;
        failureCount = 0;
        AppLog.logInfoTagged("PatrolTaskPutInService--", "taskList size:" + taskCount);
        // Starts the chain. Each later step runs from onTaskSaved rather than from a loop here.
        uploadNext();
    }

    /** 开始上传 */
    private void uploadNext() {
        // Reached on the call after the last reply. For a batch of 4 this is the call that finds
        // currentIndex at 4.
        if (currentIndex >= taskCount) {
            // 触发全部任务完成事件
            PatrolSaveEvent event = new PatrolSaveEvent(taskCount, successCount, rejectedCount, failureCount);
            EventBus.getDefault().post(event);
            showSubmitNotification(event);
            // Re-querying picks up tasks saved while the batch ran; tasks that failed stay in the
            // table and are retried in a later batch. A batch in which every upload failed ends
            // the service instead of retrying at once.
            if (failureCount >= taskCount) {
                // With 3 tasks and 3 failures, 3 >= 3 and the service stops. With 1 accepted, 1
                // rejected and 1 failed it reloads, and the two answered rows are already gone.
                AppLog.logInfoTagged("PatrolTaskPutInService--", "PatrolTaskPutInService stop");
                stopSelf();
                return;
            }
            // Re-enters loadPendingTasks, which resets the counters and calls uploadNext again, so
            // batches chain without a loop.
            loadPendingTasks();
            return;
        }
        // currentIndex is advanced before the upload, so a reply delivered during upload already
        // reads the next position.
        currentTask = pendingTasks.get(currentIndex);
        currentIndex++;
        uploader.upload(currentTask);
    }

    @Override
    public void onTaskSaved(boolean saveState, String msg) {
        AppLog.logInfoTagged("PatrolTaskPutInService--", "saveState state" + saveState + " msg:" + msg);
        if (saveState) {// 请求接口成功
            // Any parsed reply deletes the row, whether the server accepted it or not. Only failed
            // requests keep the row for a later batch.
            DbManager.deletePatrolSonTask(currentTask); // 删除任务
            // The uploader sends exactly "成功" for an accepted reply and the server's own message
            // otherwise. This comparison is the only thing that separates success from rejection.
            if ("成功".equals(msg)) {
                successCount++;
            } else {
                rejectedCount++;
            }
        } else {// 提交失败
            failureCount++;
        }
        // Every reply advances the loop, failures included, so one bad task does not stall the
        // batch.
        uploadNext();
    }

    /**
     * Builds and posts the batch summary. It is called once per finished batch, including a batch
     * that ends the service.
     */
    private void showSubmitNotification(PatrolSaveEvent event) {
        NotificationCompat.Builder notification;
        NotificationManager mNotificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // From API 26 a channel is required. Creating one whose id already exists is allowed, so
        // this can run on every batch.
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
            // Below API 26 the channel id is not used, and the priority sets how prominently the
            // notification shows.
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
                .setContentTitle("巡逻任务提交提醒")
                .setContentText("本次共提交任务" + event.getTaskSize() + "个，提交成功" + event.getSaveTrue() + "个，" +
                        "提交失败" + (event.getSaveMsgFalse() + event.getSaveNetFalse()) + "个；请知悉；");
        // The fixed id 1 makes each new summary replace the previous one instead of stacking.
        mNotificationManager.notify(1, notification.build());
    }
}
