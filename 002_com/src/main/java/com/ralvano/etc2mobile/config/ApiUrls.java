package com.ralvano.etc2mobile.config;

import com.ralvano.etc2mobile.AppConfig;

/**
 * 后台接口地址。
 * <p>
 * Every address is AppConfig.apiBaseUrl plus a relative path from {@link Path}. The fields are
 * filled when this class is first used, so apiBaseUrl must be set before that (the Application
 * does it at start).
 */
public class ApiUrls {

    /**
     * Relative paths of the backend, one place for the app and for the stand-in server
     * (stub.server), which registers its routes under the same constants. Only compile-time
     * constants here, so using them loads nothing of the app.
     */
    public static final class Path {
        // 应用
        public static final String APP_VERSION = "/v1/app/version";
        public static final String APP_DOWNLOAD_LATEST = "/v1/app/download/latest";
        public static final String SUGGESTIONS = "/v1/app/suggestions";
        public static final String HOME_ADVERTS = "/v1/adverts/home";

        // 网页
        public static final String PAGE_HELP = "/pages/help.html";
        public static final String PAGE_PRODUCT = "/pages/product.html";
        public static final String PAGE_CONVENIENCE = "/pages/convenience.html";
        public static final String PAGE_NFC_HELP = "/pages/nfc-help.html";
        /** Static files (advert pictures, bank logos, articles): "/static/" + name. */
        public static final String STATIC_FILES = "/static/";
        public static final String BANK_IMAGES = STATIC_FILES + "banks/";

        // 出行
        public static final String WEATHER_RESTRICT = "/v1/travel/weather-restrict";
        public static final String ROADS = "/v1/travel/roads";
        public static final String PUSH_DEVICES = "/v1/push/devices/";
        public static final String PUSH_MESSAGES = "/v1/push/messages";

        // 网点
        public static final String SERVICE_BRANCHES = "/v1/branches/service";
        public static final String COOPERATION_HALLS = "/v1/branches/cooperation";
        public static final String BRANCH_IMAGE = "/v1/branches/image?id=";

        // 登录与账户
        public static final String AUTH_TICKETS = "/v1/auth/tickets";
        public static final String AUTH_LOGIN = "/v1/auth/login";
        public static final String AUTH_CARD_INIT = "/v1/auth/card-init";
        public static final String ACCOUNTS = "/v1/accounts";
        public static final String PASSWORD_TOKENS = "/v1/password-tokens";
        public static final String PASSWORDS = "/v1/passwords";
        public static final String PASSWORD_RESET = "/v1/password-reset";
        public static final String PASSWORD_RESET_CONFIRM = "/v1/password-reset/confirm";
        public static final String USERS = "/v1/users";
        public static final String ENTERPRISE_USERS = "/v1/enterprise-users";
        public static final String USER_INFO = "/v1/user-info";
        public static final String USER_INFO_UPDATE = "/v1/user-info/update";

        // 短信验证码
        public static final String SMS_REGIST_CODE = "/v1/sms/regist-code";
        public static final String SMS_REGIST_CODE_CHECK = "/v1/sms/regist-code/check";
        public static final String SMS_PASSWORD_CODE = "/v1/sms/password-code";
        public static final String SMS_PASSWORD_CODE_CHECK = "/v1/sms/password-code/check";

        // ETC账户与卡
        public static final String ETC_ACCOUNT = "/v1/etc-account";
        public static final String ETC_ACCOUNT_MONTH = "/v1/etc-account/month-statement";
        public static final String ETC_ACCOUNT_CARDS = "/v1/etc-account/cards";
        public static final String ETC_CARDS = "/v1/etc-cards";
        public static final String ETC_CARD_BIND_CHECK = "/v1/etc-cards/bind/check";
        public static final String ETC_CARD_BIND = "/v1/etc-cards/bind";
        public static final String ETC_CARD_UNBIND = "/v1/etc-cards/unbind";
        public static final String ETC_CARD_DEFAULT = "/v1/etc-cards/default";
        public static final String ETC_CARD_CHECK = "/v1/etc-cards/check";
        public static final String ETC_CARD_CHECK_INFO = "/v1/etc-cards/check-info";
        public static final String ETC_CARD_EXTEND = "/v1/etc-cards/extend";
        public static final String PASSAGES = "/v1/passages";
        public static final String PASS_SUMMARY = "/v1/statements/pass-summary";
        public static final String STOP_SUMMARY = "/v1/statements/stop-summary";

