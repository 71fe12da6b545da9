/*
 * Builds a signed payment order from the caller's order, identity and card details, passes it as
 * JSON to MobileSecurePayer, and sends the asynchronous result back to a caller callback. pay
 * stores the callback in a static field and hands the shared handler to payAuth with message code
 * 1. The handler parses the returned JSON, chooses success, processing or failure from ret_code,
 * and then clears the callback. So the callback has to be stored before payAuth starts, and pay
 * does this.
 */
package com.torranex.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class LLPayUtil {

    public static final String PARTNER_ID = "YOUR_PARTNER_ID";
    public static final String NOTIFY_URL = com.zallalio.app.network.net.Constants.BASE_URL + "/yintong/callback";//接收服务器验证的通知
    public static final String RSA_YT_PUBLIC = "YOUR_RSA_YT_PUBLIC_KEY";
    public static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";
    public static final String MD5_KEY = "YOUR_MD5_KEY";

    public interface LLPayCallBack {
        void paySuccess(String msg);

        void payFailure(String msg);

        void payProcess(String msg);
    }


    /**
     * Only one pending callback is held at a time; pay sets it and the handler clears it once a
     * result has been dispatched.
     */
    private static LLPayCallBack sCallBack;

    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String strRet = (String) msg.obj;
            // Only message code 1, the code pay passes to payAuth, is handled here; any other code
            // goes only to the superclass.
            switch (msg.what) {
                case 1: {
                    JSONObject objContent = BaseHelper.string2JSON(strRet);
                    String retCode = objContent.optString("ret_code");
                    String retMsg = objContent.optString("ret_msg");

                    Logger.v(strRet);
                    // 成功
                    if ("0000".equals(retCode)) {
                        sCallBack.paySuccess(retMsg);
                    }
                    // 交易处理中
                    else if ("2008".equals(retCode)) {
                        String resultPay = objContent.optString("result_pay");
                        // If ret_code is 2008 but result_pay is not PROCESSING (ignoring case), no
                        // callback method runs, though the callback is still cleared below.
                        if ("PROCESSING".equalsIgnoreCase(resultPay)) {

                            sCallBack.payProcess(retMsg);
                        }
                    } else {
                        // 失败
                        sCallBack.payFailure(retMsg);
                    }
                    sCallBack = null;
                }
            }
            super.handleMessage(msg);
        }

    };

    public static void pay(String orderNo, String money, String userID, String IDNo, String IDName, String bankCardNo, String agreeNo,
                           String riskItem, @NonNull Activity context, @NonNull LLPayCallBack callBack) {

        //构造商户订单时间
        SimpleDateFormat dataFormat = new SimpleDateFormat(
                "yyyyMMddHHmmss");
        Date date = new Date();
        // The current local time is formatted to 14 digits, so a time of 2:05:09 pm ends in 140509
        // after the yyyyMMdd date.
        String timeString = dataFormat.format(date);

        //支付请求对象
        PayOrder order = new PayOrder();
        order.setOid_partner(PARTNER_ID);
        order.setBusi_partner("101001");
        order.setNo_order(orderNo);
        order.setValid_order("100");
        order.setMoney_order(money);
        order.setDt_order(timeString);
        order.setName_goods("充值");
        order.setNotify_url(NOTIFY_URL);
        order.setUser_id(userID);
        order.setId_no(IDNo);
        order.setAcct_name(IDName);
        order.setRisk_item(riskItem);
        //订单支付卡

        order.setCard_no(bankCardNo);
        order.setNo_agree(agreeNo);
        // Every field is set before sortParam builds the string to sign, and the signature is
        // attached only after signing.
        order.setSign_type("RSA");

        //构造待签名订单信息
        String sign = Rsa.sign(BaseHelper.sortParam(order), RSA_PRIVATE);


        //商户签名
        order.setSign(sign);

        //将支付请求对象转为json
        String content4pay = BaseHelper.toJSONString(order);

        // Stored before payAuth so the handler can find it when the result arrives.
        sCallBack = callBack;

        //支付初始化
        MobileSecurePayer msp = new MobileSecurePayer();
        //启动支付控件
        msp.payAuth(content4pay, mHandler, 1, context, false);

    }


}
