/*
 * Drives the add-profile form end to end. Each test reaches a list screen through the browse
 * helpers, opens the form from that page's fab, fills it and submits it, then relaunches the list
 * screen with its original intent to read the rows the server now returns. The position the form
 * adds depends on where it was opened. Union pages add members, an upazila's first page adds union
 * chairmen, and a district's second page adds upazila chairmen. The chairman forms pick the place
 * from a spinner that is filled after launch. Validation tests check where each refusal is
 * reported and that the form stays open.
 */
package com.beltenix.mpporiciti;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.beltenix.mpporiciti.activity.AddProfileActivity;
import com.beltenix.mpporiciti.activity.ListViewActivity;
import com.beltenix.mpporiciti.activity.ProfileDetailsActivity;
import com.beltenix.mpporiciti.activity.UnionActivity;
import com.beltenix.mpporiciti.activity.UpazilaActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class AddProfileTest extends AppRun {

    /** The add form that the fab of a screen's page opens. */
    static AddProfileActivity form(Activity screen, int page) {
        // The fab belongs to the pager page, not the activity, so the page is shown and loaded
        // first; follow then asserts that the started intent names AddProfileActivity and launches
        // it with that intent, extras included.
        page(screen, page).findViewById(R.id.fab).performClick();
        return follow(screen, AddProfileActivity.class);
    }

    static UnionActivity union() {
        // Page 1 of the first upazila lists its unions, and clicking row 0 starts UnionActivity
        // for the first union.
        UpazilaActivity upazila = BrowseTest.dohar();
        rows(page(upazila, 1)).getChildAt(0).performClick();
        return follow(upazila, UnionActivity.class);
    }

    /**
     * The third field is R.id.addUnion; the member form requires it, while the chairman tests
     * leave it empty and still submit.
     */
    static void fill(Activity form, String name, String team, String ward) {
        ((EditText) form.findViewById(R.id.addName)).setText(name);
        ((EditText) form.findViewById(R.id.addTeam)).setText(team);
        ((EditText) form.findViewById(R.id.addUnion)).setText(ward);
    }

    /** Submits the form and asserts that it was stored and the form closed. */
    static void submit(AddProfileActivity form) {
        form.findViewById(R.id.submitbtn).performClick();
        // Saving is asynchronous, so the form is polled until it is finishing, and the toast is
        // read only after that.
        waitFor(form::isFinishing);
        assertEquals("Profile added", ShadowToast.getTextOfLatestToast());
    }

    static List<String> listed(Activity screen, int page) {
        // The screen passed in loaded its rows before the submit, so a new instance is launched
        // with the same class and intent to fetch the list again; page() waits for its shimmer to
        // hide before the rows are read.
        return texts(rows(page(launch(screen.getClass(), screen.getIntent()), page)));
    }

    static Spinner filledSpinner(Activity form) {
        Spinner spinner = form.findViewById(R.id.spinnerUnion);
        // The spinner has no adapter until its place list has loaded, so counts and selections are
        // only read after this wait.
        waitFor(() -> spinner.getAdapter() != null);
        return spinner;
    }

    @Test
    public void aMemberIsAddedToTheUnion() {
        UnionActivity union = union();
        AddProfileActivity form = form(union, 0);
        // Opened from union page 0, the form's position field is already set to the member label
        // before any input.
        assertEquals("ইউপি মেম্বার", ((android.widget.TextView) form.findViewById(R.id.addPossition)).getText().toString());
        fill(form, "নতুন মেম্বার", "নৌকা", "৪");
        ((EditText) form.findViewById(R.id.addMobile)).setText("01711999999");
        submit(form);
        // Rows read name then party, and the new member follows the two seeded ones.
        assertEquals(List.of("আলমগীর হোসেন", "স্বতন্ত্র", "সোহেল রানা", "নৌকা", "নতুন মেম্বার", "নৌকা"), listed(union, 0));
    }

    @Test
    public void aFemaleMemberIsAddedToTheUnion() {
        UnionActivity union = union();
        AddProfileActivity form = form(union, 1);
        // A comma-separated list of wards passes the form's check just as a single ward does.
        fill(form, "নতুন মহিলা মেম্বার", "স্বতন্ত্র", "৪, ৫, ৬");
        submit(form);
        assertEquals(List.of("রহিমা বেগম", "স্বতন্ত্র", "নতুন মহিলা মেম্বার", "স্বতন্ত্র"), listed(union, 1));
    }

    @Test
    public void aUnionChairmanIsAddedWithTheChosenUnion() {
        UpazilaActivity upazila = BrowseTest.dohar();
        AddProfileActivity form = form(upazila, 0);
        Spinner unions = filledSpinner(form);
        // This upazila has two unions; choosing position 1 adds the profile to the second one
        // instead of the default first entry.
        assertEquals(2, unions.getCount());
        assertEquals("কুসুমহাটি", unions.getItemAtPosition(1));
        unions.setSelection(1);
        // An empty third field is accepted on this form, unlike on the member form tested below.
        fill(form, "নতুন চেয়ারম্যান", "নৌকা", "");
        submit(form);
        UpazilaActivity reloaded = launch(UpazilaActivity.class, upazila.getIntent());
        // The two seeded chairmen fill rows 0 and 1, so row 2 is the new profile, and its area
        // shows the union chosen in the spinner.
        rows(page(reloaded, 0)).getChildAt(2).performClick();
        ProfileDetailsActivity added = follow(reloaded, ProfileDetailsActivity.class);
        assertEquals("নতুন চেয়ারম্যান", ProfileTest.text(added, R.id.nameholder));
        assertEquals("কুসুমহাটি", ProfileTest.text(added, R.id.areaholder));
    }

    @Test
    public void anUpazilaChairmanIsAddedWithTheChosenUpazila() {
        ListViewActivity district = BrowseTest.dhaka();
        AddProfileActivity form = form(district, 1);
        Spinner upazilas = filledSpinner(form);
        // No selection is made, so the spinner's first upazila is the one submitted.
        assertEquals("দোহার", upazilas.getSelectedItem());
        fill(form, "নতুন উপজেলা চেয়ারম্যান", "লাঙ্গল", "");
        submit(form);
        assertEquals(List.of("মাহবুব আলম", "নৌকা", "জসিম উদ্দিন", "স্বতন্ত্র", "নতুন উপজেলা চেয়ারম্যান", "লাঙ্গল"),
                listed(district, 1));
    }

    /** An upazila without unions and a district without upazilas leave nothing to choose. */
    @Test
    public void aSubmitWithNothingChosenStaysOpen() {
        // Each array holds extras as key, value, key, value, using the same keys the fabs pass,
        // and the form is launched directly rather than through a list screen.
        for (String[] extras : new String[][]{{"UPAZILA_ID", "2", "UPAZILA_TITLE", "নবাবগঞ্জ"},
                {"DISTRICT_ID", "3", "DISTRICT_TITLE", "মুন্সীগঞ্জ"}}) {
            AddProfileActivity form = launch(AddProfileActivity.class, new Intent(app, AddProfileActivity.class)
                    .putExtra(extras[0], extras[1]).putExtra(extras[2], extras[3]));
            // With nothing to load there is no adapter to wait for, so a fixed half second gives
            // the request time to answer.
            run(500);
            assertNull(((Spinner) form.findViewById(R.id.spinnerUnion)).getSelectedItem());
            fill(form, "নাম", "দল", "");
            form.findViewById(R.id.submitbtn).performClick();
            run(200);
            assertFalse(form.isFinishing());
            // With no place chosen the refusal is a toast rather than a field error, and the form
            // stays open.
            assertEquals("Please fill all the data and submit!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void emptyFieldsAreRefusedInTheirOrder() {
        // The union member form requires name, team and ward. Each click reports only the first
        // empty field in that order, so the fields are filled one at a time.
        AddProfileActivity form = form(union(), 0);
        form.findViewById(R.id.submitbtn).performClick();
        assertEquals("Please fill all the data and submit!", ((EditText) form.findViewById(R.id.addName)).getError());
        fill(form, "নাম", "", "");
        form.findViewById(R.id.submitbtn).performClick();
        assertEquals("Please fill all the data and submit!", ((EditText) form.findViewById(R.id.addTeam)).getError());
        fill(form, "নাম", "দল", "");
        form.findViewById(R.id.submitbtn).performClick();
        assertEquals("Please fill all the data and submit!", ((EditText) form.findViewById(R.id.addUnion)).getError());
        run(200);
        assertFalse(form.isFinishing());
        // Field errors raise no toast, so none has been shown during this test.
        assertNull(ShadowToast.getLatestToast());
    }
}
