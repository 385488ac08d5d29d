/*
 * Checks CustomLogger's two outputs: log4j lines written to a file when external storage is
 * usable, and logcat lines when it is not. The first test finds the log file by scanning the root
 * logger's appenders, then matches the file path and the line format for each level. The second
 * test changes the storage state before the logger is first used in its own sandbox.
 */
package com.next.globalutils.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Enumeration;

import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CustomLoggerTest {

    @Test
    public void logLineLandsInTheAppLogFile() throws Exception {
        CustomLogger.i("LessonScreen", "opened lesson 11");
        CustomLogger.w("LessonScreen", "no subtitles");

        // The file log4j was configured with when CustomLogger was first used in this JVM.
        File logFile = null;
        // If no FileAppender is attached, logFile stays null and the path check below throws.
        for (Enumeration<?> e = Logger.getRootLogger().getAllAppenders(); e.hasMoreElements(); ) {
            Object appender = e.nextElement();
            if (appender instanceof FileAppender)
                logFile = new File(((FileAppender) appender).getFile());
        }
        assertTrue(logFile.getPath(), logFile.getPath().matches(".*/com.sytaria/.*Sytaria/Sytaria.log"));
        String log = new String(Files.readAllBytes(logFile.toPath()), StandardCharsets.UTF_8);
        // (?s) lets .* span line breaks. Each line has a level, a part in brackets, the tag and
        // the message, and the file must end right after the WARN line.
        assertTrue(log, log.matches("(?s).* - INFO \\(.*\\) : LessonScreen : opened lesson 11\n.* - WARN .*: LessonScreen : no subtitles\n"));
    }

    // A sandbox of its own (another instrumentation set), so CustomLogger initialises anew here.
    @Test
    @Config(instrumentedPackages = "com.next.globalutils.logger")
    public void withoutExternalStorageLinesStillGoToLogcat() {
        // MEDIA_UNKNOWN marks external storage as unusable before this sandbox's first logger
        // call.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);

        CustomLogger.i("LessonScreen", "opened lesson 12");

        assertEquals("opened lesson 12", ShadowLog.getLogsForTag("LessonScreen").get(0).msg);
    }
}
