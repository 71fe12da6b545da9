/*
 * Wraps the bank-card endpoints: listing the user's cards, adding, editing, deleting and unbinding
 * cards, and looking up banks, branches and areas. Most methods build a Params carrying the stored
 * user's cusNumber from UserDataManager. They then either call a dedicated NetInterface method on
 * sNetInterface or send a path-based request through BaseService.fetch or upload with a model
 * class. Every method that sends an id first passes it through CodeUtil.encodeRSA. All results
 * arrive on the Android main thread through applySchedulers.
 */
package com.zallalio.app.network.net.service;

import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.AllCard;
import com.zallalio.app.network.model.Area;
import com.zallalio.app.network.model.BankBranch;
import com.zallalio.app.network.model.Card;
import com.zallalio.app.network.model.MyCard;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.model.bean.AreaBean;
import com.zallalio.app.network.model.bean.BranchBean;
import com.zallalio.app.network.model.bean.MyCardBean;
import com.zallalio.app.network.net.Constants;
import com.zallalio.app.network.net.Params;
import com.common.utils.code.CodeUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class CardService extends BaseService {

    /**
     * 请求银行卡列表
     */
    public static Observable<MyCard> getMyBank() {
        Params params = new Params();
        // The stored user's cusNumber is sent as it is held.
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        return sNetInterface.getMyBank(params).compose(BaseService.applySchedulers());
    }

    /**
     * 修改银行卡
     */
    public static Observable<Result> updateBankCard(MyCardBean bean,
                                                    AreaBean areaBean, BranchBean branchBean) {
        // The path goes into the constructor here, while most other methods set it with putURL.
        Params params = new Params("/v1/memberBank/repairBank");
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        // All three beans are optional; a null bean simply leaves its keys out of the request.
        if (bean != null) {
            params.put("id", CodeUtil.encodeRSA(bean.id));
        }
        if (areaBean != null) {
            params.put("areaCode", areaBean.code);
        }
        if (branchBean != null) {
            // A branch supplies two keys: its brabank_name under bankBranch, and its prcptcd.
            params.put("bankBranch", branchBean.brabank_name);
            params.put("prcptcd", branchBean.prcptcd);
        }

        return BaseService.fetch(params, Result.class);
    }

    /**
     * 删除银行卡
     */
    public static Observable<Result> deleteCard(String id) {
        Params params = new Params();
        params.putURL("/v1/memberBank/delBank");
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        // The card id goes through CodeUtil.encodeRSA, as in updateBankCard and both unbind
        // methods.
        params.put("id", CodeUtil.encodeRSA(id));

        return BaseService.fetch(params, Result.class);
    }

    /**
     * 请求银行分支行列表
     */
    public static Observable<BankBranch> getBankBranchList(String bankNo, String keyword,
                                                           String areaCode) {
        Params params = new Params();
        params.putURL("/v1/memberBank/getBankBranch");
        //bankNo为银行行别号
        params.put("bankNo", bankNo);

        // The search keyword is sent under bankBranch, the same key updateBankCard and addCard use
        // for a branch name.
        params.put("bankBranch", keyword);
        params.put("areaCode", areaCode);
        // The response body is parsed into BankBranch by json2model.
        return fetch(params, BankBranch.class);
    }

    /**
     * 解绑定快捷支付银行卡
     */
    public static Observable<Result> unbindBranCard(String bankCardId) {
        Params params = new Params();
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("id", CodeUtil.encodeRSA(bankCardId));
        // Uses a dedicated NetInterface method with no path in params, unlike unbindBankCard,
        // which posts photos to Constants.URL.BANK_CARD_UNBIND.
        return sNetInterface
                .unbindBranCard(params).compose(BaseService.applySchedulers());
    }

    /**
     * 解绑银行卡：上传身份证与银行卡照片
     */
    public static Observable<Result> unbindBankCard(String bankCardId, String idCardPath, String bankCardPath) {
        Params params = new Params(Constants.URL.BANK_CARD_UNBIND);
        params.putCusNumber(UserDataManager.getUserInfo().cusNumber);
        params.put("id", CodeUtil.encodeRSA(bankCardId));
        // idCardImage and bankCardImage are the multipart field names; both files are labelled
        // image/jpeg whatever their actual format.
        Map<String, RequestBody> map = new HashMap<>();
        // new File only wraps the path; a missing file is not detected here but when OkHttp writes
        // the body during the upload.
        map.put("idCardImage", RequestBody.create(MediaType.parse("image/jpeg"), new File(idCardPath)));
        map.put("bankCardImage", RequestBody.create(MediaType.parse("image/jpeg"), new File(bankCardPath)));
        return upload(params, map, Result.class);
    }

    /**
     * cusNumber is put with the plain key instead of putCusNumber. The card holder's name and
     * phone come from the stored user's realName and mobile, not from arguments.
     */
    public static Observable<Result> addCard(String bankCard, String bankName, String areaCode, String branchName) {
        Params params = new Params();
        params.put("cusNumber", UserDataManager.getUserInfo().cusNumber);
        params.put("bankCard", bankCard);
        params.put("cardName", UserDataManager.getUserInfo().realName);
        params.put("cardPhone", UserDataManager.getUserInfo().mobile);
        params.put("bankName", bankName);
        params.put("areaCode", areaCode);
        params.put("bankBranch", branchName);
        return sNetInterface.addCard(params).compose(BaseService.applySchedulers());
    }

    /**
     * 获得银行卡列表
     */
    public static Observable<Card> getBankList() {
        // The only call in this class that sends no parameters.
        return sNetInterface.getBankList().compose(BaseService.applySchedulers());
    }

    /**
     * id is sent as parentId together with type, and the result is emitted as Area.
     */
    public static Observable<Area> getArea(String id, String type) {
        Params params = new Params();
        params.put("parentId", id);
        params.put("type", type);
        return sNetInterface.getArea(params).compose(BaseService.applySchedulers());
    }

    /**
     * Takes cusNumber as an argument instead of reading UserDataManager, so the caller chooses
     * which customer number is sent.
     */
    public static Observable<AllCard> getAllBankList(String cusNumber) {
        Params params = new Params();
        params.putURL("/v1/memberBank/getAllBank");
        params.putCusNumber(cusNumber);

        return fetch(params, AllCard.class);
    }
}
