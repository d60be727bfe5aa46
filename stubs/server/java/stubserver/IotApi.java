/* Stand-in for the outside device/user/video platforms and the company-card endpoints (not the real services). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class IotApi extends Api {
    private IotApi() {
    }

    /** {house, device} of a door device by id, or null. */
    private static JsonObject[] device(StubServer.Req r, String id) {
        for (JsonObject h : r.db().list("keyHouses"))
            for (JsonElement d : h.getAsJsonArray("deviceList"))
                if (s(d.getAsJsonObject(), "deviceId").equals(id)) return new JsonObject[]{h, d.getAsJsonObject()};
        return null;
    }

    private static void doorRecord(StubServer.Req r, JsonObject dev, String type) {
        r.db().add("doorRecords", obj("id", r.db().nextId("dr"), "mobile", r.p("mobile"), "userName", r.p("name"), "deviceId", s(dev, "deviceId"),
                "deviceName", s(dev, "deviceName"), "openTime", now(), "openType", type, "openFloor", r.p("openFloor") + r.p("arriveFloorName"), "snapPhoto", ""));
    }

    private static JsonObject intercom(StubServer.Req r) {
        JsonObject c = r.db().find("intercoms", "recordId", r.p("recordId"));
        check(c != null, "通话记录不存在");
        return c;
    }

    private static JsonObject card(StubServer.Req r, String owner) {
        JsonObject c = r.db().find("cards", "cardNo", r.p("cardNo"));
        check(c != null && s(c, "owner").equals(owner), "卡片不存在");
        return c;
    }

    /** A recording is listed and fetched by its file name "yyyy-MM-dd HH:mm:ss_yyyy-MM-dd HH:mm:ss.mp4". */
    private static String recordName(JsonObject v) {
        return s(v, "date") + " " + s(v, "start") + "_" + s(v, "date") + " " + s(v, "end") + ".mp4";
    }

    private static String abs(StubServer.Req r, String path) {
        return path.isEmpty() || path.startsWith("http") ? path : r.base() + path;
    }

    static void register(StubServer srv) {
        // door access (device platform and super-screen gateway)
        srv.on("/app/wgb/queryDevices.dd", r -> {
            check(!r.p("mobile").isEmpty(), "手机号为空");
            List<JsonObject> l = r.db().where("keyHouses", h -> h.getAsJsonArray("mobiles").contains(tree(r.p("mobile")))
                    && (r.p("wyId").isEmpty() || s(h, "wyId").equals(r.p("wyId"))));
            return ok(arr(l), "查询成功");
        });
        srv.on("/new/sg/guard/openGuard.dd", r -> {
            JsonObject[] hd = device(r, r.p("guardId"));
            check(hd != null, "设备不存在");
            check(r.p("houseId").isEmpty() || r.p("houseId").equals(s(hd[0], "houseId")), "无权限开此门");
            check(b(hd[1], "online"), "设备离线，请使用蓝牙开门");
            doorRecord(r, hd[1], "远程开门");
            return ok(null, "开门成功");
        });
        srv.on("/new/sg/guard/addOpenRecord.dd", r -> {
            JsonObject[] hd = device(r, r.p("guardId"));
            check(hd != null, "设备不存在");
            doorRecord(r, hd[1], "2".equals(r.p("openType")) ? "蓝牙开门" : "远程开门");
            return ok(null, "记录成功");
        });
        srv.on("/superScreenMq/super/screen/send/openGuard", r -> {
            if (!r.p("recordId").isEmpty()) {
                JsonObject c = intercom(r);
                c.addProperty("state", "opened");
                JsonObject[] hd = device(r, s(c, "deviceId"));
                if (hd != null) doorRecord(r, hd[1], "可视对讲开门");
                return ok(null, "开门指令已发送");
            }
            JsonObject[] hd = device(r, r.p("deviceId"));
            check(hd != null && (i(hd[1], "deviceClass") == 2 || i(hd[1], "deviceClass") == 3), "设备不存在");
            check(b(hd[1], "online"), "设备离线");
            if (!r.p("arriveFloor").isEmpty()) {
                boolean ok = false;
                for (JsonElement f : hd[1].getAsJsonArray("userFloor")) ok |= s(f.getAsJsonObject(), "floorId").equals(r.p("arriveFloor"));
                check(ok, "无权限前往该楼层");
            }
            doorRecord(r, hd[1], i(hd[1], "deviceClass") == 3 ? "梯控" : "超级大堂");
            return ok(null, "开门指令已发送");
        });
        srv.on("/superScreenMq/super/screen/app/callAnswer", r -> {
            JsonObject c = intercom(r);
            check("calling".equals(s(c, "state")), "通话已结束");
            c.addProperty("state", "answered");
            c.addProperty("answerMobile", r.p("mobile"));
            return ok(null, "已接听");
        });
        srv.on("/superScreenMq/super/screen/app/callHangUp", r -> {
            intercom(r).addProperty("state", "ended");
            return ok(null, "已挂断");
        });
        srv.on("/superScreenMq/super/screen/app/queryWGBAllRecords", r -> {
            List<JsonObject> l = r.db().where("doorRecords", d -> s(d, "mobile").equals(r.p("mobile")));
            l.sort(Comparator.comparing((JsonObject d) -> s(d, "openTime")).reversed());
            JsonArray out = new JsonArray();
            page(l, r.p("pageNum"), r.p("pageSize"), 10).forEach(d -> {
                JsonObject c = d.deepCopy();
                c.addProperty("snapPhoto", abs(r, s(d, "snapPhoto")));
                out.add(c);
            });
            return ok(out, "查询成功");
        });
        srv.on("/superScreenMq/super/screen/app/byWYUserMobileQueryHouseAndBuildData", r -> {
            JsonArray out = new JsonArray();
            r.db().where("keyHouses", h -> h.getAsJsonArray("mobiles").contains(tree(r.p("mobile"))) && s(h, "wyId").equals(r.p("wyCompanyId")))
                    .forEach(h -> out.add(obj("name", s(h, "houseName"), "houseId", s(h, "houseId"))));
            return ok(out, "查询成功");
        });
        // face collection (user platform)
        srv.on("/userplat/userPlat/face/wgb/queryWGBFace.dd", r -> {
            JsonObject f = r.db().find("faces", "userId", r.p("userId"));
            check(f != null && (r.p("wyCompanyId").isEmpty() || s(f, "wyCompanyId").equals(r.p("wyCompanyId"))), "未采集人脸");
            return ok(obj("photoId", s(f, "photoId"), "name", s(f, "name"), "mobile", s(f, "mobile"), "filePath", abs(r, s(f, "filePath"))), "查询成功");
        });
        srv.on("/userplat/userPlat/face/wgb/addOrUpdateWGBAppFace.dd", r -> {
            List<StubServer.Part> ps = r.files("file");
            check(!ps.isEmpty() && ps.get(0).bytes().length > 0, "请上传人脸照片");
            check(!r.p("userId").isEmpty() && !r.p("mobile").isEmpty(), "用户信息不完整");
            JsonObject f = r.db().find("faces", "userId", r.p("userId"));
            if (f == null) f = r.db().add("faces", obj("photoId", r.db().nextId("ph"), "userId", r.p("userId")));
            f.addProperty("name", r.p("name"));
            f.addProperty("mobile", r.p("mobile"));
            f.addProperty("wyCompanyId", r.p("wyCompanyId"));
            f.addProperty("filePath", s(r.save(ps.get(0), "face"), "url"));
            return ok(obj("photoId", s(f, "photoId"), "name", s(f, "name"), "mobile", s(f, "mobile"), "filePath", abs(r, s(f, "filePath"))), "人脸采集成功");
        });
        srv.on("/userplat/userPlat/face/wgb/deleteWGBFace.dd", r -> {
            JsonObject f = r.db().find("faces", "photoId", r.p("photoId"));
            check(f != null && s(f, "userId").equals(r.p("userId")), "人脸照片不存在");
            r.db().remove("faces", f);
            return ok(null, "删除成功");
        });
        // cloud monitoring (video and cloud platforms)
        srv.on("/videoplat/sg/cloud/video/queryCrameraByHid.dd", r -> {
            JsonArray out = new JsonArray();
            for (String pair : r.p("hid").split(","))
                for (JsonObject c : r.db().list("cameras"))
                    if (!pair.isBlank() && s(c, "houseId").equals(pair.split("==")[0].trim())
                            && (!pair.contains("==") || s(c, "wyCompanyId").equals(pair.split("==", 2)[1].trim()))) out.add(c);
            return ok(out, "查询成功");
        });
        srv.on("/videoplat/sg/cloudvideo/queryUrlByIdAndDate.dd", r -> {
            check(r.db().find("cameras", "id", r.p("id")) != null, "摄像头不存在");
            check(time(r.p("date")) != null, "日期格式错误");
            JsonArray ids = new JsonArray();
            r.db().where("videoRecords", v -> s(v, "cameraId").equals(r.p("id")) && s(v, "date").equals(r.p("date").substring(0, 10)))
                    .forEach(v -> ids.add(recordName(v)));
            return ok(ids, r.base());
        });
        srv.on("/vedioFilter/filter/cloudvideo/queryUrlById.dd", r -> {
            JsonObject v = r.db().where("videoRecords", x -> recordName(x).equals(r.p("id"))).stream().findFirst().orElse(null);
            check(v != null, "录像不存在");
            return ok(abs(r, s(v, "file")), "查询成功");
        });
        srv.on("/smart/sg/common/video/addLiveNum.dd", r -> {
            JsonObject c = r.db().find("cameras", "id", r.p("id"));
            check(c != null, "摄像头不存在");
            c.addProperty("liveNum", i(c, "liveNum") + 1);
            return ok(i(c, "liveNum"), "记录成功");
        });
        // company cards (under {WY})
        srv.on("app/companyCard/queryCompanyCard.do", r -> {
            JsonArray out = new JsonArray();
            r.db().where("cards", c -> s(c, "owner").equals(r.p("companyId")) && !r.p("companyId").isEmpty())
                    .forEach(c -> out.add(obj("cardNo", s(c, "cardNo"), "cardType", i(c, "cardType"), "chargeBalance", s(c, "chargeBalance"), "disableState", i(c, "disableState"))));
            return ok(out, "查询成功");
        });
        srv.on("app/companyCard/queryCardRecord.do", r -> {
            card(r, r.p("userId"));
            List<JsonObject> l = r.db().where("cardRecords", x -> s(x, "cardNo").equals(r.p("cardNo")) && (r.p("deviceType").isEmpty() || s(x, "deviceType").equals(r.p("deviceType"))));
            l.sort(Comparator.comparing((JsonObject x) -> s(x, "openTime")).reversed());
            return ok(arr(page(l, r.p("pageNum"), "", 10)), "查询成功");
        });
        srv.on("app/companyCard/jyAndqyCard.do", r -> {
            JsonObject c = card(r, r.p("userId"));
            check(i(c, "disableState") != 2, "该卡已被一卡通停用，请联系管理处");
            check(r.p("sign").equals("1") || r.p("sign").equals("-1"), "操作类型错误");
            c.addProperty("disableState", r.p("sign").equals("1") ? 0 : 1);
            return ok(null, r.p("sign").equals("1") ? "启用成功" : "禁用成功");
        });
        srv.on("app/companyCard/qxglCardAPP.do", r -> {
            card(r, r.p("userId")).addProperty("owner", "");
            return ok(null, "解绑成功");
        });
        srv.on("iot/companyCard/findCompanyCard.do", r -> {
            JsonObject c = r.db().find("cards", "cardNo", r.p("cardNo"));
            check(c != null && s(c, "wyCompanyId").equals(r.p("companyId")), "卡号不存在");
            check(!s(c, "owner").equals(r.p("companyUserInfo")), "该卡已绑定");
            check(s(c, "owner").isEmpty(), "该卡已被他人绑定");
            c.addProperty("owner", r.p("companyUserInfo"));
            c.addProperty("disableState", 0);
            return ok(null, "绑定成功");
        });
    }
}
