package com.sytaria.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs stubs/server.py once for the test JVM and lets tests read its log (the OTPs it sends).
 */
public final class StubServer {

    private static String url;
    private static final List<String> LOG = new CopyOnWriteArrayList<>();

    private StubServer() {
    }

    /**
     * The server's address, http://127.0.0.1:PORT, starting it on first use.
     */
    public static synchronized String url() {
        if (url == null) {
            try {
                Process process = new ProcessBuilder("python3", new File("stubs/server.py").getAbsolutePath(), "--port", "0").start();
                Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
                BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
                String first = out.readLine();
                if (first == null || !first.startsWith("listening on ")) {
                    throw new IllegalStateException("stub server did not start: " + first);
                }
                url = "http://127.0.0.1:" + first.substring("listening on ".length()).trim();
                Thread reader = new Thread(() -> {
                    try (BufferedReader err = new BufferedReader(new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8))) {
                        String line;
                        while ((line = err.readLine()) != null) {
                            LOG.add(line);
                        }
                    } catch (IOException ignored) {
                    }
                });
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return url;
    }

    /**
     * The last line of the server's log that matches the regex, its first group, waiting for it.
     */
    public static String lastLogMatch(String regex) {
        Pattern pattern = Pattern.compile(regex);
        String[] found = new String[1];
        waitFor(() -> {
            for (int i = LOG.size() - 1; i >= 0; i--) {
                Matcher m = pattern.matcher(LOG.get(i));
                if (m.find()) {
                    found[0] = m.group(1);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Runs the main looper until the condition holds (answers from the server arrive on it),
     * failing after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
