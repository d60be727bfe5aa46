/*
 * Builds the server addresses the app calls, mostly by joining the base URL from
 * BaseApplication.getWyUrl() with a version segment such as 1_0/ or 1_7/ and a fixed endpoint
 * path. Every method rebuilds its string on each call, so the result follows whatever base
 * getWyUrl returns at that moment. The user-parameter helpers append a query of user id, phone,
 * base path, token and user name read from BaseApplication, some followed by the app version from
 * AppUtils. The nested classes group endpoints for meter reading and attendance devices, which use
 * the same base, and several absolute addresses kept in static string fields that ignore the base
 * entirely.
 */
package com.dd2007.app.jzgj.okhttp3;

import com.blankj.utilcode.util.AppUtils;
import com.dd2007.app.jzgj.base.BaseApplication;

/**
 * 接口地址
 */
public class ApiUrls {

    /**
     * Evaluated once, when ApiUrls is first initialized; if getWyUrl later returns a different
     * base, this field keeps the first value, whereas every method in this class calls getWyUrl
     * again.
     */
    public static final String rootUrl = BaseApplication.getWyUrl();

    // 1_0前缀
    public static String getV1BaseUrl() {
        // The 1_0/ segment is appended with no separator added, so the base must already end in a
        // slash; e.g. a base of B/ gives B/1_0/, and getLoginUrl then yields
        // B/1_0/mobile/appLogin.do.
        return BaseApplication.getWyUrl() + "1_0/";
    }

    /**
     * Returns the bare base with no version segment; methods that need a version other than 1_0
     * append their own, such as the 1_2/, 1_5/ or 1_8/ paths below.
     */
    public static String getBaseUrl() {
        return BaseApplication.getWyUrl();
    }

    //app后台自定义参数
    public static String getVersionedUserUrl(String url) {
        // Joins base + url + the query from getUserParamUrl and then adds the two version fields;
        // e.g. url a.do with version V gives base +
        // a.do?userId=…&phone=…&basePath=base&token=…&userName=…&versionNum=V&isVersion=yes.
        // Because getUserParamUrl opens the query with ?, url should carry no query of its own, or
        // the result would hold two ? separators.
        return BaseApplication.getWyUrl() + getUserParamUrl(url) +
                "&versionNum=" + AppUtils.getAppVersionName() +
                "&isVersion=yes";
    }

    // app后台自定义参数
    public static String getUserParamUrl(String url) {
        // No base is prepended here, so the result is only as complete as url itself.
        // getUserBean() is read twice, once for the mobile and once for the user name, and all
        // values come from BaseApplication at call time.
        return url + "?userId=" + BaseApplication.getUserId() +
                "&phone=" + BaseApplication.getUserBean().getMobile() +
                "&basePath=" + BaseApplication.getWyUrl() +
                "&token=" + BaseApplication.getToken() +
                "&userName=" + BaseApplication.getUserBean().getUserName();

    }

    //用起始地址及自定义参数拼接
    public static String getPrefixedUserUrl(String url) {
        // Same parameters as getVersionedUserUrl, but the first one is joined with & instead of ?,
        // so url must already contain a query; e.g. x.do?id=1 becomes base +
        // x.do?id=1&userId=…&isVersion=yes.
        return BaseApplication.getWyUrl() +
                url + "&userId=" + BaseApplication.getUserId() +
                "&phone=" + BaseApplication.getUserBean().getMobile() +
                "&basePath=" + BaseApplication.getWyUrl() +
                "&token=" + BaseApplication.getToken() +
                "&userName=" + BaseApplication.getUserBean().getUserName() +
                "&versionNum=" + AppUtils.getAppVersionName() +
                "&isVersion=yes";
    }

    //url后拼接自定义参数
    public static String getSuffixedUserUrl(String url) {
        // Identical to getPrefixedUserUrl except that no base is prepended, so url is used exactly
        // as given and must already hold a query for the leading & to fit.
        return url + "&userId=" + BaseApplication.getUserId() +
                "&phone=" + BaseApplication.getUserBean().getMobile() +
                "&basePath=" + BaseApplication.getWyUrl() +
                "&token=" + BaseApplication.getToken() +
                "&userName=" + BaseApplication.getUserBean().getUserName() +
                "&versionNum=" + AppUtils.getAppVersionName() +
                "&isVersion=yes";
    }

