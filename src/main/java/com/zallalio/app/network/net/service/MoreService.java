/*
 * Sends miscellaneous requests: feedback, the update check, calculator data and the share
 * notification. Feedback goes through a dedicated NetInterface method. The other three set a path
 * with putURL and go through BaseService.fetch with a model class.
 */
package com.zallalio.app.network.net.service;

import com.zallalio.app.data.UserDataManager;
import com.zallalio.app.network.model.CalculatorProduct;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.model.Version;
import com.zallalio.app.network.net.Params;

import rx.Observable;

public class MoreService extends BaseService {

    /**
     * 发送意见反馈
     */
    public static Observable<Result> feedBack(String type, String content, String contact) {
        Params params = new Params();
        // userId is added only when a user is logged in; without a login the feedback is still
        // sent, just without that field.
        if (UserDataManager.isLogin()) {
            params.put("userId", UserDataManager.getUserInfo()
                    .id);
        }
        params.put("type", type);
        params.put("content", content);
        params.put("contact", contact);
        return sNetInterface.feedBack(params).compose(BaseService.applySchedulers());
    }

    /**
     * 检查更新
     */
    public static Observable<Version> checkUpdate() {
        Params params = new Params();
        params.putURL("/v1/appVersions/getVer");
        // type is fixed at "1" for every update check.
        params.put("type", "1");

        return BaseService.fetch(params, Version.class);
    }

    /**
     * 获取计算器数据
     */
    public static Observable<CalculatorProduct> getCalculator() {
        Params params = new Params();
        params.putURL("/v1/product/calculator");
        return BaseService.fetch(params, CalculatorProduct.class);
    }

    /**
     * 分享回调
     */
    public static Observable<Result> shareRequest() {
        Params params = new Params();
        params.putURL("/v1/activity/share/notify");
        // The stored user's cusNumber is put with the plain key rather than through putCusNumber.
        params.put("cusNumber", UserDataManager.getUserInfo().cusNumber);
        return BaseService.fetch(params, Result.class);
    }
}
