/*
 * Renders each list adapter in a real RecyclerView under Robolectric and checks the bound row
 * text, marker visibility and click routing. Every test passes its adapter through show(), reads
 * rows by child index, and records each click as a string in the shared clicks list. A single
 * assertEquals then checks both which events fired and their order. The keys test also plugs a
 * dynamic proxy in as the screen contract, to capture the device bean handed to openDoor.
 */
package com.dd2007.app.jzgj.adapter;

import static com.dd2007.app.jzgj.TestSession.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dd2007.app.jzgj.MVP.activity.iot.doorcontrol.myKeysList.MyKeysListContract;
import com.dd2007.app.jzgj.okhttp3.entity.bean.IPassCardListBean;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MonitoringBean;
import com.dd2007.app.jzgj.okhttp3.entity.bean.MyKeysListBean;
import com.dd2007.app.jzgj.okhttp3.entity.bean.RedIconBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhihuiyiju.appjzgj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    /**
     * JUnit builds a new test instance per test, so the activity and the clicks list start fresh
     * each time; a test that calls show() twice replaces the content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    /**
     * Child views exist only after a layout pass, so show() calls layout() before returning. With
     * no scrolling, child index i is adapter position i, which every getChildAt below relies on.
     */
    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        layout(rv);
        return rv;
    }

    /**
     * The found view is cast straight to TextView, so an id missing from the row fails with an
     * exception rather than an assertion message.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private final BaseQuickAdapter.OnItemChildClickListener childClicks = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // Records the clicked view's resource entry name and row; for example, a tap on
            // ll_playback in row 0 becomes "ll_playback@0".
            clicks.add(view.getResources().getResourceEntryName(view.getId()) + "@" + position);
        }
    };

    private static LocalMedia media(String path) {
        LocalMedia m = new LocalMedia();
        m.setPath(path);
        return m;
    }

    @Test
    public void imageGridOffersTheAddCellOnlyWhileEditableAndUnderTheCap() {
        List<LocalMedia> photos = new ArrayList<>(Arrays.asList(media("/sdcard/a.jpg"), media("/sdcard/b.jpg")));
        ImageGridAdapter grid = new ImageGridAdapter(activity, new ImageGridAdapter.OnAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                clicks.add("add");
            }
        });
        // The adapter gets the same list object the test later adds to, and the notify step
        // further down depends on that sharing.
        grid.setList(photos);
        grid.setSelectMax(3);
        grid.setOnItemClickListener(new ImageGridAdapter.OnPictureClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                clicks.add("picture@" + position);
            }
        });
        RecyclerView rv = show(grid);
        // Two photos under a cap of 3 give two picture cells plus one add cell, hence three
        // children with TYPE_ADD at position 2.
        assertEquals(3, rv.getChildCount());
        assertEquals(ImageGridAdapter.TYPE_PICTURE, grid.getItemViewType(1));
        assertEquals(ImageGridAdapter.TYPE_ADD, grid.getItemViewType(2));
        // Child 1 is a picture cell and reaches the picture listener with its position; child 2 is
        // the add cell and calls onAddPicClick instead.
        rv.getChildAt(1).performClick();
        rv.getChildAt(2).performClick();
        assertEquals(Arrays.asList("picture@1", "add"), clicks);

        // The screen adds to the shared list: at the cap the add cell goes.
        photos.add(media("/sdcard/c.jpg"));
        // Three photos now equal the cap of 3, so the add cell is dropped and the count stays
        // three, all pictures; layout runs again so rows are rebound.
        grid.notifyDataSetChanged();
        layout(rv);
        assertEquals(3, rv.getChildCount());
        assertEquals(ImageGridAdapter.TYPE_PICTURE, grid.getItemViewType(2));

        // Read-only grid (other spelling of the setters): pictures only, even under the cap.
        ImageGridAdapter readOnly = new ImageGridAdapter(activity, null, false);
        readOnly.setData(photos);
        readOnly.setMaxCount(9);
        // With the third constructor argument false there is no add cell: three photos under a cap
        // of 9 count as three, not four.
        assertEquals(3, readOnly.getItemCount());
    }

    @Test
    public void ipassRowsShowCardKindBalanceAndBlockAndHandOnChildClicks() {
        // Gson's String fromJson reads leniently, which is why single quotes and unquoted names
        // are accepted; the anonymous TypeToken keeps the element type. Row 0 is a usable type-0
        // card, row 1 a blocked type-1 card.
        List<IPassCardListBean.DataBean> cards = new Gson().fromJson(
                "[{cardNo:'C001',cardType:0,chargeBalance:'12.5',disableState:0},"
                        + "{cardNo:'C002',cardType:1,chargeBalance:'3',disableState:1}]",
                new TypeToken<List<IPassCardListBean.DataBean>>() { }.getType());
        IpassAdapter adapter = new IpassAdapter();
        adapter.setOnItemChildClickListener(childClicks);
        adapter.setNewData(cards);
        RecyclerView rv = show(adapter);

        View usable = rv.getChildAt(0), blocked = rv.getChildAt(1);
        assertEquals("智能一卡通", text(usable, R.id.tv_ipass_name));
        assertEquals("C001", text(usable, R.id.tv_ipass_iccid));
        // The balance string is shown with the currency suffix appended, so "12.5" becomes
        // "12.5元".
        assertEquals("12.5元", text(usable, R.id.tv_ipass_money));
        assertEquals(View.GONE, usable.findViewById(R.id.img_property_disable).getVisibility());
        assertEquals("其他卡", text(blocked, R.id.tv_ipass_name));
        // disableState 1 shows img_property_disable while img_disabled stays gone; disableState 0
        // leaves img_property_disable gone.
        assertEquals(View.VISIBLE, blocked.findViewById(R.id.img_property_disable).getVisibility());
        assertEquals(View.GONE, blocked.findViewById(R.id.img_disabled).getVisibility());

        // The clicks go in reverse row order, so the recorded list also proves each position
        // passed is that of the clicked row.
        blocked.findViewById(R.id.ll_ipass_manage).performClick();
        usable.findViewById(R.id.ll_ipass_record).performClick();
        assertEquals(Arrays.asList("ll_ipass_manage@1", "ll_ipass_record@0"), clicks);
    }

    @Test
    public void keysCardOpensTheTappedDeviceTaggedWithItsHouse() {
        final List<MyKeysListBean.DeviceListBean> opened = new ArrayList<>();
        // The proxy stands in for the screen contract. It keeps only openDoor's argument and
        // returns null for every call, which suits void methods but would fail on unboxing for any
        // method returning a primitive.
        MyKeysListContract.MyKeysListView view = (MyKeysListContract.MyKeysListView) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{MyKeysListContract.MyKeysListView.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("openDoor")) {
                        opened.add((MyKeysListBean.DeviceListBean) args[0]);
                    }
                    return null;
                });
        // The device entries carry no houseId or isUser of their own; both exist only on the
        // house.
        List<MyKeysListBean> houses = new Gson().fromJson(
                "[{houseId:'H1',houseName:'1栋101',isUser:1,deviceList:[{deviceId:'D1',deviceName:'东门'},{deviceId:'D2',deviceName:'单元门'}]}]",
                new TypeToken<List<MyKeysListBean>>() { }.getType());
        MyKeysListAdapter adapter = new MyKeysListAdapter(view);
        adapter.setListener(new MyKeysListAdapter.OnOpenDoorListener() {
            @Override
            public void onOpenDoor(MyKeysListBean.DeviceListBean listBean, int position) {
                clicks.add(listBean.getDeviceId() + "@" + position);
            }
        });
        adapter.setNewData(houses);
        RecyclerView rv = show(adapter);

        View card = rv.getChildAt(0);
        assertEquals("1栋101", text(card, R.id.tv_houseName));
        // Each house card holds its own nested RecyclerView, with one row per device.
        RecyclerView devices = card.findViewById(R.id.recyclerView);
        assertEquals(2, devices.getChildCount());
        assertEquals("单元门", text(devices.getChildAt(1), R.id.tv_device_name));
        // Before the tap the second device has no houseId, so the values checked after the tap are
        // set by the click path.
        assertNull(houses.get(0).getDeviceList().get(1).getHouseId());

        // Tapping device row 1 reaches both the adapter listener ("D2@1") and the contract's
        // openDoor. assertSame shows the very bean from the house list is passed, now tagged with
        // houseId H1 and isUser 1.
        devices.getChildAt(1).findViewById(R.id.ll_open_door).performClick();
        assertEquals(Arrays.asList("D2@1"), clicks);
        assertEquals(1, opened.size());
        assertSame(houses.get(0).getDeviceList().get(1), opened.get(0));
        assertEquals("H1", opened.get(0).getHouseId());
        assertEquals(1, opened.get(0).getIsUser());
    }

    @Test
    public void iconGridShowsBadgeOnlyForUnreadAndCamerasSplitLiveFromPlayback() {
        RedIconBean approvals = new RedIconBean(R.mipmap.icon, "我审批的", 2002);
        // Only this icon gets an unread count, and the badge shows 150 in full; the other icon
        // keeps the bean's default and shows no badge.
        approvals.setRedNum(150);
        // The line variant is held as a RedIconAdapter, which the assignment shows it extends.
        RedIconAdapter icons = new RedIconLineAdapter();
        icons.setNewData(new ArrayList<>(Arrays.asList(new RedIconBean(R.mipmap.icon, "发起审批", 2001), approvals)));
        icons.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the clicked icon's id, so the tap on row 1 adds "2002".
                clicks.add(((RedIconBean) adapter.getData().get(position)).getIconID() + "");
            }
        });
        RecyclerView rv = show(icons);
        assertEquals("发起审批", text(rv.getChildAt(0), R.id.tv_icon_desc));
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.tv_red_num).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.tv_red_num).getVisibility());
        assertEquals("150", text(rv.getChildAt(1), R.id.tv_red_num));
        rv.getChildAt(1).performClick();

        // The stream fields are parsed but not asserted; only the name and the two child click
        // targets are checked.
        List<MonitoringBean> cameras = new Gson().fromJson("[{id:'7',name:'大门口',domainId:'v.example',appName:'live',streamName:'s7'}]",
                new TypeToken<List<MonitoringBean>>() { }.getType());
        SmartMonitoringAdapter monitoring = new SmartMonitoringAdapter();
        monitoring.setOnItemChildClickListener(childClicks);
        monitoring.setNewData(cameras);
        rv = show(monitoring);
        assertEquals("大门口", text(rv.getChildAt(0), R.id.tv_monitoring_name));
        rv.getChildAt(0).findViewById(R.id.iv_camera_bg).performClick();
        rv.getChildAt(0).findViewById(R.id.ll_playback).performClick();
        // The list is shared by both halves of the test, so the icon click comes first, followed
        // by the two camera child clicks at row 0.
        assertEquals(Arrays.asList("2002", "iv_camera_bg@0", "ll_playback@0"), clicks);
    }
}
