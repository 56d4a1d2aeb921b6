// Stand-in for the Robust library's proxy answer as the CC SDKs relocate it (com.bokecc.robust),
// which can't be had: whether a patch took the call, and what it returned.
package com.bokecc.robust;

public class PatchProxyResult {

    public boolean isSupported;
    public Object result;
}
