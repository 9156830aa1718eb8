/*
 * Checks the profile screen reached from the first district's MP list. It covers the fields and
 * contact actions, hidden rows for absent data, likes and dislikes, comments, and the edit dialog
 * that sits behind ads. The mp helper waits for the like count, so each test starts after the
 * reactions have loaded. Edit tests first change the server's ads_type setting and reload settings
 * into the app's constants. Dialog and ad-log counters then confirm that one dialog appears and no
 * new ad error is logged. Edits are confirmed by reloading the district list.
 */
package com.beltenix.mpporiciti;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenix.mpporiciti.activity.ListViewActivity;
import com.beltenix.mpporiciti.activity.ProfileDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppRun {

    /** The profile of the row-th MP of the first district, opened from its card. */
    static ProfileDetailsActivity mp(int row) {
        ListViewActivity district = BrowseTest.dhaka();
        rows(page(district, 0)).getChildAt(row).performClick();
        ProfileDetailsActivity profile = follow(district, ProfileDetailsActivity.class);
        // An empty like text means the reaction counts have not arrived yet; reading them earlier
        // would race the request.
        waitFor(() -> !text(profile, R.id.like_text).isEmpty());
        return profile;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int drawable(android.app.Activity activity, int id) {
        // Drawables are compared by the resource id Robolectric records for their creation, since
        // the drawable objects themselves carry no id.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aProfileShowsItsFieldsAndContacts() {
        ProfileDetailsActivity profile = mp(0);
        assertEquals("আব্দুল করিম", text(profile, R.id.nameholder));
        assertEquals("ঢাকা-১", text(profile, R.id.seatholder));
        assertEquals("নৌকা", text(profile, R.id.teamholder));
        assertEquals("দোহার ও নবাবগঞ্জ", text(profile, R.id.areaholder));
        assertEquals("সংসদ সদস্য", text(profile, R.id.posnholder));
        assertEquals("ব্যবসায়ী", text(profile, R.id.occupationholder));
        assertEquals("স্নাতকোত্তর", text(profile, R.id.educationholder));
        assertEquals("ধানমন্ডি, ঢাকা", text(profile, R.id.prensent_addsholder));
        assertEquals("দোহার, ঢাকা", text(profile, R.id.prem_addsholder));
        // The pattern fixes only that 450000 appears before 210000 and that the text ends with the
        // latter, whatever surrounds them.
        assertTrue(text(profile, R.id.voteholder).matches(".*450000.*210000"));
        profile.findViewById(R.id.calllayout).performClick();
        Intent dial = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01711000001", dial.getDataString());
        profile.findViewById(R.id.smslayout).performClick();
        assertEquals("sms:01711000001", shadowOf(profile).getNextStartedActivity().getDataString());
        profile.findViewById(R.id.emaillayout).performClick();
        // The started intent wraps the real SENDTO intent in EXTRA_INTENT, whose data is a bare
        // mailto: and whose recipient is the first entry of EXTRA_EMAIL.
        Intent mail = shadowOf(profile).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("karim@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void absentFieldsHideTheirRowsAndBlockContacts() {
        ProfileDetailsActivity profile = mp(1);
        assertEquals("হাবিবুর রহমান", text(profile, R.id.nameholder));
        // The second MP has no area, occupation, education, addresses or votes, so each of those
        // rows is hidden rather than shown empty.
        for (int row : new int[]{R.id.arealayout, R.id.occupationlayout, R.id.educationlayout,
                R.id.presentaddslayout, R.id.permaddslayout, R.id.votelayout}) {
            assertEquals(View.GONE, profile.findViewById(row).getVisibility());
        }
        // Without contact data the icons switch to the block drawable, and the taps on call and
        // email below start nothing.
        assertEquals(R.drawable.ic_block, drawable(profile, R.id.callimageid));
        assertEquals(R.drawable.ic_block, drawable(profile, R.id.smsimageid));
        assertEquals(R.drawable.ic_block, drawable(profile, R.id.emailimageid));
        profile.findViewById(R.id.calllayout).performClick();
        profile.findViewById(R.id.emaillayout).performClick();
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void aLikeCountsAndMovesToADislike() {
        ProfileDetailsActivity profile = mp(0);
        // No reactions are stored for this profile at the start.
        assertEquals("0", text(profile, R.id.like_text));
        assertEquals(R.drawable.ic_like, drawable(profile, R.id.like_image));
        profile.findViewById(R.id.like_layout).performClick();
        // Each count changes only after the server replies, so it is polled.
        waitFor(() -> text(profile, R.id.like_text).equals("1"));
        assertEquals(R.drawable.ic_like_fill, drawable(profile, R.id.like_image));
        assertEquals(R.drawable.ic_dislike, drawable(profile, R.id.dislike_image));
        profile.findViewById(R.id.dislikelayout).performClick();
        waitFor(() -> text(profile, R.id.dislike_text).equals("1"));
        // The dislike moves the reaction rather than adding one: the like count falls back to 0
        // and its icon is no longer filled.
        assertEquals("0", text(profile, R.id.like_text));
        assertEquals(R.drawable.ic_like, drawable(profile, R.id.like_image));
        assertEquals(R.drawable.ic_dislike_fill, drawable(profile, R.id.dislike_image));
    }

    @Test
    public void aCommentIsStoredAndListed() {
        ProfileDetailsActivity profile = mp(0);
        // The comment section stays hidden while no comment is listed, and it becomes visible once
        // the posted one appears.
        waitFor(() -> profile.findViewById(R.id.commentlayout).getVisibility() == View.GONE);
        EditText box = profile.findViewById(R.id.commentaddid);
        box.setText("ভালো কাজ করছেন");
        profile.findViewById(R.id.commentbutton).performClick();
        RecyclerView comments = profile.findViewById(R.id.recyclerComent);
        waitFor(() -> comments.getChildCount() == 1);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.commentlayout).getVisibility());
        assertEquals(List.of("ভালো কাজ করছেন"), texts(comments));
        // A successful post clears the box.
        assertEquals("", box.getText().toString());
        assertEquals("Comment added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyCommentIsRefused() {
        ProfileDetailsActivity profile = mp(0);
        profile.findViewById(R.id.commentbutton).performClick();
        // An empty comment is refused with an error on the box itself.
        assertEquals("Please fill and submit!", ((EditText) profile.findViewById(R.id.commentaddid)).getError());
    }

    static long shownDialogs() {
        // Dialogs that were shown and later closed are left out, so only those still open are
        // counted.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

    static long failedShows() {
        // Counts error entries logged under this tag; editDialog compares the count before and
        // after the tap, so any new error entry caused by the tap fails it.
        return ShadowLog.getLogsForTag("UnityAdsExample").stream().filter(log -> log.type == Log.ERROR).count();
    }

    /**
     * With ads_type "3" the edit dialog opens once the rewarded ad completes, and only once: not
     * after the interstitial that opening the profile shows, and the tap shows only the rewarded ad.
     */
    static AlertDialog editDialog(ProfileDetailsActivity profile) {
        // Opening the profile may show an interstitial; once that settles, no dialog may be open
        // yet.
        run(200);
        assertEquals(0, shownDialogs());
        long failed = failedShows();
        profile.findViewById(R.id.editlayout).performClick();
        run(200);
        assertEquals(1, shownDialogs());
        assertEquals(failed, failedShows());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void anEditIsStoredAndListed() {
        // The setting takes effect only after it is reloaded into the app's constants, and that
        // has to happen before the profile opens.
        server.setting("ads_type", "3");
        loadSettings();
        ProfileDetailsActivity profile = mp(1);
        AlertDialog dialog = editDialog(profile);
        EditText name = dialog.findViewById(R.id.edit_name);
        // The dialog is filled in advance with the profile's current name and team.
        assertEquals("হাবিবুর রহমান", name.getText().toString());
        assertEquals("লাঙ্গল", ((EditText) dialog.findViewById(R.id.edit_team)).getText().toString());
        name.setText("হাবিবুর রহমান খান");
        ((EditText) dialog.findViewById(R.id.edit_team)).setText("স্বতন্ত্র");
        dialog.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> !dialog.isShowing());
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        // The edited MP is the second row of the district list, now showing the new name and party
        // beside the unchanged seat.
        assertEquals(Arrays.asList("আব্দুল করিম", "ঢাকা-১", "নৌকা", "হাবিবুর রহমান খান", "ঢাকা-২", "স্বতন্ত্র"),
                texts(rows(page(BrowseTest.dhaka(), 0))));
    }

    @Test
    public void anEditWithoutANameIsRefused() {
        server.setting("ads_type", "3");
        loadSettings();
        AlertDialog dialog = editDialog(mp(0));
        EditText name = dialog.findViewById(R.id.edit_name);
        name.setText("");
        dialog.findViewById(R.id.submit_btn).performClick();
        // An empty name keeps the dialog open with an error on the field, and no toast is shown.
        assertEquals("Please fill all the data and submit!", name.getError());
        assertTrue(dialog.isShowing());
        assertFalse(ShadowToast.shownToastCount() > 0);
    }
}
