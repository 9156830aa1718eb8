/*
 * Drives voting mode through the app's screens. firstSeat goes from the main screen, opened with
 * mood "on", through the first district to its first seat, and checks the rows shown on each
 * screen along the way. vote clicks one candidate, waits until the seat screen finishes, then
 * follows the seat screen started after it. The tests check two things: a vote raises that
 * candidate's count to 1 and colours its row, and a second vote in the same seat is refused.
 */
package com.beltenix.mpporiciti;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenix.mpporiciti.activity.ListViewActivity;
import com.beltenix.mpporiciti.activity.MainActivity;
import com.beltenix.mpporiciti.activity.UnionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VotingTest extends AppRun {

    /** Voting mode, from the main screen to the first seat of the first district. */
    static UnionActivity firstSeat() {
        MainActivity main = BrowseTest.main("on");
        RecyclerView districts = rows(page(main, 0));
        assertEquals(List.of("ঢাকা", "গাজীপুর"), texts(districts));
        districts.getChildAt(0).performClick();
        ListViewActivity district = follow(main, ListViewActivity.class);
        assertEquals("on", district.getIntent().getStringExtra("MOOD_KEY"));
        assertEquals(View.GONE, district.findViewById(R.id.tab_layout).getVisibility());
        RecyclerView seats = rows(page(district, 0));
        assertEquals(List.of("ঢাকা-১", "ঢাকা-২"), texts(seats));
        seats.getChildAt(0).performClick();
        return follow(district, UnionActivity.class);
    }

    static UnionActivity vote(UnionActivity seat, int candidate) {
        rows(page(seat, 0)).getChildAt(candidate).performClick();
        // The click's answer arrives later, so the test waits until the seat screen closes itself
        // before following the new one.
        waitFor(seat::isFinishing);
        return follow(seat, UnionActivity.class);
    }

    @Test
    public void aVoteCountsAndMarksThisDevicesChoice() {
        UnionActivity seat = firstSeat();
        assertEquals(List.of("আব্দুল করিম", "মোট ভোটঃ 0", "নৌকা", "মোস্তফা কামাল", "মোট ভোটঃ 0", "ধানের শীষ",
                "নাসির উদ্দিন", "মোট ভোটঃ 0", "স্বতন্ত্র"), texts(rows(page(seat, 0))));
        UnionActivity after = vote(seat, 1);
        assertEquals("Your vote has been counted", ShadowToast.getTextOfLatestToast());
        assertEquals("1", after.getIntent().getStringExtra("ID_KEY"));
        RecyclerView candidates = rows(page(after, 0));
        // Each candidate row yields three texts in order (name, total, team), so getChildAt(1) is
        // the candidate voted for above.
        assertEquals(List.of("মোস্তফা কামাল", "মোট ভোটঃ 1", "ধানের শীষ"), texts(candidates.getChildAt(1)));
        int voted = ContextCompat.getColor(after, R.color.right_dark);
        // Only the voted row's nameLyt gets a right_dark ColorDrawable. The other rows keep a
        // background of another kind.
        assertEquals(voted, ((ColorDrawable) candidates.getChildAt(1).findViewById(R.id.nameLyt).getBackground()).getColor());
        assertFalse(candidates.getChildAt(0).findViewById(R.id.nameLyt).getBackground() instanceof ColorDrawable);
    }

    @Test
    public void aSecondVoteInTheSeatIsRefused() {
        UnionActivity after = vote(firstSeat(), 0);
        // Row 2 is another candidate in the same seat. The refusal also arrives asynchronously, so
        // the test waits for its toast.
        rows(page(after, 0)).getChildAt(2).performClick();
        waitFor(() -> "You have already voted in this seat".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(after.isFinishing());
        assertNull(shadowOf(after).getNextStartedActivity());
        // A fresh screen for the same seat still shows the count of 1 from the first vote.
        assertTrue(texts(rows(page(launch(UnionActivity.class, after.getIntent()), 0))).contains("মোট ভোটঃ 1"));
    }
}
