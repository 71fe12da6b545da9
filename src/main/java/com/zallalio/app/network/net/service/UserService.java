/*
 * Builds and sends the user-account requests: profile, recharge and withdrawal, purchase orders,
 * passwords, mobile, email, invest and borrow lists, plus push-alias registration and contract
 * page URLs. Each request method fills a fresh Params with the customer number, either passed in
 * or read from the user held by UserDataManager, and encodes sensitive fields with CodeUtil. It
 * then either calls a typed sNetInterface method composed with applySchedulers(), or sets a path
 * with putURL and hands the Params to the inherited fetch, with or without a result class. Methods
 * that call UserDataManager.getUserInfo() need a stored user; if it returns null, the field access
 * throws NullPointerException before any request is built.
 */
package com.zallalio.app.network.net.service;

import android.content.Context;

import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Account;
import com.zallalio.app.network.model.Cash;
import com.zallalio.app.network.model.CashList;
import com.zallalio.app.network.model.Coupon;
import com.zallalio.app.network.model.FrozenList;
import com.zallalio.app.network.model.InvestFriend;
import com.zallalio.app.network.model.LoginInfo;
import com.zallalio.app.network.model.Match;
import com.zallalio.app.network.model.MyBondDetail;
import com.zallalio.app.network.model.MyBonds;
import com.zallalio.app.network.model.MyInvest;
import com.zallalio.app.network.model.MyInvestDetail;
import com.zallalio.app.network.model.Order;
import com.zallalio.app.network.model.RealName;
import com.zallalio.app.network.model.Recharge;
import com.zallalio.app.network.model.RedBag;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.model.Trade;
import com.zallalio.app.network.model.ValidStatus;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.Params;
import com.common.utils.code.CodeUtil;
import com.orhanobut.logger.Logger;
import com.umeng.message.PushAgent;

import rx.Observable;

public class UserService extends BaseService {
    /**
     * Sent as endIndex by all six paged list calls here, while beginIndex comes from the caller;
     * getJYRecord instead takes both bounds from its caller. Changing this value changes the size
     * field of every one of those six requests at once.
     */
    static final Integer PAGE_COUNT = 10;
    /**
     * Status codes for getMyBorrows, sent under the request key NAME as decimal strings.
     */
    public interface MyBondsStatus {
        String NAME = "status";
        //投资中
        int INVESTING = 1;
        //转让中
        int TURN = 2;
        //还款中
        int REPAYMENTING = 3;
        //已结清
        int REPAYMENTED = 4;
    }

    /**
     * Status codes for getMyInvest, sent under the key NAME; getMyInvest's own doc also allows 0
     * for all, which has no constant here.
     */
    public interface MyInvestStatus {
        String NAME = "globalStatus";
        //进行中（含已回款、债权匹配中）
        int MATCHING = 1;
        //还款中
        int REPAYMENTING = 2;
        //已结清
        int REPAYMENTED = 3;
    }

    /**
     * Sends only the customer number; unlike the fetch-based calls, no path is put into params.
     */
    public static Observable<Account> getUserInfo(String cusNumber) {

        Params params = new Params();
        params.putCusNumber(cusNumber);
        return sNetInterface.getUserInfo(params)
                .compose(applySchedulers());
    }

    /**
     * beginIndex goes out as the caller's Integer unchanged and endIndex is fixed at 10; the path
     * set by putURL lets the generic fetch decode the reply into Recharge.
     */
    public static Observable<Recharge> getRechargeList(String cusNumber, Integer beginIndex) {
        Params params = new Params();
        params.putURL("/v1/accountRecharge/rechargeList");
        params.putCusNumber(cusNumber);
        params.put("beginIndex", beginIndex);
        params.put("endIndex", PAGE_COUNT);
        return fetch(params, Recharge.class);
    }

