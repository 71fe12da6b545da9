/*
 * Gathers the server base address, client identity values and endpoint strings for the network
 * layer. BASE_URL is read from the system property zallalio.baseUrl, falling back to a built-in
 * default, when Constants is first loaded. The nested URL constants come in two forms: bare paths
 * under API_VERSION, for a client that already knows the host, and full addresses prefixed with
 * BASE_URL, for places where a whole address is needed.
 */
package com.zallalio.app.network.net;

import com.common.utils.AppUtils;

public class Constants {

    /**
     * Not final, yet reassigning it later only changes code that reads Constants.BASE_URL
     * directly; the URL constants that embed it were fixed when URL was initialised.
     */
    public static String BASE_URL = System.getProperty("zallalio.baseUrl", "http://203.0.113.10:82/");


    public static final String API_VERSION = "/v1";
    /**
     * Sent as the channel parameter by Params.putChannel, which reads this field at call time, so
     * a new value applies to later requests.
     */
    public static String CHANNEL = "3";
    /**
     * Computed once, when Constants is loaded, and sent as versionNo by Params.putAppVersion.
     */
    public static String APP_VERSION = AppUtils.getVersion();

    /**
     * Constants built only from API_VERSION and literals are compile-time constants and get
     * inlined into callers; those using BASE_URL are computed at run time, when URL is first
     * initialised.
     */
    public interface URL {

        public static final String ZHUCEXIEYI = BASE_URL + "/html/RegistrationProtocol.html";
        public static final String UPDATE = API_VERSION + "/appVersions/getVer";
        public static final String LAUNCH_IMAGE = API_VERSION + "/main/indexBanner";
        public static final String HUIFU_RANDOM = API_VERSION + "/cusLogin/getGZValidCode";
        /**
         * Has no API_VERSION prefix, unlike most paths here; LLPAY_ORDER is the same.
         */
        public static final String HUIFU_RECHARGE = "/yintong/directRecharge";
        public static final String VALITE_MOBBILE = API_VERSION + "/cusLogin/validReg";
        public static final String FEEDBACK = API_VERSION + "/feedback/add";//意见反馈
        public static final String SHARE_REQUEST = API_VERSION + "/activity/share/notify";//分享接口
        public static final String YYRANDOM = API_VERSION + "/cusLogin/getYYValidCode";
        public static final String SET_EMAIL = API_VERSION + "/cusLogin/registerEmail";

        /**
         * Full addresses, as opposed to the bare paths above; the cash one skips API_VERSION.
         */
        public static final String HUIFU_BUY_SIGN = BASE_URL + API_VERSION + "/borrow/autoTenderPlan";
        public static final String HUIFU_BUY_TRANSFER_SIGN = BASE_URL + API_VERSION + "/transfer/autoCASign";
        public static final String HUIFU_CASH_SIGN = BASE_URL + "/yintong/withdrawal";
        public static final String LLPAY_ORDER = "/yintong/getOrder";
        public static final String PREVIOU_PRODUCT = API_VERSION + "/productList/previous";


        public static final String ALLBANK = API_VERSION + "/memberBank/getAllBank";
        public static final String BANK_BRANCH_LIST = API_VERSION + "/memberBank/getBankBranch";
        public static final String DELBANK = API_VERSION + "/memberBank/delBank";
        public static final String BANK_CARD_UNBIND = API_VERSION + "/memberBank/unbundlingBank";
        public static final String BANK_CARD_UPDATE = API_VERSION + "/memberBank/repairBank";



        /**转让*/
        public static final String ZHUAN_VALUE = API_VERSION + "/borrowTender/zhuanRValue";
        public static final String ZHUAN_OK = API_VERSION + "/transfer/confirmZhuanR";
        public static final String ZHUAN_BACK = API_VERSION + "/transfer/cancelZhuanR";


