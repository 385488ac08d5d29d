/*
 * Each test first writes the host properties, the onboarding flag and a package versionCode. Most
 * then go through openDashboard, which stores a login answer for a seeded user id and mobile, runs
 * the splash and builds the dashboard from the intent the splash starts. Tests drive clicks,
 * activity results and dialogs, and read results through the Screen helpers text, snackbar,
 * snackbarGone and started. Where text appears only after a server answer, StubServer.waitFor
 * polls before the asserts. SharedPrefUtil and the ResponseModel singleton hold the session and
 * profile state that later checks read.
 */
package com.sytaria.activity;

import static com.sytaria.testsupport.Screen.snackbar;
import static com.sytaria.testsupport.Screen.snackbarGone;
import static com.sytaria.testsupport.Screen.started;
import static com.sytaria.testsupport.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bravalio.lnlogin.activity.LoginActivity;
import com.bravalio.lnlogin.common.Constants;
import com.google.android.material.navigation.NavigationView;
import com.livechatinc.inappchat.ChatWindowActivity;
import com.mitetec.wikiplayer.activities.BoardAndClassSelectionActivity;
import com.next.common.utils.SharedPrefUtil;
import com.sytaria.R;
import com.sytaria.common.models.ResponseModel;
import com.sytaria.interfaces.StoreAndroidJSInterface;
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

