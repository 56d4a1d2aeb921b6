/*
 * Has the same four fields and accessors as PayBalanceInfoBean, with input disabled by default.
 * Being a separate type, it cannot be passed where a PayBalanceInfoBean is expected.
 */
package com.dravadex.norbedex.view.bean;

public class PayIntegralsBean {
    static String YDHXSTRING = "Example Org";
    String itemName;//余额
    double inputValue;//输入的值
    /**
     * inputValue and integralMaxUse are independent. No method here caps or scales inputValue by
     * the coefficient, so any limit must be applied by the caller.
     */
    double integralMaxUse;//折扣系数
    boolean isInput = false;//是否允许输入 默认false

    public boolean isInput() {
        return isInput;
    }

    public void setInput(boolean input) {
        isInput = input;
    }

    public double getIntegralMaxUse() {
        return integralMaxUse;
    }

    public void setIntegralMaxUse(double integralMaxUse) {
        this.integralMaxUse = integralMaxUse;
    }

    public double getInputValue() {
        return inputValue;
    }

    public void setInputValue(double inputValue) {
        this.inputValue = inputValue;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }
}
