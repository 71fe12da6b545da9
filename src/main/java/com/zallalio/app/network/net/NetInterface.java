/*
 * Declares the app's HTTP API for Retrofit, which builds the implementation at run time and
 * returns each reply as an RxJava 1 Observable typed as the given model. Most calls are GET
 * requests whose Params map becomes the query string, so callers fill a Params with the needed
 * keys, often through its put helpers, and then subscribe. With Retrofit's RxJava adapter the
 * request is sent on subscription, not when the method is called. Three calls differ: get posts a
 * form body, upload sends multipart parts, and download fetches a full address as raw bytes.
 */
package com.zallalio.app.network.net;

import com.zallalio.app.network.model.Account;
import com.zallalio.app.network.model.Area;
import com.zallalio.app.network.model.Bond;
import com.zallalio.app.network.model.BondDetail;
import com.zallalio.app.network.model.BondDetailTabOne;
import com.zallalio.app.network.model.BondJoinList;
import com.zallalio.app.network.model.Card;
import com.zallalio.app.network.model.Cash;
import com.zallalio.app.network.model.Coupon;
import com.zallalio.app.network.model.Home;
import com.zallalio.app.network.model.Invest;
import com.zallalio.app.network.model.LoginInfo;
import com.zallalio.app.network.model.MailBoxMessage;
import com.zallalio.app.network.model.MyBondDetail;
import com.zallalio.app.network.model.MyBonds;
import com.zallalio.app.network.model.MyCard;
import com.zallalio.app.network.model.MyInvest;
import com.zallalio.app.network.model.MyInvestDetail;
import com.zallalio.app.network.model.Order;
import com.zallalio.app.network.model.ProductDetail;
import com.zallalio.app.network.model.ProductList;
import com.zallalio.app.network.model.RealName;
import com.zallalio.app.network.model.RecommendProduct;
import com.zallalio.app.network.model.RedBag;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.model.Trade;
import com.zallalio.app.network.model.User;
import com.zallalio.app.network.model.ValidStatus;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface NetInterface {


    /**
     * Each path starts with a slash, so Retrofit keeps only the scheme and host of the base URL
     * and drops any base path; the paths hard-code /v1 rather than using Constants.API_VERSION.
     */
    @GET("/v1/cusLogin/register")
    Observable<Result> register(@QueryMap Params params);    //注册

    /**
     * Retrofit rejects a query map holding a null value; Params.put swaps null for an empty
     * string, so a missing field is sent as an empty parameter instead of failing the call.
     */
    @GET("/v1/cusLogin/login")
    Observable<User> login(@QueryMap Params params);        //登陆

    @GET("/v1/cusLogin/validLoginInfo")
    Observable<LoginInfo> validLoginInfo(@QueryMap Params params);        //登陆

    @GET("/v1/account/myAccount")
    Observable<Account> getUserInfo(@QueryMap Params params);//获取个人信息

    @GET("/v1/cusLogin/getPhoneValidCode")
    Observable<Result> getValidCode(@QueryMap Params params);//注册获取验证码

    @GET("/v1/cusLogin/setPayPassword")
    Observable<Result> setPayPwd(@QueryMap Params params);//设置交易密码

    @GET("/v1/cusLogin/modifyPayPwd")
    Observable<Result> changePayPwd(@QueryMap Params params);//修改交易密码

    @GET("/v1/cusLogin/modifyPwd")
    Observable<Result> changePwd(@QueryMap Params params);//修改登录密码

    @GET("/v1/cusLogin/findPwdNext")
    Observable<Result> findPassWordNext(@QueryMap Params params);//找回登录密码_第一步

    @GET("/v1/cusLogin/findPwdFinish")
    Observable<Result> findPassWordFinish(@QueryMap Params params);//找回登录密码_第二步

    @GET("/v1/cusLogin/findPayPwdNext")
    Observable<Result> findPayPwdOne(@QueryMap Params params);//找回交易密码_第一步

    @GET("/v1/cusLogin/findPayPwdFinish")
    Observable<Result> findPayPwdTwo(@QueryMap Params params);//找回交易密码_第二步

    /**
     * Sends no Params, unlike the other GET calls, so no query string is attached.
     */
    @GET("/v1/memberBank/getBankList")
    Observable<Card> getBankList();               //获取支持银行卡列表

    @GET("/v1/realname/auth")
    Observable<RealName> realName(@QueryMap Params params);  //实名认证

    @GET("/v1/cusLogin/userValidStatus")
    Observable<ValidStatus> getRealNameInfo(@QueryMap Params params);  //获取实名信息

    @GET("/v1/memberBank/addBank")
    Observable<Result> addCard(@QueryMap Params params);   //绑定银行卡

    @GET("/v1/memberBank/unbundlingBank")
    Observable<Result> unbindBranCard(@QueryMap Params params);   //解绑银行卡

    @GET("/v1/memberBank/getMyBank")
    Observable<MyCard> getMyBank(@QueryMap Params params);   //我绑定的银行卡

    @GET("/v1/memberBank/getArea")
    Observable<Area> getArea(@QueryMap Params params);      //获取行政区

    @GET("/v1/borrow/buyTender")
    Observable<Result> buyBond(@QueryMap Params params);      //买债权

    @GET("/v1/borrowTender/myBorrow")
    Observable<MyBonds> getMyBorrows(@QueryMap Params params); //我的投资意向（已投资）债权列表

    @GET("/v1/fuiou/getOrder")
    Observable<Order> getFuyuOrder(@QueryMap Params params);     //富友充值

    /**
     * Same endpoint as Constants.URL.BONDCOUPON; the path is spelled out in both places, so a path
     * change must be made in each.
     */
    @GET("/v1/memberInterestCoupon/detailList")
    Observable<Coupon> getBondCoupon(@QueryMap Params params); //债权详情中加计息券列表

    @GET("/v1/investApply/myInvestDetail")
    Observable<MyInvestDetail> myInvestDetail(@QueryMap Params params); //我的投资详情

    @GET("/v1/investApply/buyProduct")
    Observable<Result> buyProduct(@QueryMap Params params); //投资产品

    @GET("/v1/borrowTender/myBorrowDetail")
    Observable<MyBondDetail> getMyBorrowDetail(@QueryMap Params params); //债权项目详情(我的)

    @GET("/v1/product/applyRecord") //投资产品（申请记录）
    Observable<ProductList> getProductTab2(@QueryMap Params params); //投资产品

    @GET("/v1/borrow/borrowTenderList")
    Observable<BondJoinList> getBondTab3(@QueryMap Params params); //债权项目详情 报名列表

    @GET("/v1/borrow/crediterInfo")
    Observable<BondDetailTabOne> getBondTab1(@QueryMap Params params); //债权项目详情 债权人信息

    @GET("/v1/borrow/borrowDetail")
    Observable<BondDetail> getBond(@QueryMap Params params);         //债权项目详情

    @GET("/v1/borrow/borrowList")
    Observable<Bond> getBonds(@QueryMap Params params);         //获取债权项目列表

    @GET("/v1/main/index")
    Observable<Home> getProducts(@QueryMap Params params);        //获取首页数据

    @GET("/v1/product/productDetail")
    Observable<ProductDetail> getInvest(@QueryMap Params params);     //获取投资项目详情

    @GET("/v1/product/investList")
    Observable<Invest> getInvests(@QueryMap Params params);     //获取投资项目列表

    @GET("/v1/investApply/myInvest")
    Observable<MyInvest> getMyInvest(@QueryMap Params params);     //获取投资项目列表

    /**
     * The two red-bag calls share the RedBag reply type but hit different paths.
     */
    @GET("/v1/memberRedbag/myList")
    Observable<RedBag> getRedbag(@QueryMap Params params);     //我的红包列表

    @GET("/v1/memberRedbag/detailList")  //投资项目红包列表
    Observable<RedBag> getProductRedBad(@QueryMap Params params);

    /**
     * Returns RecommendProduct, the same type as couponBorrow, so both lists go through the same
     * model.
     */
    @GET("/v1/memberRedbag/investList")   //获取投资产品请求
    Observable<RecommendProduct> redBagInvest(@QueryMap Params params);

    @GET("/v1/memberInterestCoupon/myList")    //加息券列表
    Observable<Coupon> getCoupon(@QueryMap Params params);

    @GET("/v1/qfInbox/getInbox")                 //邮箱信息列表
    Observable<MailBoxMessage> getInbox(@QueryMap Params params);     //邮箱信息列表

    /**
     * Same path as Constants.URL.LOGIN_CHECK_PASSWORD, declared here again with its own hard-coded
     * /v1.
     */
    @GET("/v1/cusLogin/checkPassWord")   //校验密码
    Observable<Result> checkPassword(@QueryMap Params params);     //校验密码

    @GET("/v1/qfInbox/updateInbox")
    Observable<Result> modifyMessage(@QueryMap Params params);     //消息变成已读

    @GET("/v1/qfInbox/readAll")
    Observable<Result> readAllMessage(@QueryMap Params params);     //所有消息变成已读

    @GET("/v1/feedback/add")
    Observable<Result> feedBack(@QueryMap Params params);     //意见反馈

    @GET("/v1/cusLogin/modifyMobile")
    Observable<Result> changeMobile(@QueryMap Params params);     //更换手机号第一步

    @GET("/v1/cusLogin/modifyMobile1")
    Observable<Result> changeMobile1(@QueryMap Params params);     //更换手机号第二步

    @GET("/v1/memberInterestCoupon/borrowList") //使用加息券项目列表
    Observable<RecommendProduct> couponBorrow(@QueryMap Params params);

    @GET("/v1/accountLog/list")   //交易记录
    Observable<Trade> getJYRecord(@QueryMap Params params);

    @GET("/v1/accountWithdrawal/withdrawCash")
    Observable<Cash> cash(@QueryMap Params params);            //提现

    /**
     * Posts Params as a form-encoded body, not a query string, to a relative path; with no leading
     * slash, the path is appended to the base URL's own path, and the reply is typed as a plain
     * String.
     */
    @FormUrlEncoded
    @POST("welcomeApp/")
    Observable<String> get(@FieldMap Params params);

    /**
     * Mixes both forms: commonParams go into the query string, while each map entry becomes one
     * multipart part named by its key, with its RequestBody setting its own content type.
     */
    @Multipart
    @POST("welcomeApp/")
    Observable<String> upload(@QueryMap Params commonParams,
                              @PartMap Map<String, RequestBody> params);

    /**
     * Takes a complete address on each call, which overrides the base URL; ResponseBody gives the
     * raw bytes unparsed, and the caller must close it after reading.
     */
    @GET
    Observable<ResponseBody> download(@Url String url);

}
