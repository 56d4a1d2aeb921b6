// Stand-in for the Robust library's patch description as the CC SDKs relocate it
// (com.bokecc.robust), which can't be had: named by CCRobustCallBack; the stand-in loads none.
package com.bokecc.robust;

public class Patch {
}