    /**
     * 登录接口
     */
    public static String getLoginUrl() {
        return getV1BaseUrl() + "mobile/appLogin.do";
    }

    /**
     * 获取验证码
     */
    public static String getIdentifyNoUrl() {
        return getV1BaseUrl() + "mobile/user/getIdentifyNo.do";
    }

    /**
     * 验证验证码
     */
    public static String checkIdentifyNoUrl() {
        return getV1BaseUrl() + "mobile/user/checkIdentifyNo.do";
    }

    /**
     * 提交新密码省去下一步原密码校验
     */
    public static String editPasswordByIdentifyNoUrl() {
        return getV1BaseUrl() + "mobile/user/editPasswordByIdentifyNo.do";
    }

    /**
     * 修改密码
     */
    public static String updatePasswordUrl() {
        return getV1BaseUrl() + "mobile/user/updatePassword.do";
    }

    /**
     * 修改用户信息
     */
    public static String updatePersonInfoUrl() {
        return getV1BaseUrl() + "mobile/user/updatePersonInfo.do";
    }

    /**
     * 修改头像
     */
    public static String uploadHeadImgUrl() {
        return getV1BaseUrl() + "mobile/user/uploadHeadImg.do";
    }

    /**
     * 意见反馈
     */
    public static String addSuggestionUrl() {
        return getV1BaseUrl() + "mobile/user/addSuggestion.do";
    }

    /**
     * 查询常用功能和常联系人
     */
    public static String queryCommonFunctionUrl() {
        return getV1BaseUrl() + "mobile/user/queryCommonFunction.do";
    }

    /**
     * 获取未阅读消息数量
     */
    public static String queryUnreadCountUrl() {
        return getV1BaseUrl() + "mobile/message/queryUnreadCount.do";
    }

    /**
     * 获取审批总数
     */
    public static String getApprovalNumUrl() {
        // Uses the 1_2 segment on the bare base rather than getV1BaseUrl, giving base +
        // 1_2/workFlow/myApproval/approvalNum.do.
        return getBaseUrl() + "1_2/workFlow/myApproval/approvalNum.do";
    }

    /**
     * 注销登录
     */
    public static String logoutUrl() {
        return getV1BaseUrl() + "mobile/logout.do";
    }

    /**
     * 获取公共消息列表
     */
    public static String queryMyMessageV16Url() {
        // Same endpoint path as queryMyMessageUrl but under 1_6 instead of 1_0, so the two methods
        // return different addresses.
        return getBaseUrl() + "1_6/mobile/message/queryMyMessage.do";
    }

    /**
     * 查询用户消息
     */
    public static String queryMyMessageUrl() {
        return getV1BaseUrl() + "mobile/message/queryMyMessage.do";
    }

    /**
     * 获取轮播图
     */
    public static String querySlidePictureUrl() {
        return getV1BaseUrl() + "mobile/user/querySildePicture.do";
    }

    /**
     * 检查更新
     */
    public static String checkVersionUrl() {
        return getV1BaseUrl() + "mobile/checkVersion.do";
    }

    /**
     * 查询挂机维修首页
     */
    public static String queryPhoneListUrl() {
        return getV1BaseUrl() + "mobile/user/queryPhoneList.do";
    }

    /**
     * 查询挂机维修列表
     */
    public static String queryPhoneDetailUrl() {
        return getV1BaseUrl() + "mobile/user/queryPhoneDetail.do";
    }

    /**
     * 首页点击头像查询信息
     */
    public static String findSystemInfoAdminUrl() {
        return getV1BaseUrl() + "mobile/home/findSystemInfoAdmin.do";
    }

    /**
     * 查询存储空间使用信息
     */
    public static String showSystemSpaceUseRatioUrl() {
        return getV1BaseUrl() + "mobile/home/showSystemSpaceUseRatio.do";
    }

    /**
     * 查询工作看板
     */
    public static String queryWorkCollectsUrl() {
        return getV1BaseUrl() + "mobile/home/queryWorkCollects.do";
    }

