// Stand-in for the hot-patch hook of the Robust library as the CC SDKs relocate it
// (com.bokecc.robust), which can't be had: a loaded patch sets one on a class's static
// changeQuickRedirect field to take over some of its methods, named by the numbers the class gives
// them. The stand-in CCRobust loads no patch, so no class gets one.
package com.bokecc.robust;

public interface ChangeQuickRedirect {

    boolean isSupported(int methodNumber, Object current, Object[] args);

    Object accessDispatch(int methodNumber, Object current, Object[] args);
}
