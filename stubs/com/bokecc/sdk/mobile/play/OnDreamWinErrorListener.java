// Stand-in for the CC VOD SDK's player error callback (com.bokecc.sdk.mobile.play), which can't be
// had: DWIjkMediaPlayer reports CC service failures (account, video) through it.
package com.bokecc.sdk.mobile.play;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface OnDreamWinErrorListener {

    void onPlayError(HuodeException e);
}