    /**
     * The name and ID number are RSA-encoded before they are put; putVersion("1") adds the version
     * field this request carries.
     */
    public static Observable<RealName> realName(String realName,String idcard,String cusNumber) {
        Params params=new Params();
        params.put("realName",CodeUtil.encodeRSA(realName));
        params.put("idcard",CodeUtil.encodeRSA(idcard));
        params.putCusNumber(cusNumber);
        params.putVersion("1");
        return sNetInterface.realName(params).compose(applySchedulers());
    }
    /**
     * 获取连连支付所需订单信息
     */
    public static Observable<Order> getLLPayOrder(String cusNumber, String bankCard, String amount,
                                                  String bankCode, String bankBranch,
                                                  String cardName) {
        // The same getOrder path is used by four builders; this one sends no "type", while the
        // bond, product and transfer purchases send "2", "1" and "3", so the server tells them
        // apart by that field alone.
        Params params = new Params();
        params.putURL("/yintong/getOrder");
        params.putCusNumber(cusNumber);
        params.put("bankCard", CodeUtil.encodeRSA(bankCard));
        params.put("amount", amount);
        params.put("bankCode", bankCode);
        params.put("rechargeChannel", Constants.CHANNEL);
        params.put("bankBranch", bankBranch);
        params.put("cardName", CodeUtil.encodeRSA(cardName));
        return fetch(params, Order.class);
    }

    /**
     * 获取充值订单
     */
    public static Observable<Order> getFuyouOrder(String bankCard, String amount,
                                                 String bankCode, String bankBranch,
                                                 String cardName, String id) {
        // Takes the customer number from the stored user rather than a parameter; id is sent
        // plain, while the card number and card name are RSA-encoded.
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("bankCard", CodeUtil.encodeRSA(bankCard));
        params.put("amount", amount);
        params.put("bankCode", bankCode);
        params.put("rechargeChannel", Constants.CHANNEL);
        params.put("bankBranch", bankBranch);
        params.put("cardName", CodeUtil.encodeRSA(cardName));
        params.put("id", id);
        return sNetInterface.getFuyuOrder(params).compose(applySchedulers());
    }
    /**
     * 汇付充值
     */
    public static Observable<String> huifuRecharge(String TransAmt,String SmsCode,String BankId,String cardId,String cusNumber,String SmsSeq) {
        // The path goes through the Params constructor instead of putURL, and cusNumber is put
        // with plain put rather than putCusNumber. The capitalised keys are sent exactly as
        // written, nothing is encoded, and fetch without a class yields the raw reply string.
        Params params = new Params("/yintong/directRecharge");
        params.put("TransAmt",TransAmt);
        params.put("SmsCode",SmsCode);
        params.put("SmsSeq",SmsSeq);
        params.put("BankId",BankId);
        params.put("cardId",cardId);
        params.put("cusNumber",cusNumber);
        params.put("rechargeChannel",Constants.CHANNEL);
        return fetch(params);
    }


    /**
     * 获取投资标的所需的订单信息
     */
    public static Observable<Order> getBuyBondNoMoney(String cusNumber,
                                                      String bankCard, String amount,
                                                      String bankCode, String bankBranch,
                                                      String cardName,
                                                      String buyAmount,
                                                      String borrowId,
                                                      String micId,
                                                      String mrId) {

        // Same fields as getLLPayOrder plus type "2": buyAmount and borrowId are RSA-encoded,
        // while micId and mrId go out plain.
        Params params = new Params();
        params.putURL("/yintong/getOrder");
        params.putCusNumber(cusNumber);
        params.put("bankCard", CodeUtil.encodeRSA(bankCard));
        params.put("amount", amount);
        params.put("bankCode", bankCode);
        params.put("rechargeChannel", Constants.CHANNEL);
        params.put("bankBranch", bankBranch);
        params.put("cardName", CodeUtil.encodeRSA(cardName));
        params.put("type", "2");
        params.put("buyAmount", CodeUtil.encodeRSA(buyAmount));
        params.put("borrowId", CodeUtil.encodeRSA(borrowId));
        params.put("micId", micId);
        params.put("mrId", mrId);
        return fetch(params, Order.class);
    }

    /**
     * 获取投资理财产品所需的订单信息
     */
    public static Observable<String> getBuyProductNoMoney(String cusNumber,
                                                          String bankCard,
                                                          String amount,
                                                          String bankCode,
                                                          String bankBranch,
                                                          String cardName,
                                                          String buyAmount,
                                                          String product,
                                                          String plistId,
                                                          String mrId,
                                                          String micId) {

        // type "1" marks a product purchase; plistId and buyAmount are encoded but product is not.
        // The untyped fetch returns the reply as a String, so the caller must parse it.
        Params params = new Params();

        params.putURL("/yintong/getOrder");
        params.putCusNumber(cusNumber);
        params.put("bankCard", CodeUtil.encodeRSA(bankCard));
        params.put("amount", amount);
        params.put("bankCode", bankCode);
        params.put("rechargeChannel", Constants.CHANNEL);
        params.put("bankBranch", bankBranch);
        params.put("cardName", CodeUtil.encodeRSA(cardName));
        params.put("type", "1");
        params.put("buyAmount", CodeUtil.encodeRSA(buyAmount));
        params.put("product", product);
        params.put("plistId", CodeUtil.encodeRSA(plistId));
        params.put("mrId", mrId);
        params.put("micId", micId);
        return fetch(params);
    }

