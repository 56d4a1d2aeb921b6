// Stand-in for Okio's Buffer as the CC SDKs relocate it (com.bokecc.okio), which can't be had: it
// hands on to a served okio.Buffer, which holds the bytes.
package com.bokecc.okio;

public final class Buffer {

    final okio.Buffer buffer;

    Buffer(okio.Buffer buffer) {
        this.buffer = buffer;
    }
}
