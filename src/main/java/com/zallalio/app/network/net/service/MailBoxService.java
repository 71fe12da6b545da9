/*
 * Reads and updates the user's mailbox messages. getMessages, readMessage and deleteMessage are
 * thin wrappers. getMessages calls getInbox with RequestType.MESSAGE and PAGE_COUNT, while the
 * other two call modifyMessage with ModifyType.UPDATE or DELETE. Both enums turn into their
 * numeric codes through toString, and that text is what goes into the request. readAllMessage
 * sends only the customer number.
 */
package com.zallalio.app.network.net.service;

import com.zallalio.app.network.model.MailBoxEvent;
import com.zallalio.app.network.model.MailBoxMessage;
import com.zallalio.app.network.model.MailBoxNotice;
import com.zallalio.app.network.model.Result;
import com.zallalio.app.network.net.Params;
import com.common.utils.code.CodeUtil;

import rx.Observable;

public class MailBoxService extends BaseService {

    /**
     * Page size that getMessages uses: 10 entries per request.
     */
    static final int PAGE_COUNT = 10;

    /**
     * 获取活动
     *
     * @param cusNumber cusNumber
     * @param pageSize  pageSize
     */
    public static Observable<MailBoxEvent> getEvents(String cusNumber, int pageSize) {
        return null;
    }

    /**
     * 获取公告
     */
    public static Observable<MailBoxNotice> getNotices(String cusNumber, int pageSize) {
        return null;
    }

    /**
     * 获取留言
     */
    public static Observable<MailBoxMessage> getMessages(String cusNumber, int pageNo) {
        // pageNo becomes beginIndex and PAGE_COUNT becomes endIndex; for example, pageNo 2 sends
        // beginIndex "2" and endIndex "10".
        return getInbox(cusNumber, RequestType.MESSAGE, pageNo, PAGE_COUNT);
    }

    public static Observable<Result> readMessage(String cusNumber, String id) {
        // UPDATE sends updateType "1"; deleteMessage below sends "2" for the same id.
        return modifyMessage(cusNumber, ModifyType.UPDATE, id);
    }

    public static Observable<Result> deleteMessage(String cusNumber, String id) {
        return modifyMessage(cusNumber, ModifyType.DELETE, id);
    }

    // 修改所有消息

    public static Observable<Result> readAllMessage(String customerNo) {
        Params params = new Params();
        params.putCusNumber(customerNo);

        // Only the customer number is sent, with no id or type.
        return sNetInterface.readAllMessage(params).compose(BaseService.applySchedulers());
    }

    /**
     * 获取收件箱列表
     *
     * @param cusNumber cusNumber
     * @param beginPage 从第几页开始读取
     */
    public static Observable<MailBoxMessage> getInbox(String cusNumber, RequestType requestType,
                                                      int beginPage, int pageSize) {
        Params params = new Params();
        params.putCusNumber(cusNumber);
        // toString yields the numeric code, so MESSAGE sends type "3" and COMPANY_NOTICE sends
        // "21".
        params.put("type", requestType.toString());
        params.put("beginIndex", String.valueOf(beginPage));
        // beginPage is sent as beginIndex and pageSize as endIndex, both converted to strings.
        params.put("endIndex", String.valueOf(pageSize));
        return sNetInterface.getInbox(params)
                .compose(BaseService.applySchedulers());
    }

    // 修改留言
    private static Observable<Result> modifyMessage(String cusNumber, ModifyType modifyType, String id) {
        Params params = new Params();
        params.putCusNumber(cusNumber);
        params.put("updateType", modifyType.toString());
        // The message id passes through CodeUtil.encodeRSA, as CardService does with card ids.
        params.put("id", CodeUtil.encodeRSA(id));
        return sNetInterface.modifyMessage(params)
                .compose(BaseService.applySchedulers());
    }

    /**
     * Package-private, so only this package can name it; readMessage and deleteMessage are the
     * public ways to send these codes.
     */
    enum ModifyType {
        UPDATE(1),
        DELETE(2);

        private int typeCode;

        ModifyType(int typeCode) {
            this.typeCode = typeCode;
        }

        @Override
        public String toString() {
            // Overridden so that string conversion gives the numeric code rather than the
            // constant's name.
            return String.valueOf(typeCode);
        }
    }

    public enum RequestType {
        EVENT(1), // 活动
        NOTICE(2), // 公告
        MESSAGE(3), // 留言
        COMPANY_NOTICE(21), // 消息公告
        COMPANY_ACTIVITY(22);

        private int typeCode;

        RequestType(int typeCode) {
            this.typeCode = typeCode;
        }

        /**
         * Any class other than the three mailbox models falls back to EVENT.
         */
        public static RequestType typeFromClass(Class clazz) {
            return clazz.equals(MailBoxEvent.class) ? EVENT :
                    (clazz.equals(MailBoxNotice.class) ? NOTICE :
                            (clazz.equals(MailBoxMessage.class) ? MESSAGE : EVENT));
        }

        public Class toClass() {
            // COMPANY_NOTICE (21) and COMPANY_ACTIVITY (22) have no model class, so they reach
            // default and return null.
            switch (typeCode) {
                case 1:
                    return MailBoxEvent.class;
                case 2:
                    return MailBoxNotice.class;
                case 3:
                    return MailBoxMessage.class;
                default:
                    return null;
            }
        }

        @Override
        public String toString() {
            return String.valueOf(typeCode);
        }
    }
}