    /**
     * 查询报修统计
     */
    public static String workSummaryUrl() {
        // Uses the AppFee/DataQuery path under the 1_0 prefix, as graphicDataUrl does.
        return getV1BaseUrl() + "AppFee/DataQuery/Worksummary.do";
    }

    /**
     * 查询维修员看板
     */
    public static String queryOrderWorkCollectsUrl() {
        return getV1BaseUrl() + "mobile/queryOrder/queryWorkCollects.do";
    }

    /**
     * 查询报表与排名
     */
    public static String showReportAndRankingUrl() {
        return getV1BaseUrl() + "mobile/home/showReportAndRanking.do";
    }

    /**
     * 查询资源信息
     */
    public static String queryResourceReportUrl() {
        return getV1BaseUrl() + "mobile/home/queryResourceReport.do";
    }

    /**
     * 查询投诉回访报表
     */
    public static String selectTxhbbUrl() {
        return getV1BaseUrl() + "mobile/queryOrder/selecttxhbb.do";
    }

    /**
     * 查询收费统计
     */
    public static String graphicDataUrl() {
        return getV1BaseUrl() + "AppFee/DataQuery/GraphicData.do";
    }

    /**
     * 忽略 - 系统消息
     */
    public static String setIsReadUrl() {
        return getV1BaseUrl() + "mobile/message/setIsRead.do";
    }

    /**
     * 查询维修工职责模块
     */
    public static String queryWgbUserDutyModuleUrl() {
        return getV1BaseUrl() + "mobile/queryOrder/querywgbUserDutyMobule.do";
    }

    /**
     * 租赁首页 - 今日工作汇总
     */
    public static String todayWorkSummaryUrl() {
        return getV1BaseUrl() + "mobile/queryLease/todayWorkSummary.do";
    }

    /**
     * 租赁首页 - 报表
     */
    public static String queryLeaseReportUrl() {
        return getV1BaseUrl() + "mobile/queryLease/queryLeaseReport.do";
    }

    /**
     * 其他模块的通用接口
     */
    public static String getModuleUrl() {
        // Calls getWyUrl directly, which yields the same prefix as getBaseUrl;
        // patrolTodayWorkSummaryUrl and getWorkNumUrl do the same.
        return BaseApplication.getWyUrl() + "1_4/app/getModule.do";
    }

    /**
     * 巡检首页今日工作
     */
    public static String patrolTodayWorkSummaryUrl() {
        return BaseApplication.getWyUrl() + "1_4/patrolMobile/home/todayWorkSummary.do";
    }

    /**
     * 巡检首页图表
     */
    public static String patrolTubiaoUrl() {
        return getBaseUrl() + "1_4/patrolMobile/home/patrolTubiao.do";
    }

    /**
     * 巡检首页汇总
     */
    public static String getAllHuizongUrl() {
        return getBaseUrl() + "1_4/app/getAllhuizong.do";
    }

    /**
     * 设备首页投诉回访报表
     */
    public static String deviceSelectTxhbbUrl() {
        return getBaseUrl() + "1_5/deviceMobile/home/selecttxhbb";
    }

    /**
     * 品质保障首页新增数据展示
     */
    public static String pzAppReportUrl() {
        return getBaseUrl() + "1_6/pzMobile/home/pzAppReport.do";
    }

    /**
     * app获取模块推送消息
     */
    public static String getTypeNameUrl() {
        return getBaseUrl() + "1_6/mobile/message/getTypeName.do";
    }

    /**
     * app新消息中心-系统消息全部已读
     */
    public static String messageAllReadUrl(){
        return getBaseUrl() + "1_6/mobile/message/messageAllRead.do";
    }

    /**
     * 验证二维码
     */
    public static String verifyQrcodeUrl() {
        // Sits directly under the base with no version segment, as do isNativeUrl, wgbSendGdtzUrl
        // and sendUrl.
        return getBaseUrl() + "app/qrcode/verifyQrcode.do";
    }

    /**
     * 巡检（设备）
     */
    public static String queryInspectionTaskListUrl() {
        return getBaseUrl() + "1_5/device/app/inspection/queryTaskList.do";
    }

