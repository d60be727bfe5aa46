/* Stand-in for the property back end (not the real server): work orders (list, actions, completion, pay) and mobile meter reading. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OrderApi extends Api {
    private OrderApi() {
    }

    /** A new order waiting for dispatch (state 1), e.g. from an abnormal patrol point. */
    static JsonObject create(StubServer.Req r, String content, String location, String laiyuan) {
        JsonObject type = r.scoped("orderTypes").stream().findFirst().orElse(obj("id", "", "name", "报事报修"));
        String id = r.db().nextId("wo");
        JsonObject o = obj("id", id, "wy", r.wy(), "orderNo", "BX" + LocalDate.now().toString().replace("-", "") + id.substring(2), "orderState", 1,
                "orderStateName", "待派单", "orderTypeId", s(type, "id"), "orderTypeName", s(type, "name"), "faqiren", s(r.user(), "userName"),
                "faqiTime", now(), "content", content, "location", location, "lianxiphone", s(r.user(), "mobile"), "laiyuan", laiyuan,
                "jiedanrenId", "", "banjiehtml", "baoxiu", "daochang", "not", "toBanjie", new JsonArray(), "orderguiji", new JsonArray());
        track(o, "巡逻发现异常，生成工单", s(r.user(), "userName"));
        return r.db().add("orders", o);
    }

    private static JsonObject order(StubServer.Req r, String id, boolean open) {
        JsonObject o = r.scoped("orders").stream().filter(x -> s(x, "id").equals(id)).findFirst().orElseThrow(() -> fail("工单不存在"));
        check(s(o, "jiedanrenId").equals(s(r.user(), "userId")), "该工单不属于您");
        if (open) check(i(o, "orderState") == 2 || i(o, "orderState") == 3, "工单状态已变更，请刷新");
        return o;
    }

    private static void state(JsonObject o, int st, String name) {
        o.addProperty("orderState", st);
        o.addProperty("orderStateName", name);
    }

    private static String need(StubServer.Req r, String k, String msg) {
        check(!r.p(k).isBlank(), msg);
        return r.p(k);
    }

    private static JsonObject listOut(StubServer.Req r, JsonObject o) {
        JsonObject c = o.deepCopy();
        c.addProperty("taskState", 0);
        for (JsonElement f : c.getAsJsonArray("toBanjie"))
            if ("processingResults".equals(s(f.getAsJsonObject(), "fmfliedname"))) {
                JsonArray tooter = new JsonArray();
                r.scoped("phrases").stream().filter(p -> s(p, "orderTypeId").equals(s(o, "orderTypeId"))).forEach(p -> tooter.add(obj("content", s(p, "content"))));
                f.getAsJsonObject().add("tooter", tooter);
            }
        return c;
    }

    private static JsonObject banjie(StubServer.Req r) throws Exception {
        JsonObject o = order(r, r.p("mid"), true);
        if ("baoxiu".equals(s(o, "banjiehtml"))) check("yes".equals(s(o, "daochang")), "请先确认到场");
        check(r.p("banjieType").isEmpty() || r.p("banjieType").equals(s(o, "banjiehtml")), "办结类型不符");
        Map<String, String> values = new HashMap<>();
        for (JsonElement e : o.getAsJsonArray("toBanjie")) {
            JsonObject f = e.getAsJsonObject();
            String name = s(f, "fmfliedname"), title = s(f, "fmfliedtitle");
            String v = r.all(name).stream().filter(x -> !x.startsWith("[")).findFirst().orElse("");
            if ("1".equals(s(f, "fmfliedrequired"))) check(!v.isBlank(), title + "不能为空");
            if (!v.isBlank() && "date".equals(s(f, "fmfliedtype"))) check(time(v) != null, title + "格式错误");
            if (!v.isBlank() && name.equals("repairMoney")) num(v, title);
            if (!v.isBlank() && f.has("fmfliedoptions"))
                check(f.getAsJsonArray("fmfliedoptions").toString().contains("\"value\":\"" + v + "\""), title + "选项无效");
            values.put(name, v);
        }
        JsonArray materials = new JsonArray();
        for (String v : r.all("materialName"))
            if (v.startsWith("[")) for (JsonElement m : JsonParser.parseString(v).getAsJsonArray()) {
                check(num(s(m.getAsJsonObject(), "num"), "材料数量") > 0, "材料数量必须大于0");
                materials.add(m);
            }
        for (JsonElement e : o.getAsJsonArray("toBanjie"))
            e.getAsJsonObject().addProperty("fmfliedmoren", values.get(s(e.getAsJsonObject(), "fmfliedname")));
        List<String> files = new ArrayList<>();
        for (JsonObject img : r.saveAll(r.files("files"), "order")) files.add(s(img, "url"));
        List<StubServer.Part> sig = r.files("signature");
        o.add("banjie", obj("materials", materials, "files", files, "signature", sig.isEmpty() ? "" : s(r.save(sig.get(0), "signature"), "url"),
                "subtime", r.p("subtime"), "network", r.p("network"), "userId", s(r.user(), "userId")));
        state(o, 4, "已办结");
        o.addProperty("banjieTime", now());
        track(o, "工单已办结", s(r.user(), "userName"));
        return ok("工单已办结", "办结成功");
    }

    private static JsonObject row(StubServer.Req r, String regId) {
        for (JsonObject p : r.scoped("meterPeriods"))
            for (JsonElement f : p.getAsJsonArray("floorDetails"))
                for (JsonElement x : f.getAsJsonObject().getAsJsonArray("orderDetails"))
                    if (s(x.getAsJsonObject(), "meterregisterId").equals(regId)) return x.getAsJsonObject();
        throw fail("表记录不存在: " + regId);
    }

    /** Checks and applies readings {meterregisterId,theRead,lastTimeRead,theDosage,lastTimeDosage}; all-or-nothing. */
    private static void readings(StubServer.Req r, JsonArray params) {
        check(params != null && params.size() > 0, "没有要提交的读数");
        List<JsonObject[]> todo = new ArrayList<>();
        for (JsonElement e : params) {
            JsonObject p = e.getAsJsonObject(), row = row(r, s(p, "meterregisterId"));
            double read = num(s(p, "theRead"), "本次读数"), last = s(p, "lastTimeRead").isEmpty() ? num(s(row, "lastTimeRead"), "上次读数") : num(s(p, "lastTimeRead"), "上次读数");
            // a lower reading is a meter that went past its range (rolled over to 0)
            check(read >= last || !s(row, "ranges").isEmpty(), s(row, "meterNo") + " 本次读数不能小于上次读数");
            todo.add(new JsonObject[]{row, p});
        }
        for (JsonObject[] t : todo) {
            JsonObject row = t[0], p = t[1];
            double read = num(s(p, "theRead"), "本次读数"), last = s(p, "lastTimeRead").isEmpty() ? num(s(row, "lastTimeRead"), "上次读数") : num(s(p, "lastTimeRead"), "上次读数");
            row.addProperty("theRead", read);
            row.addProperty("lastTimeRead", last);
            double mag = s(row, "magnification").isEmpty() ? 1 : num(s(row, "magnification"), "倍率");
            double used = read < last ? read + num(s(row, "ranges"), "量程") - last : read - last;
            row.addProperty("theDosage", s(p, "theDosage").isEmpty() ? used * mag : num(s(p, "theDosage"), "本次用量"));
            if (!s(p, "lastTimeDosage").isEmpty()) row.addProperty("lastTimeDosage", num(s(p, "lastTimeDosage"), "上次用量"));
            row.addProperty("cbUserName", s(r.user(), "userName"));
            row.addProperty("createTime", now());
        }
    }

    private static boolean in(String csv, String v) {
        return csv.isEmpty() || List.of(csv.split(",")).contains(v);
    }

    /** The app's filter codes: "0" or "全部" = any, "1".."3" = the given names. */
    private static String code(String v, String... names) {
        return v.equals("0") || v.equals("全部") ? "" : v.matches("[1-3]") ? names[v.charAt(0) - '1'] : v;
    }

    static void register(StubServer srv) {
        srv.on("1_7/service/notline/appFindByTerm.do", r -> {
            String uid = s(r.user(), "userId"), gs = r.p("gsState");
            int days = r.p("gdtime").isEmpty() ? 0 : (int) num(r.p("gdtime"), "时间");
            String since = LocalDate.now().minusDays(days).toString();
            JsonArray list = new JsonArray();
            for (JsonObject o : r.scoped("orders"))
                if (s(o, "jiedanrenId").equals(uid) && in(gs, s(o, "orderState")) && (days == 0 || s(o, "faqiTime").compareTo(since) >= 0)) list.add(listOut(r, o));
            JsonObject pt = r.scoped("ptcanshu").stream().findFirst().orElse(new JsonObject());
            return ok(obj("orderList", list, "orderTypeList", arr(r.scoped("orderTypes")), "orderPropectList", arr(r.scoped("orderPropects")),
                    "orderTslbList", arr(r.scoped("orderTslb")), "wupinList", arr(r.scoped("wupin")), "orderPtcanshu", pt,
                    "orderBtnQx", s(r.user(), "orderBtnQx")), "查询成功");
        });
        srv.on("1_7/kf/operation/mobile/kfGenJinAdd.do", r -> {
            JsonObject o = order(r, r.p("orderId"), true);
            track(o, "跟进：" + need(r, "genjinContent", "请填写跟进内容"), s(r.user(), "userName"));
            return ok(null, "跟进成功");
        });
        srv.on("1_7/kf/operation/mobile/kfTuiDanAdd.do", r -> {
            JsonObject o = order(r, r.p("orderId"), true);
            track(o, "退单：" + need(r, "tuidanContent", "请填写退单原因"), s(r.user(), "userName"));
            state(o, 5, "已退单");
            return ok(null, "退单成功");
        });
        srv.on("1_7/kf/operation/mobile/kfQuXiaoAdd.do", r -> {
            JsonObject o = order(r, r.p("orderId"), true);
            track(o, "取消：" + need(r, "qxMsg", "请填写取消原因"), s(r.user(), "userName"));
            state(o, 6, "已取消");
            return ok(null, "取消成功");
        });
        srv.on("1_7/kf/operation/mobile/kfCuiBanAdd.do", r -> {
            JsonObject o = order(r, r.p("orderId"), true);
            o.addProperty("urgeCount", i(o, "urgeCount") + 1);
            track(o, "催办（第" + i(o, "urgeCount") + "次）", s(r.user(), "userName"));
            return ok("已催办" + i(o, "urgeCount") + "次", "催办成功");
        });
        srv.on("1_7/service/notline/onlineTypeSelect.do", r -> ok(arr(r.scoped("gdTypes")), "查询成功"));
        srv.on("1_7/kf/operation/mobile/kfGuanDanAdd.do", r -> {
            JsonObject o = order(r, r.p("orderId"), true);
            JsonObject type = r.scoped("gdTypes").stream().filter(g -> s(g, "id").equals(r.p("gdType"))).findFirst().orElseThrow(() -> fail("请选择挂单类型"));
            track(o, "挂单（" + s(type, "text") + "）：" + need(r, "guadanContent", "请填写挂单原因"), s(r.user(), "userName"));
            state(o, 3, "挂单中");
            o.addProperty("toInfoUrl", "1_7/service/mobile/h5/guadanInfo.do?mid=" + s(o, "id"));
            return ok(null, "挂单成功");
        });
        srv.on("gov/send.do", r -> {
            JsonObject o = order(r, r.p("id"), false);
            check(!b(o, "reported"), "该工单已上报");
            o.addProperty("reported", true);
            track(o, "已上报公安", s(r.user(), "userName"));
            return ok(null, "上报成功");
        });
        srv.on("service/customerServiceStation/wgbSendGdtz.do", r -> {
            order(r, r.p("mid"), false);
            check(List.of("tuidan", "quxiao", "genjin", "guadan", "banjie", "cuiban").contains(r.p("type")), "通知类型错误");
            r.db().add("notices", obj("mid", r.p("mid"), "type", r.p("type"), "wy", r.wy(), "userId", s(r.user(), "userId"), "time", now()));
            return ok(null, "已通知");
        });
        for (String p : new String[]{"1_7/service/notline/daochang.do", "1_7/service/notline/daochangNotFile.do"})
            srv.on(p, r -> {
                JsonObject o = order(r, r.p("mid"), true);
                check(time(r.p("time")) != null, "请选择到场时间");
                List<String> files = new ArrayList<>();
                for (JsonObject img : r.saveAll(r.files("files"), "order")) files.add(s(img, "url"));
                o.addProperty("daochang", "yes");
                o.addProperty("daochangtime", r.p("time"));
                o.add("daochangFiles", arr(files));
                for (JsonElement f : o.getAsJsonArray("toBanjie"))
                    if ("arriveTime".equals(s(f.getAsJsonObject(), "fmfliedname"))) f.getAsJsonObject().addProperty("fmfliedmoren", r.p("time"));
                track(o, "已到场", s(r.user(), "userName"));
                return ok(null, "到场成功");
            });
        srv.on("1_7/service/notline/orderAppBanjie.do", OrderApi::banjie);
        srv.on("1_7/service/notline/orderAppBanjieNotFile.do", OrderApi::banjie);
        srv.on("1_7/service/notline/orderPayByweixin.do", r -> {
            JsonObject o = order(r, r.p("mid"), true);
            double money = num(r.p("money"), "金额");
            check(money > 0, "支付金额必须大于0");
            r.db().add("payments", obj("mid", s(o, "id"), "money", fmt(money), "time", now(), "wy", r.wy()));
            return ok("wxp://pay?orderNo=" + s(o, "orderNo") + "&total=" + String.format("%.2f", money), "请扫码支付");
        });
        srv.on("1_7/service/app/center/appAddCyy.do", r -> {
            String text = need(r, "neirong", "请输入常用语").trim(), type = r.p("orderType");
            check(r.scoped("phrases").stream().noneMatch(p -> s(p, "orderTypeId").equals(type) && s(p, "content").equals(text)), "常用语已存在");
            r.db().add("phrases", obj("wy", r.wy(), "orderTypeId", type, "content", text, "user", r.p("name")));
            return ok(null, "添加成功");
        });
        srv.on("1_7/service/notline/orderAppxeibanBanjie.do", r -> {
            JsonObject o = order(r, r.p("mid"), true);
            // xiebanstate true = no assist pending (the app lets the taker complete only then)
            check(!b(o, "xiebanstate"), "该工单没有待完成的协办");
            check(time(r.p("xiebantime")) != null, "请选择协办时间");
            o.addProperty("xiebanstate", true);
            o.addProperty("xiebanmsg", need(r, "xiebanmsg", "请填写协办说明"));
            o.addProperty("xiebantime", r.p("xiebantime"));
            track(o, "协办完成：" + r.p("xiebanmsg"), s(r.user(), "userName"));
            return ok(null, "协办已办结");
        });
        // meter reading
        srv.on("1_0/mobile/meter/queryMobileMeterData.do", r -> {
            String uid = r.p("userId").isEmpty() ? s(r.user(), "userId") : r.p("userId"), end = r.p("endLogo"), ym = r.p("yearMonth"), ym1 = r.p("yearMonth1");
            String type = code(r.p("type"), "水表", "电表", "气表"), norms = code(r.p("norms"), "用户表", "公用表", "总表"), meterId = r.p("meterId"), q = r.p("fuzzyQuery");
            JsonArray according = new JsonArray();
            for (JsonObject p : r.scoped("meterPeriods")) {
                if (!s(p, "owner").equals(uid) || !(end.isEmpty() || end.equals(s(p, "isEnd"))) || !in(r.p("hid"), s(p, "hid"))
                        || (!ym.isEmpty() && s(p, "yearMonth").compareTo(ym) < 0) || (!ym1.isEmpty() && s(p, "yearMonth").compareTo(ym1) > 0)
                        || !(norms.isEmpty() || norms.equals(s(p, "meterSpec")))) continue;
                JsonObject c = p.deepCopy();
                JsonArray floors = new JsonArray();
                for (JsonElement f : c.getAsJsonArray("floorDetails")) {
                    JsonArray rows = new JsonArray();
                    for (JsonElement x : f.getAsJsonObject().getAsJsonArray("orderDetails")) {
                        JsonObject o = x.getAsJsonObject();
                        if ((type.isEmpty() || type.equals(s(o, "fee_meterType"))) && (meterId.isEmpty() || meterId.equals(s(o, "meterId")))
                                && (q.isEmpty() || s(c, "meterperiodId").contains(q) || s(o, "meterNo").contains(q) || s(o, "pName").contains(q)))
                            rows.add(o);
                    }
                    f.getAsJsonObject().add("orderDetails", rows);
                    if (rows.size() > 0) floors.add(f);
                }
                c.add("floorDetails", floors);
                if (floors.size() > 0) according.add(c);
            }
            return ok(obj("according", according), "查询成功");
        });
        srv.on("1_0/mobile/meter/findHouse.do", r -> {
            JsonArray out = new JsonArray();
            r.scoped("meterHouses").stream().filter(h -> s(h, "name").contains(r.p("searchHouses").trim()))
                    .forEach(h -> out.add(obj("id", s(h, "id"), "name", s(h, "name"), "select", false)));
            return ok(out, "查询成功");
        });
        srv.on("1_0/mobile/meter/readMeterMobileUpdate.do", r -> {
            check(r.json != null, "请求格式错误");
            JsonObject p = r.scoped("meterPeriods").stream().filter(x -> s(x, "meterperiodId").equals(s(r.json, "periodId"))).findFirst()
                    .orElseThrow(() -> fail("抄表周期不存在"));
            check(!"1".equals(s(p, "isEnd")), "该周期已完成抄表");
            check(r.json.has("params") && r.json.get("params").isJsonArray(), "没有要提交的读数");
            Map<String, String> given = new HashMap<>();
            for (JsonElement e : r.json.getAsJsonArray("params")) given.put(s(e.getAsJsonObject(), "meterregisterId"), s(e.getAsJsonObject(), "theRead"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement f : p.getAsJsonArray("floorDetails"))
                for (JsonElement x : f.getAsJsonObject().getAsJsonArray("orderDetails")) rows.add(x.getAsJsonObject());
            for (String id : given.keySet()) check(rows.stream().anyMatch(x -> s(x, "meterregisterId").equals(id)), "表记录不属于该周期: " + id);
            for (JsonObject x : rows)
                check(num(given.getOrDefault(s(x, "meterregisterId"), s(x, "theRead")), "本次读数") != 0, "还有未抄的表：" + s(x, "meterNo"));
            readings(r, r.json.getAsJsonArray("params"));
            p.addProperty("isEnd", "1");
            rows.forEach(x -> x.addProperty("isEnd", "1"));
            return ok(null, "抄表完成");
        });
        srv.on("1_0/mobile/meter/queryMeterMobileUpdate.do", r -> {
            check(r.json != null && r.json.has("params") && r.json.get("params").isJsonArray(), "请求格式错误");
            readings(r, r.json.getAsJsonArray("params"));
            return ok(null, "修改成功");
        });
    }
}
