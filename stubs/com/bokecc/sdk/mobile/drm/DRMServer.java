// Stand-in for the CC VOD SDK's local DRM relay (com.bokecc.sdk.mobile.drm), which can't be had: a
// small HTTP server on a free loopback port. The stand-in player fetches online videos through it
// as GET /?url=<upstream URL>; the relay fetches the upstream, trying again up to the set retry
// count, and hands the bytes on. The stand-in service's videos carry no DRM, so nothing is
// decrypted.
package com.bokecc.sdk.mobile.drm;

import com.bokecc.sdk.mobile.util.VodSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DRMServer {

    private ServerSocket serverSocket;
    private int requestRetryCount;
    /** The connections being served now. */
    private final Set<Socket> streams = ConcurrentHashMap.newKeySet();

    public void setRequestRetryCount(int count) {
        requestRetryCount = Math.max(0, count);
    }

    public void start() throws IOException {
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        serverSocket = server;
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    final Socket socket = server.accept();
                    streams.add(socket);
                    new Thread(() -> serve(socket), "DRMServer-stream").start();
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "DRMServer");
        accept.setDaemon(true);
        accept.start();
    }

    public int getPort() {
        return serverSocket == null ? 0 : serverSocket.getLocalPort();
    }

    public void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
        }
        disconnectCurrentStream();
    }

    /** Drops the streams in flight before a new video is loaded. */
    public void reset() {
        disconnectCurrentStream();
    }

    /** A local file is played without the relay, so only the streams in flight are dropped. */
    public void resetLocalPlay() {
        disconnectCurrentStream();
    }

    public void disconnectCurrentStream() {
        for (Socket socket : streams) {
            close(socket);
        }
    }

    private void serve(Socket socket) {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            String requestLine = reader.readLine();
            String line;
            while ((line = reader.readLine()) != null && !line.isEmpty()) {
                // headers are not needed
            }
            OutputStream out = socket.getOutputStream();
            int query = requestLine == null ? -1 : requestLine.indexOf("?url=");
            if (query < 0) {
                out.write("HTTP/1.1 400 Bad Request\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                return;
            }
            String encoded = requestLine.substring(query + 5).split(" ")[0];
            URL upstream = new URL(URLDecoder.decode(encoded, "UTF-8"));
            VodSource.Stream stream = null;
            for (int attempt = 0; stream == null && attempt <= requestRetryCount; attempt++) {
                try {
                    stream = VodSource.open(upstream, 0);
                } catch (IOException e) {
                    if (attempt == requestRetryCount) {
                        out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                        return;
                    }
                }
            }
            long length = stream.total;
            out.write(("HTTP/1.1 200 OK\r\n" + (length >= 0 ? "Content-Length: " + length + "\r\n" : "")
                    + "Connection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            try (InputStream in = stream.in) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            out.flush();
        } catch (IOException e) {
            // the player went away or the stream was dropped
        } finally {
            close(socket);
        }
    }

    private void close(Socket socket) {
        streams.remove(socket);
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }
}
