/*
 * Shared base for the app's activities: it locks orientation from a resource flag, swaps fragments
 * into one container, wraps runtime permission checks, and offers null-tolerant view visibility
 * and touch-blocking helpers. Subclasses must call setFragmentContainerId before any navigateTo,
 * because the replace targets that stored id, which is 0 until set. The network and progress
 * callbacks are left empty here for subclasses to override.
 */
package com.next.globalutils.activity;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.next.globalutils.R;
import com.next.globalutils.interfaces.NavigationListener;
import com.next.globalutils.utils.ConnectivityReceiver;

public class BaseActivity extends AppCompatActivity implements NavigationListener, ConnectivityReceiver.ConnectivityReceiverListener {

    private int fragmentContainerId;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait_only bool resource decides the lock, so a resource qualifier can turn it on
        // for some device configurations and off for others.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Sticky immersive mode hides the navigation bar; a swipe shows it briefly and it then hides
     * again.
     */
    private void hideDefaultNavigation() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimen by name; getIdentifier yields 0 when it
        // is absent, so the method then returns 0 instead of failing.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void setAppbarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    protected void setFragmentContainerId(int fragmentContainerId) {
        this.fragmentContainerId = fragmentContainerId;
    }

    public void setAppBar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    /**
     * GONE frees the view's layout space, while INVISIBLE in invisibleView keeps it; all three
     * helpers ignore a null view.
     */
    protected void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE makes the whole window ignore touches until enableInteractionWithScreen
     * clears it, so each call needs a matching enable on every path, error paths included.
     */
    protected void disbaleInteractionWithScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    protected void enableInteractionWithScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    protected void invisibleView(View view) {
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    protected void checkPermissions(String... permission) {
        // Before API 23 permissions are granted at install time, so no request is made;
        // isPermissionGranted likewise answers true there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }

        if (permission == null) {
            return;
        }

        // Every request uses request code 0, so an onRequestPermissionsResult override cannot tell
        // these calls apart by code.
        ActivityCompat.requestPermissions(this, permission, 0);
    }

    protected boolean isPermissionGranted(String permission) {
        if (permission == null) {
            return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return ContextCompat.checkSelfPermission(getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void navigateTo(Fragment fragment) {
        // Replaces without adding to the back stack, so Back does not return to the previous
        // fragment.
        navigateTo(fragment, false, null);
    }

    @Override
    public void navigateTo(Fragment fragment, boolean addToBackStack, String backStackTag) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        if (addToBackStack) {
            fragmentTransaction.addToBackStack(backStackTag);
        }

        // The fragment's simple class name becomes its tag, so findFragmentByTag can locate it by
        // class name; commit() is asynchronous and the swap runs on a later main-thread pass.
        fragmentTransaction.replace(fragmentContainerId, fragment, fragment.getClass().getSimpleName()).commit();
    }

    protected void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The view must be attached to a window, since the keyboard is hidden for that view's
        // window token.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
    }

    public boolean hasConnection() {
        // Reads the static ConnectivityReceiver state rather than anything stored in this
        // activity.
        return ConnectivityReceiver.isConnected();
    }

    @Override
    public void showProgress(boolean show) {

    }

}
