// Stand-in for Okio's entry point as the CC SDKs relocate it (com.bokecc.okio), which can't be had:
// buffer() hands on to the served okio.Okio.buffer over the given Source.
package com.bokecc.okio;

import java.io.IOException;

public final class Okio {

    private Okio() {
    }

    public static BufferedSource buffer(final Source source) {
        final okio.BufferedSource buffered = okio.Okio.buffer(new okio.Source() {
            @Override
            public long read(okio.Buffer sink, long byteCount) throws IOException {
                return source.read(new Buffer(sink), byteCount);
            }

            @Override
            public okio.Timeout timeout() {
                return okio.Timeout.NONE;
            }

            @Override
            public void close() throws IOException {
                source.close();
            }
        });
        return new BufferedSource() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                return buffered.read(sink.buffer, byteCount);
            }

            @Override
            public void close() throws IOException {
                buffered.close();
            }
        };
    }
}
