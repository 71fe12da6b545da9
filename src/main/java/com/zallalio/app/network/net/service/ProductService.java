/*
 * Builds the product, bond, transfer and coupon requests of the network layer as static calls that
 * each fill a fresh Params object and return an RxJava Observable. Two routes are used: some
 * methods call a dedicated method on the shared sNetInterface and compose it with applySchedulers,
 * while others set an endpoint path through putURL and pass the Params to the generic fetch with
 * the expected model class. Most identifiers and amounts pass through CodeUtil.encodeRSA before
 * being put. Calls tied to the signed-in customer read the customer number from UserDataManager at
 * call time. Two helpers return plain URL strings instead of Observables.
 */
package com.zallalio.app.network.net.service;

import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.Bond;
import com.zallalio.app.network.model.BondDetail;
import com.zallalio.app.network.model.BondDetailTabOne;
import com.zallalio.app.network.model.BondJoinList;
import com.zallalio.app.network.model.Coupon;
import com.zallalio.app.network.model.Home;
import com.zallalio.app.network.model.Invest;
import com.zallalio.app.network.model.PreviousProduct;
import com.zallalio.app.network.model.ProductDetail;
import com.zallalio.app.network.model.ProductDetailTab;
import com.zallalio.app.network.model.ProductList;
import com.zallalio.app.network.model.RecommendProduct;
import com.zallalio.app.network.model.RedBag;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.model.Transfer;
import com.zallalio.app.network.model.TransferData;
import com.zallalio.app.network.model.TransferValue;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.Params;
import com.zallalio.app.utils.StringUtil;
import com.common.utils.code.CodeUtil;

import rx.Observable;

/**
 * Holds no state of its own; every method is static and builds its request only from its
 * arguments, UserDataManager and the static members it reaches through BaseService.
 */
public class ProductService extends BaseService {
    public static Observable<ProductDetail> getProduct(String proCode, String plistId) {
        Params params = new Params();
        params.put("proCode", CodeUtil.encodeRSA(proCode));
        // plistId is optional here: when it is null the key is left out, so only proCode is sent.
        if (plistId != null)
            params.put("plistId", CodeUtil.encodeRSA(plistId));
        // Uses the dedicated getInvest endpoint method rather than fetch, so no path is put in
        // Params.
        return sNetInterface.getInvest(params).compose(applySchedulers());
    }

    public static Observable<PreviousProduct> getPreviousProduct(String proCode) {
        Params params = new Params();
        params.putURL("/v1/productList/previous");
        params.put("proCode", CodeUtil.encodeRSA(proCode));
        // The path set by putURL and PreviousProduct.class together give fetch the endpoint and
        // the reply type.
        return fetch(params, PreviousProduct.class);
    }

    /**
     * Returns a full address rather than a request, with the arguments appended as given and in
     * order. With proCode P1, type 2, plistId 7 and proIssue 3 the result is BASE_URL followed by
     * /v1/product/productDetailTab?proCode=P1&type=2&plistId=7&proIssue=3. A null argument becomes
     * the text null.
     */
    public static String getProductDetail(String proCode, String type, String plistId, String proIssue) {
        return Constants.BASE_URL + "/v1/product/productDetailTab?proCode=" + proCode + "&type=" + type + "&plistId=" + plistId
                + "&proIssue=" + proIssue;
    }

    /**
     * Paging bounds and sort key go as plain strings, and nothing here checks that beginIndex
     * comes before endIndex.
     */
    public static Observable<Invest> getInvests(String beginIndex, String endIndex, String sort) {
        Params params = new Params();
        params.put("beginIndex", beginIndex);
        params.put("endIndex", endIndex);
        params.put("sort", sort);
        return sNetInterface.getInvests(params).compose(applySchedulers());
    }

    /**
     * Takes the same paging parameters as getInvests but calls the bond list endpoint method.
     */
    public static Observable<Bond> getBonds(String beginIndex, String endIndex, String sort) {
        Params params = new Params();
        params.put("beginIndex", beginIndex);
        params.put("endIndex", endIndex);
        params.put("sort", sort);
        return sNetInterface.getBonds(params).compose(applySchedulers());
    }

    /**
     * Unlike the two list calls above, transfers go through fetch and take no sort key.
     */
    public static Observable<Transfer> getTransfers(String beginIndex, String endIndex) {
        Params params = new Params();
        params.putURL("/v1/transfer/transferList");
        params.put("beginIndex", beginIndex);
        params.put("endIndex", endIndex);
        return fetch(params,Transfer.class);
    }

    /**
     * The borrowTenderId argument is sent under the key tenderId and is the only encoded value;
     * borrowType goes as given.
     */
    public static Observable<TransferValue> getZhuanRValue(String borrowTenderId,String borrowType) {
        Params params =new Params();
        params.putURL("/v1/borrowTender/zhuanRValue");
        params.put("tenderId",CodeUtil.encodeRSA(borrowTenderId));
        params.put("borrowType",borrowType);
        return fetch(params,TransferValue.class);
    }

