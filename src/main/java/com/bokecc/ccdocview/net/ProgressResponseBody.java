/*
 * Wraps a response body so that reading its content reports download progress to a
 * ProgressListener. source() lazily builds one buffered source over a ForwardingSource that wraps
 * the delegate's raw source. Each read through it calls onProgressStart on the first read,
 * onProgressChanged for each chunk, and onProgressFinish at end of stream. contentType and
 * contentLength pass straight through to the wrapped body.
 */
package com.bokecc.ccdocview.net;

import com.bokecc.okhttp.MediaType;
import com.bokecc.okhttp.ResponseBody;
import com.bokecc.okio.Buffer;
import com.bokecc.okio.BufferedSource;
import com.bokecc.okio.ForwardingSource;
import com.bokecc.okio.Okio;
import com.bokecc.okio.Source;
import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;

import java.io.IOException;

public class ProgressResponseBody extends ResponseBody {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    /**
     * Cached so that repeated source() calls share one buffer and one byte counter; building a new
     * one would restart the count and fire onProgressStart again.
     */
    private BufferedSource bufferedSource;

    ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        // Each method first asks PatchProxy; when the returned result reports isSupported, that
        // result is returned and the delegating code below is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 458, new Class[0], MediaType.class);

        if (proxyResult.isSupported) {
            return (MediaType) proxyResult.result;
        }
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 459, new Class[0],
                long.class);

        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }

        return responseBody.contentLength();
    }

    @Override public BufferedSource source() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 460, new Class[0], BufferedSource.class);

        if (proxyResult.isSupported) {
            return (BufferedSource) proxyResult.result;
        }
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 461, new Class[]{Source.class}, Source.class);

        if (proxyResult.isSupported) {
            return (Source) proxyResult.result;
        }

        return new ForwardingSource(source) {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Running total of bytes read; it stays 0 when the length is unknown because the sum
            // is only updated on the known-length path.
            long totalBytesRead = 0L;
            boolean isStart = true;

            @Override public long read(Buffer sink, long byteCount) throws IOException {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sink, new Long(byteCount)}, this, changeQuickRedirect, false, 462, new Class[]{Buffer.class, long.class}, long.class);

                if (proxyResult.isSupported) {
                    return (Long) proxyResult.result;
                }
                long bytesRead = super.read(sink, byteCount);
                // The first read, even one that hits end of stream, reports the total size, or -1
                // when unknown. isStart is what stops repeats when the length is unknown, since
                // totalBytesRead never grows then.
                if (totalBytesRead == 0 && isStart){
                    progressListener.onProgressStart(contentLength() < 0 ? -1 : contentLength());
                    isStart = false;
                }
                // A -1 from the delegate means the stream is exhausted. Finish is reported on
                // every such read, always after start, because the start check runs first.
                if (bytesRead == -1) {
                    progressListener.onProgressFinish();
                    return bytesRead;
                }
                // With an unknown length, only this chunk's size is reported, not a running total.
                if (contentLength() < 0) {
                    progressListener.onProgressChanged(bytesRead, -1);
                    return bytesRead;
                }
                // Example: with length 1000 and reads of 400, 400 and 200, the listener sees
                // (400,1000), (800,1000) and (1000,1000), then finish on the next read, which
                // returns -1.
                totalBytesRead += bytesRead;
                progressListener.onProgressChanged(totalBytesRead, contentLength());
                return bytesRead;
            }
        };
    }

}
