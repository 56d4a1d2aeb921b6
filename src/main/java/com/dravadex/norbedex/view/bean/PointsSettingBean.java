package com.dravadex.norbedex.view.bean;

/**
 * The school's points settings: how many points make one yuan, and whether points can be bought
 * (buyIntegralSwitch 1).
 */
public class PointsSettingBean {
    private int exchangeScale;
    private int buyIntegralSwitch;

    public int getExchangeScale() {
        return exchangeScale;
    }

    public int getBuyIntegralSwitch() {
        return buyIntegralSwitch;
    }
}
