package com.rendador.yjc.module.qual.bean;

import java.util.List;

/**
 * 实名认证
 */
public class AuthenticationBean {

    /**
     * 用户类型(1：内部用户，2：外部用户)
     */
    public int userType;


    /**
     * 实名认证标识0->未认证；1->已认证；2->认证驳回
     */
    public int authType;

    /**
     * 实名认证状态0->审核中；1->已认证；2->信息驳回；
     */
    public int authState;

    /**
     * 认证驳回原因
     */
    public String authRefuseReason;


    /**
     * 业务员-法人手持身份证正面photo
     */
    public List<PictureItem> authLegalHeadFile;

    /**
     * 业务员-法人身份证背面photo
     */
    public List<PictureItem> authLegalBackFile;

    /**
     * 代办人-手持身份证正面photo
     */
    public List<PictureItem> authAgentHeadFile;

    /**
     * 代办人-身份证背面photo
     */
    public List<PictureItem> authAgentBackFile;

    /**
     * 代办人-委托书
     */
    public List<PictureItem> authAgentEntrustFile;


}
