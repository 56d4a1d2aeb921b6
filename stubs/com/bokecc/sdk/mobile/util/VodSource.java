// Stand-in for the CC VOD service behind the SDK (com.bokecc.sdk.mobile), which can't be had. The
// account's videos are read from one place on this machine, named by the system property
// bokecc.vod.url: a base URL (http://127.0.0.1:PORT/some/path/ or file:/some/dir/) under which the
// video with id ID stands as ID.mp4, in one rendition. Without the property no online video,
// download or upload is reached. The player, the downloader and the uploader share this class; it
// also reads a media file's length and picture size from its MP4 or MP3 headers.
package com.bokecc.sdk.mobile.util;

import com.bokecc.sdk.mobile.exception.HuodeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.ByteBuffer;

public final class VodSource {

    public static final String BASE_PROPERTY = "bokecc.vod.url";
    /** The callers show this code as "授权验证失败". */
    public static final int ERROR_AUTHORIZATION = 104;
    public static final int ERROR_UNAVAILABLE = 100;
    /** The one rendition each video has, and its name. */
    public static final int DEFINITION = 10;
    public static final String DEFINITION_NAME = "清晰";

    public interface Progress {
        /** Returns false to stop reading. */
        boolean onBytes(long read, long total);
    }

    private VodSource() {
    }

