/*
 * Groups personal page data into three static nested Serializable parts (basic info, assets and
 * customer service), plus a licence list and a processReceipt string. Each part can be read and
 * passed on by itself. Every field is private and read through getters, and no class in this file
 * has a setter.
 */
package com.rendador.yjc.bean.common;

import com.rendador.yjc.module.qual.bean.LicenceBean;
import java.io.Serializable;
import java.util.List;

/**
 * The "my" page: basic info, assets, licences and customer service.
 */
public class AboutBean implements Serializable {
    private PersonalBasicInfoBean personalBasicInfo;
    private MyAssetsBean myAssets;
    private CustomerServiceBean customerService;
    /**
     * Holds the same LicenceBean element type as UserData.licence, so the list can go to
     * UserData.setLicence without conversion.
     */
    private List<LicenceBean> myLicence;
    private String processReceipt;

    public PersonalBasicInfoBean getPersonalBasicInfo() {
        return personalBasicInfo;
    }

    public MyAssetsBean getMyAssets() {
        return myAssets;
    }

    public CustomerServiceBean getCustomerService() {
        return customerService;
    }

    public List<LicenceBean> getMyLicence() {
        return myLicence;
    }

    public String getProcessReceipt() {
        return processReceipt;
    }

    /**
     * Profile part with names, codes, type, membership numbers and two icon strings. vip is an int
     * here, unlike the boolean UserData.vip, so copying it across needs an explicit conversion.
     */
    public static class PersonalBasicInfoBean implements Serializable {
        private String username;
        private String merchantName;
        private String invitationCode;
        private String uniqueId;
        private int type;
        private int vip;
        private String vipName;
        private int vipId;
        private int franchise;
        private boolean effective;
        /**
         * expired_icon and level_icon use snake-case, unlike the camel-case fields beside them,
         * and their getters keep the underscore.
         */
        private String expired_icon;
        private String level_icon;

        public String getUsername() {
            return username;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public int getType() {
            return type;
        }

        public int getVip() {
            return vip;
        }

        public String getVipName() {
            return vipName;
        }

        public int getVipId() {
            return vipId;
        }

        public int getFranchise() {
            return franchise;
        }

        public boolean isEffective() {
            return effective;
        }

        public String getExpired_icon() {
            return expired_icon;
        }

        public String getLevel_icon() {
            return level_icon;
        }
    }

    /**
     * Asset part: availableCredit, balance and hongbao are doubles, while memberPoints,
     * newGoldCoin, userCoupon and wechat_send are ints, so those counts hold whole numbers only.
     */
    public static class MyAssetsBean implements Serializable {
        private int id;
        private int type;
        private double availableCredit;
        private double balance;
        private double hongbao;
        private int memberPoints;
        private int newGoldCoin;
        private int userCoupon;
        private int wechat_send;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public double getAvailableCredit() {
            return availableCredit;
        }

        public double getBalance() {
            return balance;
        }

        public double getHongbao() {
            return hongbao;
        }

        public int getMemberPoints() {
            return memberPoints;
        }

        public int getNewGoldCoin() {
            return newGoldCoin;
        }

        public int getUserCoupon() {
            return userCoupon;
        }

        public int getWechat_send() {
            return wechat_send;
        }
    }

    /**
     * Contact part with five strings: a name, mobile, telephone, QQ and WeChat. Any of them stays
     * null if it is never set.
     */
    public static class CustomerServiceBean implements Serializable {
        private String username;
        private String mobile;
        private String telephone;
        private String qq;
        private String wechat;

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getQq() {
            return qq;
        }

        public String getWechat() {
            return wechat;
        }
    }
}
