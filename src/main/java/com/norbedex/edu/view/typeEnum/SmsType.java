/*
 * String values naming the SMS purpose: phone change, password recovery, login verification code
 * and registration.
 */
package com.norbedex.edu.view.typeEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SmsType {
    String SMS_CHANGE_PHONE = "updatePhone";
    String SMS_FIND = "findPwd";
    String SMS_LOGIN = "verifyCode";
    String SMS_REGISTER = "regist";
}
