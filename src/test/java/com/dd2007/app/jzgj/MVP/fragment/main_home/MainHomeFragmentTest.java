/*
 * Robolectric tests for the home tab fragment, hosted in a bare AppCompatActivity under the tag
 * "home" after signing in to a stub server for the company in wy. open signs in and calls host,
 * which builds a new host on each call and keeps every controller in hosts so tearDown can destroy
 * them all before ending the server session. To compare the screen with the server, post sends the
 * same form requests straight through OkHttp, chartIn and find pick out the chart drawn in a slot,
 * and works reads the title=number pairs of a figures list. Each test must call open first,
 * because the server is created only there.
 */
package com.dd2007.app.jzgj.MVP.fragment.main_home;

import static com.dd2007.app.jzgj.TestSession.click;
import static com.dd2007.app.jzgj.TestSession.idle;
import static com.dd2007.app.jzgj.TestSession.layout;
import static com.dd2007.app.jzgj.TestSession.toast;
import static com.dd2007.app.jzgj.TestSession.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dd2007.app.jzgj.MVP.activity.message.MessageTypeActivity;
import com.dd2007.app.jzgj.MVP.activity.message.MessageTypeNewActivity;
import com.dd2007.app.jzgj.TestSession;
import com.dd2007.app.jzgj.base.BaseApplication;
import com.dd2007.app.jzgj.okhttp3.ApiUrls;
import com.dd2007.app.jzgj.tools.PrefsHelper;
import com.dd2007.app.jzgj.web.DDWeb;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihuiyiju.appjzgj.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {
    /**
     * Created by the first open call and reused by later ones.
     */
    private StubServer server;
    /**
     * The newest host; text and chartIn look views up only in it.
     */
    private AppCompatActivity host;
    private final List<ActivityController<AppCompatActivity>> hosts = new ArrayList<>();
    /**
     * Company path segment used for sign-in and for post; a test changes it before its first open
     * call.
     */
    private String wy = "wy1";

    @After
    public void tearDown() throws Exception {
        for (ActivityController<AppCompatActivity> h : hosts) h.destroy();
        TestSession.end(server);
    }

    /**
     * kv holds keys and values in turn, so ("token", t, "userId", "u1001") becomes two form
     * fields, and an odd count throws ArrayIndexOutOfBoundsException. The call blocks and returns
     * the body text.
     */
    private String post(String path, String... kv) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
        return new OkHttpClient().newCall(new Request.Builder().url(server.wyUrl(wy) + path).post(form.build()).build()).execute().body().string();
    }

    /** Signs in through the server and hosts the home tab as MainActivity does. */
    private MainHomeFragment open(String account, String password) throws Exception {
        if (server == null) server = TestSession.server(0);
        TestSession.login(server, wy, account, password, false);
        return host();
    }

    private MainHomeFragment host() {
        // setup() runs the host through create, start and resume; the controller is kept so
        // tearDown can destroy it.
        hosts.add(Robolectric.buildActivity(AppCompatActivity.class).setup());
        host = hosts.get(hosts.size() - 1).get();
        MainHomeFragment home = MainHomeFragment.newInstance("首页");
        // commitNow attaches the fragment synchronously, so its views exist when this returns; the
        // tag "home" is how a test fetches it again.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home, "home").commitNow();
        return home;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** The chart the fragment in a chart slot has drawn (null until drawn). */
    private <T extends View> T chartIn(int slot, Class<T> type) {
        View frame = host.findViewById(slot);
        // A slot missing from the layout gives null, the same as a slot whose chart is not drawn
        // yet.
        return frame == null ? null : find(frame, type);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that accepts only a view that is shown, so charts on hidden pages of
        // a slot are skipped; the first match in child order wins.
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    private static List<String> works(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Reads the laid-out child rows, not the adapter, so only rows present as children are
        // listed.
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText() + "=" + ((TextView) list.getChildAt(i).findViewById(R.id.tv_num)).getText());
        return out;
    }

    @Test
    public void dashboardShowsServerFiguresBadgeMoreAndLocalSignIn() throws Exception {
        open("13800138001", "123456");
        RecyclerView top = host.findViewById(R.id.RecyclerView);
        RecyclerView hidden = host.findViewById(R.id.RecyclerView_hide);
        // Nine figure rows and a shown unread badge mean both the figures and the unread count
        // have arrived.
        waitFor(() -> top.getChildCount() == 9 && host.findViewById(R.id.bar_unread_count).isShown());
        // server 5.6 >= 1.4: getAllhuizong's groups flattened in order, nine shown, the rest behind "more"
        List<String> all = new ArrayList<>();
        // Fetches getAllhuizong.do directly and flattens its groups of name/value pairs, in order,
        // into the expected list.
        for (JsonElement g : JsonParser.parseString(post("1_4/app/getAllhuizong.do", "token", BaseApplication.getToken(), "userId", "u1001"))
                .getAsJsonObject().getAsJsonArray("data"))
            for (JsonElement w : g.getAsJsonArray()) all.add(w.getAsJsonObject().get("name").getAsString() + "=" + w.getAsJsonObject().get("value").getAsString());
        assertTrue(all.size() > 9);
        assertEquals("今日新增工单=3", all.get(0));
        assertEquals(all.subList(0, 9), works(top));
        // With this server version the figures come from getAllhuizong.do, and
        // queryWorkCollects.do is not asked.
        assertTrue(server.calls("queryWorkCollects.do").isEmpty());
        JsonObject unread = JsonParser.parseString(post("1_0/mobile/message/queryUnreadCount.do", "token", BaseApplication.getToken(), "userId", "u1001")).getAsJsonObject();
        assertEquals(unread.get("data").getAsString(), text(R.id.bar_unread_count));

        assertEquals("查看更多", text(R.id.tv_look_more));
        assertFalse(hidden.isShown());
        // Tapping more shows the hidden list, which holds every figure after the first nine, and
        // changes the label to 收起.
        click(host.findViewById(R.id.tv_look_more));
        assertTrue(hidden.isShown());
        assertEquals("收起", text(R.id.tv_look_more));
        waitFor(() -> hidden.getChildCount() == all.size() - 9);
        assertEquals(all.subList(9, all.size()), works(hidden));

        // the duty sign-in is local: prefs and a toast, no request
        waitFor(() -> server.calls("selecttxhbb.do").size() == 2);
        // Both chart requests must be recorded before counting; a late chart call would change the
        // total that the sign-in checks compare against.
        int before = server.calls().size();
        click(host.findViewById(R.id.iv_sign_in));
        // Each tap toggles the stored sign-in flag and shows the matching toast; the unchanged
        // call count shows no request was made.
        assertTrue(PrefsHelper.isSignedIn());
        assertEquals("上班签到成功", toast());
        click(host.findViewById(R.id.iv_sign_in));
        assertFalse(PrefsHelper.isSignedIn());
        assertEquals("下班签到成功", toast());
        assertEquals(before, server.calls().size());

        // pull to refresh asks again and shows the figures once, not twice
        RecyclerView.Adapter<?> shown = hidden.getAdapter();
        SmartRefreshLayout refresh = host.findViewById(R.id.SmartrefreshLayout);
        refresh.autoRefresh();
        // A new adapter on the hidden list marks the refresh as drawn; an item count equal to the
        // remainder shows the figures were not added twice.
        waitFor(() -> hidden.getAdapter() != shown && server.calls("showReportAndRanking.do").size() == 2);
        assertEquals(all.size() - 9, hidden.getAdapter().getItemCount());

        // server version 5.6 >= 1.6: the badge opens the new message centre
        click(host.findViewById(R.id.rl_message));
        assertEquals(MessageTypeNewActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lineAndPieHoldTodaysServerValues() throws Exception {
        open("13800138001", "123456");
        // u1001's reports: serviceReport9 (line, one page) in slot 1, serviceReport1 (pie) in slot 2
        waitFor(() -> chartIn(R.id.chart_home1, LineChart.class) != null && chartIn(R.id.chart_home2, PieChart.class) != null
                && chartIn(R.id.chart_home2, PieChart.class).getData() != null);
        assertEquals("工单数量趋势", text(R.id.tv_chart_title1));
        assertEquals("工单类型占比", text(R.id.tv_chart_title2));
        assertFalse(host.findViewById(R.id.tv_chart_time1).isShown());
        StubServer.Recorded line = server.calls("selecttxhbb.do").get(0);
        // The line chart in slot 1 is requested with type "1".
        assertEquals("1", line.params.get("type"));

        // today's wy1 orders: 08:20, 09:12 and 10:30
        LineChart lineChart = chartIn(R.id.chart_home1, LineChart.class);
        List<Entry> points = lineChart.getData().getDataSetByIndex(0).getValues();
        assertEquals(24, points.size());
        // 24 hourly points: orders at 08:20, 09:12 and 10:30 give 1 at hours 8, 9 and 10 and 0 at
        // every other hour, and each failure message names its hour.
        for (int h = 0; h < 24; h++) assertEquals(h + "时", h >= 8 && h <= 10 ? 1f : 0f, points.get(h).getY(), 0f);
        // The x-axis formatter turns a position into an hour label, so 9f gives "9时".
        assertEquals("9时", lineChart.getXAxis().getValueFormatter().getFormattedValue(9f, lineChart.getXAxis()));

        PieChart pie = chartIn(R.id.chart_home2, PieChart.class);
        List<PieEntry> slices = pie.getData().getDataSetByIndex(0).getValues();
        // Two of three orders are of the first type and one of the second, so 2/3 shows as 66.67%
        // and 1/3 as 33.33%; the centre text names the first slice with its count.
        assertEquals("报事报修 66.67%", slices.get(0).getLabel());
        assertEquals(2f, slices.get(0).getValue(), 0f);
        assertEquals("咨询建议 33.33%", slices.get(1).getLabel());
        assertEquals("报事报修\n2单", pie.getCenterText().toString());
    }

    @Test
    public void switchingThePeriodReloadsTheBarChart() throws Exception {
        open("13900139002", "abc123");
        // u1002's reports: feeReport5 (stacked bars, day/month/quarter/year) in slot 1
        waitFor(() -> chartIn(R.id.chart_home1, BarChart.class) != null);
        assertEquals("当天", text(R.id.tv_chart_time1));
        BarChart bars = chartIn(R.id.chart_home1, BarChart.class);
        // The bars are stacked, one part per fee type, in the order of the labels.
        assertEquals(Arrays.asList("物业费", "水费"), Arrays.asList(((BarDataSet) bars.getData().getDataSetByIndex(0)).getStackLabels()));
        List<BarEntry> hours = ((BarDataSet) bars.getData().getDataSetByIndex(0)).getValues();
        assertEquals(24, hours.size());
        // At hour 9 only the first fee has a value (1200), and at hour 10 only the second (86.5).
        assertTrue(Arrays.equals(new float[]{1200f, 0f}, hours.get(9).getYVals()));
        assertTrue(Arrays.equals(new float[]{0f, 86.5f}, hours.get(10).getYVals()));

        click(host.findViewById(R.id.tv_chart_time1));
        // The period choices are in the latest popup; the list is laid out first so that its rows
        // exist as children to click.
        RecyclerView periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_chart_popup);
        layout(periods);
        // The second choice is 本月, which asks GraphicData.do with sign "1" and type "2".
        click(periods.getChildAt(1));
        assertEquals("本月", text(R.id.tv_chart_time1));
        waitFor(() -> chartIn(R.id.chart_home1, BarChart.class) != null && chartIn(R.id.chart_home1, BarChart.class) != bars);
        StubServer.Recorded month = server.calls("GraphicData.do").get(server.calls("GraphicData.do").size() - 1);
        assertEquals("1", month.params.get("sign"));
        assertEquals("2", month.params.get("type"));
        // The same request, sent directly, gives the expected days, and every stack value of every
        // day is compared with the drawn bar.
        JsonArray days = JsonParser.parseString(post("1_0/AppFee/DataQuery/GraphicData.do", "token", BaseApplication.getToken(), "userId", "u1002", "sign", "1", "type", "2"))
                .getAsJsonObject().getAsJsonArray("data");
        List<BarEntry> entries = ((BarDataSet) chartIn(R.id.chart_home1, BarChart.class).getData().getDataSetByIndex(0)).getValues();
        assertEquals(days.size(), entries.size());
        for (int d = 0; d < days.size(); d++) {
            JsonArray y = days.get(d).getAsJsonObject().getAsJsonArray("yData");
            for (int c = 0; c < y.size(); c++)
                assertEquals(y.get(c).getAsJsonObject().get("data").getAsFloat(), entries.get(d).getYVals()[c], 0f);
        }

        // back to 当天: the day page's kept view shows the reloaded chart alone, not beside the old one
        click(host.findViewById(R.id.tv_chart_time1));
        periods = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_chart_popup);
        layout(periods);
        click(periods.getChildAt(0));
        waitFor(() -> chartIn(R.id.chart_home1, BarChart.class) != null && chartIn(R.id.chart_home1, BarChart.class) != bars);
        assertEquals(1, ((ViewGroup) chartIn(R.id.chart_home1, BarChart.class).getParent()).getChildCount());
    }

    @Test
    public void photoReportUploadsPickedFilesAndOpensTheModulePage() throws Exception {
        MainHomeFragment home = open("13800138001", "123456");
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        List<String> paths = new ArrayList<>();
        for (String name : new String[]{"leak.jpg", "crack.jpg"}) {
            File f = new File(dir, name);
            // Each file's bytes are just its name; the upload only needs real files with these
            // names.
            Files.write(f.toPath(), name.getBytes());
            paths.add(f.getPath());
        }
        // Queues these paths as the picker's next result, which obtainMultipleResult later reads
        // back from the picker's result intent.
        PictureSelector.setNextResult(paths);
        click(host.findViewById(R.id.rl_camera));
        // server 5.6 > 5.1: the photo modules are fetched and, being two, offered in a dialog
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        RecyclerView modules = ShadowDialog.getLatestDialog().findViewById(com.luck.picture.lib.R.id.recyclerView);
        layout(modules);
        // Two modules are listed; the second is picked.
        modules.getChildAt(1).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        // The gallery is opened with request code 188 and a limit of nine pictures.
        assertEquals(188, pick.requestCode);
        assertEquals(9, pick.intent.getIntExtra("max_select_num", 0));
        // The same intent also appears as the next started activity; taking it here leaves the
        // later peek to find only the web page.
        assertEquals(pick.intent, shadowOf(host).getNextStartedActivity());
        // The picker is only created, not resumed, and its result intent is then read from its
        // shadow.
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).create().get();
        // MainActivity hands request 188's pictures to the home tab (server above 1.4: the whole list)
        home.submitPickedMedia(PictureSelector.obtainMultipleResult(shadowOf(picker).getResultIntent()));

        // The page URL needs the uploaded image ids, so the test waits for the page instead of
        // expecting it at once.
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent page = shadowOf(host).getNextStartedActivity();
        assertEquals(DDWeb.class.getName(), page.getComponent().getClassName());
        StubServer.Recorded upload = server.calls("1_4/service/app/center/uploadImg.do").get(0);
        // Both files go in one request under the part name files, in the order they were picked.
        assertEquals(Arrays.asList("files=leak.jpg", "files=crack.jpg"), upload.files);
        List<String> ids = new ArrayList<>();
        for (JsonObject img : server.data("images")) ids.add(img.get("id").getAsString());
        // The ids the stub server stored are joined with commas and appended as imgId to the
        // versioned photo-task URL.
        assertEquals(ApiUrls.getVersionedUserUrl("1_6/pz/mobile/h5/newPzTask.do") + "&imgId=" + String.join(",", ids),
                page.getStringExtra("source_url"));
        assertEquals(2, ids.size());
    }

    @Test
    public void withTheServerUnreachableTheCachedFiguresAndChartsShow() throws Exception {
        open("13800138001", "123456");
        RecyclerView top = host.findViewById(R.id.RecyclerView);
        waitFor(() -> top.getChildCount() == 9 && chartIn(R.id.chart_home1, LineChart.class) != null
                && chartIn(R.id.chart_home2, PieChart.class) != null && chartIn(R.id.chart_home2, PieChart.class).getData() != null);
        // The figures and line values seen online are kept, to compare with what a fresh host
        // shows after the server stops.
        List<String> online = works(top);
        List<Entry> points = chartIn(R.id.chart_home1, LineChart.class).getData().getDataSetByIndex(0).getValues();
        server.stop();

        // A second host, with the server stopped, must rebuild the same figures and charts, which
        // can only come from what the first load kept.
        host();
        RecyclerView cached = host.findViewById(R.id.RecyclerView);
        waitFor(() -> cached.getChildCount() == 9 && chartIn(R.id.chart_home1, LineChart.class) != null
                && chartIn(R.id.chart_home2, PieChart.class) != null && chartIn(R.id.chart_home2, PieChart.class).getData() != null);
        assertEquals(online, works(cached));
        assertEquals("工单数量趋势", text(R.id.tv_chart_title1));
        List<Entry> replayed = chartIn(R.id.chart_home1, LineChart.class).getData().getDataSetByIndex(0).getValues();
        assertEquals(points.size(), replayed.size());
        for (int h = 0; h < points.size(); h++) assertEquals(points.get(h).getY(), replayed.get(h).getY(), 0f);
        assertEquals("报事报修 66.67%", ((PieEntry) chartIn(R.id.chart_home2, PieChart.class).getData().getDataSetByIndex(0).getEntryForIndex(0)).getLabel());
        // The unread count cannot be fetched with the server down, so the badge stays hidden.
        assertFalse(host.findViewById(R.id.bar_unread_count).isShown());
    }

    @Test
    public void adminSeesSystemFiguresLoginCurveAndSpaceUse() throws Exception {
        open("admin", "admin888");
        RecyclerView top = host.findViewById(R.id.RecyclerView);
        // An admin gets four system figures and the login curve in place of the work figures.
        waitFor(() -> top.getChildCount() == 4 && chartIn(R.id.chart_home1, LineChart.class) != null
                && chartIn(R.id.chart_home2, PieChart.class) != null && chartIn(R.id.chart_home2, PieChart.class).getData() != null);
        // The system figures are asked with type "1", getAllhuizong.do is not asked, and the first
        // figure is the number of users the stub server holds.
        assertEquals("1", server.calls("findSystemInfoAdmin.do").get(0).params.get("type"));
        assertTrue(server.calls("getAllhuizong.do").isEmpty());
        assertEquals("用户总数=" + server.data("users").size(), works(top).get(0));
        assertEquals("登录人员曲线图", text(R.id.tv_chart_title1));
        assertEquals("今日", text(R.id.tv_chart_time1));
        assertEquals(24, chartIn(R.id.chart_home1, LineChart.class).getData().getDataSetByIndex(0).getEntryCount());
        JsonArray space = JsonParser.parseString(post("1_0/mobile/home/showSystemSpaceUseRatio.do", "token", BaseApplication.getToken(), "userId", "admin"))
                .getAsJsonObject().getAsJsonArray("data");
        // The space chart's centre text is 已用, a line break, the first value the server returns,
        // and a percent sign.
        assertEquals("已用\n" + space.get(0).getAsJsonObject().get("value").getAsString() + "%", chartIn(R.id.chart_home2, PieChart.class).getCenterText().toString());

        // 本周: the curve is asked again with type 2 and has one point a day
        LineChart today = chartIn(R.id.chart_home1, LineChart.class);
        ((MainHomeFragment) host.getSupportFragmentManager().findFragmentByTag("home")).showStatus(1, "1");
        // showStatus switches the curve to the second period when called directly; idle runs the
        // work it queued before the test waits for a new chart.
        idle();
        waitFor(() -> chartIn(R.id.chart_home1, LineChart.class) != null && chartIn(R.id.chart_home1, LineChart.class) != today);
        // The second showEntryPeopleData.do call carries type "2" and gives seven daily points in
        // place of 24 hourly ones.
        assertEquals("2", server.calls("showEntryPeopleData.do").get(1).params.get("type"));
        assertEquals(7, chartIn(R.id.chart_home1, LineChart.class).getData().getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void olderServerPicksFromTheGalleryAndOpensTheOrderPageAndOldMessageCentre() throws Exception {
        wy = "wy2";
        MainHomeFragment home = open("13800138001", "123456");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "door.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        PictureSelector.setNextResult(Arrays.asList(photo.getPath()));
        // server 1.5: no module list, straight to the gallery (up to nine)
        click(host.findViewById(R.id.rl_camera));
        // Without a module list, the gallery opens at once, still limited to nine pictures, and
        // queryPhotoModule.do is not asked.
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(9, pick.intent.getIntExtra("max_select_num", 0));
        assertTrue(server.calls("queryPhotoModule.do").isEmpty());
        // Discards the duplicate plain start of the same intent, so the later peek finds only the
        // order page.
        shadowOf(host).getNextStartedActivity();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).create().get();
        home.submitPickedMedia(PictureSelector.obtainMultipleResult(shadowOf(picker).getResultIntent()));
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        String id = server.data("images").get(0).get("id").getAsString();
        // This server's order page takes the ids as imgIds, unlike imgId on the photo-task page.
        assertEquals(ApiUrls.getVersionedUserUrl("1_5/service/mobile/h5/newKfOrderView.do") + "&imgIds=" + id,
                shadowOf(host).getNextStartedActivity().getStringExtra("source_url"));

        // On the older server the badge opens MessageTypeActivity, not the new message centre.
        click(host.findViewById(R.id.rl_message));
        assertEquals(MessageTypeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
