package com.zalrerex.cloudlive.newclassiclive.live.interfaces;

import com.zalrerex.cloudlive.newclassiclive.live.bean.PingBean;

/**
 * Told by NetWorkDetectionManager when the pull host answers slowly or loses packets.
 */
public interface OnDelayAndPacketLossListener {
    void onDelayAndPacketLoss(PingBean pingBean);
}
