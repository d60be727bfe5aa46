/* Stand-in for the property back end (not the real server): home dashboard summaries and report charts, computed from the data. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

final class ReportApi extends Api {
    private ReportApi() {
    }

    record Fact(LocalDateTime t, String cat, double v) {
    }

    record Bucket(String label, LocalDateTime from, LocalDateTime to) {
    }

    private static final Set<String> GROUP = Set.of("serviceReport7", "serviceReport8", "serviceReport13", "feeReport5", "patrolReport1",
            "resourceReport1", "deviceReport2", "pzReport1", "pzReport2");
    private static final Set<String> SIMPLE = Set.of("serviceReport9", "serviceReport10", "serviceReport12", "resourceReport4", "leaseReport3",
            "leaseReport4", "leaseReport5", "leaseReport6", "leaseReport7", "patrolReport2", "deviceReport3");
    private static final String[] SON_STATE = {"待巡逻", "已完成", "已过期", "临时关闭"};
    /** The period pages of a report's menu (the app's createFragments): D today, W week, M month, Q quarter, H half year, Y year; others DWMY. */
    private static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        for (String id : new String[]{"pzReport3", "serviceReport4", "serviceReport5", "serviceReport8", "serviceReport10", "serviceReport11",
                "serviceReport13", "serviceReport17", "feeReport3", "feeReport4", "feeReport5"}) PAGES.put(id, "DMQY");
        PAGES.put("feeReport1", "MQHY");
        PAGES.put("leaseReport3", "WMQY");
        PAGES.put("leaseReport4", "MQY");
        PAGES.put("leaseReport6", "MQY");
    }

    private static void add(List<Fact> l, String t, String cat, double v) {
        LocalDateTime time = time(t);
        if (time != null) l.add(new Fact(time, cat, v));
    }

    /** The dated facts a module's charts count: (time, category, value). */
    static List<Fact> facts(StubServer.Req r, String module) {
        List<Fact> l = new ArrayList<>();
        switch (module) {
            case "service" -> r.scoped("orders").forEach(o -> add(l, s(o, "faqiTime"), s(o, "orderTypeName"), 1));
            case "fee" -> r.scoped("fees").forEach(f -> add(l, s(f, "date"), s(f, "item"), num(s(f, "amount"), "金额")));
            case "resource", "lease" -> r.scoped("leases").forEach(f -> add(l, s(f, "signDate"), s(f, "type"), 1));
            case "pz" -> r.scoped("pzChecks").forEach(f -> add(l, s(f, "date"), s(f, "result"), 1));
            case "patrol" -> r.scoped("patrolTasks").forEach(t -> t.getAsJsonArray("sonTaskList").forEach(x ->
                    add(l, s(x.getAsJsonObject(), "startTime"), SON_STATE[Math.min(3, i(x.getAsJsonObject(), "state"))], 1)));
            case "device" -> {
                r.scoped("xjTasks").forEach(t -> add(l, s(t, "taketime"), b(t, "done") ? "巡检已完成" : "巡检待处理", 1));
                r.scoped("wbTasks").forEach(t -> add(l, s(t, "taketime"), (i(t, "maintenanceType") == 4 ? "验收" : "维保") + (b(t, "done") ? "已完成" : "待处理"), 1));
            }
            case "login" -> r.db().list("logins").forEach(x -> add(l, s(x, "time"), "登录", 1));
            default -> {
            }
        }
        return l;
    }

    /** Buckets of the period: D today (hours), W this week (days), M this month (days), Q/H this quarter/half year, else this year (months). */
    static List<Bucket> buckets(char period) {
        List<Bucket> out = new ArrayList<>();
        LocalDate d = LocalDate.now();
        switch (period) {
            case 'D' -> {
                for (int h = 0; h < 24; h++) out.add(new Bucket(h + "时", d.atTime(h, 0), d.atTime(h, 0).plusHours(1)));
            }
            case 'W' -> {
                LocalDate mon = d.with(DayOfWeek.MONDAY);
                for (int k = 0; k < 7; k++) out.add(new Bucket(mon.plusDays(k).toString().substring(5), mon.plusDays(k).atStartOfDay(), mon.plusDays(k + 1).atStartOfDay()));
            }
            case 'M' -> {
                for (int k = 1; k <= d.lengthOfMonth(); k++) out.add(new Bucket(k + "日", d.withDayOfMonth(k).atStartOfDay(), d.withDayOfMonth(k).plusDays(1).atStartOfDay()));
            }
            default -> {
                int len = period == 'Q' ? 3 : period == 'H' ? 6 : 12, first = (d.getMonthValue() - 1) / len * len + 1;
                for (int m = first; m < first + len; m++) out.add(new Bucket(m + "月", d.withDayOfYear(1).withMonth(m).atStartOfDay(), d.withDayOfYear(1).withMonth(m).plusMonths(1).atStartOfDay()));
            }
        }
        return out;
    }

    static double sum(List<Fact> l, String cat, LocalDateTime from, LocalDateTime to) {
        return l.stream().filter(f -> (cat == null || cat.equals(f.cat)) && !f.t.isBefore(from) && f.t.isBefore(to)).mapToDouble(Fact::v).sum();
    }

    /** A chart of the report id for its period page type ("1".. of the report's menu): pie {name,value}, simple line {name,value,lable} or groups {xTitle,lableTitle,yData}. */
    static JsonObject chart(List<Fact> facts, String id, String type) {
        String pages = PAGES.getOrDefault(id, "DWMY");
        List<Bucket> bs = buckets(pages.charAt(Math.max(0, Math.min(pages.length(), type.isEmpty() ? 1 : Integer.parseInt(type)) - 1)));
        LocalDateTime from = bs.get(0).from, to = bs.get(bs.size() - 1).to;
        List<String> cats = new ArrayList<>();
        facts.stream().filter(f -> !f.t.isBefore(from) && f.t.isBefore(to) && !cats.contains(f.cat)).forEach(f -> cats.add(f.cat));
        JsonArray data = new JsonArray();
        if (GROUP.contains(id)) {
            if (cats.isEmpty()) cats.add("合计");
            for (Bucket b : bs) {
                JsonArray y = new JsonArray();
                for (String c : cats) y.add(obj("yTitle", c, "data", fmt(sum(facts, cats.size() == 1 && c.equals("合计") ? null : c, b.from, b.to))));
                data.add(obj("xTitle", b.label, "lableTitle", b.label, "yData", y));
            }
        } else if (SIMPLE.contains(id) || id.equals("admin")) {
            for (Bucket b : bs) data.add(obj("name", b.label, "value", fmt(sum(facts, null, b.from, b.to)), "lable", b.label));
        } else {
            for (String c : cats) data.add(obj("name", c, "value", fmt(sum(facts, c, from, to))));
        }
        return ok(data, "查询成功");
    }

    private static String slotReport(StubServer.Req r) {
        JsonArray ids = r.user().has("reports") ? r.user().getAsJsonArray("reports") : new JsonArray();
        int slot = r.p("sign").equals("2") ? 1 : 0;
        check(slot < ids.size(), "没有该报表");
        return ids.get(slot).getAsString();
    }

    private static JsonArray work(Object... nameValue) {
        JsonArray a = new JsonArray();
        for (int k = 0; k + 1 < nameValue.length; k += 2) a.add(obj("name", nameValue[k], "value", String.valueOf(nameValue[k + 1])));
        return a;
    }

    private static boolean today(String t) {
        return t.startsWith(LocalDate.now().toString());
    }

    private static JsonArray orders(StubServer.Req r) {
        List<JsonObject> o = r.scoped("orders");
        return work("今日新增工单", o.stream().filter(x -> today(s(x, "faqiTime"))).count(),
                "处理中工单", o.stream().filter(x -> i(x, "orderState") == 2).count(),
                "挂单工单", o.stream().filter(x -> i(x, "orderState") == 3).count(),
                "今日办结", o.stream().filter(x -> today(s(x, "banjieTime"))).count(),
                "已退单", o.stream().filter(x -> i(x, "orderState") == 5).count());
    }

    private static JsonArray patrol(StubServer.Req r) {
        int[] n = new int[4];
        int todayCount = 0;
        for (JsonObject t : r.scoped("patrolTasks"))
            if (s(t, "owner").equals(s(r.user(), "userId")))
                for (JsonElement x : t.getAsJsonArray("sonTaskList")) {
                    n[Math.min(3, i(x.getAsJsonObject(), "state"))]++;
                    if (today(s(x.getAsJsonObject(), "startTime"))) todayCount++;
                }
        return work("今日巡逻点", todayCount, "已完成", n[1], "待巡逻", n[0], "已过期", n[2]);
    }

    private static long usedBytes(StubServer srv) throws IOException {
        try (Stream<java.nio.file.Path> st = Files.walk(srv.files)) {
            return st.filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum() + srv.db.root.toString().getBytes().length;
        }
    }

    /** Login facts; only the administrator sees the system charts. */
    private static List<Fact> admin(StubServer.Req r) {
        check("admin".equals(s(r.user(), "userId")), "无权限查看");
        return facts(r, "login");
    }

    static void register(StubServer srv) {
        Map<String, String> reports = new LinkedHashMap<>();
        reports.put("1_0/mobile/queryOrder/selecttxhbb.do", "service");
        reports.put("1_0/AppFee/DataQuery/GraphicData.do", "fee");
        reports.put("1_0/mobile/home/queryResourceReport.do", "resource");
        reports.put("1_0/mobile/queryLease/queryLeaseReport.do", "lease");
        reports.put("1_4/patrolMobile/home/patrolTubiao.do", "patrol");
        reports.put("1_5/deviceMobile/home/selecttxhbb", "device");
        reports.put("1_6/pzMobile/home/pzAppReport.do", "pz");
        // sign is the home chart slot ("1"/"2": the user's first or second report), type the period page
        reports.forEach((path, module) -> srv.on(path, r -> chart(facts(r, module), slotReport(r), r.p("type"))));
        srv.on("1_0/mobile/home/showEntryPeopleData.do", r -> chart(admin(r), "admin", r.p("type")));
        srv.on("1_0/mobile/home/showSystemSpaceUseRatio.do", r -> {
            admin(r);
            double used = usedBytes(srv) / 1048576.0, quota = num(s(r.db().obj("app"), "spaceQuotaMb"), "容量");
            return ok(arr(List.of(obj("name", "已用", "value", fmt(used)), obj("name", "未用", "value", fmt(Math.max(0, quota - used))))), "查询成功");
        });
        srv.on("1_0/mobile/home/showReportAndRanking.do", r -> {
            JsonArray out = new JsonArray();
            if (r.user().has("reports"))
                for (JsonElement id : r.user().getAsJsonArray("reports")) {
                    JsonObject def = r.db().find("reports", "id", id.getAsString());
                    if (def != null) out.add(def);
                }
            return ok(out, "查询成功");
        });
        srv.on("1_0/mobile/home/queryWorkCollects.do", r -> ok(work("待办工单", CoreApi.count(r, "workorderNativeList"), "待巡检", CoreApi.count(r, "offline"),
                "待维保", CoreApi.count(r, "deviceWbNativeList"), "待验收", CoreApi.count(r, "deviceYsNativeList"), "待巡逻", CoreApi.count(r, "patrolNativeList"),
                "待抄表", CoreApi.count(r, "mobileMeterReading"), "待审批", CoreApi.count(r, "approval"), "未读消息", CoreApi.count(r, "message")), "查询成功"));
        srv.on("1_0/AppFee/DataQuery/Worksummary.do", r -> {
            List<JsonObject> f = r.scoped("fees");
            String month = LocalDate.now().toString().substring(0, 7);
            return ok(work("今日收费笔数", f.stream().filter(x -> today(s(x, "date")) && b(x, "paid")).count(),
                    "今日实收金额", fmt(f.stream().filter(x -> today(s(x, "date")) && b(x, "paid")).mapToDouble(x -> num(s(x, "amount"), "金额")).sum()),
                    "本月实收金额", fmt(f.stream().filter(x -> s(x, "date").startsWith(month) && b(x, "paid")).mapToDouble(x -> num(s(x, "amount"), "金额")).sum()),
                    "欠费笔数", f.stream().filter(x -> !b(x, "paid")).count()), "查询成功");
        });
        srv.on("1_0/mobile/queryOrder/queryWorkCollects.do", r -> ok(orders(r), "查询成功"));
        srv.on("1_0/mobile/queryLease/todayWorkSummary.do", r -> {
            List<JsonObject> l = r.scoped("leases");
            String d = LocalDate.now().toString(), in30 = LocalDate.now().plusDays(30).toString();
            return ok(work("今日签约", l.stream().filter(x -> today(s(x, "signDate"))).count(),
                    "在租合同", l.stream().filter(x -> s(x, "endDate").compareTo(d) >= 0).count(),
                    "30天内到期", l.stream().filter(x -> s(x, "endDate").compareTo(d) >= 0 && s(x, "endDate").compareTo(in30) <= 0).count()), "查询成功");
        });
        srv.on("1_4/patrolMobile/home/todayWorkSummary.do", r -> ok(patrol(r), "查询成功"));
        srv.on("1_0/mobile/home/findSystemInfoAdmin.do", r -> {
            admin(r);
            return ok(work("用户总数", r.db().list("users").size(), "今日登录", r.db().where("logins", x -> today(s(x, "time"))).size(),
                    "物业公司", r.db().list("companies").size(), "在线会话", srv.tokens.size()), "查询成功");
        });
        srv.on("1_4/app/getAllhuizong.do", r -> {
            JsonArray all = new JsonArray();
            all.add(orders(r));
            all.add(work("待巡检", CoreApi.count(r, "offline"), "待维保", CoreApi.count(r, "deviceWbNativeList"), "待验收", CoreApi.count(r, "deviceYsNativeList")));
            all.add(patrol(r));
            all.add(work("待抄表周期", CoreApi.count(r, "mobileMeterReading"),
                    "已抄表周期", r.scoped("meterPeriods").stream().filter(p -> "1".equals(s(p, "isEnd"))).count()));
            return ok(all, "查询成功");
        });
    }
}
