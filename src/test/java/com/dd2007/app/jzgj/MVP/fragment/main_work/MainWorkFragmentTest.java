/*
 * Robolectric tests of the work tab. A user signs in through the server's login call, and the tab
 * is hosted in a bare AppCompatActivity. The tests compare the tab's module grids, badge counts,
 * banner and tap targets with what the server holds. Expected grids are rebuilt from the server's
 * module records and its getworknum.do answer rather than written out. The test object joins
 * EventBus in setUp to collect every WorkBadgeCount the tab posts. Answers arrive on OkHttp
 * threads, so each check runs inside waitFor, which keeps pumping the main looper until the views
 * match.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_work;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.work.device.deviceWbList.DeviceWbListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.device.deviceXjList.DeviceXjListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.mobileMeterRead.meterReadType.MeterReadTypeActivity;
import com.dd2007.app.jzgj.MVP.activity.work.patrol.patrolList.PatrolListActivity;
import com.dd2007.app.jzgj.MVP.activity.work.workorder.workorderList.WorkorderListActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.entity.eventBus.WorkBadgeCount;
import com.dd2007.app.jzgj.okhttp3.entity.response.LoginDataBean;
import com.dd2007.app.jzgj.web.DDWeb;
import com.dd2007.app.jzgj.web2.DDWeb2;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.youth.banner.Banner;
import com.zhihuiyiju.appjzgj.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainWorkFragmentTest {
    /**
     * Maps each section number, compared with the modules' stateMobile, to the grid that shows it.
     * Insertion order is kept, so loops walk sections 1 to 8 in order.
     */
    private static final Map<Integer, Integer> SECTIONS = new LinkedHashMap<>();

    static {
        int[] grids = {R.id.RecyclerView, R.id.rv_work, R.id.rv_examine, R.id.rv_work_manage, R.id.rv_storage, R.id.rv_device_manage, R.id.rv_patrol, R.id.rv_oa_manage};
        // Section i + 1 is the ith id, so section 1 is R.id.RecyclerView and section 2 is rv_work.
        for (int i = 0; i < grids.length; i++) SECTIONS.put(i + 1, grids[i]);
    }

    private StubServer server;
    private AppCompatActivity host;
    /**
     * Holds the count of each badge event in arrival order; tests read the last entry as the
     * current total.
     */
    private final List<String> badges = new ArrayList<>();

    @Subscribe
    public void onBadge(WorkBadgeCount count) {
        badges.add(count.getCount());
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 picks a free port. Unlike start, this leaves the session unset, because open
        // signs in through login.
        server = TestSession.server(0);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistering comes first because end replaces EventBus's default instance;
        // unregistering afterwards would address a fresh bus this object never joined.
        EventBus.getDefault().unregister(this);
        TestSession.end(server);
    }

    private String post(String wy, String path) throws Exception {
        // Sends the user id and token that login stored, so the server answers as it would for
        // that signed-in user.
        FormBody form = new FormBody.Builder().add("userId", BaseApplication.getUserId()).add("token", BaseApplication.getToken()).build();
        // A blocking call on the test thread that returns the raw response body.
        return new OkHttpClient().newCall(new Request.Builder().url(server.wyUrl(wy) + path).post(form).build()).execute().body().string();
    }

    /** Signs in (with the server's version unless one is given) and hosts the work tab as MainActivity does. */
    private MainWorkFragment open(String wy, String version) throws Exception {
        LoginDataBean.DataBean user = TestSession.login(server, wy, "13800138001", "123456", false);
        // Overrides the version on the bean login stored, so the tab sees this value instead of
        // the server's.
        if (version != null) user.setAndroid(version);
        return host();
    }

    private MainWorkFragment host() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainWorkFragment tab = MainWorkFragment.newInstance("工作");
        // Adds the tab under the tag "work" with commitNow, so its views exist on return; each
        // call builds a new activity and tab, which is how the offline replay starts over.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "work").commitNow();
        return tab;
    }

    /** "name:count" of each icon of a grid (count only when its badge shows). */
    private List<String> icons(int grid) {
        RecyclerView rv = host.findViewById(grid);
        List<String> out = new ArrayList<>();
        // Reads only the children the RecyclerView has currently laid out.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View cell = rv.getChildAt(i);
            TextView red = cell.findViewById(R.id.tv_red_num);
            // A cell labelled X with a visible badge of 3 gives "X:3"; a hidden badge adds
            // nothing.
            out.add(((TextView) cell.findViewById(R.id.tv_icon_desc)).getText() + (red.getVisibility() == View.VISIBLE ? ":" + red.getText() : ""));
        }
        return out;
    }

    private Intent tap(int grid, int position) {
        // The position is a child index among laid-out rows, not an adapter position.
        click(((RecyclerView) host.findViewById(grid)).getChildAt(position));
        return shadowOf(host).getNextStartedActivity();
    }

    /** The server's modules by section, in sort order, with the counts getworknum.do gives them. */
    private Map<Integer, List<String>> expectedSections(String wy) throws Exception {
        Map<String, Integer> nums = new HashMap<>();
        // Keys are the JSON text of stateMobile and position joined by a slash. The module lookup
        // builds its key from stateMobile and sort in the same way, so a count belongs to the
        // module whose sort equals that position. Both keys come from JsonElement text, so they
        // match only when the fields share a JSON type.
        for (JsonElement n : JsonParser.parseString(post(wy, "1_6/mobile/message/getworknum.do")).getAsJsonObject().getAsJsonArray("data"))
            nums.put(n.getAsJsonObject().get("stateMobile") + "/" + n.getAsJsonObject().get("position"), n.getAsJsonObject().get("num").getAsInt());
        List<JsonObject> modules = new ArrayList<>();
        // Keeps only this company's modules from the server's records.
        for (JsonObject m : server.data("modules")) if (wy.equals(m.get("wy").getAsString())) modules.add(m);
        modules.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        Map<Integer, List<String>> out = new HashMap<>();
        for (JsonObject m : modules) {
            Integer num = nums.get(m.get("stateMobile") + "/" + m.get("sort"));
            // Groups modules by stateMobile while keeping sort order within each group. A missing
            // count or a count of 0 adds no suffix, just as a hidden badge shows none.
            out.computeIfAbsent(m.get("stateMobile").getAsInt(), k -> new ArrayList<>())
                    .add(m.get("moduleName").getAsString() + (num != null && num > 0 ? ":" + num : ""));
        }
        return out;
    }

    @Test
    public void sectionsShowTheServersModulesInSortOrderWithCountsAndReplayThemOffline() throws Exception {
        open("wy1", null);
        Map<Integer, List<String>> expected = expectedSections("wy1");
        // Waits until at least one badge event has arrived and every grid matches; a section
        // without modules is expected to be empty.
        waitFor(() -> !badges.isEmpty() && SECTIONS.entrySet().stream().allMatch(
                e -> icons(e.getValue()).equals(expected.getOrDefault(e.getKey(), Collections.emptyList()))));
        int total = 0;
        for (Map.Entry<Integer, Integer> section : SECTIONS.entrySet()) {
            List<String> shown = expected.getOrDefault(section.getKey(), Collections.emptyList());
            assertEquals(shown, icons(section.getValue()));
            // Adds up the counts shown; for example, icons "A:2" and "B:3" give 5. The last badge
            // event must carry this total.
            for (String icon : shown) total += icon.contains(":") ? Integer.parseInt(icon.substring(icon.indexOf(':') + 1)) : 0;
            // The parent view of every grid except section 2's must be GONE when its section is
            // empty and VISIBLE otherwise; section 2 is left out of this check.
            if (section.getKey() != 2)
                assertEquals(shown.isEmpty() ? View.GONE : View.VISIBLE, ((View) host.findViewById(section.getValue()).getParent()).getVisibility());
        }
        assertTrue(total > 0);
        assertEquals(String.valueOf(total), badges.get(badges.size() - 1));
        Banner banner = host.findViewById(R.id.banner);
        assertEquals(2, banner.getChildCount());

        // With the server stopped, the second tab gets no answers, yet its device grid, banner and
        // work grid must still fill.
        server.stop();
        host();
        waitFor(() -> icons(R.id.rv_device_manage).size() == 3 && ((ViewGroup) host.findViewById(R.id.banner)).getChildCount() == 2);
        assertEquals(Arrays.asList("工单处理", "移动抄表"), icons(R.id.rv_work));
    }

    @Test
    public void tappingModulesOpensTheirScreensWebPagesAndThePhotoReport() throws Exception {
        MainWorkFragment tab = open("wy1", null);
        // Waits for the grids the taps below use, so child indexes 0 to 2 exist.
        waitFor(() -> icons(R.id.rv_oa_manage).size() == 1 && icons(R.id.rv_device_manage).size() == 3 && icons(R.id.RecyclerView).size() == 2);

        assertEquals(DeviceXjListActivity.class.getName(), tap(R.id.rv_device_manage, 0).getComponent().getClassName());
        Intent wb = tap(R.id.rv_device_manage, 1);
        assertEquals(DeviceWbListActivity.class.getName(), wb.getComponent().getClassName());
        // The second and third device icons open the same screen, distinguished only by
        // deviceTaskType "1" and "2".
        assertEquals("1", wb.getStringExtra("deviceTaskType"));
        assertEquals("2", tap(R.id.rv_device_manage, 2).getStringExtra("deviceTaskType"));
        assertEquals(PatrolListActivity.class.getName(), tap(R.id.rv_patrol, 0).getComponent().getClassName());
        assertEquals(WorkorderListActivity.class.getName(), tap(R.id.rv_work, 0).getComponent().getClassName());
        assertEquals(MeterReadTypeActivity.class.getName(), tap(R.id.rv_work, 1).getComponent().getClassName());

        String wy = server.wyUrl("wy1");
        Intent fee = tap(R.id.RecyclerView, 1);
        assertEquals(DDWeb.class.getName(), fee.getComponent().getClassName());
        // The web intents carry the signed-in user's id and token inside the URL.
        assertTrue(fee.getStringExtra("source_url").startsWith(wy + "1_0/mobile/fee/toFeeRusultByCustomerView.do?from=app&userId=u1001&"));
        assertTrue(fee.getStringExtra("source_url").contains("&token=" + BaseApplication.getToken() + "&"));
        assertEquals("筛选", fee.getStringExtra("right_title"));
        assertTrue(fee.getStringExtra("url_right_title").startsWith(wy + "1_0/mobile/fee/toScreenView.do?from=app&userId=u1001&"));
        assertEquals("搜索", tap(R.id.rv_examine, 0).getStringExtra("right_title"));
        Intent notice = tap(R.id.rv_oa_manage, 0);
        assertTrue(notice.getStringExtra("source_url").startsWith(wy + "1_8/oa/mobile/h5/noticeList.do?from=app&"));
        assertEquals("", notice.getStringExtra("right_title"));

        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "leak.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // Gives the picker this path as its next result; the three-byte file exists so the upload
        // has content to send.
        PictureSelector.setNextResult(Collections.singletonList(photo.getPath()));
        while (shadowOf(host).getNextStartedActivityForResult() != null) ; // the plain starts above are listed here too
        click(((RecyclerView) host.findViewById(R.id.RecyclerView)).getChildAt(0)); // the picker may start within the tap
        // The picker may start only after the tap's server call returns, so the test waits for it;
        // querywgbUserDutyMobule.do must have been called once by then.
        waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        assertEquals(1, server.calls("querywgbUserDutyMobule.do").size());
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(10001, pick.requestCode);
        // The picker's start also sits in the plain-start queue. Removing it here means the next
        // plain start read is the report page.
        assertEquals(pick.intent, shadowOf(host).getNextStartedActivity());
        // The picker is only created, not shown; its result intent is read through its shadow.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).create().get();
        // MainActivity hands request 10001's pictures to the work tab
        tab.setSelectedPictures(PictureSelector.obtainMultipleResult(shadowOf(picker).getResultIntent()));
        // Waits for both the single upload and the report page start, since the upload's answer
        // leads to the report.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null && server.calls("uploadImg.do").size() == 1);
        Intent report = shadowOf(host).getNextStartedActivity();
        // The upload sends the picked file under the part name "files".
        assertEquals(Collections.singletonList("files=leak.jpg"), server.calls("1_4/service/app/center/uploadImg.do").get(0).files);
        // The id of the server's first stored image must appear as the report URL's imgIds value.
        String id = server.data("images").get(0).get("id").getAsString();
        assertTrue(report.getStringExtra("source_url").startsWith(wy + "1_7/service/mobile/h5/newKfOrderView.do?userId=u1001&"));
        assertTrue(report.getStringExtra("source_url").endsWith("&imgIds=" + id));
    }

    @Test
    public void belowVersion14TheApprovalAndCommonFunctionIconsShowWithTheApprovalCount() throws Exception {
        // The version "1.3" overrides the server's, which selects the fixed icon set checked
        // below.
        open("wy1", "1.3");
        waitFor(() -> icons(R.id.RecyclerView).size() == 2 && icons(R.id.rv_work).contains("我审批的:2") && !badges.isEmpty());
        // Below this version the tab never calls getModule.do.
        assertEquals(0, server.calls("getModule.do").size());
        assertEquals(Arrays.asList("发起审批", "我审批的:2", "我发起的", "抄送我的"), icons(R.id.rv_work));
        assertEquals(Arrays.asList("欠费查询", "工单处理"), icons(R.id.RecyclerView));
        // The last badge equals the approval count of 2 shown on the approval icon.
        assertEquals("2", badges.get(badges.size() - 1));
        assertEquals(View.GONE, host.findViewById(R.id.ll_device_manage).getVisibility());

        Intent approvals = tap(R.id.rv_work, 1);
        assertEquals(DDWeb2.class.getName(), approvals.getComponent().getClassName());
        assertTrue(approvals.getStringExtra("source_url").startsWith(server.wyUrl("wy1") + "appsign/wgbmobile/forward.do?userId=u1001&"));
        assertTrue(approvals.getStringExtra("source_url").endsWith("&isVersion=yes&reqJieKou=myApprovalHtml"));
        assertTrue(approvals.getStringExtra("url_right_title").endsWith("&reqJieKou=myApprovalSearchHtml"));
        Intent orders = tap(R.id.RecyclerView, 1);
        assertEquals(DDWeb.class.getName(), orders.getComponent().getClassName());
        assertTrue(orders.getStringExtra("source_url").endsWith("&reqJieKou=dealOrder"));
    }

    @Test
    public void version15ServerCountsThroughTheApprovalNumber() throws Exception {
        // Uses company wy2 with the server's own version.
        open("wy2", null);
        waitFor(() -> icons(R.id.rv_patrol).size() == 1 && server.calls("approvalNum.do").size() == 1 && !badges.isEmpty());
        assertEquals(Collections.singletonList("工单处理"), icons(R.id.rv_work));
        assertEquals(View.GONE, host.findViewById(R.id.ll_common).getVisibility());
        // For wy2 the badge comes through approvalNum.do, and getworknum.do is never called.
        assertEquals(0, server.calls("getworknum.do").size());
    }
}