        // 圈存
        public static final String PURSE_OPERATOR = "/v1/purse/operator";
        public static final String PURSE_LOAD = "/v1/purse/load";
        public static final String PURSE_NOTIFY = "/v1/purse/notify";
        public static final String PURSE_CARD_INFO = "/v1/purse/card-info";

        // 支付
        public static final String PAY_RATES = "/v1/pay/rates";
        public static final String PAY_ALIPAY = "/v1/pay/alipay";
        public static final String PAY_UNIONPAY = "/v1/pay/unionpay";
        public static final String PAY_BAIFUBAO = "/v1/pay/baifubao";
        public static final String PAY_ORDERS = "/v1/pay/orders/";

        // 路费补缴
        public static final String ROAD_DEBT_ORDERS = "/v1/road-debts/orders";
        public static final String ROAD_DEBT_DEALS = "/v1/road-debts/deals/";

        // 发票与邮寄地址
        public static final String INVOICE_RECHARGES = "/v1/invoices/recharges";
        public static final String INVOICE_POSTS = "/v1/invoices/posts";
        public static final String INVOICE_POST_DETAIL = "/v1/invoices/posts/detail";
        public static final String INVOICE_TITLES = "/v1/invoices/titles";
        public static final String INVOICE_TITLES_AND_ADDRESS = "/v1/invoices/titles-and-address";
        public static final String ADDRESS_PAGE = "/v1/addresses/page";
        public static final String ADDRESS_SAVE = "/v1/addresses/save";
        public static final String ADDRESS_DELETE = "/v1/addresses/delete";

        // 网上办理
        public static final String APPOINTMENTS = "/v1/appointments";
        public static final String APPOINTMENT_SUBMIT = "/v1/appointments/submit";
        public static final String APPOINTMENT_STATUS = "/v1/appointments/status";
        public static final String APPOINTMENT_SEND = "/v1/appointments/send";
        public static final String APPOINTMENT_SMS_CODE = "/v1/appointments/sms-code";
        public static final String APPOINTMENT_FILES = "/v1/appointments/files";
        public static final String APPOINTMENT_IMAGES = "/v1/appointments/images";

        // 网点预约
        public static final String BOOKING_HALLS = "/v1/bookings/halls";
        public static final String BOOKING_RULES = "/v1/bookings/rules";
        public static final String BOOKING_SAVE = "/v1/bookings/save";
        public static final String BOOKING_CANCEL = "/v1/bookings/cancel";

        private Path() {
        }
    }

    /** 最新版本信息 */
    public static String appVersionUrl = AppConfig.apiBaseUrl + Path.APP_VERSION;

    /** 下载最新安装包 */
    public static String downloadLastUrl = AppConfig.apiBaseUrl + Path.APP_DOWNLOAD_LATEST;

    /** 意见反馈 */
    public static String suggestUrl = AppConfig.apiBaseUrl + Path.SUGGESTIONS;

    /** 首页广告 */
    public static String homePageAdvertisementUrl = AppConfig.apiBaseUrl + Path.HOME_ADVERTS;

    /** 帮助页面 */
    public static String helpUrl = AppConfig.apiBaseUrl + Path.PAGE_HELP;

    /** 产品页面 */
    public static String productPageUrl = AppConfig.apiBaseUrl + Path.PAGE_PRODUCT;