    /**
     * Needs loaded user info, because the customer number is read from UserDataManager at call
     * time and sent as stored. Price, quotiety, tender id and pay password each pass through
     * encodeRSA.
     */
    public static Observable<Result> submitZhuan(String assignmentPrice,String assignmentQuotiety,String borrowTenderId,String payPassword) {
        Params params  = new Params();
        params.putURL("/v1/transfer/confirmZhuanR");
        params.put("cusNumber",UserDataManager.getUserInfo().cusNumber);
        params.put("assignmentPrice",CodeUtil.encodeRSA(assignmentPrice));
        params.put("assignmentQuotiety",CodeUtil.encodeRSA(assignmentQuotiety));
        params.put("borrowTenderId",CodeUtil.encodeRSA(borrowTenderId));
        params.put("payPassword",CodeUtil.encodeRSA(payPassword));
        return fetch(params,Result.class);
    }


    /**
     * Tab 1 and tab 3 of a bond send the same encoded id key but call different endpoint methods
     * with different reply models.
     */
    public static Observable<BondDetailTabOne> getBondTab1(String id) {
        Params params = new Params();
        params.put("id", CodeUtil.encodeRSA(id));
        return sNetInterface.getBondTab1(params).compose(applySchedulers());
    }

    public static Observable<BondJoinList> getBondTab3(String id) {
        Params params = new Params();
        params.put("id", CodeUtil.encodeRSA(id));
        return sNetInterface.getBondTab3(params).compose(applySchedulers());
    }

    /**
     * plistId is always put and encoded here, unlike getProduct, which skips a null one.
     */
    public static Observable<ProductDetailTab> getProductTab3(String proCode,String plistId) {
        Params params = new Params();
        params.putURL("/v1/product/detailTab3");
        params.put("proCode", CodeUtil.encodeRSA(proCode));
        params.put("plistId", CodeUtil.encodeRSA(plistId));
        return fetch(params,ProductDetailTab.class);
    }

    /**
     * Sends the same two encoded keys as getProductTab3, but through the dedicated endpoint method
     * and with a ProductList reply.
     */
    public static Observable<ProductList> getProductTab2(String proCode, String plistId) {
        Params params = new Params();
        params.put("proCode", CodeUtil.encodeRSA(proCode));
        params.put("plistId", CodeUtil.encodeRSA(plistId));
        return sNetInterface.getProductTab2(params).compose(applySchedulers());
    }


    /**
     * The customer number is optional. When StringUtil.isEmpty reports it empty, the home data is
     * requested without one; otherwise it is added through putCusNumber as given.
     */
    public static Observable<Home> getProducts(String cusNumber) {
        Params params = new Params();
        if (!StringUtil.isEmpty(cusNumber))
            params.putCusNumber(cusNumber);
        return sNetInterface.getProducts(params)
                .compose(applySchedulers());
    }

    /**
     * Sends the same stored customer number and encoded tender id as submitZhuan, and nothing
     * else, to the cancelZhuanR path.
     */
    public static Observable<Result> cancelZhuan(String borrowTenderId) {
        Params params = new Params();
        params.putURL("/v1/transfer/cancelZhuanR");
        params.put("cusNumber",UserDataManager.getUserInfo().cusNumber);
        params.put("borrowTenderId",CodeUtil.encodeRSA(borrowTenderId));
        return fetch(params,Result.class);
    }

    /**
     * Like getProductDetail, this returns a URL string: id 12 and type 1 give BASE_URL followed by
     * /v1/borrow/borrowDetailTab?id=12&type=1.
     */
    public static String getBondDetail(String id, String type) {
        return Constants.BASE_URL + "/v1/borrow/borrowDetailTab?id=" + id + "&type=" + type;
    }

    /**
     * The proCode argument is sent under the key code.
     */
    public static Observable<BondDetail> getBond(String proCode) {
        Params params = new Params();
        params.put("code", CodeUtil.encodeRSA(proCode));
        return sNetInterface.getBond(params).compose(applySchedulers());
    }

    /**
     * The caller's cusNumber passes through decodeRSA before putCusNumber, while amount, product,
     * plan and coupon ids go as given. buyChannel is fixed to 3.
     */
    public static Observable<Result> buyProduct(String cusNumber, String amount, String product,
                                                String mrId, String micId,String plistId,String isFree,String inPayPassword,String paypwd) {
        Params params = new Params();
        params.put("mrId", mrId);
        params.put("micId", micId);
        params.putCusNumber(CodeUtil.decodeRSA(cusNumber));
        params.put("amount", amount);
        params.put("product", product);
        params.put("buyChannel", "3");
        params.put("plistId", plistId);
        params.put("payPassword",paypwd);
        // isFree and inPayPassword are optional, and a null one is left out. A present
        // inPayPassword is sent as its encodeMD5 result, while paypwd goes under payPassword as
        // given.
        if (isFree!=null)
        params.put("isFree",isFree);
        if (inPayPassword!=null)
        params.put("inPayPassword",CodeUtil.encodeMD5(inPayPassword));
        return sNetInterface.buyProduct(params).compose(applySchedulers());
    }