/**
 * The dashboard as the app reaches it: the splash logs in with the stored login answer, loads the
 * profile and opens the dashboard, against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    private Application app;

    @Before
    public void pointTheAppAtTheStubServer() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Until the splash reads iconcept.properties, the ngcommon host is its own default.
        com.mitetec.ngcommon.constants.AppContstants.APPHOST_NLP = "https://services.example";
        // The properties file goes in the same place as for the launch run, but only the LN and
        // NLP hosts are set.
        File dir = app.getExternalFilesDir(app.getString(R.string.app_name));
        try (Writer out = new FileWriter(new File(dir, "iconcept.properties"))) {
            out.write("APPHOST_LN=" + StubServer.url() + "\nAPPHOST_NLP=" + StubServer.url() + "\n");
        }
        // Marks the onboarding intro as opened. commit writes synchronously, so the value is
        // stored before any activity starts.
        app.getSharedPreferences("app_onboarding", Context.MODE_PRIVATE).edit().putBoolean("is_app_intro_opened", true).commit();
        // Sets the installed versionCode to 2 in the package manager's record of this app.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
    }

    @Test
    public void profileOnlyLooksUpBoardAndClassOnTheNlpHost() throws IOException {
        DashBoardActivity dashboard = openDashboard("1003", "9000000003");
        // The board and class line fills in only after the server answers, so the test waits on
        // its text before asserting.
        StubServer.waitFor(() -> dashboard.findViewById(R.id.board_class_text) != null
                && "Class 7 - ICSE".equals(text(dashboard, R.id.board_class_text)));
        assertEquals("Ravi", text(dashboard, R.id.username));
        // The lookup's ids are stored as longs: board 1 and class 107.
        assertEquals(1, SharedPrefUtil.getLong("boardId"));
        assertEquals(107, SharedPrefUtil.getLong("classId"));
        NavigationView nav = dashboard.findViewById(R.id.nav_view);
        assertEquals("Ravi Kumar", ((android.widget.TextView) nav.getHeaderView(0).findViewById(R.id.name)).getText().toString());
        // getCreatedFromResId shows which drawable resource the header avatar came from.
        assertEquals(R.drawable.avatar_boy_small, shadowOf(((ImageView) nav.getHeaderView(0).findViewById(R.id.profile)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void storedBoardAndClassShowAtOnceAndBackTwiceExits() throws IOException {
        // With board name, class name and class number already stored, the line shows Class 8 -
        // CBSE without waiting.
        SharedPrefUtil.storeString("boardName", "CBSE");
        SharedPrefUtil.storeString("className", "8");
        SharedPrefUtil.storeInt("classNumber", 8);
        DashBoardActivity dashboard = openDashboard("1005", "9000000005");
        assertEquals("Class 8 - CBSE", text(dashboard, R.id.board_class_text));
        dashboard.onBackPressed();
        // The first back press only warns and keeps the activity; the second finishes it.
        assertEquals("Please click BACK again to exit", snackbar(dashboard));
        assertFalse(dashboard.isFinishing());
        dashboard.onBackPressed();
        assertTrue(dashboard.isFinishing());
        snackbarGone(dashboard);
    }

    @Test
    public void withoutBoardAndClassTheTilesAskForThemAndTheChosenOnesShow() {
        // Built without the splash, so no board or class is stored, and the dashboard at once
        // starts the picker for a result.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        Intent selection = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(BoardAndClassSelectionActivity.class.getName(), selection.getComponent().getClassName());
        // After a cancelled picker, board and class stay unset, so the wiki tile answers with a
        // snackbar.
        shadowOf(dashboard).receiveResult(selection, Activity.RESULT_CANCELED, null);
        dashboard.findViewById(R.id.wiki_layout).performClick();
        assertEquals("Please select your board and class", snackbar(dashboard));
        snackbarGone(dashboard);

        dashboard.findViewById(R.id.edit_layout).performClick();
        Intent again = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        // Ids and names come back as string extras.
        shadowOf(dashboard).receiveResult(again, Activity.RESULT_OK, new Intent()
                .putExtra("boardId", "1").putExtra("boardName", "ICSE").putExtra("classId", "108").putExtra("className", "8"));
        assertEquals("Class 8 - ICSE", text(dashboard, R.id.board_class_text));
        dashboard.findViewById(R.id.video_layout).performClick();
        // The video tile passes the chosen board name on to SubjectListActivity.
        assertEquals("ICSE", started(dashboard, com.mitetec.wikiplayer.activities.SubjectListActivity.class).getStringExtra("boardName"));
    }

    @Test
    public void profileEditSavesAndShowsTheNewValues() throws IOException {
        // openDashboard seeds the logged-in user and profile that the profile screen reads; the
        // dashboard it returns is not needed.
        openDashboard("1004", "9000000004");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Nisha Das", text(profile, R.id.username_text));
        assertEquals("7", text(profile, R.id.className_text));
        assertEquals("female", text(profile, R.id.gender_text));
        assertEquals("9000000004", text(profile, R.id.mobile_text));

        // The first press of the floating button enters editing, and the second press at the end
        // saves.
        profile.findViewById(R.id.floating_action_button).performClick();
        EditText name = profile.findViewById(R.id.username_edit);
        name.setText("Nisha Rani Das");
        profile.findViewById(R.id.class_layout).performClick();
        Intent selection = shadowOf(profile).getNextStartedActivityForResult().intent;
        shadowOf(profile).receiveResult(selection, Activity.RESULT_OK, new Intent().putExtra("boardName", "CBSE").putExtra("className", "8"));
        profile.findViewById(R.id.date_of_birth_layout).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 is May, shown below as 09-05-2012.
        picker.updateDate(2012, 4, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work left by the picker before the save click.
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.floating_action_button).performClick();

        // Saving goes to the server, and the shown name changes only once its answer arrives.
        StubServer.waitFor(() -> "Nisha Rani Das".equals(text(profile, R.id.username_text)));
        assertEquals("8", text(profile, R.id.className_text));
        assertEquals("CBSE", text(profile, R.id.boardName_text));
        assertEquals("09-05-2012", text(profile, R.id.date_of_birth_text));
        // The new board also reaches the shared ResponseModel profile.
        assertEquals("CBSE", ResponseModel.getInstance().getUserProfile().getBoardName());
    }

    @Test
    public void storeOpensTheStorePageOfTheSessionAndItsBackClosesIt() throws IOException {
        DashBoardActivity dashboard = openDashboard("1005", "9000000005");
        dashboard.findViewById(R.id.buy_layout).performClick();
        // started checks that the started intent targets StoreActivity, and the store is then
        // built from that intent.
        Intent intent = started(dashboard, StoreActivity.class);
        StoreActivity store = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        WebView page = store.findViewById(R.id.store_webview);
        // The stub server's URL, the store path and the session id from the login answer, da5h
        // followed by the user id.
        assertEquals(StubServer.url() + "/user/buy.htm?ICONCEPTSESSIONID=da5h1005", shadowOf(page).getLastLoadedUrl());
        ((StoreAndroidJSInterface) shadowOf(page).getJavascriptInterface("Android")).goBack();
        // Runs pending main-thread work before checking that the store is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(store.isFinishing());
    }

    @Test
    public void liveChatGetsTheVisitorsNameAndEmail() throws IOException {
        DashBoardActivity dashboard = openDashboard("1003", "9000000003");
        dashboard.findViewById(R.id.live_chat_button).performClick();
        Intent chat = started(dashboard, ChatWindowActivity.class);
        // Both extras carry the seeded user's email, including the visitor name.
        assertEquals("ravi@example.com", chat.getStringExtra("KEY_VISITOR_NAME"));
        assertEquals("ravi@example.com", chat.getStringExtra("KEY_VISITOR_EMAIL"));
    }

    @Test
    public void logoutClearsTheSessionAndLandsOnLogin() throws IOException {
        DashBoardActivity dashboard = openDashboard("1004", "9000000004");
        ((NavigationView) dashboard.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.logout, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming clears the session id, the profile and the stored login file, and starts the
        // splash with the logout flag.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent splash = started(dashboard, SplashActivity.class);
        assertTrue(splash.getBooleanExtra(Constants.IS_LOG_OUT, false));
        assertEquals("", SharedPrefUtil.getString("iconceptsessionid"));
        assertNull(ResponseModel.getInstance().getUserProfile());
        assertFalse(new File(app.getFilesDir(), "user/loginRegister.htm").exists());
        // The splash started with the logout flag goes on to LoginActivity rather than the
        // dashboard.
        started(Robolectric.buildActivity(SplashActivity.class, splash).setup().get(), LoginActivity.class);
    }

    /**
     * Stores the login answer the app keeps for a seeded user, starts the app's splash and opens
     * the dashboard it starts.
     */
    private DashBoardActivity openDashboard(String userId, String mobile) throws IOException {
        // The answer is JSON with code, userId, mobile and a session id of da5h plus the user id,
        // written to files/user/loginRegister.htm.
        File dir = new File(app.getFilesDir(), "user");
        dir.mkdirs();
        try (Writer out = new FileWriter(new File(dir, "loginRegister.htm"))) {
            out.write("{\"code\":\"success\",\"userId\":\"" + userId + "\",\"mobile\":\"" + mobile
                    + "\",\"iconceptSessionId\":\"da5h" + userId + "\"}");
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // started checks that the splash started DashBoardActivity.
        Intent intent = started(splash, DashBoardActivity.class);
        // The dashboard is built from that same intent, so any extras the splash set reach it.
        return Robolectric.buildActivity(DashBoardActivity.class, intent).setup().get();
    }
}