    /** 便民充值点页面 */
    public static String convenienceServiceUrl = AppConfig.apiBaseUrl + Path.PAGE_CONVENIENCE;

    /** NFC手机清单页面 */
    public static String nfcHelpUrl = AppConfig.apiBaseUrl + Path.PAGE_NFC_HELP;

    /** 天气限行，调用方追加 "/" + areaId + "/" + cityId */
    public static String weatherRestrictDataUrl = AppConfig.apiBaseUrl + Path.WEATHER_RESTRICT;

    /** 路况，调用方追加 "/" + cityId */
    public static String roadNewQueryAltUrl = AppConfig.apiBaseUrl + Path.ROADS;

    /** 设备所在城市登记，以 "/" 结尾，调用方追加 deviceKey + "/" + cityId */
    public static String pushRegisterUrl = AppConfig.apiBaseUrl + Path.PUSH_DEVICES;

    /** 推送消息列表 */
    public static String pushMessageListUrl = AppConfig.apiBaseUrl + Path.PUSH_MESSAGES;

    /** 服务网点 */
    public static String serviceNetworkUrl = AppConfig.apiBaseUrl + Path.SERVICE_BRANCHES;

    /** 合作网点 */
    public static String cooperationHallUrl = AppConfig.apiBaseUrl + Path.COOPERATION_HALLS;

    /** 网点图片，以 "?id=" 结尾，调用方追加 id + "&lastModifyTime=" + time */
    public static String branchTitleImgUrl = AppConfig.apiBaseUrl + Path.BRANCH_IMAGE;

    /** 银行图片，调用方追加图片名 */
    public static String branchTitleImgWebUrl = AppConfig.apiBaseUrl + Path.BANK_IMAGES;

    /** 登录（POST username, password） */
    public static String authorizeUrl = AppConfig.apiBaseUrl + Path.AUTH_TICKETS;

    /** 登录（GET loginStr, password） */
    public static String loginAuthUrl = AppConfig.apiBaseUrl + Path.AUTH_LOGIN;

    /** 速通卡号登录前查询 */
    public static String authInitUrl = AppConfig.apiBaseUrl + Path.AUTH_CARD_INIT;

    /** 找回密码：按卡号查询 */
    public static String resetPasswordUrl = AppConfig.apiBaseUrl + Path.PASSWORD_RESET;

    /** 找回密码：设置新密码 */
    public static String setPasswordUrl = AppConfig.apiBaseUrl + Path.PASSWORD_RESET_CONFIRM;

    /** 个人用户注册 */
    public static String usersUrl = AppConfig.apiBaseUrl + Path.USERS;

    /** 单位用户注册 */
    public static String enterpriseRegisterUrl = AppConfig.apiBaseUrl + Path.ENTERPRISE_USERS;

    /** 用户资料 */
    public static String userInfoUrl = AppConfig.apiBaseUrl + Path.USER_INFO;

    /** 修改用户资料（可追加 "?lowMoney=..."） */
    public static String modifyUserInfoUrl = AppConfig.apiBaseUrl + Path.USER_INFO_UPDATE;

    /** 注册短信验证码 */
    public static String getShortMessageUrl = AppConfig.apiBaseUrl + Path.SMS_REGIST_CODE;

    /** 校验注册短信验证码 */
    public static String validShortMessageUrl = AppConfig.apiBaseUrl + Path.SMS_REGIST_CODE_CHECK;

    /** 密码短信验证码 */
    public static String sendVerifyCodeUrl = AppConfig.apiBaseUrl + Path.SMS_PASSWORD_CODE;

    /** 校验密码短信验证码 */
    public static String verifyCodeUrl = AppConfig.apiBaseUrl + Path.SMS_PASSWORD_CODE_CHECK;

    /** ETC账户信息（需登录） */
    public static String accountInfoUrl = AppConfig.apiBaseUrl + Path.ETC_ACCOUNT;

    /** 月结账单 */
    public static String accountMonthUrl = AppConfig.apiBaseUrl + Path.ETC_ACCOUNT_MONTH;