    /**
     * 购买转让标所需的订单
     */
    public static Observable<Order> getBuyTransferNoMoney(String cusNumber,
                                                          String bankCard,
                                                          String amount,
                                                          String bankCode,
                                                          String bankBranch,
                                                          String cardName,
                                                          String borrowTenderId) {
        // type "3" with only borrowTenderId added, RSA-encoded; no buy amount is sent beyond the
        // recharge amount.
        Params params = new Params();
        params.putURL("/yintong/getOrder");
        params.putCusNumber(cusNumber);
        params.put("bankCard", CodeUtil.encodeRSA(bankCard));
        params.put("amount", amount);
        params.put("bankCode", bankCode);
        params.put("rechargeChannel", Constants.CHANNEL);
        params.put("bankBranch", bankBranch);
        params.put("cardName", CodeUtil.encodeRSA(cardName));
        params.put("type", "3");
        params.put("borrowTenderId", CodeUtil.encodeRSA(borrowTenderId));
        return fetch(params, Order.class);
    }


    /**
     * 获取交易记录
     */
    public static Observable<Trade> getJYRecord(String cusNumber, String type, String beginIndex, String endIndex) {
        // Both paging bounds arrive as strings from the caller and are sent unchanged, so this
        // list does not follow PAGE_COUNT.
        Params params = new Params();
        params.putURL("/v1/accountLog/list");
        params.putCusNumber(cusNumber);
        params.put("type", type);
        params.put("beginIndex", beginIndex);
        params.put("endIndex", endIndex);
        return sNetInterface.getJYRecord(params).compose(applySchedulers());
    }

    /**
     * 获取用户实名认证信息
     */
    public static Observable<ValidStatus> getRealNameInfo() {
        // Sends only the stored customer number; the reply type ValidStatus carries the
        // verification state.
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        return sNetInterface.getRealNameInfo(params).compose(applySchedulers());
    }

    /**
     * 设置支付密码
     */
    public static Observable<Result> setPayPwd(String pwd) {
        // The new pay password is RSA-encoded without hashing, unlike the withdrawal call below.
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("payPassword", CodeUtil.encodeRSA(pwd));
        return sNetInterface.setPayPwd(params).compose(applySchedulers());
    }

    /**
     * 获取提现列表
     */
    public static Observable<CashList> getCashList(String cusNumber, Integer beginIndex) {
        // Same paging pattern as the recharge list: caller's start index, fixed end index 10,
        // typed decode through fetch.
        Params params = new Params();
        params.putURL("/v1/accountWithdrawal/withdrawCashList");
        params.putCusNumber(cusNumber);
        params.put("beginIndex", beginIndex);
        params.put("endIndex", PAGE_COUNT);
        return fetch(params, CashList.class);
    }

    /**
     * 提现
     */
    public static Observable<Cash> cash(String paypwd
            , String payAmount, String memberBankId) {
        // The pay password is MD5-hashed only, while the amount and bank id are RSA-encoded;
        // putChannel adds the channel field inside Params, where huifuRecharge puts
        // Constants.CHANNEL by hand.
        Params params = new Params();
        params.put("paypwd", CodeUtil.encodeMD5(paypwd));
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("payAmount", CodeUtil.encodeRSA(payAmount));
        params.put("memberBankId", CodeUtil.encodeRSA(memberBankId));
        params.putChannel();
        return sNetInterface.cash(params).compose(applySchedulers());
    }