    /**
     * 保养（维修）
     */
    public static String queryTaskByIdUrl() {
        return getBaseUrl() + "1_5/device/app/inspection/queryTaskById.do";
    }

    /**
     * 离线保存当前任务节点（维修）
     */
    public static String offLineSaveTaskUrl() {
        return getBaseUrl() + "1_5/device/app/inspection/offLineSaveTask.do";
    }

    /**
     * 获取工作数量
     */
    public static String getWorkNumUrl() {
        return BaseApplication.getWyUrl() + "1_6/mobile/message/getworknum.do";
    }

    /**
     * 校验用户调薪申请
     */
    public static String checkUserSalaryExistUrl() {
        // Writes the 1_0/ segment by hand, so the result equals getV1BaseUrl() +
        // hr/salary/checkUserSalaryExist.do; checkUserPersonInfoUrl is built the same way.
        return BaseApplication.getWyUrl() + "1_0/hr/salary/checkUserSalaryExist.do";
    }

    /**
     * 校验调薪申请页面中银行卡信息和身份证
     */
    public static String checkUserPersonInfoUrl() {
        return BaseApplication.getWyUrl() + "1_0/hr/salary/checkUserPersonInfo.do";
    }

    /**
     * 设备保养列表
     */
    public static String queryMaintenanceTaskListUrl() {
        return getBaseUrl() + "1_5/device/app/maintenance/queryTaskList.do";
    }

    /**
     * 投诉催办
     */
    public static String kfCuiBanAddUrl() {
        return getBaseUrl() + "1_7/kf/operation/mobile/kfCuiBanAdd.do";
    }

    /**
     * 需要判断是否是新系统还是新系统的租户
     * 0：旧系统
     * 1：新系统
     */
    public static String isNativeUrl() {
        return getBaseUrl() + "appWgb/have/isNative.do";
    }

    /**
     * 设备保养离线保存维修任务
     */
    public static String offlineMaintenanceSaveTaskUrl() {
        return getBaseUrl() + "1_5/device/app/maintenance/offlineSaveTask.do";
    }

    /**
     * 先巡检任务列表
     */
    public static String queryWithTaskListUrl() {
        return getBaseUrl() + "1_8/patrol/app/offLine/queryWithTaskList.do";
    }

    /**
     * 巡检（离线）
     */
    public static String queryMainTaskUrl() {
        return getBaseUrl() + "1_8/patrol/app/offLine/queryMainTask.do";
    }

    /**
     * 保存常规任务不合格项
     */
    public static String saveWithTaskUrl() {
        return getBaseUrl() + "1_8/patrol/app/offLine/saveWithTask.do";
    }

    /**
     * 保存过期任务
     */
    public static String saveGuoqiUrl() {
        return getBaseUrl() + "1_8/patrol/app/offLine/saveGuoqi.do";
    }

    /**
     * 去支付查询
     */
    public static String appFindByTermUrl() {
        return getBaseUrl() + "1_7/service/notline/appFindByTerm.do";
    }

    /**
     * 投诉跟进
     */
    public static String kfGenJinAddUrl() {
        return getBaseUrl() + "1_7/kf/operation/mobile/kfGenJinAdd.do";
    }

    /**
     * 投诉退单
     */
    public static String kfTuiDanAddUrl() {
        return getBaseUrl() + "1_7/kf/operation/mobile/kfTuiDanAdd.do";
    }

    /**
     * 投诉撤消
     */
    public static String kfQuXiaoAddUrl() {
        return getBaseUrl() + "1_7/kf/operation/mobile/kfQuXiaoAdd.do";
    }

    /**
     * 去支付
     */
    public static String onlineTypeSelectUrl() {
        return getBaseUrl() + "1_7/service/notline/onlineTypeSelect.do";
    }

    /**
     * 获取维修工等级
     */
    public static String userTreePageUrl() {
        return "appWgb/have/userTreePage.do";
    }

    /**
     * 供应商驳回结果保存
     */
    public static String appAddCyyUrl() {
        return getBaseUrl() + "1_7/service/app/center/appAddCyy.do";
    }

