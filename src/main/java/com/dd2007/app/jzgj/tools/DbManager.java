/*
 * Handles local storage of work-order data through one LiteOrm cascade instance that is built
 * lazily. Every save, update and delete helper first calls getDatabase, so the database file opens
 * on first use and needs no separate setup call. Most helpers are thin wrappers per entity: meter
 * readings, patrol and maintenance devices, patrol tasks, lookup lists and work-order tasks.
 * queryByEquals and queryByLike build a single-column WHERE clause for any entity class.
 * clearAllWorkOrderData chains the bulk deletes to empty these tables one after another.
 */
package com.dd2007.app.jzgj.tools;

import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceWbBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.DeviceXjBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryDataNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.MeteQueryOrderNoFinishBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolSonTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.PatrolTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPropectListBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderPtcanshuBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTaskBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTslbListBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkOrderTypeListBean;
import com.dd2007.app.jzgj.okhttp3.entity.dao.WorkWupinListBean;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.List;

/**
 * 功能描述：数据库操作管理类
 */
public class DbManager {
    /**
     * The shared ORM instance. It stays null until getDatabase first runs, and because the field
     * is public, callers can also read it directly.
     */
    public static LiteOrm database;

    private DbManager() {
    }

    //获取数据库单例
    public static LiteOrm getDatabase() {
        // Builds a database named jzgj.db at version 1, with debug logging on and no update
        // listener. It creates a cascade instance, which in LiteOrm also follows the mapped
        // relations between entities.
        if (database == null) {
            synchronized (DbManager .class) {
                // Needs BaseApplication to be set up first, because its Application context is
                // what creates the config.
                DataBaseConfig build = new DataBaseConfig(BaseApplication.getInstance().getApplication());
                build.dbName = "jzgj.db"; // 设置数据库名
                build.debugged = true; // open the log
                build.dbVersion = 1; // set database version
                build.onUpdateListener = null; // set database update listener
                database = LiteOrm.newCascadeInstance(build);
                database.setDebugged(true);// open the log
            }
        }
        return database;
    }

    //保存抄表查询数据
    public static void saveMeteQueryDataList(List<MeteQueryDataNoFinishBean> mList) {
        // LiteOrm's save writes each bean in the list and replaces any row that has the same
        // primary key.
        getDatabase().save(mList);
    }

    //单独修改抄表查询数据
    public static void updateMeteQueryData(MeteQueryDataNoFinishBean bean) {
        // Updates the stored row that matches this bean's primary key.
        getDatabase().update(bean);
    }

    //单独删除抄表查询数据
    public static void deleteMeteQueryData(MeteQueryDataNoFinishBean bean) {
        getDatabase().delete(bean);
    }

    //删除全部抄表查询数据
    public static void deleteAllMeteQueryData() {
        getDatabase().deleteAll(MeteQueryDataNoFinishBean.class);
    }

    //单独修改未完成抄表工单
    public static void updateMeteQueryOrder(MeteQueryOrderNoFinishBean bean) {
        getDatabase().update(bean);
    }

    //批量修改未完成抄表工单
    public static void updateMeteQueryOrderList(List<MeteQueryOrderNoFinishBean> mList) {
        getDatabase().update(mList);
    }

    //保存巡检设备
    public static void saveDeviceXjList(List<DeviceXjBean> mList) {
        getDatabase().save(mList);
    }

    //单独修改巡检设备
    public static void updateDeviceXj(DeviceXjBean bean) {
        getDatabase().update(bean);
    }

    //单独删除巡检设备
    public static void deleteDeviceXj(DeviceXjBean bean) {
        getDatabase().delete(bean);
    }

    //删除全部巡检设备
    public static void deleteAllDeviceXj() {
        getDatabase().deleteAll(DeviceXjBean.class);
    }

    //保存维保设备
    public static void saveDeviceWbList(List<DeviceWbBean> mList) {
        getDatabase().save(mList);
    }

    //单独修改维保设备
    public static void updateDeviceWb(DeviceWbBean bean) {
        getDatabase().update(bean);
    }

    //单独删除维保设备
    public static void deleteDeviceWb(DeviceWbBean bean) {
        getDatabase().delete(bean);
    }

    //删除维保设备
    public static void deleteDeviceWbByType(String type) {
        String where;
        // Maps type "1" to maintenanceType "0" and any other value to "4". For example, "1"
        // deletes the rows whose type is "0", while "2" or "" deletes the rows whose type is "4".
        // A null type throws NullPointerException here.
        if (type.equals("1")) {
            where = "0";
        } else {
            where = "4";
        }
        // The String[] is passed as the whole varargs array, so it binds one argument. The
        // matching beans are loaded first, and the delete then runs on those loaded objects.
        List<DeviceWbBean> deviceWbList = DbManager.queryByEquals(DeviceWbBean.class, "maintenanceType", new String[]{where});
        getDatabase().delete(deviceWbList);
    }

    //删除全部维保设备
    public static void deleteAllDeviceWb() {
        // Passes the class to LiteOrm's delete, which removes every row of that entity's table.
        getDatabase().delete(DeviceWbBean.class);
    }