    /** 卡账户列表 */
    public static String cardAccountInfoUrl = AppConfig.apiBaseUrl + Path.ETC_ACCOUNT_CARDS;

    /** 我的ETC卡 */
    public static String etcCardListUrl = AppConfig.apiBaseUrl + Path.ETC_CARDS;

    /** 绑卡前校验 */
    public static String bindEtcCardValidUrl = AppConfig.apiBaseUrl + Path.ETC_CARD_BIND_CHECK;

    /** 绑卡 */
    public static String bindEtcCardUrl = AppConfig.apiBaseUrl + Path.ETC_CARD_BIND;

    /** 解绑 */
    public static String unbindEtcCardUrl = AppConfig.apiBaseUrl + Path.ETC_CARD_UNBIND;

    /** 设置默认卡 */
    public static String modifyDefaultEtcCardUrl = AppConfig.apiBaseUrl + Path.ETC_CARD_DEFAULT;

    /** 充值卡号校验 */
    public static String validEtcCardUrl = AppConfig.apiBaseUrl + Path.ETC_CARD_CHECK;

    /** 充值卡信息校验 */
    public static String validEtcCardInfoUrl = AppConfig.apiBaseUrl + Path.ETC_CARD_CHECK_INFO;

    /** 卡片延期 */
    public static String extendCardExpiredDateUrl = AppConfig.apiBaseUrl + Path.ETC_CARD_EXTEND;

    /** 通行记录 */
    public static String userPassageInfoUrl = AppConfig.apiBaseUrl + Path.PASSAGES;

    /** 通行汇总 */
    public static String passSummaryUrl = AppConfig.apiBaseUrl + Path.PASS_SUMMARY;

    /** 停车汇总 */
    public static String stopSummaryUrl = AppConfig.apiBaseUrl + Path.STOP_SUMMARY;

    /** 圈存：操作员信息 */
    public static String operatorInfoUrl = AppConfig.apiBaseUrl + Path.PURSE_OPERATOR;

    /** 圈存 */
    public static String cardPurseUrl = AppConfig.apiBaseUrl + Path.PURSE_LOAD;

    /** 圈存结果通知 */
    public static String notifyPurseUrl = AppConfig.apiBaseUrl + Path.PURSE_NOTIFY;

    /** 圈存：卡账信息 */
    public static String purseCardInfoUrl = AppConfig.apiBaseUrl + Path.PURSE_CARD_INFO;

    /** 支付费率 */
    public static String getPayRatesUrl = AppConfig.apiBaseUrl + Path.PAY_RATES;

    /** 支付宝（返回文本） */
    public static String alipayUrl = AppConfig.apiBaseUrl + Path.PAY_ALIPAY;

    /** 银联（返回文本） */
    public static String unionPayUrl = AppConfig.apiBaseUrl + Path.PAY_UNIONPAY;

    /** 百付宝（返回文本） */
    public static String baifubaoPayUrl = AppConfig.apiBaseUrl + Path.PAY_BAIFUBAO;

    /** 发起支付，以 "/" 结尾，调用方追加 orderNo + "/" + channel */
    public static String createPayUrl = AppConfig.apiBaseUrl + Path.PAY_ORDERS;

    /** 路费补缴订单查询 */
    public static String roadDebtOrderSearchUrl = AppConfig.apiBaseUrl + Path.ROAD_DEBT_ORDERS;

    /** 路费补缴下单 */
    public static String createRoadDebtOrderUrl = AppConfig.apiBaseUrl + Path.ROAD_DEBT_ORDERS;

    /** 路费补缴记录，以 "/" 结尾，调用方追加 dealNo */
    public static String queryRoadDebtByIdUrl = AppConfig.apiBaseUrl + Path.ROAD_DEBT_DEALS;

    /** 可开票的充值记录 */
    public static String rechargesForInvoiceUrl = AppConfig.apiBaseUrl + Path.INVOICE_RECHARGES;

