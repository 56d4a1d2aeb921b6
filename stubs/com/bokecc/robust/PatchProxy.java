// Stand-in for the Robust library's method guard as the CC SDKs relocate it (com.bokecc.robust),
// which can't be had: a guarded method asks it first; a class without a patch (the stand-in
// CCRobust loads none) gets isSupported false, and the method's own body runs.
package com.bokecc.robust;

public class PatchProxy {

    public static PatchProxyResult proxy(Object[] args, Object current, ChangeQuickRedirect changeQuickRedirect,
                                         boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        PatchProxyResult result = new PatchProxyResult();
        Object target = isStatic ? null : current;
        if (changeQuickRedirect != null && changeQuickRedirect.isSupported(methodNumber, target, args)) {
            result.isSupported = true;
            result.result = changeQuickRedirect.accessDispatch(methodNumber, target, args);
        }
        return result;
    }
}
