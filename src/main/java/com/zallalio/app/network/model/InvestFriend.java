/*
 * Result subtype for the invite-friends screen. It carries the page URL, share text, image and
 * link, plus accumulated totals. friendsInvest lists each friend's mobile, earnings and creation
 * time.
 */
package com.zallalio.app.network.model;

import java.util.List;

public class InvestFriend extends Result {
    public String url;
    public String share_title;
    public String share_content;
    public String share_img;
    public String share_url;
    public String share_request;

    public InviteBonusVO inviteBonusVO;//累计收益
    public List<FriendsInvest> friendsInvest;


    /**
     * Totals arrive as strings, not numbers.
     */
    public class InviteBonusVO {
        public String totalFriendCount;//累计好友
        public String totalInvestMoney;//累计投资
    }

    public class FriendsInvest {

        public String mobile;
        public String accruMoney;//收益
        public String createTime;//创建时间

    }
}
