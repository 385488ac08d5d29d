/*
 * Opens ImageLoaderActivity with a url extra, waits until its TouchImageView shows a downloaded
 * bitmap in place of the first drawable, and checks the requested path in the StubServer log. It
 * then sends two synthetic double taps and reads the image matrix's x scale: the first doubles the
 * fitted scale, the second returns it to the fit, both within 0.01.
 */
package com.mitetec.wikiplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.RuntimeEnvironment;

import com.mitetec.wikiplayer.R;
import com.mitetec.wikiplayer.views.TouchImageView;
import com.sytaria.testsupport.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderActivityTest {

    @Test
    public void loadsTheGivenImageAndDoubleTapZoomsInThenBack() {
        String url = StubServer.url() + "/media/images/maths/large-numbers.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageLoaderActivity.class).putExtra("url", url);
        ImageLoaderActivity activity = Robolectric.buildActivity(ImageLoaderActivity.class, intent).setup().get();
        TouchImageView image = activity.findViewById(R.id.image);
        // Kept so the wait needs a new BitmapDrawable, in case the placeholder is itself a bitmap.
        Drawable placeholder = image.getDrawable();
        StubServer.waitFor(() -> image.getDrawable() instanceof BitmapDrawable && image.getDrawable() != placeholder);
        // The path captured from the last logged image GET must be exactly the requested one.
        assertEquals("/media/images/maths/large-numbers.png", StubServer.lastLogMatch("GET (/media/images/\\S+)"));

        float fit = scale(image);
        doubleTap(image);
        assertEquals(2 * fit, scale(image), 0.01);
        doubleTap(image);
        assertEquals(fit, scale(image), 0.01);
    }

    private static float scale(TouchImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // A positive scale shows the matrix has been set up for the loaded image.
        assertTrue(values[Matrix.MSCALE_X] > 0);
        return values[Matrix.MSCALE_X];
    }

    private static void doubleTap(TouchImageView image) {
        // Two taps 100 ms apart, each with its up 50 ms after its down, all at (100, 100), so the
        // view's gesture handling should see a double tap.
        long t = SystemClock.uptimeMillis();
        for (long at : new long[] {t, t + 100}) {
            // Down time and event time are both the tap start; meta state is 0.
            image.onTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            image.onTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
    }
}
