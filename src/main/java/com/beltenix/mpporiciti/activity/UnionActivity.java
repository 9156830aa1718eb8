/*
 * Shows a union's people in a tabbed ViewPager, driven by the ID_KEY, TITLE_KEY and MOOD_KEY
 * extras. initBundel must run first, because initToolbar and the branch in onCreate read the mood
 * and title it stores. When the mood is "on", a single MpFragment page is shown with the tab strip
 * hidden. Any other mood, including null, gives two pages: MembersFragment and FmembersFragment.
 * One Bundle, taken from the intent or created empty, is handed to each fragment as its arguments,
 * and the inner adapter serves pages and titles from two parallel lists.
 */
package com.beltenix.mpporiciti.activity;

import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.fragment.FmembersFragment;
import com.beltenix.mpporiciti.fragment.MembersFragment;
import com.beltenix.mpporiciti.fragment.MpFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class UnionActivity extends AppCompatActivity {
    private Bundle bundle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private String union_id, union_title, mood, vote_id, vote_key, deviceid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        // The order matters: initToolbar chooses its title from mood and union_title, which
        // initBundel sets.
        initBundel();
        initToolbar();

        deviceid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);

        // Objects.equals accepts a null mood, so a missing MOOD_KEY falls to the two-page branch.
        if (Objects.equals(mood, "on")){

            // With a single page the tab strip is hidden, though setupWithViewPager still links it
            // below.
            tabLayout.setVisibility(View.GONE);

            MpFragment mpFragment = new MpFragment();
            // These values go back into the Bundle that came from the intent, so any other extras
            // from the intent also reach the fragment.
            bundle.putString("ID_KEY", union_id);
            bundle.putString("TITLE_KEY", union_title);
            bundle.putString("MOOD_KEY", mood);
            mpFragment.setArguments(bundle);

            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(mpFragment, "সংসদ সদস্য");
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);


            tabLayout.setupWithViewPager(viewPager);

        }else {

            // A limit of 2 with two pages keeps both fragments alive while swiping between them.
            viewPager.setOffscreenPageLimit(2);

            MembersFragment membersFragment = new MembersFragment();
            bundle.putString("ID_KEY", union_id);
            bundle.putString("TITLE_KEY", union_title);
            membersFragment.setArguments(bundle);

            FmembersFragment fmembersFragment = new FmembersFragment();
            // fmembersFragment receives the same Bundle instance as membersFragment, and these
            // puts write the same values again, so both see identical ID_KEY and TITLE_KEY.
            bundle.putString("ID_KEY", union_id);
            bundle.putString("TITLE_KEY", union_title);
            fmembersFragment.setArguments(bundle);

            pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
            // The order of addFragment calls sets the tab order: membersFragment is page 0 and
            // fmembersFragment is page 1.
            pagerAdapter.addFragment(membersFragment, "ইউনিয়ন মেম্বার");
            pagerAdapter.addFragment(fmembersFragment, "মহিলা মেম্বার");

            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);

            tabLayout.setupWithViewPager(viewPager);
        }

    }


    // read union data from the intent extras
    private void initBundel() {
        // getExtras returns null when the activity was started without extras. The empty Bundle
        // made in that case keeps the later putString and setArguments calls working, with null id
        // and title.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            union_id = bundle.getString("ID_KEY");
            union_title = bundle.getString("TITLE_KEY");
            mood = bundle.getString("MOOD_KEY");
        } else {
            bundle = new Bundle();
        }
    }

    // set up the toolbar
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Mood "on" forces a fixed title. Otherwise union_title is used if present, and if it is
        // null the toolbar keeps its layout default.
        if (Objects.equals(mood, "on")){
            toolbar.setTitle("ভোটিং সিস্টেম");
        }else if (union_title != null) {
            toolbar.setTitle(union_title);
        }

        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Serves pages from two parallel lists, where index i in both holds one page's fragment and
     * its tab title. getCount comes from the fragment list. Pages are added before setAdapter,
     * because the lists change without notifyDataSetChanged, and ViewPager rejects a count that
     * changes unannounced.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The title list grows in step with the fragment list, so each valid position has a
            // title.
            return mFragmentTitleList.get(position);
        }
    }
}
