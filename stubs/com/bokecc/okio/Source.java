// Stand-in for Okio's Source as the CC SDKs relocate it (com.bokecc.okio), which can't be had.
package com.bokecc.okio;

import java.io.Closeable;
import java.io.IOException;

public interface Source extends Closeable {

    /** Moves up to byteCount bytes into sink; -1 at the end. */
    long read(Buffer sink, long byteCount) throws IOException;
}
