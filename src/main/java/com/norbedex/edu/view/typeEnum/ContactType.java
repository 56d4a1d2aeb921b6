/*
 * String keys for the service phone, QQ, Weibo and WeChat contacts; SOURCE retention drops the
 * annotation type after compilation, while its constant fields are inlined wherever they are used.
 */
package com.norbedex.edu.view.typeEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @description: 服务电话、qq、微信、微博
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ContactType {
    /**
     * 服务电话
     */
    String PHONE = "CONTACT_SERVICE_PHONE";
    String QQ = "CONTACT_QQ";
    String WEI_BO = "CONTACT_WEIBO";
    String WX = "CONTACT_WECHAT";
}
