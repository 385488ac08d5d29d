/*
 * Follows the chain of started activities until one starts no other. Each activity is built from
 * the intent its predecessor sent and gets up to 50 waiting rounds to start its successor. Intents
 * without a component are skipped. It then uses the showing dialog if there is one, otherwise the
 * last activity's window, for the text listing and the picture.
 */
package com.sytaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.sytaria.testsupport.Screen;
import com.sytaria.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.Writer;

/**
 * Starts the app here, as a phone would: the server stand-in, iconcept.properties pointing the
 * hosts at it, then the manifest's launcher activity and what it goes on to start (the system's
 * part). Prints the texts of the screen it ends on (or of its dialog) and draws it to
 * target/screen.png.
 * Run: mvn -B test -Dtest=Launch (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The properties go in the external files directory named after the app. All four hosts
        // use the stub server's URL, with images under its /media/images path.
        File dir = app.getExternalFilesDir(app.getString(R.string.app_name));
        try (Writer out = new FileWriter(new File(dir, "iconcept.properties"))) {
            out.write("APPHOST_LN=" + StubServer.url() + "\nAPPHOST_NLP=" + StubServer.url() + "\nAPPHOST_YOUTUBE=" + StubServer.url()
                    + "\nAPPHOST_IMAGES=" + StubServer.url() + "/media/images\n");
        }
        // This resolves the manifest's launcher activity; null here would skip the loop and leave
        // screen null.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (next != null) {
            // The component's class name is loaded and narrowed to Activity so Robolectric can
            // build it with the intent.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            // Each round runs Screen.pass and a short real sleep so background work can finish.
            // The wait ends early once a start is queued.
            for (int i = 0; i < 50 && shadowOf(screen).peekNextStartedActivity() == null; i++) {
                Screen.pass(100);
                Thread.sleep(20);
            }
            // An intent without a component names no class to build, so it is dropped and the next
            // queued one is taken. Null ends the chain.
            do {
                next = shadowOf(screen).getNextStartedActivity();
            } while (next != null && next.getComponent() == null);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's view is used only while the dialog is still showing.
        View shown = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        Screen.find(shown, view -> {
            // Only texts that have a visible rect on screen and are not empty are printed; the
            // callback always returns false.
            if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            return false;
        });
        // The bitmap is ARGB_8888 at the view's own size. NATIVE graphics mode is what lets draw
        // produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        shown.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
