/*
 * Caches the signed-in customer's profile in the "user" preference file and answers yes/no
 * questions from it. setUserInfo copies all fourteen UserBean fields into their own keys and marks
 * the app as logged in. getUserInfo builds a fresh UserBean from those keys on each call, so every
 * predicate rereads the preferences. Status fields are strings where "1" means yes. exit ends the
 * session across AppDataManager, this file and the push service.
 */
package com.zallalio.app.data;

import com.zallalio.app.app.QFApplication;
import com.zallalio.app.network.model.bean.UserBean;
import com.zallalio.app.network.net.service.UserService;
import com.common.utils.SharePreferenceUtil;

/**
 * 保存客户的信息
 */
public class UserDataManager extends SharePreferenceUtil {

    /**
     * Values for the eye field. isOpenEye compares against OPEN_EYE.
     */
    public static int COLSE_EYE = 0;
    public static int OPEN_EYE = 1;

    private static final String DATA_NAME = "user";

    private static final String USER_ID = "user_id";                            // 用户id
    private static final String USER_MOBILE = "user_mobile";                    // 用户绑定的手机号码
    private static final String IS_OPEN_ACCOUNT = "is_open_account";            // 用户是否已经开户（实名认证和绑定银行卡后即为开户）
    private static final String IS_BUY_SIGN_CONTRACT = "is_buy_sign_contract";                // 用户是否签订购买合同协议
    private static final String IS_WITHDRAW_SIGN_CONTRACT = "is_withdraw_sign_contract";        // 用户是否签订还款合同协议
    private static final String IS_BUY_TRANSFER_CONTRACT = "is_buy_transfer_contract";          // 用户是否签订债权转让合同协议
    private static final String USER_CUSNUMBER = "user_cusNumber";              // 懒猫账户
    private static final String USER_REAL_NAME = "real_name";                   // 用户的真实姓名
    private static final String USER_ID_CARD = "id_card";                       // 用户的身份证号码
    private static final String IS_REAL_NAME = "user_isAuto";                   // 用户身份认证情况 1:是；0:否
    private static final String IS_PAY_PASSWORD_ENABLE = "user_isSetPPwd";      // 用户是否设置支付密码 1:是；0:否
    private static final String CARD_COUNT = "card_count";                      // 用户已绑定的银行卡数量
    private static final String EMAIL = "email";
    private static final String EYE = "eye";                         // 眼睛是否开启

    private static UserDataManager sUserDataManager = null;

    UserDataManager() {
        super(QFApplication.getsApplication(), DATA_NAME);
    }

    /**
     * Private lazily created singleton; like AppDataManager it needs QFApplication's static
     * instance before the first call.
     */
    private static UserDataManager getInstance() {
        if (sUserDataManager == null) {
            sUserDataManager = new UserDataManager();
        }
        return sUserDataManager;
    }

    /**
     * cardCount and eye are read with getInt and everything else with getString, matching the
     * types setUserInfo writes.
     */
    public static UserBean getUserInfo() {
        UserBean user = new UserBean();
        user.id = getInstance().getString(USER_ID);
        user.mobile = getInstance().getString(USER_MOBILE);
        user.cusNumber = getInstance().getString(USER_CUSNUMBER);
        user.isAuto = getInstance().getString(IS_REAL_NAME);
        user.isSetPPwd = getInstance().getString(IS_PAY_PASSWORD_ENABLE);
        user.realName = getInstance().getString(USER_REAL_NAME);
        user.idcard = getInstance().getString(USER_ID_CARD);
        user.cardCount = getInstance().getInt(CARD_COUNT);
        user.email = getInstance().getString(EMAIL);
        user.eye = getInstance().getInt(EYE);
        user.isOpenAccount = getInstance().getString(IS_OPEN_ACCOUNT);
        user.isWithdrawalSignContract = getInstance().getString(IS_WITHDRAW_SIGN_CONTRACT);
        user.isBuySignContract = getInstance().getString(IS_BUY_SIGN_CONTRACT);
        user.isBuyTransferContract = getInstance().getString(IS_BUY_TRANSFER_CONTRACT);
        return user;
    }

