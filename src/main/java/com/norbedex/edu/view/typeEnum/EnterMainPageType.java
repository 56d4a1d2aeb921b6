package com.norbedex.edu.view.typeEnum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @Title: EnterMainPageType
 * @Description: 从哪里进入主界面的
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EnterMainPageType {
    /**
     * 从启动页进入
     */
    int TYPE_DEFAULT = 0;
    /**
     * 从登录页通过学员登录进入
     */
    int TYPE_LOGIN = 1;
    /**
     * 从登录页通过学校登录进入
     */
    int TYPE_SCHOOL_LOGIN = 2;
}
