// Stand-in for Okio's BufferedSource as the CC SDKs relocate it (com.bokecc.okio), which can't be
// had: a Source read through a served okio.BufferedSource (see Okio.buffer).
package com.bokecc.okio;

public interface BufferedSource extends Source {
}
