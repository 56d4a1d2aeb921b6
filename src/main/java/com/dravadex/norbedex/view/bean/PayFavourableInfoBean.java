/*
 * A mutable holder for one coupon option: a type code, a name, a styled display text and two
 * amounts, each behind a plain getter and setter.
 */
package com.dravadex.norbedex.view.bean;

import android.text.SpannableStringBuilder;

public class PayFavourableInfoBean {
    static String YDHXSTRING = "Example Org";
    int type;//类型：1普通优惠券、2满减券、3免费听券
    String name;//优惠券内容
    /**
     * SpannableStringBuilder is mutable, and the getter returns this same object, so edits made
     * through the returned value change what the bean holds.
     */
    SpannableStringBuilder spCoupon;//优惠券具体展示内容
    /**
     * Both amounts start at 0 explicitly, which matches the Java default. The setters accept any
     * double, including negative values.
     */
    double availableValue = 0;//优惠券可用值
    double selectValue = 0;//可选优惠金额

    public int getType() {
        return type;
    }

    /**
     * Stores any int. Nothing here limits it to the three codes listed on the field.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public SpannableStringBuilder getSpCoupon() {
        return spCoupon;
    }

    public void setSpCoupon(SpannableStringBuilder spCoupon) {
        this.spCoupon = spCoupon;
    }

    public double getAvailableValue() {
        return availableValue;
    }

    public void setAvailableValue(double availableValue) {
        this.availableValue = availableValue;
    }

    public double getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(double selectValue) {
        this.selectValue = selectValue;
    }
}
