/*
 * Stand-in for the face-verification module (its WeBank cloud face SDK and service can't be had;
 * see FaceLiveUtil): the outcome of one face check.
 */
package com.dravadex.norbedex.facelivemodule;

public interface FaceLiveInterface {
    /** The face matched; imageBase64 is the photo taken. */
    void onSuccess(String imageBase64);

    void onFail(String errorCode);
}
