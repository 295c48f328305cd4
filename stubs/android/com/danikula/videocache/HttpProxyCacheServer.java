/*
 * Stand-in for danikula AndroidVideoCache's HttpProxyCacheServer (not served by any registry): a
 * loopback HTTP proxy that streams a remote media file to the player while saving it to the cache
 * directory, and hands out the saved file once it is whole. Only the members the app calls.
 */
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class HttpProxyCacheServer {
    private final File cacheDirectory;
    private final FileNameGenerator fileNameGenerator;
    private ServerSocket serverSocket;

    private HttpProxyCacheServer(File cacheDirectory, FileNameGenerator fileNameGenerator) {
        this.cacheDirectory = cacheDirectory;
        this.fileNameGenerator = fileNameGenerator;
    }

    /** The saved file when it is whole, else an address on this proxy that fetches and saves it. */
    public String getProxyUrl(String url) {
        File file = new File(cacheDirectory, fileNameGenerator.generate(url));
        if (file.exists()) {
            return Uri.fromFile(file).toString();
        }
        try {
            return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port() + "/"
                    + URLEncoder.encode(url, "UTF-8");
        } catch (IOException e) {
            return url;
        }
    }

    private synchronized int port() throws IOException {
        if (serverSocket == null) {
            serverSocket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
            Thread accept = new Thread(() -> {
                while (true) {
                    try {
                        Socket socket = serverSocket.accept();
                        new Thread(() -> serve(socket)).start();
                    } catch (IOException e) {
                        return;
                    }
                }
            }, "proxy-cache");
            accept.setDaemon(true);
            accept.start();
        }
        return serverSocket.getLocalPort();
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            // This stub reads only the request line, ignores headers such as Range, and opens a
            // new upstream connection for each request, sending the whole file with no
            // Content-Length. The library answers ranged requests with partial content and shares
            // one download among clients.
            String url = URLDecoder.decode(reader.readLine().split(" ")[1].substring(1), "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            File file = new File(cacheDirectory, fileNameGenerator.generate(url));
            File part = new File(cacheDirectory, file.getName() + ".download");
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 " + connection.getResponseCode() + " OK\r\nContent-Type: " + connection.getContentType()
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            try (InputStream in = connection.getInputStream(); FileOutputStream save = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    save.write(buffer, 0, n);
                }
            }
            out.flush();
            part.renameTo(file);
        } catch (Exception ignored) {
        }
    }

    public static class Builder {
        private File cacheDirectory;
        private FileNameGenerator fileNameGenerator;

        public Builder(Context context) {
            cacheDirectory = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File file) {
            cacheDirectory = file;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            fileNameGenerator = generator;
            return this;
        }

        /**
         * When fileNameGenerator was never called, the stub passes null and getProxyUrl fails. The
         * library's builder defaults to an MD5-based name generator and also caps total cache
         * size, which this stub does not.
         */
        public HttpProxyCacheServer build() {
            cacheDirectory.mkdirs();
            return new HttpProxyCacheServer(cacheDirectory, fileNameGenerator);
        }
    }
}