    //保存巡检任务
    public static void savePatrolTaskList(List<PatrolTaskBean> mList) {
        getDatabase().save(mList);
    }

    //单独修改巡检任务
    public static void updatePatrolTask(PatrolTaskBean bean) {
        getDatabase().update(bean);
    }

    //单独修改巡检子任务
    public static void updatePatrolSonTask(PatrolSonTaskBean bean) {
        getDatabase().update(bean);
    }

    //单独删除巡检子任务
    public static void deletePatrolSonTask(PatrolSonTaskBean bean) {
        getDatabase().delete(bean);
    }

    //删除全部巡检任务
    public static void deleteAllPatrolTask() {
        getDatabase().deleteAll(PatrolTaskBean.class);
    }

    //保存工单性质
    public static void saveWorkOrderPropectList(List<WorkOrderPropectListBean> mList) {
        getDatabase().save(mList);
    }

    //删除全部工单性质
    public static void deleteAllWorkOrderPropect() {
        getDatabase().deleteAll(WorkOrderPropectListBean.class);
    }

    //保存物品清单
    public static void saveWorkWupinList(List<WorkWupinListBean> mList) {
        getDatabase().save(mList);
    }

    //删除全部物品清单
    public static void deleteAllWorkWupin() {
        getDatabase().deleteAll(WorkWupinListBean.class);
    }

    //保存特殊类别
    public static void saveWorkOrderTslbList(List<WorkOrderTslbListBean> mList) {
        getDatabase().save(mList);
    }

    //删除全部特殊类别
    public static void deleteAllWorkOrderTslb() {
        getDatabase().deleteAll(WorkOrderTslbListBean.class);
    }

    //保存打卡方式类别
    public static void saveWorkOrderTypeList(List<WorkOrderTypeListBean> mList) {
        getDatabase().save(mList);
    }

    //删除全部打卡方式类别
    public static void deleteAllWorkOrderType() {
        getDatabase().deleteAll(WorkOrderTypeListBean.class);
    }

    //保存巡检位点
    public static void saveWorkOrderPtcanshu(WorkOrderPtcanshuBean bean) {
        // Saves a single bean, whereas the other save helpers take lists.
        getDatabase().save(bean);
    }

    //删除全部巡检位点
    public static void deleteAllWorkOrderPtcanshu() {
        getDatabase().deleteAll(WorkOrderPtcanshuBean.class);
    }

    //保存工单任务
    public static void saveWorkOrderTaskList(List<WorkOrderTaskBean> mList) {
        getDatabase().save(mList);
    }

    //单独修改工单任务
    public static void updateWorkOrderTask(WorkOrderTaskBean bean) {
        getDatabase().update(bean);
    }

    //单独修改工单任务转办节
    public static void updateWorkOrderTaskToBanjie(WorkOrderTaskBean.ToBanjieBean bean) {
        // Updates only the nested ToBanjieBean row; the parent task is left untouched.
        getDatabase().update(bean);
    }

    //单独删除工单任务
    public static void deleteWorkOrderTask(WorkOrderTaskBean bean) {
        getDatabase().delete(bean);
    }

    //删除全部工单任务
    public static void deleteAllWorkOrderTask() {
        getDatabase().deleteAll(WorkOrderTaskBean.class);
    }

    /**
     * 按条件查询
     *
     * @param where 要查询的表中字段
     * @param str   where后面的请求条件参数
     */
    public static <T> List<T> queryByEquals(Class<T> clazz, String where, Object... str) {
        // Adds "=?" after the column name, so where must be a bare column name. For example,
        // ("maintenanceType", "0") runs maintenanceType=? with "0" bound.
        List<T> list = getDatabase().query(new QueryBuilder(clazz).where(where + "=?", str));
        return list;
    }

    /**
     * 按条件模糊查询
     *
     * @param where 要查询的表中字段
     * @param str   where后面的请求条件参数(例如模糊查询的“%”也不要漏掉)
     */
    public static <T> List<T> queryByLike(Class<T> clazz, String where, Object... str) {
        // The column name is joined into the SQL text as is, and any wildcard must be inside the
        // argument itself. For example, "%abc%" matches every value that contains abc.
        List<T> list = getDatabase().query(new QueryBuilder(clazz).where(where + " LIKE ?", str));
        return list;
    }

    //清除全部工单类数据
    public static void clearAllWorkOrderData() {
        // Runs ten table-wide deletes in a row, each one its own call with no shared transaction.
        // Entity types not named here, such as the meter order and patrol sub-task beans, are not
        // deleted by name.
        DbManager.deleteAllWorkOrderTask();
        DbManager.deleteAllPatrolTask();
        DbManager.deleteAllWorkOrderPropect();
        DbManager.deleteAllDeviceXj();
        DbManager.deleteAllDeviceWb();
        DbManager.deleteAllWorkOrderTslb();
        DbManager.deleteAllWorkWupin();
        DbManager.deleteAllWorkOrderType();
        DbManager.deleteAllWorkOrderPtcanshu();
        DbManager.deleteAllMeteQueryData();
    }
}
