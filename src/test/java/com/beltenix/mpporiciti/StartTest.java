/*
 * Starts the app from its launcher intent and checks what the splash screen does with the server's
 * settings. With voting off it opens the main screen in mood "off" and finishes. With voting on it
 * first shows a dialog, and that dialog's submit opens the main screen in mood "on". Two more
 * tests check that leaving the splash before its delay, or starting without a network, opens
 * nothing.
 */
package com.beltenix.mpporiciti;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.beltenix.mpporiciti.activity.MainActivity;
import com.beltenix.mpporiciti.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppRun {

    private SplashActivity startApp() {
        // Cleared so that the wait below sees this launch's settings arrive, not the ones loaded
        // before the test.
        Constant.VOTING_MOOD = null;
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms that the app's launcher activity is the splash.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = launch(SplashActivity.class, launcher);
        waitFor(() -> Constant.VOTING_MOOD != null);
        // Three seconds of looper time and wall time let the splash's delayed step run before the
        // result is read.
        run(3000);
        return splash;
    }

    @Test
    public void startOpensTheMainScreenWithVotingOff() {
        SplashActivity splash = startApp();
        assertEquals("Loading......", ((TextView) splash.findViewById(R.id.loadingTv)).getText().toString());
        // With voting_mood "0" the splash passes mood "off" to the main screen.
        assertEquals("0", Constant.VOTING_MOOD);
        assertEquals("1", Constant.ADS_TYPE);
        MainActivity main = follow(splash, MainActivity.class);
        assertEquals("off", main.getIntent().getStringExtra("mood"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void votingOnAsksAndItsSubmitOpensTheVotingMode() {
        server.setting("voting_mood", "1");
        SplashActivity splash = startApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.submit_btn).performClick();
        assertEquals("on", follow(splash, MainActivity.class).getIntent().getStringExtra("mood"));
    }

    @Test
    public void leavingBeforeTheDelayOpensNothing() {
        // Built without the launcher intent and left at once, so no delayed start may survive the
        // activity being destroyed.
        ActivityController<SplashActivity> start = Robolectric.buildActivity(SplashActivity.class).setup();
        start.get().onBackPressed();
        start.pause().stop().destroy();
        run(3000);
        assertNull(shadowOf(start.get()).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkItStays() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the reported active network is removed; startApp still waits for the settings to
        // arrive.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = startApp();
        assertEquals("No internet...", ((TextView) splash.findViewById(R.id.loadingTv)).getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