    /**
     * 我的借款列表
     *
     * @param status 1:投资中2:转让中3:还款中4:已结清
     */
    public static Observable<MyBonds> getMyBorrows(int status, int pageNo) {
        // The user is read once into a local. The status and page are sent as strings:
        // REPAYMENTING with pageNo 0 sends status "3", beginIndex "0" and endIndex "10".
        final UserBean user = UserDataManager.getUserInfo();
        Params params = new Params();
        params.putCusNumber(user.cusNumber);
        params.put(MyBondsStatus.NAME, String.valueOf(status));
        params.put("beginIndex", String.valueOf(pageNo));
        params.put("endIndex", String.valueOf(PAGE_COUNT));
        return sNetInterface.getMyBorrows(params).compose(applySchedulers());
    }

    /**
     * My invest
     *
     * @param status 1:投资中(已回款，债权待匹配.)2:还款中3:已结清, 0：全部
     */
    public static Observable<MyInvest> getMyInvest(int status, int pageNo) {
        // The status goes under the key "globalStatus"; for example MATCHING on page 0 sends "1",
        // "0" and "10".
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("beginIndex", String.valueOf(pageNo));
        params.put("endIndex", String.valueOf(PAGE_COUNT));
        params.put(MyInvestStatus.NAME, String.valueOf(status));
        return sNetInterface.getMyInvest(params).compose(applySchedulers());
    }

    /**
     * 更改支付密码
     */
    public static Observable<Result> changePayPwd(String oldpwd, String newpwd) {
        // Both the old and the new pay password are RSA-encoded; the old one goes under the key
        // spelled "oldPayPassWord".
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("payPassword", CodeUtil.encodeRSA(newpwd));
        params.put("oldPayPassWord", CodeUtil.encodeRSA(oldpwd));
        return sNetInterface.changePayPwd(params).compose(applySchedulers());
    }

    /**
     * 忘记支付密码
     * 第一步
     */
    public static Observable<Result> findPayPwdOne(String mobile, String random) {
        // First step of pay-password recovery: the encoded mobile plus the caller's random value.
        Params params = new Params();
        params.put("mobile", CodeUtil.encodeRSA(mobile));
        params.put("random", random);
        return sNetInterface.findPayPwdOne(params).compose(applySchedulers());
    }

    /**
     * 忘记支付密码
     * 第二步
     */
    public static Observable<Result> findPayPwdTwo(String mobile, String payPassword, String code) {
        // Second step: the same mobile, encoded the same way, with the new password. The code
        // argument is sent under the key "random", matching the field name of step one.
        Params params = new Params();
        params.put("mobile", CodeUtil.encodeRSA(mobile));
        params.put("payPassword", CodeUtil.encodeRSA(payPassword));
        params.put("random", code);
        return sNetInterface.findPayPwdTwo(params).compose(applySchedulers());
    }

    /**
     * The old mobile is sent as stored on the user, with no extra encoding, while the new mobile
     * is RSA-encoded.
     */
    public static Observable<Result> changeMobile(String newMobile, String random) {
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("oldMobile", UserDataManager.getUserInfo().mobile);
        params.put("newMobile", CodeUtil.encodeRSA(newMobile));
        params.put("random", random);
        return sNetInterface.changeMobile(params).compose(applySchedulers());
    }

    /**
     * Sends the stored mobile under "mobile" with the caller's random value; the key differs from
     * changeMobile's "oldMobile".
     */
    public static Observable<Result> changeMobile1(String random) {
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("mobile", UserDataManager.getUserInfo().mobile);
        params.put("random", random);
        return sNetInterface.changeMobile1(params).compose(applySchedulers());
    }

    /**
     * The invest number is RSA-encoded; the final modifier on the parameter has no effect on the
     * request.
     */
    public static Observable<MyInvestDetail> myInvestDetail(final String investNumber) {
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("investNumber", CodeUtil.encodeRSA(investNumber));
        return sNetInterface.myInvestDetail(params).compose(applySchedulers());
    }

    /**
     * Takes the same encoded invest number as myInvestDetail, but goes through fetch with an
     * explicit path and a Match result.
     */
    public static Observable<Match> matchList(String investNumber) {
        Params params = new Params();
        params.putURL("/v1/liabilityMatching/matchList");
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("investNumber", CodeUtil.encodeRSA(investNumber));
        return fetch(params, Match.class);
    }

    /**
     * The bond id is RSA-encoded under "id", and borrowType is sent plain.
     */
    public static Observable<MyBondDetail> getMyBorrowDetail(String bondId, String borrowType) {
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("id", CodeUtil.encodeRSA(bondId));
        params.put("borrowType", borrowType);
        return sNetInterface.getMyBorrowDetail(params)
                .compose(applySchedulers());
    }

