// Stand-in for the CC cloud classroom SDK's stream error (com.bokecc.sskt.base.common.exception),
// which can't be had: named by the project's stream methods.
package com.bokecc.sskt.base.common.exception;

public class StreamException extends Exception {
}
