/*
 * Checks HttpService.makeFileDownload against a local JDK HttpServer with two routes: one sends
 * the whole 5000-byte body, the other declares 5000 bytes but sends 500 and closes. download()
 * makes the call with a listener that appends "ok:<response>" or "failed" to results, and a
 * progress listener that records each (read, length, done) triple. It then blocks until a first
 * result arrives. The tests check the result and final progress, where private downloads are
 * saved, that success is reported once with the file closed, that a null listener causes no
 * failure, and that failed public downloads leave no file in Downloads.
 */
package com.mitetec.ngcommon.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.mitetec.ngcommon.interfaces.ServerEventListener;
import com.next.globalutils.ApplicationCommon;
import com.sun.net.httpserver.HttpServer;
import com.sytaria.testsupport.StubServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mitetec.networklibrary.interfaces.ProgressListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

    /**
     * Response body; filled with (byte) i, which wraps (i = 300 gives 44), so any dropped or
     * reordered byte fails the array comparison.
     */
    private final byte[] pdf = new byte[5000];
    /**
     * Filled from listener callbacks that may run on other threads while the test thread reads,
     * hence a thread-safe list.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * One entry per progress callback: {read, length, done as 1 or 0}.
     */
    private final List<long[]> progress = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < pdf.length; i++) pdf[i] = (byte) i;
        // Port 0 lets the OS pick a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/notes.pdf", exchange -> {
            // Declaring the full length lets the client report 5000 as the total in its progress.
            exchange.sendResponseHeaders(200, pdf.length);
            exchange.getResponseBody().write(pdf);
            exchange.close();
        });
        // Promises the whole file, sends a tenth of it and drops the connection.
        server.createContext("/files/broken.pdf", exchange -> {
            exchange.sendResponseHeaders(200, pdf.length);
            OutputStream out = exchange.getResponseBody();
            // Only 500 of the declared 5000 bytes are sent, so the client sees the body end early.
            out.write(pdf, 0, 500);
            out.flush();
            exchange.close();
        });
        // No executor is set, so exchanges are handled on the server's own thread, one at a time.
        server.start();
        // Built from the port actually bound, since it is chosen at start.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * The tests expect isPrivate true to save under the app's files directory and false to save
     * under the public Downloads directory.
     */
    private void download(String url, boolean isPrivate) {
        HttpService.makeFileDownload(new ServerEventListener() {
            public void onResponseReceived(Object response) { results.add("ok:" + response); }
            public void onResponseFailed(String error) { results.add("failed"); }
        }, url, null, null, "GET", null, null, (ProgressListener) (read, length, done) -> progress.add(new long[]{read, length, done ? 1 : 0}), isPrivate);
        // Returns after the first callback, so a later duplicate callback could still arrive; the
        // second test waits and idles before checking for that.
        StubServer.waitFor(() -> !results.isEmpty());
    }

    @Test
    public void downloadReportsProgressAndWritesTheFileToAppStorage() throws Exception {
        download(base + "/files/notes.pdf", true);

        assertEquals("ok:Success", results.get(0));
        // The last progress entry must show all 5000 of 5000 bytes read with the done flag set.
        assertArrayEquals(new long[]{5000, 5000, 1}, progress.get(progress.size() - 1));
        // The file is expected under the URL's last path segment, notes.pdf.
        File saved = new File(ApplicationCommon.getContext().getFilesDir(), "notes.pdf");
        assertArrayEquals(pdf, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void successfulDownloadIsReportedOnceAndLeavesTheFileClosed() throws Exception {
        download(base + "/files/notes.pdf", true);
        // Canonical form, so it can match the resolved targets of the /proc descriptor links.
        String saved = new File(ApplicationCommon.getContext().getFilesDir(), "notes.pdf").getCanonicalPath();
        // Waits until no descriptor of this process still points at the saved file.
        StubServer.waitFor(() -> !isOpen(saved));
        // Runs pending main-looper tasks so a second callback posted there would reach results
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();

        // Comparing the whole list proves there is exactly one result.
        assertEquals("[ok:Success]", results.toString());
    }

    @Test
    public void downloadWithoutListenerLeavesTheAppRunning() {
        // No listener: completing this download must not throw or stop the process.
        HttpService.makeFileDownload(null, base + "/files/notes.pdf", null, null, "GET", null, null,
                (ProgressListener) (read, length, done) -> { }, true);
        // The server answers one request at a time, so this one is answered after the first.
        download(base + "/files/notes.pdf", true);

        // Only the second call has a listener, so exactly one result must appear.
        assertEquals("[ok:Success]", results.toString());
    }

    @Test
    public void failedDownloadsLeaveNoFileInDownloads() throws Exception {
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Created so the stale file below can be written into it.
        downloads.mkdirs();

        download(base + "/files/broken.pdf", false);
        assertEquals("failed", results.get(0));
        // The 500 bytes received must not stay behind as a partial file.
        assertFalse(new File(downloads, "broken.pdf").exists());

        // Nothing listening: the stale file at that path is removed too.
        File stale = new File(downloads, "notes.pdf");
        Files.write(stale.toPath(), new byte[]{1, 2, 3});
        // With the server stopped the next connection fails.
        server.stop(0);
        // Cleared because download() waits only for a non-empty list and the check reads the first
        // entry.
        results.clear();
        download(base + "/files/notes.pdf", false);
        assertEquals("failed", results.get(0));
        // The earlier file of the same name is gone although no byte was received.
        assertFalse(stale.exists());
    }

    /** Whether this process holds the file open, by its descriptors in /proc. */
    private static boolean isOpen(String path) {
        // Each entry here is a symbolic link to what that descriptor has open, so this check only
        // works where /proc exists.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).toString().equals(path)) {
                    return true;
                }
            } catch (IOException ignored) {
                // closed while listed
            }
        }
        // No descriptor points at the path.
        return false;
    }
}
