// Stand-in for the CC SDKs' interaction request callback, second form (com.bokecc.interact.common),
// which can't be had.
package com.bokecc.interact.common;

import com.bokecc.interact.common.base.ErrorBean;

public interface InteractRequestCallbackV2<T> {

    void onSuccess(T result);

    void onFailure(ErrorBean error);
}