    /** The base the property names, ending in '/', or null when none is set. */
    public static String base() {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.isEmpty()) {
            return null;
        }
        return base.endsWith("/") ? base : base + "/";
    }

    /** Where the account's video stands; fails as the service would on a missing account or service. */
    public static URL videoUrl(String videoId, String userId, String apiKey) throws HuodeException {
        if (isEmpty(userId) || isEmpty(apiKey)) {
            throw new HuodeException(ERROR_AUTHORIZATION, "CC account missing");
        }
        if (isEmpty(videoId)) {
            throw new HuodeException(ERROR_UNAVAILABLE, "no video id");
        }
        String base = base();
        if (base == null) {
            throw new HuodeException(ERROR_UNAVAILABLE, "no CC video service set (" + BASE_PROPERTY + ")");
        }
        try {
            return new URL(new URL(base), URLEncoder.encode(videoId, "UTF-8") + ".mp4");
        } catch (IOException e) {
            throw new HuodeException(ERROR_UNAVAILABLE, e.getMessage());
        }
    }

    /** An open media stream, from the asked offset on, and the whole media's length (-1 if unknown). */
    public static final class Stream {
        public final InputStream in;
        public final long total;

        Stream(InputStream in, long total) {
            this.in = in;
            this.total = total;
        }
    }

    /** Opens a URL from byte offset on. */
    public static Stream open(URL url, long offset) throws IOException {
        URLConnection conn = url.openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        if (offset > 0 && conn instanceof HttpURLConnection) {
            conn.setRequestProperty("Range", "bytes=" + offset + "-");
        }
        long total = conn.getContentLengthLong();
        if (conn instanceof HttpURLConnection) {
            int code = ((HttpURLConnection) conn).getResponseCode();
            if (code == 416 && offset > 0) {
                // the whole file was already read
                return new Stream(new ByteArrayInputStream(new byte[0]), offset);
            }
            if (code >= 400) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            String range = conn.getHeaderField("Content-Range");
            if (code == HttpURLConnection.HTTP_PARTIAL && range != null && range.contains("/")) {
                String whole = range.substring(range.indexOf('/') + 1).trim();
                return new Stream(conn.getInputStream(), whole.equals("*") ? -1 : Long.parseLong(whole));
            }
        }
        InputStream in = conn.getInputStream();
        if (offset > 0) {
            in.skip(offset);
        }
        return new Stream(in, total);
    }

    /** Reads a whole file path or URL, telling progress as the bytes come in. */
    public static byte[] read(String source, Progress progress) throws IOException {
        InputStream in;
        long total;
        File file = new File(source);
        if (file.isFile()) {
            in = new FileInputStream(file);
            total = file.length();
        } else if (source.contains("://") || source.startsWith("file:")) {
            Stream stream = open(new URL(source), 0);
            in = stream.in;
            total = stream.total;
        } else {
            throw new IOException("no such media: " + source);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (progress != null && !progress.onBytes(out.size(), total)) {
                    throw new IOException("stopped");
                }
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** {duration ms, width, height} from an MP4 or MP3 file, or null when it is neither. */
    public static long[] probe(byte[] media) {
        long[] mp4 = new long[3];
        if (media.length >= 8 && tag(media, 4, "ftyp") && readMp4(ByteBuffer.wrap(media), 0, media.length, mp4) && mp4[0] > 0) {
            return mp4;
        }
        long duration = mp3Duration(media);
        return duration > 0 ? new long[]{duration, 0, 0} : null;
    }

    /** Walks MP4 boxes: mvhd gives the duration, the widest tkhd the picture size. */
    private static boolean readMp4(ByteBuffer b, int from, int to, long[] out) {
        boolean found = false;
        int pos = from;
        while (pos + 8 <= to) {
            long size = b.getInt(pos) & 0xffffffffL;
            String type = new String(new byte[]{b.get(pos + 4), b.get(pos + 5), b.get(pos + 6), b.get(pos + 7)});
            int header = 8;
            if (size == 1 && pos + 16 <= to) {
                size = b.getLong(pos + 8);
                header = 16;
            } else if (size == 0) {
                size = to - pos;
            }
            if (size < header || pos + size > to) {
                return found;
            }
            int body = pos + header;
            int end = (int) (pos + size);
            if (type.equals("moov") || type.equals("trak")) {
                found |= readMp4(b, body, end, out);
            } else if (type.equals("mvhd") && end - body >= 32) {
                boolean v1 = b.get(body) == 1;
                long timescale = (b.getInt(body + (v1 ? 20 : 12)) & 0xffffffffL);
                long duration = v1 ? b.getLong(body + 24) : (b.getInt(body + 16) & 0xffffffffL);
                if (timescale > 0) {
                    out[0] = duration * 1000 / timescale;
                    found = true;
                }
            } else if (type.equals("tkhd") && end - body >= 84) {
                long width = (b.getInt(end - 8) & 0xffffffffL) >> 16;
                long height = (b.getInt(end - 4) & 0xffffffffL) >> 16;
                if (width > out[1]) {
                    out[1] = width;
                    out[2] = height;
                }
            }
            pos = end;
        }
        return found;
    }

    private static final int[] MPEG1_L3_KBPS = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_L3_KBPS = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    private static final int[] MPEG1_RATES = {44100, 48000, 32000};

    /** Length of an MPEG layer III stream: from its Xing/Info frame count, else from its bit rate. */
    private static long mp3Duration(byte[] m) {
        int pos = 0;
        if (m.length > 10 && m[0] == 'I' && m[1] == 'D' && m[2] == '3') {
            pos = 10 + ((m[6] & 0x7f) << 21 | (m[7] & 0x7f) << 14 | (m[8] & 0x7f) << 7 | (m[9] & 0x7f));
            if ((m[5] & 0x10) != 0) {
                pos += 10;
            }
        }
        for (; pos + 4 <= m.length; pos++) {
            if ((m[pos] & 0xff) != 0xff || (m[pos + 1] & 0xe0) != 0xe0) {
                continue;
            }
            int version = (m[pos + 1] >> 3) & 3;
            int layer = (m[pos + 1] >> 1) & 3;
            int bitrateIndex = (m[pos + 2] >> 4) & 15;
            int rateIndex = (m[pos + 2] >> 2) & 3;
            if (version == 1 || layer != 1 || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                continue;
            }
            boolean mpeg1 = version == 3;
            int sampleRate = MPEG1_RATES[rateIndex] / (mpeg1 ? 1 : version == 2 ? 2 : 4);
            int kbps = (mpeg1 ? MPEG1_L3_KBPS : MPEG2_L3_KBPS)[bitrateIndex];
            boolean mono = ((m[pos + 3] >> 6) & 3) == 3;
            int xing = pos + 4 + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
            if (xing + 12 <= m.length && (tag(m, xing, "Xing") || tag(m, xing, "Info")) && (m[xing + 7] & 1) != 0) {
                long frames = ByteBuffer.wrap(m, xing + 8, 4).getInt() & 0xffffffffL;
                return frames * (mpeg1 ? 1152 : 576) * 1000 / sampleRate;
            }
            return (m.length - pos) * 8L / kbps;
        }
        return 0;
    }

    private static boolean tag(byte[] m, int at, String tag) {
        for (int i = 0; i < tag.length(); i++) {
            if (m[at + i] != tag.charAt(i)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
