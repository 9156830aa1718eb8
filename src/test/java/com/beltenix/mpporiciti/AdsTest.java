/*
 * Checks that the banner slots on a district screen and a profile screen each show a single
 * placeholder whose only visible text is Ad.
 */
package com.beltenix.mpporiciti;

import android.widget.LinearLayout;

import com.beltenix.mpporiciti.activity.ListViewActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class AdsTest extends AppRun {

    @Test
    public void placeholdersShowWhereBannersGo() {
        ListViewActivity district = BrowseTest.dhaka();
        LinearLayout slot = district.findViewById(R.id.bannerAdLayout);
        // The slot fills asynchronously, so it is polled until it holds one child.
        waitFor(() -> slot.getChildCount() == 1);
        assertEquals(List.of("Ad"), texts(slot));
        assertEquals(List.of("Ad"), texts(ProfileTest.mp(0).findViewById(R.id.bannerAdLayout)));
    }
}