    /**
     * 现场支付（支持多种支付方式）
     */
    public static String orderAppBanjieUrl() {
        return getBaseUrl() + "1_7/service/notline/orderAppBanjie.do";
    }

    /**
     * 现场支付(不带上传附件)
     */
    public static String orderAppBanjieNotFileUrl() {
        return getBaseUrl() + "1_7/service/notline/orderAppBanjieNotFile.do";
    }

    /**
     * 供应商到场结果提交
     */
    public static String daochangUrl() {
        return getBaseUrl() + "1_7/service/notline/daochang.do";
    }

    /**
     * 供应商到场不带上传附件
     */
    public static String daochangNotFileUrl() {
        return getBaseUrl() + "1_7/service/notline/daochangNotFile.do";
    }

    /**
     * 照片上传 投诉管单
     */
    public static String kfGuanDanAddUrl() {
        return getBaseUrl() + "1_7/kf/operation/mobile/kfGuanDanAdd.do";
    }

    /**
     * 处理通知
     */
    public static String wgbSendGdtzUrl() {
        return getBaseUrl() + "service/customerServiceStation/wgbSendGdtz.do";
    }

    /**
     * 微信扫码支付
     */
    public static String orderPayByWeixinUrl() {
        return getBaseUrl() + "1_7/service/notline/orderPayByweixin.do";
    }

    /**
     * 先拍照再结算
     * 现场支付（支持多种支付方式）
     */
    public static String orderAppxeibanBanjieUrl() {
        return getBaseUrl() + "1_7/service/notline/orderAppxeibanBanjie.do";
    }

    /**
     * Differs from inspectionSaveLsjsUrl only in the maintenance versus inspection path segment;
     * both sit under 1_5/device/app/.
     */
    public static String maintenanceSaveLsjsUrl() {
        return getBaseUrl() + "1_5/device/app/maintenance/saveLsjs.do";
    }

    public static String inspectionSaveLsjsUrl() {
        return getBaseUrl() + "1_5/device/app/inspection/saveLsjs.do";
    }

    /**
     * 查询照片试图模块
     */
    public static String queryPhotoModuleUrl() {
        return getBaseUrl() + "1_9/mobile/home/queryPhotoModule.do";
    }

    /**
     * 公安传阅
     */
    public static String sendUrl() {
        return getBaseUrl() + "gov/send.do";
    }


    /**
     * 抄表接口
     */
    public static class MeterUrls {
        /**
         * 获取抄表断的数据
         */
        public static String meterDataUrl() {
            // Each meter endpoint in this class is built on ApiUrls.getV1BaseUrl(), so all four
            // move with the 1_0 prefix; e.g. base B/ gives
            // B/1_0/mobile/meter/queryMobileMeterData.do.
            return ApiUrls.getV1BaseUrl() + "mobile/meter/queryMobileMeterData.do";
        }
        /**
         * 根据房间查询对应表的抄表信息
         */
        public static String findHouseUrl() {
            return ApiUrls.getV1BaseUrl() + "mobile/meter/findHouse.do";
        }
        /**
         * 修改手机读表维护表的数值
         */
        public static String readMeterUpdateUrl() {
            return ApiUrls.getV1BaseUrl() + "mobile/meter/readMeterMobileUpdate.do";
        }
        /**
         * 根据周期组ID查询手机维护表
         */
        public static String queryMeterUpdateUrl() {
            return ApiUrls.getV1BaseUrl() + "mobile/meter/queryMeterMobileUpdate.do";
        }
    }

    /**
     * Only encloses the SuperScreenUrls holder and declares no members of its own.
     */
    public static class SuperScreenApi {
        /**
         * These absolute addresses do not use the BaseApplication base, so they stay the same
         * whatever base is configured. The fields are public static but not final, so any code may
         * reassign them and every later reader sees the new value.
         */
        public static class SuperScreenUrls {
            //开闸
            public static String openGuardUrl = "https://api-gateway.example/superScreenMq/super/screen/send/openGuard";
            //接听&挂断
            public static String callAnswerUrl = "https://api-gateway.example/superScreenMq/super/screen/app/callAnswer";
            public static String callHangUpUrl = "https://api-gateway.example/superScreenMq/super/screen/app/callHangUp";
            // 清空任务
            public static String clearTaskUrl = "https://api-gateway.example/superScreenMq/intercom/push/clearTask";
        }
    }

