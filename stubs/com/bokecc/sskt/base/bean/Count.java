// Stand-in for the CC cloud classroom SDK's Count (com.bokecc.sskt.base.bean), which can't be had:
// only named by the project's code, for activities a teacher runs; the stand-in room has no
// teacher.
package com.bokecc.sskt.base.bean;

public class Count {
}
