package com.dravadex.norbedex.view.activity.mine.myHomeWork;

import android.net.Uri;

/**
 * What AudioPlayManager reports about the recording it plays.
 */
public interface IAudioPlayListener {
    void onStart(Uri playUri);

    void onStop(Uri playUri);

    void onComplete(Uri playUri);
}
