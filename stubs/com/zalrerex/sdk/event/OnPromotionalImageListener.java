/*
 * Stand-in for the zalrerex live SDK (the SDK can't be had; see com/zalrerex/sdk/HtSdk): the promotional images of the room.
 */
package com.zalrerex.sdk.event;

import com.zalrerex.sdk.config.LifeConfig;
import com.zalrerex.sdk.module.PopupClickNoticeBean;
import com.zalrerex.sdk.module.PopupItem;

public interface OnPromotionalImageListener {
    void onPromotionalImagePut(PopupItem popupItem);

    void onPromotionalImageClickNotice(PopupClickNoticeBean clickNoticeBean);

    void onPromotionalImageDelete(PopupItem popupItem);

    void onPromotionalImageUpdate();

    void onPromotionalImageConfig(LifeConfig.GlobalBean.SwitchBean.PopUpBean popUpBean);
}
