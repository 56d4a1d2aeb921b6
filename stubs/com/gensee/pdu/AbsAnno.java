/*
 * Stand-in for the Gensee live-room SDK (the SDK can't be had; see room/RtSdk): a drawing on a document page. The stand-in room has no presenter, so none is ever sent.
 */
package com.gensee.pdu;

public abstract class AbsAnno {
}
