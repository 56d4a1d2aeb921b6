// Stand-in for the CC replay SDK's login callback (com.bokecc.sdk.mobile.live.replay), which can't
// be had.
package com.bokecc.sdk.mobile.live.replay;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.Marquee;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;

public interface DWLiveReplayLoginListener {

    void onLogin(TemplateInfo templateInfo, Marquee marquee);

    void onException(DWLiveException exception);
}
