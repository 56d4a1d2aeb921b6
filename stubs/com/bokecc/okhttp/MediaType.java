// Stand-in for OkHttp's MediaType as the CC SDKs relocate it (com.bokecc.okhttp), which can't be
// had: the project's code only passes it on from one ResponseBody to another.
package com.bokecc.okhttp;

public final class MediaType {
}
