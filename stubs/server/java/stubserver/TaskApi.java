/* Stand-in for the property back end (not the real server): device inspection (Xj), maintenance/acceptance (Wb) and patrol tasks. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

final class TaskApi extends Api {
    private TaskApi() {
    }

    /** A message to a user of the company (e.g. an escalation to a supervisor). */
    static void notify(StubServer.Req r, String to, String module, String typeName, String type, String related, String content) {
        if (r.db().where("users", u -> s(u, "userId").equals(to) && s(u, "wy").equals(r.wy())).isEmpty()) return;
        r.db().add("messages", obj("msgId", r.db().nextId("msg"), "owner", to, "messageModule", module, "messageType", typeName, "type", type,
                "relatedDataId", related, "content", content, "sendTime", now(), "senderName", s(r.user(), "userName"), "read", false, "filePath", ""));
    }

    /** Refuses a submission before the start or after the end (offline uploads are judged by their subtime). */
    static void window(StubServer.Req r, String start, String end) {
        LocalDateTime t = "not".equals(r.p("network")) && time(r.p("subtime")) != null ? time(r.p("subtime")) : LocalDateTime.now();
        check(time(start) == null || !t.isBefore(time(start)), "此任务未开始");
        check(time(end) == null || !t.isAfter(time(end)), "此任务已过期");
    }

    private static JsonObject task(StubServer.Req r, String coll, String id) {
        JsonObject t = r.scoped(coll).stream().filter(x -> s(x, "id").equals(id)).findFirst().orElseThrow(() -> fail("任务不存在"));
        check(!b(t, "done"), "该任务已完成");
        check(s(t, "owner").equals(s(r.user(), "userId")), "该任务不属于您");
        return t;
    }

    private static List<String> urls(StubServer.Req r, String kind) throws Exception {
        List<String> out = new ArrayList<>();
        for (JsonObject img : r.saveAll(r.files("files"), kind)) out.add(s(img, "url"));
        return out;
    }

    private static JsonObject finish(StubServer.Req r, String coll) {
        JsonObject t = task(r, coll, r.p("id"));
        check("guanli".equals(s(t, "isGl")), "非关联任务不能直接结束");
        check(!r.p("jieshu").isBlank(), "请填写结束说明");
        t.addProperty("jieshu", r.p("jieshu"));
        t.addProperty("done", true);
        t.add("result", obj("jieshu", r.p("jieshu"), "userId", s(r.user(), "userId"), "time", now(), "network", r.p("network")));
        return ok(null, "任务已结束");
    }

    private static List<JsonObject> pending(StubServer.Req r, String coll) {
        String uid = s(r.user(), "userId");
        return r.scoped(coll).stream().filter(t -> s(t, "owner").equals(uid) && !b(t, "done")).toList();
    }

    /** A patrol main task with its derived fields (taskNum, dqPlace, sonId, state); isPatrolPeople (manned post, view only) is the task's own flag. */
    private static JsonObject patrolOut(JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonArray sons = o.getAsJsonArray("sonTaskList");
        JsonObject cur = null;
        for (JsonElement x : sons) if (cur == null && i(x.getAsJsonObject(), "state") == 0) cur = x.getAsJsonObject();
        o.addProperty("taskNum", sons.size());
        o.addProperty("dqPlace", cur == null ? "已完成" : s(cur, "placeName"));
        o.addProperty("sonId", cur == null ? "" : s(cur, "id"));
        o.addProperty("sonState", cur == null ? 1 : 0);
        o.addProperty("state", cur == null ? 1 : 0);
        o.addProperty("isPatrolPeople", i(t, "isPatrolPeople"));
        return o;
    }

    private static JsonObject[] son(StubServer.Req r) {
        for (JsonObject t : r.scoped("patrolTasks"))
            for (JsonElement x : t.getAsJsonArray("sonTaskList"))
                if (s(x.getAsJsonObject(), "id").equals(r.p("id"))) {
                    check(s(t, "owner").equals(s(r.user(), "userId")), "该巡逻任务不属于您");
                    check(i(x.getAsJsonObject(), "state") == 0, "该巡逻点已处理");
                    return new JsonObject[]{t, x.getAsJsonObject()};
                }
        throw fail("巡逻点不存在");
    }

    static void register(StubServer srv) {
        // device inspection
        srv.on("1_5/device/app/inspection/queryTaskList.do", r -> ok(arr(pending(r, "xjTasks")), "查询成功"));
        srv.on("1_5/device/app/inspection/queryTaskById.do", r -> ok(task(r, "xjTasks", r.p("id")), "查询成功"));
        srv.on("1_5/device/app/inspection/offLineSaveTask.do", r -> {
            JsonObject t = task(r, "xjTasks", r.p("id"));
            window(r, s(t, "taketime"), s(t, "losetime"));
            check(!r.files("files").isEmpty(), "请拍摄设备照片");
            check(!r.p("ipshuomingtext").isBlank(), "请填写巡检说明");
            String rel = r.p("inspectionRelut");
            check(rel.equals("0") || rel.equals("1"), "巡检结果错误");
            List<String> bz = r.p("bzIds").isBlank() ? List.of() : List.of(r.p("bzIds").split(","));
            if (rel.equals("1")) check(!bz.isEmpty(), "请选择异常的巡检标准");
            List<JsonObject> stds = new ArrayList<>();
            for (JsonElement x : t.getAsJsonArray("biaozhun")) if (bz.contains(s(x.getAsJsonObject(), "standardId"))) stds.add(x.getAsJsonObject());
            check(stds.size() == bz.size(), "巡检标准不存在");
            stds.forEach(x -> x.addProperty("isFlag", true));
            for (String k : new String[]{"inspectionRelut", "directorId", "ipshuomingtext", "overduesmtext", "bzIds", "subtime"}) t.addProperty(k, r.p(k));
            t.addProperty("isBack", r.p("type"));
            t.addProperty("done", true);
            t.add("result", obj("files", urls(r, "device"), "userId", s(r.user(), "userId"), "time", now(), "network", r.p("network")));
            if (rel.equals("1"))
                for (String d : r.p("directorId").split(","))
                    notify(r, d.trim(), "devicexj", "设备巡检", "8", s(t, "id"), s(t, "deviceName") + " 巡检异常：" + r.p("ipshuomingtext"));
            return ok(null, "提交成功");
        });
        srv.on("1_5/device/app/inspection/saveLsjs.do", r -> finish(r, "xjTasks"));
        // maintenance (maintenanceType 0) and acceptance (4)
        srv.on("1_5/device/app/maintenance/queryTaskList.do", r -> {
            String w = r.p("wbOrYs");
            return ok(arr(pending(r, "wbTasks").stream().filter(t -> w.isEmpty() || i(t, "maintenanceType") == (w.equals("2") ? 4 : 0)).toList()), "查询成功");
        });
        srv.on("1_5/device/app/maintenance/offlineSaveTask.do", r -> {
            JsonObject t = task(r, "wbTasks", r.p("id"));
            check(r.p("state").equals(s(t, "maintenanceType")), "任务状态已变化，请刷新");
            if (i(t, "maintenanceType") == 0) {
                window(r, s(t, "taketime"), s(t, "losetime"));
                check(!r.files("files").isEmpty(), "请拍摄维保照片");
                check(!r.p("maintenancesm").isBlank(), "请填写维保说明");
                t.addProperty("maintenancewbsm", r.p("maintenancesm"));
                t.addProperty("filePaths", String.join(",", urls(r, "device")));
                t.addProperty("submitTime", now());
                t.addProperty("submitPerson", s(r.user(), "userName"));
                t.addProperty("maintainer", s(r.user(), "userId"));
                t.addProperty("maintenanceType", 4);
                t.addProperty("owner", s(t, "acceptor").isEmpty() ? s(r.user(), "userId") : s(t, "acceptor"));
                return ok(null, "维保已提交，等待验收");
            }
            String res = r.p("acceptanceResult");
            t.addProperty("acceptancesm", r.p("acceptancesm"));
            if (res.equals("1")) {
                check(time(r.p("jsTime")) != null, "请选择二次维保截止时间");
                t.addProperty("maintenanceType", 0);
                t.addProperty("taketime", now().substring(0, 16));
                t.addProperty("losetime", r.p("jsTime").length() > 16 ? r.p("jsTime").substring(0, 16) : r.p("jsTime"));
                t.addProperty("owner", s(t, "maintainer").isEmpty() ? s(r.user(), "userId") : s(t, "maintainer"));
                t.addProperty("filePaths", "");
                return ok(null, "已退回二次维保");
            }
            check(res.equals("0"), "验收结果错误");
            t.addProperty("done", true);
            t.add("result", obj("acceptanceResult", 0, "acceptancesm", r.p("acceptancesm"), "userId", s(r.user(), "userId"), "time", now(), "files", urls(r, "device")));
            return ok(null, "验收完成");
        });
        srv.on("1_5/device/app/maintenance/saveLsjs.do", r -> finish(r, "wbTasks"));
        // patrol
        srv.on("1_8/patrol/app/offLine/queryWithTaskList.do", r -> {
            String uid = s(r.user(), "userId"), type = r.p("patrolType"), q = r.p("Search"), st = r.p("taskState");
            JsonArray out = new JsonArray();
            for (JsonObject t : r.scoped("patrolTasks")) {
                JsonObject o = patrolOut(t);
                if (s(t, "owner").equals(uid) && (type.isEmpty() || type.equals(s(t, "patrolType"))) && (q.isEmpty() || s(t, "pathName").contains(q))
                        && (st.equals("all") || (st.isEmpty() ? "0" : st).equals(s(o, "state")))) out.add(o);
            }
            return ok(out, "查询成功");
        });
        srv.on("1_8/patrol/app/offLine/queryMainTask.do", r -> ok(patrolOut(r.scoped("patrolTasks").stream().filter(t -> s(t, "id").equals(r.p("id")))
                .findFirst().orElseThrow(() -> fail("巡逻任务不存在"))), "查询成功"));
        srv.on("1_8/patrol/app/offLine/saveWithTask.do", r -> {
            JsonObject[] ts = son(r);
            JsonObject sonTask = ts[1];
            window(r, s(sonTask, "startTime"), s(sonTask, "endTime"));
            String result = r.p("patrolResult"), remark = r.p("abnormalRemark ");
            check(result.equals("1") || result.equals("2"), "巡逻结果错误");
            if (result.equals("2")) {
                check(!remark.isBlank(), "请填写异常描述");
                sonTask.addProperty("abnormalRemark", remark);
                sonTask.addProperty("leaderId", r.p("leaderId"));
                sonTask.addProperty("leaderName", r.p("leaderName"));
                sonTask.addProperty("isSubmitOrder", r.p("isSubmitOrder"));
                if (r.p("isSubmitOrder").equals("1") || r.p("isSubmitOrder").equals("0")) {
                    JsonObject o = OrderApi.create(r, "巡逻异常：" + remark, s(sonTask, "placeName"), "6");
                    sonTask.addProperty("workOderId", s(o, "id"));
                    sonTask.addProperty("workOderNo", s(o, "orderNo"));
                }
                if (!r.p("leaderId").isEmpty())
                    notify(r, r.p("leaderId"), "patrol", "巡逻任务", "2", s(sonTask, "id"), s(sonTask, "placeName") + " 巡逻异常：" + remark);
            }
            sonTask.addProperty("state", 1);
            sonTask.addProperty("patrolResult", Integer.parseInt(result));
            sonTask.addProperty("patrolTime", "not".equals(r.p("network")) && !r.p("subtime").isEmpty() ? r.p("subtime") : now());
            sonTask.addProperty("filePaths", String.join(",", urls(r, "patrol")));
            sonTask.addProperty("userId", s(r.user(), "userId"));
            return ok(null, "提交成功");
        });
        srv.on("1_8/patrol/app/offLine/saveGuoqi.do", r -> {
            JsonObject sonTask = son(r)[1];
            check(time(s(sonTask, "endTime")) == null || LocalDateTime.now().isAfter(time(s(sonTask, "endTime"))), "任务未过期");
            check(!r.p("gqRemark").isBlank(), "请填写超时说明");
            sonTask.addProperty("state", 2);
            sonTask.addProperty("gqRemark", r.p("gqRemark"));
            sonTask.addProperty("patrolTime", now());
            return ok(null, "提交成功");
        });
    }
}
