/*
 * Holds one InitParam in an eagerly created process-wide singleton, so the parameter screen can
 * store join settings for a later screen to read.
 */
package com.calnero.demo;

import com.gensee.entity.InitParam;

public class DemoConfig {

    private static DemoConfig ins = new DemoConfig();

    public static DemoConfig getIns() {
        return ins;
    }

    private InitParam initParam;

    public void setInitParam(InitParam initParam) {
        this.initParam = initParam;
    }

    public InitParam getInitParam() {
        return initParam;
    }
}
