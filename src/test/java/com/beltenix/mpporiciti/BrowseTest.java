/*
 * Walks the browse screens against the seeded server data. The main screen's division tabs list
 * districts. A district lists MPs, upazila chairmen and upazilas, and an upazila lists union
 * chairmen, unions, police stations and fire stations. A union lists members and female members.
 * Apart from the test that launches screens with empty intents, navigation clicks a row and
 * follows the started intent, so each screen gets the extras the previous one put in. The dhaka
 * and dohar helpers are reused by other test classes. Fab clicks are checked only for the extras
 * they pass, without opening the form.
 */
package com.beltenix.mpporiciti;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.beltenix.mpporiciti.activity.AddProfileActivity;
import com.beltenix.mpporiciti.activity.ListViewActivity;
import com.beltenix.mpporiciti.activity.MainActivity;
import com.beltenix.mpporiciti.activity.UnionActivity;
import com.beltenix.mpporiciti.activity.UpazilaActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends AppRun {

    static MainActivity main(String mood) {
        // The extra is read under the key mood; "off" matches what the splash passes on when
        // voting is off.
        return launch(MainActivity.class, new Intent().putExtra("mood", mood));
    }

    /** From the main screen, mood off, to the first district's screen. */
    static ListViewActivity dhaka() {
        MainActivity main = main("off");
        // Row 0 of the first division's list is its first district, whose intent carries ID_KEY
        // "1", as checked below.
        rows(page(main, 0)).getChildAt(0).performClick();
        return follow(main, ListViewActivity.class);
    }

    static List<String> tabs(android.app.Activity activity) {
        TabLayout tabLayout = activity.findViewById(R.id.tab_layout);
        // Titles are read from the tab layout itself, in tab order.
        String[] titles = new String[tabLayout.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabLayout.getTabAt(i).getText().toString();
        }
        return Arrays.asList(titles);
    }

    @Test
    public void divisionsListTheirDistrictsWithCounts() {
        MainActivity main = main("off");
        // Eight division tabs come first and the notification tab is last, at index 8, which the
        // notification test opens.
        assertEquals(Arrays.asList("ঢাকা", "রাজশাহী", "চট্টগ্রাম", "খুলনা", "বরিশাল", "সিলেট", "রংপুর",
                "ময়মনসিংহ", "নোটিফিকেশন"), tabs(main));
        // Each district row reads name then two counts, and a district whose counts are both zero
        // is still listed.
        assertEquals(Arrays.asList("ঢাকা", "2", "2", "গাজীপুর", "1", "1", "মুন্সীগঞ্জ", "0", "0"),
                texts(rows(page(main, 0))));
        assertEquals(Arrays.asList("রাজশাহী", "1", "0", "বগুড়া", "0", "0"), texts(rows(page(main, 1))));
    }

    @Test
    public void aDivisionWithoutDistrictsShowsNoMatches() {
        // Index 3 is a division with no districts, so the empty-state view replaces the list.
        View khulna = page(main("off"), 3);
        assertEquals(View.VISIBLE, khulna.findViewById(R.id.noMatchesLL).getVisibility());
        assertEquals(View.GONE, rows(khulna).getVisibility());
    }

    /** Without extras the screens open with their tabs, and the divisions load nothing. */
    @Test
    public void screensStartedWithoutExtrasOpen() {
        MainActivity main = launch(MainActivity.class, new Intent());
        run(200);
        // A shimmer still showing after 200 ms is how the test sees that no list arrived.
        assertEquals(View.VISIBLE, main.findViewById(R.id.shimmer_view_container).getVisibility());
        assertEquals(Arrays.asList("সংসদ সদস্য", "উপজেলা চেয়ারম্যান", "উপজেলার তালিকা"),
                tabs(launch(ListViewActivity.class, new Intent())));
        // Only the tab counts are compared for these two screens; the upazila and union tests
        // check their titles.
        assertEquals(4, tabs(launch(UpazilaActivity.class, new Intent())).size());
        assertEquals(2, tabs(launch(UnionActivity.class, new Intent())).size());
    }

    @Test
    public void aDistrictShowsItsMpsChairmenAndUpazilas() {
        ListViewActivity district = dhaka();
        assertEquals("1", district.getIntent().getStringExtra("ID_KEY"));
        assertEquals("ঢাকা", district.getIntent().getStringExtra("TITLE_KEY"));
        // The toolbar shows the title taken from TITLE_KEY.
        assertEquals("ঢাকা", ((Toolbar) district.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(Arrays.asList("সংসদ সদস্য", "উপজেলা চেয়ারম্যান", "উপজেলার তালিকা"), tabs(district));
        // MP rows read name, seat and party.
        assertEquals(Arrays.asList("আব্দুল করিম", "ঢাকা-১", "নৌকা", "হাবিবুর রহমান", "ঢাকা-২", "লাঙ্গল"),
                texts(rows(page(district, 0))));
        View chairmen = page(district, 1);
        assertEquals(Arrays.asList("মাহবুব আলম", "নৌকা", "জসিম উদ্দিন", "স্বতন্ত্র"), texts(rows(chairmen)));
        chairmen.findViewById(R.id.fab).performClick();
        // The add intent is only inspected, not launched; AddProfileTest passes these same
        // district extras by hand to reach a district form.
        Intent add = shadowOf(district).getNextStartedActivity();
        assertEquals(AddProfileActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("1", add.getStringExtra("DISTRICT_ID"));
        assertEquals("ঢাকা", add.getStringExtra("DISTRICT_TITLE"));
        // Upazila rows read name then profile count. The second upazila has no profiles, and
        // AddProfileTest uses its id as the upazila without unions.
        assertEquals(Arrays.asList("দোহার", "5", "নবাবগঞ্জ", "0"), texts(rows(page(district, 2))));
    }

    static UpazilaActivity dohar() {
        ListViewActivity district = dhaka();
        // Row 0 of the district's third page is the first upazila, which has two unions.
        rows(page(district, 2)).getChildAt(0).performClick();
        return follow(district, UpazilaActivity.class);
    }

    @Test
    public void anUpazilaShowsChairmenUnionsPoliceAndFireService() {
        UpazilaActivity upazila = dohar();
        assertEquals("1", upazila.getIntent().getStringExtra("ID_KEY"));
        assertEquals(Arrays.asList("ইউনিয়ন চেয়ারম্যান", "ইউনিয়ন তালিকা", "পুলিশ স্টেশন", "ফায়ার সার্ভিস"), tabs(upazila));
        View chairmen = page(upazila, 0);
        assertEquals(Arrays.asList("রফিকুল ইসলাম", "নৌকা", "কামরুল হাসান", "ধানের শীষ"), texts(rows(chairmen)));
        chairmen.findViewById(R.id.fab).performClick();
        Intent add = shadowOf(upazila).getNextStartedActivity();
        assertEquals("1", add.getStringExtra("UPAZILA_ID"));
        assertEquals("দোহার", add.getStringExtra("UPAZILA_TITLE"));
        assertEquals(Arrays.asList("নয়াবাড়ী", "3", "কুসুমহাটি", "0"), texts(rows(page(upazila, 1))));
        // Police rows read name, email and phone; there are two stations here and one fire station
        // on the next page.
        assertEquals(Arrays.asList("দোহার থানা", "dohar.ps@example.com", "01320000001",
                "জয়পাড়া তদন্ত কেন্দ্র", "joypara@example.com", "01320000002"), texts(rows(page(upazila, 2))));
        assertEquals(Arrays.asList("দোহার ফায়ার স্টেশন", "dohar.fire@example.com", "01730000001"),
                texts(rows(page(upazila, 3))));
    }

    @Test
    public void aUnionShowsItsMembersAndFemaleMembers() {
        UpazilaActivity upazila = dohar();
        rows(page(upazila, 1)).getChildAt(0).performClick();
        UnionActivity union = follow(upazila, UnionActivity.class);
        assertEquals(Arrays.asList("ইউনিয়ন মেম্বার", "মহিলা মেম্বার"), tabs(union));
        View members = page(union, 0);
        assertEquals(Arrays.asList("আলমগীর হোসেন", "স্বতন্ত্র", "সোহেল রানা", "নৌকা"), texts(rows(members)));
        members.findViewById(R.id.fab).performClick();
        // Both union pages pass the same union id, 1, but under different keys: UNION_ID here and
        // FUNION_ID for female members.
        assertEquals("1", shadowOf(union).getNextStartedActivity().getStringExtra("UNION_ID"));
        View female = page(union, 1);
        assertEquals(Arrays.asList("রহিমা বেগম", "স্বতন্ত্র"), texts(rows(female)));
        female.findViewById(R.id.fab).performClick();
        assertEquals("1", shadowOf(union).getNextStartedActivity().getStringExtra("FUNION_ID"));
    }

    @Test
    public void notificationsShowBadgeTextLinkAndImage() {
        MainActivity main = main("off");
        // Page 8 is the notification tab.
        RecyclerView notifications = rows(page(main, 8));
        View first = notifications.getChildAt(0);
        // The first notification has a link but no image; its visible texts are badge, title, body
        // and the link label.
        assertEquals(Arrays.asList("ভো", "ভোটার তালিকা", "হালনাগাদ ভোটার তালিকা প্রকাশিত হয়েছে।", "বিস্তারিত"), texts(first));
        assertEquals(View.GONE, first.findViewById(R.id.img).getVisibility());
        first.findViewById(R.id.viewmore).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // Clicking the link label starts a view intent whose data is the notification's link.
        assertEquals("https://example.com/voters", link.getDataString());
        View second = notifications.getChildAt(1);
        assertEquals(View.GONE, second.findViewById(R.id.viewmore).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.img).getVisibility());
        // Rows are recycled: each bound to the other's item shows only what that item has.
        notifications.getAdapter().onBindViewHolder(notifications.getChildViewHolder(first), 1);
        notifications.getAdapter().onBindViewHolder(notifications.getChildViewHolder(second), 0);
        assertEquals(View.GONE, first.findViewById(R.id.viewmore).getVisibility());
        assertEquals(View.GONE, second.findViewById(R.id.img).getVisibility());
    }
}