        public static final String MATCHLIST = API_VERSION + "/liabilityMatching/matchList";
        public static final String RECHARGELIST = API_VERSION + "/accountRecharge/rechargeList";
        public static final String CASHLIST = API_VERSION + "/accountWithdrawal/withdrawCashList";
        public static final String BUY_TRANSFER = API_VERSION + "/transfer/buyTransfer";
        public static final String TRANSFERS = API_VERSION + "/transfer/transferList";
        public static final String JYRECORD = API_VERSION + "/accountLog/list";
        public static final String FROZEN_LIST = API_VERSION + "/account/frozenList";
        public static final String LOGIN_CHECK_PASSWORD = API_VERSION + "/cusLogin/checkPassWord";
        public static final String TRANSFER_DETAIL = API_VERSION + "/transfer/transferDetail";
        public static final String CHANGEMOBILE = API_VERSION + "/cusLogin/modifyMobile";
        public static final String CHANGEMOBILE1 = API_VERSION + "/cusLogin/modifyMobile1";
        public static final String COUPON_BORROW = API_VERSION + "/memberInterestCoupon/borrowList";
        public static final String INVEST_APPKLY = API_VERSION + "/qingfu/investApply/continueInvest";  //投资申请
        public static final String QX_INVEST_APPKLY = API_VERSION + "/qingfu/investApply/cancelContinueInvest";  //取消投资申请
        public static final String CALCULATOR = API_VERSION + "/product/calculator";  //计算器
        public static final String BONDCOUPON = API_VERSION + "/memberInterestCoupon/detailList";  //债权详情中可用加息券列表
        public static final String PRODUCT_DETAIL_TAB3 = API_VERSION + "/product/detailTab3";

        /**
         * These two differ only in the type query value; the query string is already complete, so
         * nothing is appended.
         */
        public static final String RECHARGE_DESC = BASE_URL + API_VERSION + "/accountRecharge/text?type=1";
        public static final String CASH_DESC = BASE_URL + API_VERSION + "/accountRecharge/text?type=2";


        /**
         * The type=0 form is complete as it is, while the type=1 form ends in & so callers can
         * append further query parameters.
         */
        public static final String INVEST_FRIEND_TYPE_0 = BASE_URL + API_VERSION + "/activity/invite?type=0";
        public static final String INVEST_FRIEND_TYPE_1 = BASE_URL + API_VERSION + "/activity/invite?type=1&";
        /**
         * Ends in investNumber= so the caller appends the number; SANBIAO_HETONG likewise ends in
         * borrowTenderId=.
         */
        public static final String LICAI_HETONG = BASE_URL + API_VERSION + "/qingfu/investApply/contract?investNumber=";
        public static final String SANBIAO_HETONG = BASE_URL + API_VERSION + "/borrowTender/contract?borrowTenderId=";
        // Callers append the cusNumber of the user logged in at the time of use.
        public static final String INVEST_LIST = BASE_URL + API_VERSION
                + "/investApply/friendInvest/?cusNumber=";

        /**
         * Static pages under BASE_URL with no API_VERSION segment.
         */
        public static final String PRODUCT_HETONG = BASE_URL + "/html/contract/product.html";
        public static final String BORROW_HETONG = BASE_URL + "/html/contract/borrow.html";
        public static final String TRANSFER_HETONG = BASE_URL + "/html/contract/transfer.html";
        public static final String TRANSFER_SHUOMING = BASE_URL + "/html/transfer_QA.html";
        public static final String YXJH_HTML = BASE_URL + "/html/yxjhwtxy.html"; // 委托授权协议

        public static final String PRODUCT_HTML = BASE_URL + "/html/product.html";
        public static final String BORROW_HTML = BASE_URL + "/html/borrow.html";
        public static final String BORROW_QA = BASE_URL + "/html/borrow_qa.html";
        public static final String INVEST_QA = BASE_URL + "/html/invest_qa.html";
        public static final String COMPANEY = BASE_URL + "/html/gsjs.html";

        public static final String PRODUCTWEB = API_VERSION + "/product/productDetailTab";//产品webView
        public static final String BONDWEB = API_VERSION + "/borrow/borrowDetailTab";//债权webView

        /**
         * A bare path with neither BASE_URL nor API_VERSION, so the caller must supply the host.
         */
        public static final String ANQUBAOZHANG = "/html/security/security.html";


        // 帮助中心
        public static final String HELP_CENTER = BASE_URL + API_VERSION + "/qfInbox/help";

        /**
         * Full addresses under API_VERSION, like the signing ones above.
         */
        public static final String HUIFU_OPEN_ACCOUNT_WEB = BASE_URL + API_VERSION + "/cusLogin/userRegister";
        public static final String HUIFU_REBIND_CARD_WEB = BASE_URL + API_VERSION + "/memberBank/QuickBinding";
        public static final String HUIFU_UPDATE_PASSWORD = BASE_URL + API_VERSION + "/cusLogin/updatePaypwd";


    }
}