    /**
     * 考勤机相关接口
     */
    public static class CompanyCardUrls {
        /**
         * Each address is built on every call, so it follows the base URL in effect at that moment.
         */
        public static String queryCompanyCardUrl() {
            return ApiUrls.getBaseUrl() + "app/companyCard/queryCompanyCard.do";
        }
        public static String queryCardRecordUrl() {
            return ApiUrls.getBaseUrl() + "app/companyCard/queryCardRecord.do";
        }
        public static String jyAndqyCardUrl() {
            return ApiUrls.getBaseUrl() + "app/companyCard/jyAndqyCard.do";
        }
        public static String qxglCardAppUrl() {
            return ApiUrls.getBaseUrl() + "app/companyCard/qxglCardAPP.do";
        }
        public static String findCompanyCardUrl() {
            // The other four methods here use the app/ segment, while this one uses iot/ under the
            // same base.
            return ApiUrls.getBaseUrl() + "iot/companyCard/findCompanyCard.do";//查询单个
        }
    }

    /**
     * 人脸设备相关接口
     */
    public static class GuardUrls {
        /**
         * Absolute addresses independent of the base URL, held like the other field groups as
         * non-final static strings read directly.
         */
        public static String guardOpenUrl = "https://device-platform.example/new/sg/guard/openGuard.dd";//开闸
        public static String addOpenRecordUrl = "https://device-platform.example/new/sg/guard/addOpenRecord.dd";
        /**
         * Holds the same string as SuperScreenUrls.openGuardUrl, but the two are separate fields,
         * so reassigning one leaves the other unchanged.
         */
        public static String superScreenOpenGuardUrl = "https://api-gateway.example/superScreenMq/super/screen/send/openGuard";//超级大堂开闸，超级大堂通知设备
        public static String updateSuperScreenShareRecordUrl = "http://device-platform.example/app/visit/invite/updateSuperScreenShareRecord.dd";
    }

    /**
     * 维管宝接口
     */
    public static class WgbUrls {
        /**
         * The two fields point at different hosts, and neither follows the BaseApplication base.
         */
        public static String queryDevicesUrl = "http://device-platform.example/app/wgb/queryDevices.dd";
        public static String queryWgbAllRecordsUrl = "https://api-gateway.example/superScreenMq/super/screen/app/queryWGBAllRecords";
    }

    /**
     * 人脸机接口
     */
    public static class FaceUrls {
        /**
         * The first three fields share one host and path prefix and differ only in the final
         * action; byWyUserMobileQueryHouseUrl uses the same host as SuperScreenUrls.
         */
        public static String queryWgbFaceUrl = "https://user-platform.example/userplat/userPlat/face/wgb/queryWGBFace.dd";
        public static String deleteWgbFaceUrl = "https://user-platform.example/userplat/userPlat/face/wgb/deleteWGBFace.dd";
        public static String addOrUpdateWgbFaceUrl = "https://user-platform.example/userplat/userPlat/face/wgb/addOrUpdateWGBAppFace.dd";
        public static String byWyUserMobileQueryHouseUrl = "https://api-gateway.example/superScreenMq/super/screen/app/byWYUserMobileQueryHouseAndBuildData";//根据楼栋、房屋Id查询内宅以及公区设备
    }

    /**
     * 视频相关接口
     */
    public static class VideoUrls {
        /**
         * The first two share one host but have different path prefixes, and addLiveNumUrl uses a
         * separate host.
         */
        public static String queryCameraByHidUrl = "http://video-platform.example/videoplat/sg/cloud/video/queryCrameraByHid.dd";
        public static String queryUrlByIdAndDateUrl = "http://video-platform.example/videoplat/sg/cloudvideo/queryUrlByIdAndDate.dd";
        public static String addLiveNumUrl = "http://cloud-platform.example/smart/sg/common/video/addLiveNum.dd";
    }
}
