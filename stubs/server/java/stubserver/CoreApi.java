/* Stand-in for the property back end (not the real server): accounts, mine, workbench, counts, messages, uploads. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class CoreApi extends Api {
    private CoreApi() {
    }

    static String newToken(StubServer srv, JsonObject user) {
        String t = UUID.randomUUID().toString().replace("-", "");
        srv.tokens.put(t, user);
        return t;
    }

    private static JsonObject userData(JsonObject u, JsonObject c, String token) {
        JsonObject d = obj("token", token);
        for (String k : new String[]{"userId", "userName", "mobile", "nickname", "sex", "headImg", "department", "duty", "code", "modules", "hids"})
            d.addProperty(k, s(u, k));
        d.addProperty("android", s(c, "android"));
        d.addProperty("wyCompanyId", s(c, "wyCompanyId"));
        d.addProperty("wyCompanyName", s(c, "companyName"));
        d.addProperty("contractNO", s(c, "contractNO"));
        return d;
    }

    private static List<JsonObject> companyUsers(StubServer.Req r) {
        return r.db().where("users", u -> s(u, "wy").equals(r.wy()) && !b(u, "disabled"));
    }

    /** Pending work of the user for a module key (moduleUrl of the native modules, or "approval"/"message"). */
    static int count(StubServer.Req r, String key) {
        String uid = s(r.user(), "userId");
        switch (key) {
            case "offline":
                return r.scoped("xjTasks").stream().filter(t -> s(t, "owner").equals(uid) && !b(t, "done")).toList().size();
            case "deviceWbNativeList":
            case "deviceYsNativeList":
                int type = key.equals("deviceWbNativeList") ? 0 : 4;
                return r.scoped("wbTasks").stream().filter(t -> s(t, "owner").equals(uid) && !b(t, "done") && i(t, "maintenanceType") == type).toList().size();
            case "patrolNativeList":
                int n = 0;
                for (JsonObject t : r.scoped("patrolTasks"))
                    if (s(t, "owner").equals(uid)) for (var x : t.getAsJsonArray("sonTaskList")) if (i(x.getAsJsonObject(), "state") == 0) n++;
                return n;
            case "workorderNativeList":
                return r.scoped("orders").stream().filter(o -> s(o, "jiedanrenId").equals(uid) && (i(o, "orderState") == 2 || i(o, "orderState") == 3)).toList().size();
            case "mobileMeterReading":
                return r.scoped("meterPeriods").stream().filter(p -> s(p, "owner").equals(uid) && "0".equals(s(p, "isEnd"))).toList().size();
            case "approval":
                return r.scoped("approvals").stream().filter(a -> s(a, "approver").equals(uid) && "0".equals(s(a, "state"))).toList().size();
            case "message":
                return r.db().where("messages", m -> s(m, "owner").equals(uid) && !b(m, "read")).size();
            default:
                return -1;
        }
    }

    private static JsonObject message(StubServer.Req r, String msgId) {
        JsonObject m = r.db().find("messages", "msgId", msgId);
        check(m != null && s(m, "owner").equals(s(r.user(), "userId")), "消息不存在");
        return m;
    }

    private static JsonObject messages(StubServer.Req r, boolean v16) {
        String uid = s(r.user(), "userId"), type = r.p("type"), typeName = r.p("typeName"), mohu = r.p("mohu");
        String from = r.p("sendStartTime"), to = r.p("sendEndTime");
        List<JsonObject> l = r.db().where("messages", m -> s(m, "owner").equals(uid)
                && (!type.equals("0") || !b(m, "read")) && (!type.equals("1") || b(m, "read"))
                && (typeName.isEmpty() || List.of(typeName.split(",")).contains(s(m, "messageType")))
                && (mohu.isEmpty() || s(m, "content").contains(mohu) || s(m, "senderName").contains(mohu))
                && (from.isEmpty() || s(m, "sendTime").compareTo(from.substring(0, Math.min(10, from.length()))) >= 0)
                && (to.isEmpty() || s(m, "sendTime").substring(0, 10).compareTo(to.substring(0, Math.min(10, to.length()))) <= 0));
        l.sort(Comparator.comparing((JsonObject m) -> s(m, "sendTime")).reversed());
        int size = r.p("pageSize").isEmpty() ? 10 : (int) num(r.p("pageSize"), "每页条数");
        JsonArray data = new JsonArray();
        for (JsonObject m : page(l, r.p("pageIndex"), r.p("pageSize"), size)) {
            JsonObject o = new JsonObject();
            for (String k : new String[]{"msgId", "messageModule", "messageType", "relatedDataId", "type", "content", "sendTime", "senderName"})
                o.addProperty(k, s(m, k));
            data.add(o);
        }
        JsonObject res = ok(data, "查询成功");
        res.add("parms", v16 ? obj("pageCount", (l.size() + size - 1) / size, "totalCount", l.size()) : obj("pageCount", (l.size() + size - 1) / size));
        return res;
    }

    static void register(StubServer srv) {
        srv.on("/ddcrm/crm/property/interaction/queryPropertyUser.dd", r -> {
            String m = r.p("mobile").trim();
            check(!m.isEmpty(), "请输入账号");
            JsonArray out = new JsonArray();
            for (JsonObject u : r.db().list("users"))
                if (!b(u, "disabled") && (m.equals(s(u, "mobile")) || m.equals(s(u, "account")))) {
                    JsonObject c = r.db().find("companies", "id", s(u, "wy"));
                    out.add(obj("url", srv.wyUrl(s(c, "id")), "companyName", s(c, "companyName"), "name", s(u, "userName")));
                }
            check(out.size() > 0, "该账号未开通物业服务");
            return ok(out, "查询成功");
        });
        srv.on("1_0/mobile/appLogin.do", r -> {
            String acc = r.p("account").trim();
            check(!acc.isEmpty() && !r.p("password").isEmpty(), "请输入账号和密码");
            JsonObject u = null;
            for (JsonObject x : companyUsers(r)) if (acc.equals(s(x, "account")) || acc.equals(s(x, "mobile"))) u = x;
            check(u != null, "账号不存在");
            check(r.p("password").equals(s(u, "password")), "密码错误");
            String token = newToken(srv, u);
            r.db().add("logins", obj("userId", s(u, "userId"), "wy", r.wy(), "time", now(), "systemType", r.p("systemType"), "model", r.p("model"), "version", r.p("version")));
            return ok(userData(u, r.company, token), "登录成功");
        });
        srv.on("1_0/mobile/logout.do", r -> {
            srv.tokens.remove(r.p("token"));
            return ok(null, "退出成功");
        });
        srv.on("1_0/mobile/checkVersion.do", r -> {
            JsonObject app = r.db().obj("app");
            int cur = (int) num(r.p("currVersion"), "版本号");
            if (i(app, "versionCode") <= cur) return failure("您已是最新版本");
            return ok(obj("url", r.wyBase() + s(app, "url"), "updateInstruction", app.get("updateInstruction"),
                    "forceUpdate", cur < i(app, "minVersionCode") ? "1" : "0"), "发现新版本 V" + s(app, "versionName"));
        });
        srv.on("1_0/mobile/gethWtoken.do", r -> {
            check(!r.p("HuaWeiToken").isEmpty(), "推送令牌为空");
            r.user().addProperty("pushToken", r.p("HuaWeiToken"));
            return ok(null, "保存成功");
        });
        // workbench
        srv.on("1_4/app/getModule.do", r -> {
            List<JsonObject> l = r.scoped("modules");
            l.sort(Comparator.comparingInt(m -> i(m, "sort")));
            return ok(arr(l), "查询成功");
        });
        srv.on("1_6/mobile/message/getworknum.do", r -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : r.scoped("modules")) {
                int n = count(r, s(m, "countKey").isEmpty() ? s(m, "moduleUrl") : s(m, "countKey"));
                if (n >= 0) out.add(obj("num", n, "gwbiaoshi", true, "stateMobile", i(m, "stateMobile"), "position", i(m, "sort")));
            }
            return ok(out, "查询成功");
        });
        srv.on("1_2/workFlow/myApproval/approvalNum.do", r -> ok(count(r, "approval"), "查询成功"));
        srv.on("1_0/mobile/message/queryUnreadCount.do", r -> ok(count(r, "message"), "查询成功"));
        srv.on("1_0/mobile/user/querySildePicture.do", r -> {
            List<String> urls = new ArrayList<>();
            r.scoped("slides").forEach(x -> urls.add(r.wyBase() + s(x, "img")));
            return ok(String.join(",", urls), "查询成功");
        });
        srv.on("1_0/mobile/user/queryCommonFunction.do", r -> ok(arr(r.scoped("commonFunctions")), "查询成功"));
        srv.on("1_9/mobile/home/queryPhotoModule.do", r -> ok(arr(r.scoped("photoModules")), "查询成功"));
        srv.on("1_0/mobile/queryOrder/querywgbUserDutyMobule.do", r -> b(r.user(), "canAddOrder") ? ok(null, "有报事报修权限") : failure("您没有报事报修权限"));
        srv.on("appWgb/have/isNative.do", r -> ok(s(r.company, "native").isEmpty() ? "1" : s(r.company, "native"), "查询成功"));
        srv.on("app/qrcode/verifyQrcode.do", r -> {
            String code = r.p("codeId"), dataId = r.p("dataId");
            check(!code.isEmpty(), "二维码无效");
            List<String> ids = new ArrayList<>();
            for (String c : new String[]{"xjTasks", "wbTasks"})
                r.scoped(c).stream().filter(t -> code.equals(s(t, "codeId"))).forEach(t -> ids.addAll(List.of(s(t, "id"), s(t, "deviceId"))));
            for (JsonObject t : r.scoped("patrolTasks"))
                for (var x : t.getAsJsonArray("sonTaskList"))
                    if (code.equals(s(x.getAsJsonObject(), "codeId"))) ids.addAll(List.of(s(x.getAsJsonObject(), "id"), s(x.getAsJsonObject(), "placeId")));
            check(!ids.isEmpty(), "二维码不存在");
            check(dataId.isEmpty() || ids.contains(dataId), "二维码与当前数据不匹配");
            return ok(null, "验证成功");
        });
        // uploads
        for (String p : new String[]{"1_0/service/app/center/uploadImg.do", "1_4/service/app/center/uploadImg.do", "1_4/patrol/app/taskCenter/uploadImg.do"})
            srv.on(p, r -> {
                List<StubServer.Part> ps = r.files("files");
                check(!ps.isEmpty(), "请选择要上传的图片");
                JsonArray ids = new JsonArray();
                for (JsonObject img : r.saveAll(ps, p.startsWith("1_4/patrol") ? "patrol" : "service")) {
                    img.addProperty("addr", r.p("addr"));
                    img.addProperty("type", r.p("type"));
                    ids.add(s(img, "id"));
                }
                return ok(ids, "上传成功");
            });
        srv.on("1_5/mobile/common/uploadImg.do", r -> {
            List<StubServer.Part> ps = r.files("files");
            check(!ps.isEmpty(), "请选择要上传的图片");
            JsonObject img = r.save(ps.get(0), r.p("moduleSign"));
            for (String k : new String[]{"moduleId", "moduleSign", "pageName", "tableId"}) img.addProperty(k, r.p(k));
            return ok(obj("id", s(img, "id"), "url", r.wyBase() + s(img, "url"), "fileName", s(img, "name"), "moduleId", r.p("moduleId"),
                    "moduleSign", r.p("moduleSign"), "pageName", r.p("pageName"), "tableId", r.p("tableId")), "上传成功");
        });
        // messages
        srv.on("1_6/mobile/message/queryMyMessage.do", r -> messages(r, true));
        srv.on("1_0/mobile/message/queryMyMessage.do", r -> messages(r, false));
        srv.on("1_6/mobile/message/getTypeName.do", r -> {
            Set<String> names = new LinkedHashSet<>();
            r.db().where("messages", m -> s(m, "owner").equals(s(r.user(), "userId"))).forEach(m -> names.add(s(m, "messageType")));
            JsonArray out = new JsonArray();
            names.forEach(n -> out.add(obj("name", n, "select", false)));
            return ok(out, "查询成功");
        });
        srv.on("1_0/mobile/message/setIsRead.do", r -> {
            JsonObject m = message(r, r.p("msgId"));
            m.addProperty("read", true);
            return ok(obj("senderName", s(m, "senderName"), "sendTime", s(m, "sendTime"), "content", s(m, "content"),
                    "filePath", s(m, "filePath")), "查询成功");
        });
        srv.on("1_6/mobile/message/messageAllRead.do", r -> {
            List<JsonObject> l = r.db().where("messages", m -> s(m, "owner").equals(s(r.user(), "userId")) && !b(m, "read"));
            l.forEach(m -> m.addProperty("read", true));
            return ok(l.size(), "全部已读");
        });
        // mine
        srv.on("1_0/hr/salary/checkUserPersonInfo.do", r -> {
            check(b(r.user(), "personInfo"), "请先完善个人档案（银行卡、身份证信息）");
            return ok((r.p("basePath").isEmpty() ? r.wyBase() : r.p("basePath")) + "1_0/hr/salary/personInfoView.do?userId=" + s(r.user(), "userId"), "查询成功");
        });
        srv.on("1_0/hr/salary/checkUserSalaryExist.do", r -> {
            check(r.user().has("salaryMonths") && r.user().getAsJsonArray("salaryMonths").size() > 0, "暂无工资条");
            return ok((r.p("basePath").isEmpty() ? r.wyBase() : r.p("basePath")) + "1_0/hr/salary/salaryView.do?userId=" + s(r.user(), "userId"), "查询成功");
        });
        srv.on("1_0/mobile/user/queryPhoneList.do", r -> {
            String q = r.p("param").trim();
            Map<String, JsonArray> depts = new LinkedHashMap<>();
            for (JsonObject u : companyUsers(r))
                if (q.isEmpty() || s(u, "userName").contains(q) || s(u, "mobile").contains(q) || s(u, "department").contains(q))
                    depts.computeIfAbsent(s(u, "department"), k -> new JsonArray()).add(obj("userId", s(u, "userId"), "userName", s(u, "userName"),
                            "deptName", s(u, "department"), "filePath", s(u, "headImg")));
            JsonArray out = new JsonArray();
            depts.forEach((d, l) -> out.add(obj("name", d, "personList", l)));
            return ok(out, "查询成功");
        });
        srv.on("1_0/mobile/user/queryPhoneDetail.do", r -> {
            JsonObject u = companyUsers(r).stream().filter(x -> s(x, "userId").equals(r.p("personId"))).findFirst().orElseThrow(() -> fail("联系人不存在"));
            return ok(obj("userName", s(u, "userName"), "duty", s(u, "duty"), "mobileNo", s(u, "mobile"), "gdPhone", s(u, "gdPhone"),
                    "txdz", s(u, "txdz"), "hiddenphone", s(u, "hiddenphone")), "查询成功");
        });
        srv.on("1_0/mobile/user/updatePersonInfo.do", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"nickname", "sex", "txdz", "gdPhone"}) if (r.params.containsKey(k)) u.addProperty(k, r.p(k));
            check(List.of("", "0", "1", "2").contains(s(u, "sex")), "性别错误");
            return ok(userData(u, r.company, r.p("token")), "修改成功");
        });
        srv.on("1_0/mobile/user/uploadHeadImg.do", r -> {
            check(!r.parts.isEmpty(), "请选择头像");
            JsonObject img = r.save(r.parts.get(0), "head");
            r.user().addProperty("headImg", s(img, "url"));
            return ok(s(img, "url"), "头像已更新");
        });
        srv.on("1_0/mobile/user/updatePassword.do", r -> {
            JsonObject u = r.user();
            String old = r.p("oldPassword").isEmpty() ? r.p("password") : r.p("oldPassword"), nw = r.p("newPassword");
            check(old.equals(s(u, "password")), "原密码错误");
            check(nw.length() >= 6, "新密码至少6位");
            u.addProperty("password", nw);
            return ok(null, "密码修改成功");
        });
        srv.on("1_0/mobile/user/getIdentifyNo.do", r -> {
            String m = r.p("mobile");
            check(companyUsers(r).stream().anyMatch(u -> s(u, "mobile").equals(m)), "该手机号未注册");
            String code = String.format("%06d", new Random().nextInt(1000000));
            r.db().add("identifyCodes", obj("mobile", m, "wy", r.wy(), "code", code, "time", now()));
            return ok(null, "验证码已发送");
        });
        srv.on("1_0/mobile/user/checkIdentifyNo.do", r -> {
            checkCode(r);
            return ok(null, "验证成功");
        });
        srv.on("1_0/mobile/user/editPasswordByIdentifyNo.do", r -> {
            checkCode(r);
            String nw = r.p("newPassword").isEmpty() ? r.p("password") : r.p("newPassword");
            check(nw.length() >= 6, "新密码至少6位");
            companyUsers(r).stream().filter(u -> s(u, "mobile").equals(r.p("mobile"))).forEach(u -> u.addProperty("password", nw));
            return ok(null, "密码已重置");
        });
        srv.on("1_0/mobile/user/addSuggestion.do", r -> {
            check(!r.p("content").trim().isEmpty(), "请输入反馈内容");
            r.db().add("suggestions", obj("userId", s(r.user(), "userId"), "wy", r.wy(), "type", r.p("type"), "content", r.p("content"), "time", now()));
            return ok(null, "感谢您的反馈");
        });
    }

    private static void checkCode(StubServer.Req r) {
        String code = r.p("identifyNo").isEmpty() ? r.p("code") : r.p("identifyNo");
        List<JsonObject> l = r.db().where("identifyCodes", c -> s(c, "mobile").equals(r.p("mobile")) && s(c, "wy").equals(r.wy()));
        check(!l.isEmpty() && s(l.get(l.size() - 1), "code").equals(code), "验证码错误");
    }
}
