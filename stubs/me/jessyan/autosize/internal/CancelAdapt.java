// Stand-in for AndroidAutoSize (me.jessyan.autosize), which no registry serves: an Activity that
// implements this keeps the system density instead of the one adapted to the design width.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