    /**
     * The new password goes through Params.putPassword, which applies its own handling. The old
     * one is MD5-hashed and then RSA-encoded, so the server receives an encrypted hash rather than
     * the plain password.
     */
    public static Observable<Result> changePwd(String oldPwd, String newPwd) {
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.putPassword(newPwd);
        params.put("oldPassWord", CodeUtil.encodeRSA(CodeUtil.encodeMD5(oldPwd)));
        return sNetInterface.changePwd(params).compose(applySchedulers());
    }

    /**
     * 获取登录信息，用于检测是否在别处上线
     */
    public static Observable<LoginInfo> validLoginInfo() {
        // Sends the stored mobile and customer number so the server can report the current login,
        // which callers use to notice a login elsewhere.
        Params params = new Params();
        params.put("mobile", UserDataManager.getUserInfo().mobile);
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        return sNetInterface.validLoginInfo(params).compose(applySchedulers());
    }

    /**
     * 获取红包信息
     * @param in 1.查有效，0查无效
     */
    public static Observable<RedBag> getRedbag(String in, String beginIndex) {
        // in is "1" for valid and "0" for invalid per the doc. beginIndex is the caller's string
        // and endIndex is the Integer 10.
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("beginIndex", beginIndex);
        params.put("endIndex", PAGE_COUNT);
        params.put("in", in);
        return sNetInterface.getRedbag(params).compose(applySchedulers());
    }

    /**
     * 获取加息券信息
     * @param in 1.查有效，0查无效
     */
    public static Observable<Coupon> getCoupon(String in, String beginIndex) {
        // Same request shape as getRedbag; only the interface method and the Coupon result type
        // differ.
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("beginIndex", beginIndex);
        params.put("endIndex", PAGE_COUNT);
        params.put("in", in);
        return sNetInterface.getCoupon(params).compose(applySchedulers());
    }

    /**
     *  获取冻结资金列表
     */
    public static Observable<FrozenList> getFrozenList(){
        // Takes no paging fields; the list is requested in one call for the stored customer.
        Params params = new Params();
        params.putURL("/v1/account/frozenList");
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        return fetch(params, FrozenList.class);
    }

    /**
     * 个人中心-邀请好友的信息
     */
    public static Observable<InvestFriend> getInvestFriend() {
        // The customer number is read once and used twice, appended to the INVEST_LIST path and
        // sent as a field, so both always match.
        Params params = new Params();
        String cusNumber = UserDataManager.getUserInfo().cusNumber;
        params.putURL(Constants.URL.INVEST_LIST + cusNumber);
        params.put("cusNumber", cusNumber);
        return fetch(params, InvestFriend.class);
    }

    // 获取理财合同的页面
    public static String getLicaiHetong(String id) {
        // Plain string concatenation with no encoding or request; id "12" yields LICAI_HETONG
        // followed by "12".
        return Constants.URL.LICAI_HETONG + id;
    }

    // 获取三标合同的页面
    public static String getSanbiaoHetong(String id) {
        // Same concatenation as the other contract page, on the SANBIAO_HETONG prefix.
        return Constants.URL.SANBIAO_HETONG + id;
    }
    /**
     * 设置邮箱
     */
    public static Observable<Result> setEmail(String emali) {
        // cusNumber is put with plain put, and the email argument is RSA-encoded before sending.
        Params params = new Params();
        params.putURL("/v1/cusLogin/registerEmail");
        params.put("cusNumber",UserDataManager.getUserInfo().cusNumber);
        params.put("email",CodeUtil.encodeRSA(emali));
        return fetch(params,Result.class);
    }

    public static void registerPushAlias(final Context context, String alias) {
        // The alias arrives RSA-encoded and is decoded before it is handed to the push agent under
        // the alias type "mobile". The callback ignores isSuccess and message and logs the same
        // line every time.
        PushAgent.getInstance(context).setAlias(CodeUtil.decodeRSA(alias), "mobile", (isSuccess, message) ->
                Logger.v("别名设置成功"));
    }

    public static void unregisterPushAlias(final Context context) {
        // Passes an empty alias under the same "mobile" type used by registerPushAlias. As there,
        // the callback logs without checking isSuccess.
        PushAgent.getInstance(context).setAlias("", "mobile", (isSuccess, message) ->
                Logger.v("别名取消成功"));
    }

}
