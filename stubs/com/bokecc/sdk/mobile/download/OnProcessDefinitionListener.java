// Stand-in for the CC VOD SDK's definition query callback (com.bokecc.sdk.mobile.download), which
// can't be had: the answer of Downloader.getDefinitionMap().
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

import java.util.HashMap;

public interface OnProcessDefinitionListener {

    /** Definition to definition name. */
    void onProcessDefinition(HashMap<Integer, String> definitions);

    void onProcessException(HuodeException e);
}
