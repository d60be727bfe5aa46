/*
 * Background service that works through the inspection tasks stored with taskState "1", sending
 * them one after another. onCreate creates the presenter and calls loadTasks. Each onSaveResult
 * updates the counters and calls submitNext, which sends the next task. After the last task,
 * submitNext posts the batch counts on the EventBus, shows a notification and decides whether to
 * query again. Because the next request starts only from the previous callback, currentBean names
 * the task being answered.
 */
package com.dd2007.app.jzgj.service.deviceXjPutIn;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.DeviceXjSaveEvent;
import com.dd2007.app.jzgj.tools.AppLog;
import com.dd2007.app.jzgj.tools.DbManager;
import com.zhihuiyiju.appjzgj.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DeviceXjPutInService extends Service implements DeviceXjPutInContract.SaveListener {
    DeviceXjPresenter presenter;
    List<DeviceXjBean>taskList = new ArrayList<>();  //待提交的任务列表
    DeviceXjBean currentBean;  //当前任务
    /**
     * taskIndex is advanced before each send, so during a request it points one past currentBean.
     */
    private int taskCount = 0;  //待提交任务总数量
    private int taskIndex = 0;  //当前处理的任务位置

    /**
     * Reset at the start of each batch. After the last answer, successCount + rejectCount +
     * errorCount equals taskCount.
     */
    private int successCount = 0;  //提交成功数
    private int rejectCount = 0;  //提交驳回数
    private int errorCount = 0;  //提交失败数

    @Override
    public void onCreate() {
        super.onCreate();

        presenter = new DeviceXjPresenter(this);
        loadTasks();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // No binder is returned, so the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The loop begins in onCreate, so repeated start requests do not launch a second loop
        // while one runs.
        return super.onStartCommand(intent, flags, startId);
    }


    // 从数据库加载待提交任务
    private void loadTasks(){
        String[] stateArr  = new String[]{"1"};  //待提交状态的
        List<DeviceXjBean> list = DbManager.queryByEquals(DeviceXjBean.class, "taskState", stateArr);

        // A null or empty query result stops the service. A batch in which every task fails also
        // ends the upload loop.
        if (list!=null && !list.isEmpty()){
            taskList = list;  //获取待提交任务
            taskCount = taskList.size();
            taskIndex = 0;

            successCount = 0;
            rejectCount = 0;
            errorCount = 0;

            AppLog.logInfoTagged("DeviceXjPutInService--", "taskList size:"+taskCount);
            submitNext();
        }
        else {
            AppLog.logInfoTagged("DeviceXjPutInService--", "DeviceXjPutInService stop");
            taskCount = 0;
            taskIndex = 0;

            stopSelf();
        }
    }

    private void submitNext(){
        if (taskIndex < taskCount){  //还有任务
            currentBean = taskList.get(taskIndex);
            taskIndex++;
            // getIsGl must not be null. Tasks marked "guanli" are closed through finish, and the
            // rest are uploaded through submit.
            if (currentBean.getIsGl().equals("guanli")){
                presenter.finish(currentBean);
            }else {
                presenter.submit(currentBean);
            }
        }
        else {  //任务提交完成
            DeviceXjSaveEvent event = new DeviceXjSaveEvent(taskCount, successCount, rejectCount, errorCount);
            EventBus.getDefault().post(event);

            showResultNotification(event);

            // 这里继续加载待提交任务，执行后续任务。
            if (successCount + rejectCount > 0) {
                // Failed records are not deleted, so a reload retries them. Example: 3 tasks with
                // 1 failure reload a batch holding that task; if it fails again, 0 + 0 > 0 is
                // false and the service stops.
                loadTasks();
            } else {
                AppLog.logInfoTagged("DeviceXjPutInService--", "DeviceXjPutInService stop");
                stopSelf();
            }
        }
    }

    @Override
    public void onSaveResult(boolean state, String msg) {
        AppLog.logInfoTagged("DeviceXjPutInService--", "saveState state"+state+ " msg:"+msg);

        if (state){
            // Deleting on any true result, accepted or refused, keeps the record out of the next
            // query. A false result leaves it stored.
            DbManager.deleteDeviceXj(currentBean);
            if ("成功".equals(msg))  //成功
                successCount++;
            else  // 驳回
                rejectCount++;
        }
        else {  //失败
            errorCount++;
        }

        // This call is the only thing that advances the batch.
        submitNext();
    }

    private void showResultNotification(DeviceXjSaveEvent event){
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder notification;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){  //android 8
            AudioAttributes audioAttributes =new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build();
            // From Android 8, the channel must exist before posting. Recreating an existing id
            // leaves its importance unchanged.
            NotificationChannel notificationChannel = new NotificationChannel("wgb_channel_id2", "wgb_channel_name2", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableVibration(true);
            manager.createNotificationChannel(notificationChannel);

            notification = new NotificationCompat.Builder(this, "wgb_channel_id2");
        }
        else {
            // Before Android 8, the channel id is ignored and the priority set below decides how
            // the summary is shown.
            notification = new NotificationCompat.Builder(this, "channel_id1");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
                notification.setPriority(NotificationManager.IMPORTANCE_HIGH);
            else
                notification.setPriority(NotificationCompat.PRIORITY_HIGH);
        }


        notification.setSmallIcon(R.mipmap.icon).setContentTitle("巡检任务提交提醒")
                .setContentText("本次共提交任务"+event.getTaskSize()+"个，" +
                        "提交成功"+event.getSaveTrue() +"个，" +
                        "提交失败" + (event.getSaveMsgFalse() + event.getSaveNetFalse())+ "个；请知悉；")
                ;
        // Notification id 1 is shared with the maintenance service, so the newest summary from
        // either replaces the one showing.
        manager.notify(1, notification.build());

    }
}
