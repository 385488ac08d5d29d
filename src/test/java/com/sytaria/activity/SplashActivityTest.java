/*
 * Starts SplashActivity under Robolectric and checks where it leads. The cases are the intro
 * slides, the upgrade dialogs chosen by the installed versionCode, host overrides read from
 * iconcept.properties, auto-login from a stored login answer, and logout. Before each test, the
 * properties file points APPHOST_LN and APPHOST_NLP at StubServer, the intro is marked as seen,
 * and versionCode is set to 2. Each test changes only what it needs. The next screen is checked
 * with started(), which is given the activity class expected to be launched.
 */
package com.sytaria.activity;

import static com.sytaria.testsupport.Screen.find;
import static com.sytaria.testsupport.Screen.started;
import static com.sytaria.testsupport.Screen.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bravalio.lnlogin.activity.LoginActivity;
import com.bravalio.lnlogin.activity.RegistrationActivity;
import com.bravalio.lnlogin.common.Constants;
import com.mitetec.wikiplayer.CookieHandler.NLPCookieHandler;
import com.mitetec.wikiplayer.common.util;
import com.mitetec.wikiplayer.constants.WikiPlayerConstant;
import com.sytaria.R;
import com.sytaria.common.bo.UserProfile;
import com.sytaria.common.models.ResponseModel;
import com.sytaria.testsupport.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private Application app;

    @Before
    public void pointTheAppAtTheStubServer() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // The properties file lives in the external files folder named after the app_name string.
        File dir = app.getExternalFilesDir(app.getString(R.string.app_name));
        try (Writer out = new FileWriter(new File(dir, "iconcept.properties"))) {
            out.write("APPHOST_LN=" + StubServer.url() + "\nAPPHOST_NLP=" + StubServer.url() + "\n");
        }
        // commit() writes before returning, so the flag is in place before any activity is built.
        app.getSharedPreferences("app_onboarding", Context.MODE_PRIVATE).edit().putBoolean("is_app_intro_opened", true).commit();
        // Version 2 is the one the tests without a dialog run with; 1 gets the optional dialog and
        // 0 the mandatory one.
        installedVersion(2);
    }

    @Test
    public void firstRunShowsThreeSlidesAndDoneLeadsToTheSplashWhichThenSkipsThem() {
        // Clearing the flag makes this run a first run.
        app.getSharedPreferences("app_onboarding", Context.MODE_PRIVATE).edit().clear().commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppIntroSlidesActivity slides = Robolectric.buildActivity(AppIntroSlidesActivity.class, started(splash, AppIntroSlidesActivity.class)).setup().get();
        ViewPager pager = (ViewPager) find(slides.getWindow().getDecorView(), view -> view instanceof ViewPager);
        String[] headings = {"Learn with videos", "Explore the wiki", "Study your syllabus"};
        for (int i = 0; i < headings.length; i++) {
            assertEquals(i, pager.getCurrentItem());
            assertNotNull(withText(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView(), headings[i]));
            // DONE shows only on the third slide; the first two offer NEXT instead.
            assertEquals(i == 2, withText(slides, "DONE") != null);
            if (i < 2) {
                withText(slides, "NEXT").performClick();
                // Runs the queued page change before the next check of the current item.
                shadowOf(slides.getMainLooper()).idle();
            }
        }
        withText(slides, "DONE").performClick();
        assertTrue(slides.isFinishing());

        // This splash comes from the intent the slides started. With the flag now set and no
        // stored login, it goes on to registration.
        splash = Robolectric.buildActivity(SplashActivity.class, started(slides, SplashActivity.class)).setup().get();
        started(splash, RegistrationActivity.class);
    }

    @Test
    public void optionalUpgradeRemindLaterGoesOnAndIsNotAskedAgainForThatVersion() {
        installedVersion(1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog dialog = upgradeDialog("A new version of the app is available. Would you like to update now?");
        Button later = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Remind me later", later.getText().toString());
        later.performClick();
        shadowOf(splash.getMainLooper()).idle();
        started(splash, RegistrationActivity.class);

        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        started(splash, RegistrationActivity.class);
        // The latest dialog is still the one dismissed in the first run, so the second run showed
        // none for this version.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mandatoryUpgradeOffersNoLater() {
        installedVersion(0);
        Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog dialog = upgradeDialog("This version is no longer supported. Please update the app to continue.");
        assertEquals("Upgrade now", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // The mandatory dialog hides its negative button, so it cannot be dismissed to go on.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void optionalKeysPointVideoDetailsAndWikiImagesAtTheirHosts() throws IOException {
        // Set to another value first, so the assertion shows the properties file changed it.
        WikiPlayerConstant.YOUTUBE_DATA_API_HOST = "https://www.googleapis.com";
        // Opened in append mode, so these keys follow the two hosts written before each test.
        try (Writer out = new FileWriter(new File(app.getExternalFilesDir(app.getString(R.string.app_name)), "iconcept.properties"), true)) {
            out.write("APPHOST_YOUTUBE=" + StubServer.url() + "\nAPPHOST_IMAGES=" + StubServer.url() + "/media/images\n");
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(StubServer.url(), WikiPlayerConstant.YOUTUBE_DATA_API_HOST);
        // The relative src under /media/images must come back prefixed with the APPHOST_IMAGES
        // host, for example "/media/images/maths/large-numbers.png" becomes StubServer.url() +
        // that path.
        String page = new util().getHTML("<img src=\"/media/images/maths/large-numbers.png\">");
        assertTrue(page, page.contains("src=\"" + StubServer.url() + "/media/images/maths/large-numbers.png\""));
        started(splash, RegistrationActivity.class);
    }

    @Test
    public void storedLoginAutoLogsInStoresTheTokensLoadsTheProfileAndOpensTheDashboard() throws IOException {
        // The stored session id is one StubServer accepts; failedAutoLoginGoesToRegistration
        // stores "expired" instead.
        storeLogin("5e55104e1002");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        started(splash, DashBoardActivity.class);
        assertTrue(splash.isFinishing());
        UserProfile profile = ResponseModel.getInstance().getUserProfile();
        assertEquals("Meera Iyer, class 7, ICSE", profile.getFirstName() + " " + profile.getLastName() + ", class "
                + profile.getStudyClassName() + ", " + profile.getBoardName());
        // The cookie joins the two tokens from the login answer as name=value pairs separated by
        // ";".
        assertEquals("authToken=a07401002;NLPSESSIONID=n1p51002", NLPCookieHandler.getInstance().getCookie());
    }

    @Test
    public void backWhileTheProfileLoadsOpensLoginAndTheSplashStaysForItsAnswer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent registration = started(splash, RegistrationActivity.class);
        // No login is stored, so registration opens, and its result hands the splash a login
        // answer whose profile must then load.
        shadowOf(splash).receiveResult(registration, Activity.RESULT_OK, new Intent().putExtra(Constants.LOGIN_RESPONSE,
                "{\"code\":\"success\",\"userId\":\"1002\",\"iconceptSessionId\":\"5e55104e1002\",\"authToken\":\"a07401002\",\"NLPSESSIONID\":\"n1p51002\"}"));
        // Back is sent to the dialog shown while the profile loads. Login must open while the
        // splash stays alive to receive the profile answer.
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void failedAutoLoginGoesToRegistration() throws IOException {
        storeLogin("expired");
        started(Robolectric.buildActivity(SplashActivity.class).setup().get(), RegistrationActivity.class);
        // A refused auto-login deletes the stored login answer, so the next start does not try it
        // again.
        assertFalse(new File(app.getFilesDir(), "user/loginRegister.htm").exists());
    }

    @Test
    public void logoutGoesToLogin() {
        // The logout extra sends the splash straight to login.
        Intent intent = new Intent(app, SplashActivity.class).putExtra(Constants.IS_LOG_OUT, true);
        started(Robolectric.buildActivity(SplashActivity.class, intent).setup().get(), LoginActivity.class);
    }

    private AlertDialog upgradeDialog(String message) {
        // Waits until the latest dialog is a showing AlertDialog, then reads its text through the
        // platform message id.
        StubServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return (AlertDialog) dialog;
    }

    private void installedVersion(int versionCode) {
        // Changes the versionCode that the package manager reports for this app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    /**
     * The login answer the app keeps after a login, for the seeded user 9123456780.
     */
    private void storeLogin(String sessionId) throws IOException {
        // mkdirs does nothing when the folder exists, and the file is overwritten on each call.
        File dir = new File(app.getFilesDir(), "user");
        dir.mkdirs();
        try (Writer out = new FileWriter(new File(dir, "loginRegister.htm"))) {
            out.write("{\"code\":\"success\",\"userId\":\"1002\",\"mobile\":\"9123456780\",\"iconceptSessionId\":\"" + sessionId + "\"}");
        }
    }
}
