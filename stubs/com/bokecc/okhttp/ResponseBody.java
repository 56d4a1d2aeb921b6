// Stand-in for OkHttp's ResponseBody as the CC SDKs relocate it (com.bokecc.okhttp), which can't be
// had: the shape the project's ProgressResponseBody extends, over the relocated Okio stand-ins.
package com.bokecc.okhttp;

import com.bokecc.okio.BufferedSource;

public abstract class ResponseBody {

    public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract BufferedSource source();
}
