package com.sytaria.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.Predicate;

/**
 * What a user sees and does on a screen, for the tests.
 */
public final class Screen {

    private Screen() {
    }

    /**
     * Lets the given time pass on the main looper (delayed posts, animations, layout).
     */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The text of the snackbar on screen, or null, once its animation had time to run.
     */
    public static String snackbar(Activity activity) {
        pass(1000);
        TextView text = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Lets the snackbar on screen run out and leave. Material's SnackbarManager holds a snackbar
     * that waits for the shown one to leave only weakly, so a garbage collection in that wait
     * drops it and it never shows; and one still showing when a test ends stays the shown one
     * for the next test, its time-out lost with the looper's queue. So each snackbar is let go
     * before the next is raised, and none is left at a test's end.
     */
    public static void snackbarGone(Activity activity) {
        for (int i = 0; i < 60 && activity.findViewById(com.google.android.material.R.id.snackbar_text) != null; i++) {
            pass(100);
        }
    }

    /**
     * Waits for the activity to start the given screen and returns the intent it used, passing
     * over whatever else it started (the permission requests).
     */
    public static Intent started(Activity activity, Class<?> screen) {
        ShadowActivity shadow = shadowOf(activity);
        StubServer.waitFor(() -> {
            for (Intent next; (next = shadow.peekNextStartedActivity()) != null; shadow.getNextStartedActivity()) {
                if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) {
                    return true;
                }
            }
            return false;
        });
        return shadow.getNextStartedActivity();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Types each character into whichever field has the focus, as a keyboard does.
     */
    public static void type(Activity activity, String keys) {
        for (char key : keys.toCharArray()) {
            ((EditText) activity.getWindow().getDecorView().findFocus()).getText().append(key);
        }
    }

    /**
     * Puts a finger down on the view, and lets what the touch posts run.
     */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        pass(150);
    }

    /**
     * The shown view whose text is exactly this, or null.
     */
    public static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    public static TextView withText(View root, String text) {
        return (TextView) find(root, view -> view instanceof TextView && view.isShown()
                && text.equals(((TextView) view).getText().toString()));
    }

    /**
     * The first view in the tree (depth first) that matches, or null.
     */
    public static View find(View view, Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Taps the nearest view around the shown text that answers clicks.
     */
    public static void click(Activity activity, String text) {
        View view = withText(activity, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
