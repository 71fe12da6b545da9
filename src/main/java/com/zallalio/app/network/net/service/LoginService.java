/*
 * Sends the account requests: login, registration and mobile validation, several kinds of SMS code
 * request, password checks and resets, and the launch-screen image. Each method fills a Params
 * with the fields its endpoint expects. It then either calls a named NetInterface method through
 * sNetInterface or sends a path set with putURL through BaseService.fetch with a model class. The
 * two nested constant sets hold the codes that callers pass as the type of a verification-code
 * request. Results are delivered on the Android main thread.
 */
package com.zallalio.app.network.net.service;

import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.HuifuValidCode;
import com.zallalio.app.network.model.LaunchImage;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.model.User;
import com.zallalio.app.network.model.ValidateMobile;
import com.zallalio.app.network.net.Params;
import com.common.utils.AppUtils;
import com.common.utils.code.CodeUtil;

import rx.Observable;

public class LoginService extends BaseService {

    /**
     * 登陆验证码类型
     */
    public interface VALIDATE_CODE_TYPE {
        /**
         * These codes are strings sent unchanged as the type field of getValidCode or
         * getYYValidCode; the number 8 is not used in this set.
         */
        String REGISTER = "1";//注册
        String FIND_PASSWORD = "2";//找回绑卡密码
        String CHANGE_PASSWORD = "3";//更改绑卡密码
        String FIND_PAY_PASSWORD = "4";//找回支付密码
        String CHANG_PAY_PWD = "5";//修改支付密码
        String PAY_PWD = "6";//设置支付密码
        String CHANGE_PHONE = "7";//更改原绑定手机(接收手机验证码)
        String CHANGE_PHONE_NEW = "9";//更改后绑定手机(接收手机验证码)
    }

    /**
     * 汇付请求验证码类型
     */
    public interface HUIFU_CODE_ENUM {
        /**
         * Int codes for the type argument of getHuifuValidaCode; a bank-card change uses 3 for its
         * first step and 5 for its second.
         */
        int OPEN_ACCOUNT = 1;//开户
        int RECHARGE = 2;//充值
        int UPDATE_BANK_CARD_OLD = 3;//修改银行卡stepOne
        int ACTIVE = 4;//激活
        int UPDATE_BANK_CARD_NEW = 5;//修改银行卡stepTwo
    }

    /**
     * 用户登陆
     *
     * @param mobile   手机号
     * @param password 密码
     */
    public static Observable<User> login(String mobile, String password) {
        // App version and channel are added before the credentials; checkPassword sends the same
        // fields but identifies the user by cusNumber instead of mobile.
        Params params = new Params();
        params.putAppVersion();
        params.putChannel();
        params.putMobile(mobile);
        params.putPassword(password);
        return sNetInterface.login(params).compose(BaseService.applySchedulers());
    }

    /**
     * 验证绑卡密码
     *
     * @param cusNumber cusNumber
     * @param password  绑卡密码
     */
    public static Observable<Result> checkPassword(String cusNumber, String password) {
        // The password checked here is the card-binding password, sent with the given cusNumber.
        Params params = new Params();
        params.putAppVersion();
        params.putChannel();
        params.putCusNumber(cusNumber);
        params.putPassword(password);
        return sNetInterface.checkPassword(params).compose(BaseService.applySchedulers());
    }

    /**
     * 用户注册
     *
     * @param mobile         手机号
     * @param password       密码
     * @param code           验证码
     * @param referrerMobile 推荐人手机号
     */
    public static Observable<Result> register(String mobile, String password, String code,
                                              String referrerMobile) {
        Params params = new Params();
        params.putChannel();
        // irrigationDitch carries the app's UMENG_CHANNEL meta-data value, in addition to the
        // channel that putChannel adds.
        params.put("irrigationDitch", AppUtils.getMetaData("UMENG_CHANNEL"));
        params.putMobile(mobile);
        params.putPassword(password);
        // Version is fixed at "1" for registration instead of the app version that login sends.
        params.putVersion("1");
        // The SMS code is sent under random, the same key that findPassWordNext uses.
        params.put("random", code);
        // referrerMobile is sent under the key invitationCode.
        params.put("invitationCode", referrerMobile);
        return sNetInterface.register(params).compose(BaseService.applySchedulers());
    }

    /**
     * 验证注册手机
     */
    public static Observable<ValidateMobile> validateMobile(String mobile) {
        Params params = new Params();
        params.putURL("/v1/cusLogin/validReg");
        params.putMobile(mobile);
        // A path-based request parsed into ValidateMobile; only the mobile number is added as a
        // field.
        return BaseService.fetch(params, ValidateMobile.class);
    }

    /**
     * 获取验证码
     *
     * @param mobile 手机号
     */
    public static Observable<Result> getValidCode(String mobile, String codeType) {
        Params params = new Params();
        params.putChannel();
        params.putMobile(mobile);
        params.put("type", codeType);
        // codeType is sent without any check and is normally one of the VALIDATE_CODE_TYPE values.
        return sNetInterface.getValidCode(params).compose(BaseService.applySchedulers());
    }

    /**
     * 汇付获取验证码
     *
     * @param type     1开户；2充值3修改银行卡stepOne4激活5修改银行卡stepTwo
     */
    public static Observable<HuifuValidCode> getHuifuValidaCode(String mobile, String
            bankCard, int type) {
        Params params = new Params();
        params.putURL("/v1/cusLogin/getGZValidCode");
        params.putChannel();
        params.put("mobile", mobile);
        // Unlike the other calls, which send the stored cusNumber as held, this one passes it
        // through CodeUtil.decodeRSA before sending.
        params.put("cusNumber", CodeUtil.decodeRSA(UserDataManager.getUserInfo().cusNumber));
        params.put("bankCard", bankCard);
        // type is an int from HUIFU_CODE_ENUM; for example, 3 requests a code for the first step
        // of a bank-card change.
        params.put("type", type);

        return fetch(params, HuifuValidCode.class);
    }

    /**
     * 获取移动验证码
     *
     * @param mobile 手机号
     */
    public static Observable<Result> getYYValidCode(String mobile, String codeType) {
        // Same fields as getValidCode, but sent to its own path through fetch and parsed into
        // Result.
        Params params = new Params();
        params.putURL("/v1/cusLogin/getYYValidCode");
        params.putChannel();
        params.putMobile(mobile);
        params.put("type", codeType);
        return fetch(params, Result.class);
    }

    /**
     * 找回密码 (first step)
     *
     * @param mobile 手机号
     * @param code   验证码
     */
    public static Observable<Result> findPassWordNext(String mobile, String code) {
        // Sends the mobile number and the SMS code (under random); findPassWordFinish is the
        // follow-up call that carries the new password.
        Params params = new Params();
        params.putMobile(mobile);
        params.put("random", code);
        return sNetInterface.findPassWordNext(params).compose(BaseService.applySchedulers());
    }

    /**
     * 设置新密码
     *
     * @param mobile   手机号
     * @param password 重置的密码
     */
    public static Observable<Result> findPassWordFinish(String mobile, String password) {
        // No code is resent; this request carries only the mobile number and the new password.
        Params params = new Params();
        params.putMobile(mobile);
        params.putPassword(password);
        return sNetInterface.findPassWordFinish(params).compose(BaseService.applySchedulers());
    }

    /**
     * 获取启动页图片
     */
    public static Observable<LaunchImage> launchImage() {
        Params params = new Params();
        // Sends no fields besides the path, and parses the response into LaunchImage.
        params.putURL("/v1/main/indexBanner");
        return fetch(params, LaunchImage.class);
    }
}
