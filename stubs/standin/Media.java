/*
 * Shared by the vendor player and downloader stand-ins in stubs/ (Polyv, Baijiayun, the zalrerex
 * live SDK): the media behind a vendor's video id, and what a player needs to know of a media file
 * or stream, read from the media itself.
 *
 * The vendors' video services can't be had, so a video id is only known once the media it stands
 * for is published here (as a file path or an http(s) URL), the way Robolectric's media shadows
 * are told about their data sources; an id nobody published is answered the way the service answers
 * an unknown video. A source's length is read from the media: the movie header of an MP4 file, the
 * segment durations of an HLS playlist, or else the platform's metadata reader.
 */
package standin;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Media {

    private static final Map<String, String> PUBLISHED = new ConcurrentHashMap<>();
    private static final ExecutorService IO = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "standin-media");
        thread.setDaemon(true);
        return thread;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Media() {
    }

    /** Makes source (a file path, a file: URI or an http(s) URL) the media that the vendor serves as id. */
    public static void publish(String id, String source) {
        PUBLISHED.put(id, source);
    }

    /** The media published as id, or null when the vendor's service would not know the id. */
    public static String resolve(String id) {
        return id == null ? null : PUBLISHED.get(id);
    }

    /** Runs work off the main thread, as the vendors' SDKs do their network and file work. */
    public static void background(Runnable work) {
        IO.execute(work);
    }

    /** Runs work on the main thread, where the vendors' SDKs call the app back. */
    public static void main(Runnable work) {
        MAIN.post(work);
    }

    public static boolean isRemote(String source) {
        return source.startsWith("http://") || source.startsWith("https://");
    }

    /** A file path for a path or a file: URI. */
    public static File file(String source) {
        return source.startsWith("file:") ? new File(URI.create(source)) : new File(source);
    }

    /** Opens source from offset on. */
    public static InputStream open(String source, long offset) throws IOException {
        if (isRemote(source)) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                connection.disconnect();
                throw new IOException("HTTP " + code + " for " + source);
            }
            InputStream in = connection.getInputStream();
            if (offset > 0 && code != HttpURLConnection.HTTP_PARTIAL) {
                skipFully(in, offset);
            }
            return in;
        }
        FileInputStream in = new FileInputStream(file(source));
        skipFully(in, offset);
        return in;
    }

    /** The byte length of source, or -1 when the server does not say. */
    public static long length(String source) throws IOException {
        if (!isRemote(source)) {
            File file = file(source);
            if (!file.isFile()) {
                throw new IOException("no such file: " + source);
            }
            return file.length();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
        connection.setRequestMethod("HEAD");
        try {
            if (connection.getResponseCode() >= 400) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + source);
            }
            return connection.getContentLengthLong();
        } finally {
            connection.disconnect();
        }
    }

    /** The playing time of source in milliseconds: an MP4's movie header or an HLS playlist's segments. */
    public static long durationMs(String source) throws IOException {
        try (InputStream in = open(source, 0)) {
            DataInputStream data = new DataInputStream(in);
            byte[] head = new byte[8];
            data.readFully(head);
            if (new String(head, 0, 7, StandardCharsets.US_ASCII).equals("#EXTM3U")) {
                return playlistDurationMs(source, head, in);
            }
            if (new String(head, 4, 4, StandardCharsets.US_ASCII).matches("ftyp|moov|free|skip|wide|mdat")) {
                return movieDurationMs(data, head);
            }
        }
        return retrievedDurationMs(source);
    }

    /** Any other media (audio files, say) through the platform's metadata reader. */
    private static long retrievedDurationMs(String source) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (isRemote(source)) {
                retriever.setDataSource(source, new java.util.HashMap<>());
            } else {
                retriever.setDataSource(file(source).getPath());
            }
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration == null) {
                throw new IOException("no playing time in " + source);
            }
            return Long.parseLong(duration);
        } catch (RuntimeException e) {
            throw new IOException("can't read " + source, e);
        } finally {
            retriever.release();
        }
    }

    /** Walks the MP4 boxes into moov to mvhd: timescale and duration, in version 0 or 1 layout. */
    private static long movieDurationMs(DataInputStream data, byte[] head) throws IOException {
        try {
            while (true) {
                long size = readUnsignedInt(head, 0);
                String type = new String(head, 4, 4, StandardCharsets.US_ASCII);
                long header = 8;
                if (size == 1) {
                    size = data.readLong();
                    header = 16;
                }
                if (type.equals("mvhd")) {
                    int version = data.readUnsignedByte();
                    skipFully(data, 3 + (version == 1 ? 16 : 8));
                    long timescale = data.readInt() & 0xffffffffL;
                    long duration = version == 1 ? data.readLong() : data.readInt() & 0xffffffffL;
                    if (timescale == 0) {
                        throw new IOException("movie header without a timescale");
                    }
                    return duration * 1000 / timescale;
                }
                if (!type.equals("moov")) {
                    if (size < header) {
                        throw new IOException("no movie header before the end of the media");
                    }
                    skipFully(data, size - header);
                }
                data.readFully(head);
            }
        } catch (EOFException e) {
            throw new IOException("not an MP4 file or HLS playlist, or no movie header", e);
        }
    }

    /** Sums #EXTINF of a media playlist; a master playlist is followed to its first variant. */
    private static long playlistDurationMs(String source, byte[] head, InputStream rest) throws IOException {
        String text = new String(head, StandardCharsets.UTF_8) + new String(readAll(rest), StandardCharsets.UTF_8);
        double seconds = 0;
        boolean variantNext = false;
        for (String line : text.split("\r?\n")) {
            line = line.trim();
            if (variantNext && !line.isEmpty() && !line.startsWith("#")) {
                return durationMs(URI.create(source).resolve(line).toString());
            }
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                variantNext = true;
            } else if (line.startsWith("#EXTINF:")) {
                int comma = line.indexOf(',');
                seconds += Double.parseDouble(line.substring(8, comma < 0 ? line.length() : comma));
            }
        }
        return Math.round(seconds * 1000);
    }

    public static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static long readUnsignedInt(byte[] bytes, int at) {
        return ((bytes[at] & 0xffL) << 24) | ((bytes[at + 1] & 0xffL) << 16) | ((bytes[at + 2] & 0xffL) << 8) | (bytes[at + 3] & 0xffL);
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long skipped = in.skip(count);
            if (skipped <= 0) {
                if (in.read() < 0) {
                    throw new EOFException();
                }
                skipped = 1;
            }
            count -= skipped;
        }
    }
}
