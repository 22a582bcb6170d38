/*
 * Mutable user profile. Public fields hold the session token, ids, names, membership flags, an int
 * type and a licence list, and setters update most of them. Because the fields are public, other
 * code can read or write them directly and skip the accessors. token has neither a getter nor a
 * setter.
 */
package com.rendador.yjc.bean.base;

import com.rendador.yjc.module.qual.bean.LicenceBean;
import java.util.List;

/**
 * Cached user profile (kept as JSON by UserTool).
 */
public class UserData {
    public String token;
    public int userId;
    public String userName;
    public String uniqueId;
    public String invitationCode;
    public String merchantName;
    public boolean join;
    public boolean vip;
    public int type;
    /**
     * setLicence stores the list reference it is given; Java assignment does not copy the list, so
     * later changes to the caller's list show up here.
     */
    public List<LicenceBean> licence;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLicence(List<LicenceBean> licence) {
        this.licence = licence;
    }
}
