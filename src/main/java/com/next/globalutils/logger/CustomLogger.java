/*
 * Sends each message to logcat and, when external storage is available, to a log4j file in an
 * app-named folder. The static block runs on the first use of the class, so the application
 * context from ApplicationCommon must exist before any logging call. At each start it shifts the
 * previous session's file aside and deletes older ones, then configures log4j to roll the live
 * file by size.
 */
package com.next.globalutils.logger;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.next.globalutils.ApplicationCommon;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;

import org.apache.log4j.Logger;

public class CustomLogger {

    /**
     * Created before the static block configures log4j, because static fields and blocks run in
     * textual order; the same logger instance is used once configuration is done.
     */
    private static final Logger fileLog = Logger.getLogger(CustomLogger.class + "");

    static {
        String appName = getAppName(ApplicationCommon.getContext());
        String dirPath = createAppDir(appName);

        // Without external storage there is no folder for the file log; logcat still gets every line.
        if (dirPath != null) {
            // Runs before configure() opens the main file, so the new session starts a fresh main
            // file after the old one has been renamed.
            createOrRenameFile(dirPath, appName, ".log");

            String mainFilePath = dirPath + "/" + appName + ".log";

            LogConfigurator logConfigurator = new LogConfigurator();
            logConfigurator.setFileName(mainFilePath);
            logConfigurator.setFilePattern(" %d{MM-dd-yyyy HH:mm:ss} - %p (%l) : %m%n");
            // Up to 3 rolled backups of at most 1024 * 1024 = 1,048,576 bytes each, in addition to
            // the files kept by createOrRenameFile.
            logConfigurator.setMaxBackupSize(3);
            logConfigurator.setMaxFileSize(1024 * 1024);
            logConfigurator.configure();
        }
    }

    public static String createAppDir(String appName) {
        String appDirPath = null;
        File appDir = null;

        // A null external files dir means shared storage is not available; null is returned and
        // the caller skips file logging.
        if (ApplicationCommon.getContext().getExternalFilesDir(appName) == null) {
            return appDirPath;
        }

        appDirPath = ApplicationCommon.getContext().getExternalFilesDir(appName).getAbsolutePath();

        appDir = new File(appDirPath);

        if (!appDir.exists()) {
            appDir.mkdirs();
        } else {
            Log.d("CustomLogger", "inside createAppDir() : " + appDirPath + " already exists");
        }
        return appDirPath;
    }

    public static void createOrRenameFile(String pathToFile, String initialFileName, String fileExt) {
        File directory = new File(pathToFile);

        // Both arrays hold only names ending in the extension, compared case-insensitively;
        // log4j's rolled backups such as App.log.1 end differently and are left alone.
        File[] listOfFilesToRename = directory.listFiles(new MyFileNameFilter(fileExt));
        String[] fileNames = directory.list(new MyFileNameFilter(fileExt));
        if (listOfFilesToRename != null) {
            // Sorted by name, so appName.log comes before appName0.log and appName1.log.
            Arrays.sort(listOfFilesToRename);
            Arrays.sort(fileNames);
            // Walks from the highest index down. Entries at index 2 and above are deleted. Index 1
            // and 0 are renamed to appName1 and appName0, so only the two lowest listed files
            // survive.
            for (int counter = listOfFilesToRename.length - 1; counter >= 0; counter--) {
                if (counter > 1) {
                    boolean isDeleted = listOfFilesToRename[counter].delete();

                    System.out.println("deleted file :" + listOfFilesToRename[counter] + " " + isDeleted);
                } else {
                    // fileNames is sorted separately and used only for this message.
                    System.out.println("processing file: " + directory.getAbsolutePath() + "/" + fileNames[counter]);
                    File oldFile = listOfFilesToRename[counter];
                    File newFile = new File(pathToFile + "/" + initialFileName + counter + fileExt);
                    System.out.println("......The file will be renamed to " + newFile);
                    if (oldFile.renameTo(newFile)) {
                        System.out.println("......File has been renamed");
                    } else {
                        System.out.println("......Error renaming the file");
                    }
                }
            }
        }
    }

    public static class MyFileNameFilter implements FilenameFilter {
        private String ext;

        public MyFileNameFilter(String fileExt) {
            // The extension is lowercased once here so accept can compare names
            // case-insensitively.
            ext = fileExt.toLowerCase();
        }

        @Override
        public boolean accept(File dir, String name) {
            return name.toLowerCase().endsWith(ext);
        }
    }


    public static String getAppName(Context context) {
        PackageManager packageManager = context.getPackageManager();

        ApplicationInfo applicationInformation = null;
        try {
            applicationInformation = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Uses the app's label from the package manager, or a fixed fallback name when the lookup
        // fails; this name becomes both the folder name and the log file name.
        return (String) ((applicationInformation != null) ? packageManager.getApplicationLabel(applicationInformation) : "NextEdu");
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
        fileLog.info(tag + " : " + message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
        // Debug messages go to the file at info level, so the file does not separate them from
        // i().
        fileLog.info(tag + " : " + message);
    }

    public static void e(String tag, String message, Throwable th) {
        Log.e(tag, message, th);
        // The file entry gets the tag and the throwable's stack trace, while the message text goes
        // only to logcat.
        fileLog.error(tag, th);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
        fileLog.warn(tag + " : " + message);
    }
}
