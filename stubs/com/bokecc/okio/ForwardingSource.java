// Stand-in for Okio's ForwardingSource as the CC SDKs relocate it (com.bokecc.okio), which can't be
// had: a Source that hands each call on to another, for subclasses to watch.
package com.bokecc.okio;

import java.io.IOException;

public abstract class ForwardingSource implements Source {

    private final Source delegate;

    public ForwardingSource(Source delegate) {
        this.delegate = delegate;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        return delegate.read(sink, byteCount);
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }
}