    /** 发票邮寄记录 */
    public static String queryInvoicePostInfosUrl = AppConfig.apiBaseUrl + Path.INVOICE_POSTS;

    /** 申请发票邮寄 */
    public static String registInvoicePostInfoUrl = AppConfig.apiBaseUrl + Path.INVOICE_POSTS;

    /** 发票邮寄详情 */
    public static String queryDetailByInvoicePostIdUrl = AppConfig.apiBaseUrl + Path.INVOICE_POST_DETAIL;

    /** 新增或修改发票抬头 */
    public static String addOrUpdateInvoiceUrl = AppConfig.apiBaseUrl + Path.INVOICE_TITLES;

    /** 发票抬头与默认地址，调用方追加 "/" + page + "/" + size */
    public static String getInvoiceListAndDefaultAddressUrl = AppConfig.apiBaseUrl + Path.INVOICE_TITLES_AND_ADDRESS;

    /** 邮寄地址列表，调用方追加 "/" + page + "/" + size */
    public static String getAddressListUrl = AppConfig.apiBaseUrl + Path.ADDRESS_PAGE;

    /** 新增或修改邮寄地址 */
    public static String addOrUpdateAddressUrl = AppConfig.apiBaseUrl + Path.ADDRESS_SAVE;

    /** 删除邮寄地址，调用方追加 "/" + id */
    public static String delAddressUrl = AppConfig.apiBaseUrl + Path.ADDRESS_DELETE;

    /** 网上办理订单 */
    public static String getAppointmentUrl = AppConfig.apiBaseUrl + Path.APPOINTMENTS;

    /** 提交订单 */
    public static String submitAppointmentUrl = AppConfig.apiBaseUrl + Path.APPOINTMENT_SUBMIT;

    /** 修改订单状态 */
    public static String updateAppointmentStatusUrl = AppConfig.apiBaseUrl + Path.APPOINTMENT_STATUS;

    /** 新建订单 */
    public static String sendAppointmentUrl = AppConfig.apiBaseUrl + Path.APPOINTMENT_SEND;

    /** 网上办理短信验证码 */
    public static String validAppointmentUrl = AppConfig.apiBaseUrl + Path.APPOINTMENT_SMS_CODE;

    /** 上传图片文件 */
    public static String fileUploadUrl = AppConfig.apiBaseUrl + Path.APPOINTMENT_FILES;

    /** 更新图片信息 */
    public static String updateImgInfoUrl = AppConfig.apiBaseUrl + Path.APPOINTMENT_IMAGES;

    /** 预约网点 */
    public static String getBusinessHallUrl = AppConfig.apiBaseUrl + Path.BOOKING_HALLS;

    /** 预约时段 */
    public static String getBookRuleListUrl = AppConfig.apiBaseUrl + Path.BOOKING_RULES;

    /** 预约 */
    public static String saveBookUrl = AppConfig.apiBaseUrl + Path.BOOKING_SAVE;

    /** 取消预约 */
    public static String cancelBookUrl = AppConfig.apiBaseUrl + Path.BOOKING_CANCEL;

    /** 手机号是否已注册（GET） */
    public static String accountUrl(String mobile) {
        return AppConfig.apiBaseUrl + Path.ACCOUNTS + "/" + mobile;
    }

    /** 找回密码：按账号取密码令牌（GET） */
    public static String passwordTokenUrl(String account) {
        return AppConfig.apiBaseUrl + Path.PASSWORD_TOKENS + "/" + account;
    }

    /** 找回密码：修改密码（PUT） */
    public static String passwordUrl(String account) {
        return AppConfig.apiBaseUrl + Path.PASSWORDS + "/" + account;
    }

    /** 修改用户（PUT，如绑定手机号） */
    public static String userUrl(String gid) {
        return AppConfig.apiBaseUrl + Path.USERS + "/" + gid;
    }
}