    /**
     * Mirrors buyProduct for bonds, with the same decoded customer number and optional keys. The
     * fixed value 3 goes under tenderSource, and the amount goes under accountTender.
     */
    public static Observable<Result> buyBond(String cusNumber, String accountTender, String borrowId, String micId,
                                             String mrId,String isFree,String inPayPassword,String paypwd) {
        Params params = new Params();
        params.put("mrId", mrId);
        params.put("micId", micId);
        params.putCusNumber(CodeUtil.decodeRSA(cusNumber));
        params.put("accountTender", accountTender);
        params.put("borrowId", borrowId);
        params.put("tenderSource", "3");
        params.put("payPassword",paypwd);
        if (isFree!=null)
        params.put("isFree",isFree);
        if (inPayPassword!=null)
        params.put("inPayPassword",CodeUtil.encodeMD5(inPayPassword));
        return sNetInterface.buyBond(params).compose(applySchedulers());
    }

    /**
     * The customer number comes from UserDataManager and is put as stored, so user info must be
     * loaded before this call.
     */
    public static Observable<Coupon> getBondCoupon(String period, String amount) {
        Params params = new Params();
        params.putURL("/v1/memberInterestCoupon/detailList");
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("period", period);
        params.put("amount", amount);
        return sNetInterface.getBondCoupon(params).compose(applySchedulers());
    }

    /**
     * Sends the same customer number, period and amount keys as getBondCoupon, but sets no putURL
     * path.
     */
    public static Observable<RedBag> getProductRedBad(String period, String amount) {
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("period", period);
        params.put("amount", amount);
        return sNetInterface.getProductRedBad(params).compose(applySchedulers());
    }

    /**
     * The invest number is encoded, the stored customer number is sent as is, and
     * continueInvestType carries the type argument unchanged.
     */
    public static Observable<Result> investApply(String investNumber,String type) {
        Params params = new Params();
        params.putURL("/v1/qingfu/investApply/continueInvest");
        params.put("investNumber",CodeUtil.encodeRSA(investNumber));
        params.put("cusNumber",UserDataManager.getUserInfo().cusNumber);
        params.put("continueInvestType",type);
        return fetch(params,Result.class);
    }

    /**
     * Sends the same encoded invest number and stored customer number as investApply, without a
     * type, to the cancelContinueInvest path.
     */
    public static Observable<Result> qxInvestApply(String investNumber) {
        Params params  = new Params();
        params.putURL("/v1/qingfu/investApply/cancelContinueInvest");
        params.put("investNumber",CodeUtil.encodeRSA(investNumber));
        params.put("cusNumber",UserDataManager.getUserInfo().cusNumber);
        return fetch(params,Result.class);
    }

    /**
     * The tender id is encoded while borrowStyle goes as given.
     */
    public static Observable<TransferData> getTransferDetail(String borrowTenderId,String borrowStyle) {
        Params params = new Params();
        params.putURL("/v1/transfer/transferDetail");
        params.put("cusNumber",UserDataManager.getUserInfo().cusNumber);
        params.put("borrowTenderId",CodeUtil.encodeRSA(borrowTenderId));
        params.put("borrowStyle",borrowStyle);
        return fetch(params,TransferData.class);
    }

    /**
     * Here the stored customer number passes through decodeRSA and is sent as buyCusNumber. The
     * tender id is put without encodeRSA, so callers pass it in the form the endpoint takes.
     * buySource is fixed to 3.
     */
    public static Observable<Result> buyTransfer(String tenderId) {
        Params  params = new Params();
        params.putURL("/v1/transfer/buyTransfer");
        params.put("buyCusNumber",CodeUtil.decodeRSA(UserDataManager.getUserInfo().cusNumber));
        params.put("buySource","3");
        params.put("borrowTenderId",tenderId);
        return fetch(params,Result.class);
    }

    /**
     * The red bag id is encoded before the dedicated endpoint call, and the reply is mapped to
     * RecommendProduct.
     */
    public static Observable<RecommendProduct> redBagInvest(String redbagId) {
        Params params = new Params();
        params.put("redbagId", CodeUtil.encodeRSA(redbagId));
        return sNetInterface.redBagInvest(params).compose(applySchedulers());
    }

    /**
     * Shares the RecommendProduct reply with redBagInvest, with the coupon id encoded under
     * couponId.
     */
    public static Observable<RecommendProduct> couponBorrow(String id) {
        Params params = new Params();
        params.putURL("/v1/memberInterestCoupon/borrowList");
        params.put("couponId", CodeUtil.encodeRSA(id));
        return sNetInterface.couponBorrow(params).compose(applySchedulers());
    }
}