    /**
     * Writes every key from the bean, so whatever the bean holds replaces the stored profile field
     * by field.
     */
    public static void setUserInfo(UserBean userBean) {
        UserDataManager instance = getInstance();
        instance.putString(USER_ID, userBean.id);
        instance.putString(USER_MOBILE, userBean.mobile);
        instance.putString(USER_CUSNUMBER, userBean.cusNumber);
        instance.putString(IS_REAL_NAME, userBean.isAuto);
        instance.putString(IS_PAY_PASSWORD_ENABLE, userBean.isSetPPwd);
        instance.putString(USER_REAL_NAME, userBean.realName);
        instance.putString(USER_ID_CARD, userBean.idcard);
        instance.putInt(CARD_COUNT, userBean.cardCount);
        instance.putString(EMAIL, userBean.email);
        instance.putInt(EYE, userBean.eye);
        instance.putString(IS_OPEN_ACCOUNT, userBean.isOpenAccount);
        instance.putString(IS_BUY_SIGN_CONTRACT, userBean.isBuySignContract);
        instance.putString(IS_WITHDRAW_SIGN_CONTRACT, userBean.isWithdrawalSignContract);
        instance.putString(IS_BUY_TRANSFER_CONTRACT, userBean.isBuyTransferContract);
        // Storing a profile also sets the shared login flag, which isLogin below reads back from
        // AppDataManager.
        if (!AppDataManager.isLogin()) {
            AppDataManager.putLoginInfo(true);
        }
    }


    /**
     * 是否已经登录
     *
     * @return
     */
    public static boolean isLogin() {
        return AppDataManager.isLogin();
    }


    /**
     * 用户是否实名认证
     *
     * @return
     */
    public static boolean isRealName() {
        // Strict comparison with "1": "0" or any other text gives false. The same rule applies to
        // the other status checks below.
        return getUserInfo().isAuto.equals("1");
    }


    /**
     * 用户是否允许用支付密码
     */
    public static boolean isPayPasswordEnable() {
        return getUserInfo().isSetPPwd.equals("1");
    }

    /**
     * 设置邮箱
     *
     * @return true    表示已经绑定邮箱
     * false   表示还未绑定
     */
    public static boolean isSetEmail() {
        // Reads the whole profile twice; returns true only for a non-null, non-empty email.
        if (getUserInfo().email != null && !getUserInfo().email.equals("")) {
            return true;
        }
        return false;
    }
    /**
     * 用户是否已经开户 实名认证和绑定银行卡后即为开户
     *
     * @return
     */
    public static boolean isOpenAccount() {
        return getUserInfo().isOpenAccount.equals("1");
    }

    /**
     * 用户是否签订购买合同协议
     *
     * @return
     */
    public static boolean isBuySignContract() {
        return getUserInfo().isBuySignContract.equals("1");
    }

    /**
     * 用户是否签订还款合同协议
     *
     * @return
     */
    public static boolean isWithdrawSignContract() {
        return getUserInfo().isWithdrawalSignContract.equals("1");
    }

    /**
     * 用户是否签订债权转让合同协议
     *
     * @return
     */
    public static boolean isBuyTransferContract() {
        return getUserInfo().isBuyTransferContract.equals("1");
    }

    /**
     * 记录用户是否开启眼睛
     *
     * @param type
     */
    public static void setEye(int type) {
        // Read-modify-write through the full profile. All fourteen keys are rewritten, and
        // setUserInfo also sets the login flag as a side effect.
        UserBean bean = getUserInfo();
        bean.eye = type;
        setUserInfo(bean);
    }

    /**
     * 用户的眼睛是否开启
     *
     * @return
     */
    public static boolean isOpenEye() {
        // Example: with OPEN_EYE at 1, setEye(1) makes this true, while setEye(0) or any other
        // value makes it false.
        return getUserInfo().eye == OPEN_EYE;
    }

    /**
     * 重置全局设置，在退出登录时调用
     */
    public static void exit() {
        // AppDataManager.reset drops the gesture code and login flag first. clear then empties
        // this preference file, and last the push alias is unregistered using the application
        // context.
        AppDataManager.reset();
        getInstance().clear();
        UserService.unregisterPushAlias(QFApplication.getsApplication());
    }

}
