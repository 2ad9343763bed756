/*
 * Part of the stand-ins for Tencent's cloud SDKs (IM, TRTC), whose native code can't load on the JVM: the small
 * client side they share. It talks JSON over HTTP to the backend replacement on this machine, whose address is the
 * `study.server` setting, and runs callbacks on the main thread as the real SDKs do.
 */
package com.tencent.standin;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Loopback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService IO = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "standin-io");
        t.setDaemon(true);
        return t;
    });

    private Loopback() {}

    /** The backend's base URL, ending in "/". */
    public static String base() {
        String b = System.getProperty("study.server", "http://127.0.0.1:18080/");
        return b.endsWith("/") ? b : b + "/";
    }

    /** GET (body null) or POST a JSON body; returns the envelope's result, or throws with its message. */
    public static Object call(String path, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(base() + path).openConnection();
        c.setConnectTimeout(3000);
        c.setReadTimeout(5000);
        if (body != null) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            JSONObject envelope = new JSONObject(buf.toString("UTF-8"));
            if (envelope.optInt("code", -1) != 0) throw new ServerError(envelope.optInt("code"), envelope.optString("message"));
            return envelope.opt("result");
        } finally {
            c.disconnect();
        }
    }

    /** Runs the task on the main thread. */
    public static void main(Runnable task) {
        MAIN.post(task);
    }

    /** Runs the task on the background thread, after the tasks handed in before it (so sends keep their order). */
    public static void background(Runnable task) {
        IO.execute(task);
    }

    /** An answer with a code other than 0. */
    public static final class ServerError extends Exception {
        public final int code;

        public ServerError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A daemon thread that runs a step every interval until stopped. */
    public static final class Poller {
        private volatile boolean running = true;

        public Poller(String name, long intervalMs, Runnable step) {
            Thread t = new Thread(() -> {
                while (running) {
                    try {
                        step.run();
                    } catch (RuntimeException e) {
                        // the next round tries again
                    }
                    try {
                        Thread.sleep(intervalMs);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }, name);
            t.setDaemon(true);
            t.start();
        }

        public void stop() {
            running = false;
        }
    }
}
