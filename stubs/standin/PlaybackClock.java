/*
 * Shared by the vendor player stand-ins in stubs/: the play position of a media of known length.
 * It advances with the main looper's uptime clock while playing (times the speed), reports the
 * position to its listener once a second on the main thread and reports completion when the
 * position reaches the length. Under Robolectric the position moves as the test advances the
 * main looper's clock.
 */
package standin;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public final class PlaybackClock {

    public interface Listener {
        void onProgress(long positionMs);

        void onCompletion();
    }

    private static final long TICK_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Listener listener;
    private final Runnable tick = this::tick;
    private long durationMs;
    private long positionMs;
    private long resumedAt;
    private float speed = 1f;
    private boolean playing;
    private boolean completed;

    public PlaybackClock(Listener listener) {
        this.listener = listener;
    }

    /** Sets the length of the media and puts the position at its start. */
    public void load(long durationMs) {
        stopTicking();
        this.durationMs = durationMs;
        positionMs = 0;
        playing = false;
        completed = false;
    }

    public void start() {
        if (playing) {
            return;
        }
        if (completed || positionMs >= durationMs) {
            positionMs = 0;
            completed = false;
        }
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
        handler.postDelayed(tick, nextDelay());
    }

    public void pause() {
        if (playing) {
            positionMs = position();
            playing = false;
            stopTicking();
        }
    }

    public void seekTo(long toMs) {
        positionMs = Math.max(0, Math.min(toMs, durationMs));
        completed = false;
        if (playing) {
            resumedAt = SystemClock.uptimeMillis();
            stopTicking();
            handler.postDelayed(tick, nextDelay());
        }
    }

    public void setSpeed(float speed) {
        if (speed <= 0) {
            return;
        }
        positionMs = position();
        resumedAt = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }

    /** Stops the clock and forgets the media. */
    public void release() {
        stopTicking();
        playing = false;
        completed = false;
        durationMs = 0;
        positionMs = 0;
    }

    public long position() {
        if (!playing) {
            return positionMs;
        }
        long advanced = (long) ((SystemClock.uptimeMillis() - resumedAt) * speed);
        return Math.min(durationMs, positionMs + advanced);
    }

    public long duration() {
        return durationMs;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isCompleted() {
        return completed;
    }

    private long nextDelay() {
        long left = (long) Math.ceil((durationMs - position()) / speed);
        return Math.max(0, Math.min(TICK_MS, left));
    }

    private void tick() {
        if (!playing) {
            return;
        }
        long now = position();
        listener.onProgress(now);
        if (!playing) {
            return;
        }
        if (now >= durationMs) {
            positionMs = durationMs;
            playing = false;
            completed = true;
            listener.onCompletion();
            return;
        }
        handler.postDelayed(tick, nextDelay());
    }

    private void stopTicking() {
        handler.removeCallbacks(tick);
    }
}
