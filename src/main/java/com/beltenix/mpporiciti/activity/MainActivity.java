/*
 * Builds a nine-tab pager: eight division fragments, each given the launching intent's "mood"
 * extra as its MOOD_KEY argument, then the notification fragment with no arguments. Tabs follow
 * the order of the addFragment calls, so Dhaka sits at index 0 and notifications at index 8. The
 * tab strip is bound to the pager only after the adapter is set.
 */
package com.beltenix.mpporiciti.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.fragment.BorisalFragment;
import com.beltenix.mpporiciti.fragment.ChattogramFragment;
import com.beltenix.mpporiciti.fragment.DhakaFragment;
import com.beltenix.mpporiciti.fragment.KhulnaFragment;
import com.beltenix.mpporiciti.fragment.MymenshingFragment;
import com.beltenix.mpporiciti.fragment.NotificationFragment;
import com.beltenix.mpporiciti.fragment.RajshahiFragment;
import com.beltenix.mpporiciti.fragment.RongpurFragment;
import com.beltenix.mpporiciti.fragment.SylhetFragment;

/**
 * The main screen: one tab a division, each listing its districts, then the notifications. The
 * "mood" extra ("on" or "off") reaches every division as MOOD_KEY.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Read once in onCreate before any addDivision call. It stays null when the intent has no
     * "mood" extra, and that null is passed on unchanged.
     */
    private String mood;
    private ListViewActivity.ViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        mood = getIntent().getStringExtra("mood");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        ViewPager viewPager = findViewById(R.id.view_pager);

        // The adapter must exist before addDivision runs, since addDivision appends to it.
        pagerAdapter = new ListViewActivity.ViewPagerAdapter(getSupportFragmentManager());
        addDivision(new DhakaFragment(), "ঢাকা");
        addDivision(new RajshahiFragment(), "রাজশাহী");
        addDivision(new ChattogramFragment(), "চট্টগ্রাম");
        addDivision(new KhulnaFragment(), "খুলনা");
        addDivision(new BorisalFragment(), "বরিশাল");
        addDivision(new SylhetFragment(), "সিলেট");
        addDivision(new RongpurFragment(), "রংপুর");
        addDivision(new MymenshingFragment(), "ময়মনসিংহ");
        pagerAdapter.addFragment(new NotificationFragment(), "নোটিফিকেশন");

        viewPager.setAdapter(pagerAdapter);
        // Index 0 is the first tab added, the Dhaka division.
        viewPager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Wraps mood in a fresh Bundle for each fragment, so no two divisions share an arguments
     * object. It has to run after mood is read in onCreate.
     */
    private void addDivision(Fragment fragment, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("MOOD_KEY", mood);
        fragment.setArguments(bundle);
        pagerAdapter.addFragment(fragment, title);
    }
}
