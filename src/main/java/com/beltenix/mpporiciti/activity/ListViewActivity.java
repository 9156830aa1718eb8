/*
 * Shows one district's content as pages in a ViewPager, with a TabLayout for the page titles.
 * initBundel reads the ID_KEY, TITLE_KEY and MOOD_KEY extras before the toolbar and the pages are
 * set up. A MOOD_KEY of "on" selects voting mode, which has a single DistrictFragment page and a
 * hidden tab bar; any other value, null included, gives three tabs. The intent's own Bundle
 * object, with the id and title put back in, is passed as the arguments to every fragment.
 * ViewPagerAdapter serves pages and titles from two lists kept in step.
 */
package com.beltenix.mpporiciti.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.fragment.MpFragment;
import com.beltenix.mpporiciti.fragment.UpazilaFragment;
import com.beltenix.mpporiciti.fragment.UzChirmanFragment;
import com.beltenix.mpporiciti.helper.Utils;
import com.beltenix.mpporiciti.vote.DistrictFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ListViewActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private Bundle bundle;
    /**
     * mood is compared with "on" through Objects.equals, so a missing extra counts as not on.
     */
    private String district_id,district_title,mood;
    private ViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        // Must run before initToolbar and the page setup, since both read the fields and the
        // bundle it sets.
        initBundel();
        initToolbar();

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);


        if (Objects.equals(mood, "on")) {
            // Voting mode: a single tab, tab bar hidden
            tabLayout.setVisibility(View.GONE);

            DistrictFragment mpFragment = new DistrictFragment();
            // Writes into the intent's bundle, adding MOOD_KEY so the fragment knows it is in
            // voting mode.
            bundle.putString("ID_KEY", district_id);
            bundle.putString("TITLE_KEY", district_title);
            bundle.putString("MOOD_KEY", mood);
            mpFragment.setArguments(bundle);

            // setup view-pager
            pagerAdapter =  new ViewPagerAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(mpFragment, "সংসদ সদস্য");

            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
            // The tabs are still linked to the pager even though the tab bar is hidden.
            tabLayout.setupWithViewPager(viewPager);

        }else {

            // With three pages, a limit of 3 keeps every page attached while the user swipes
            // between them.
            viewPager.setOffscreenPageLimit(3);
            MpFragment mpFragment = new MpFragment();
            // All three fragments receive the same Bundle instance; the repeated puts write the
            // same keys with the same values, so every fragment sees identical arguments.
            bundle.putString("ID_KEY", district_id);
            bundle.putString("TITLE_KEY", district_title);
            mpFragment.setArguments(bundle);

            UzChirmanFragment uzChirmanFragment = new UzChirmanFragment();
            bundle.putString("ID_KEY", district_id);
            bundle.putString("TITLE_KEY", district_title);
            uzChirmanFragment.setArguments(bundle);

            UpazilaFragment upazilaFragment = new UpazilaFragment();
            bundle.putString("ID_KEY", district_id);
            bundle.putString("TITLE_KEY", district_title);
            upazilaFragment.setArguments(bundle);

            // setup view-pager
            pagerAdapter =  new ViewPagerAdapter(getSupportFragmentManager());
            pagerAdapter.addFragment(mpFragment, "সংসদ সদস্য");
            pagerAdapter.addFragment(uzChirmanFragment, "উপজেলা চেয়ারম্যান");
            pagerAdapter.addFragment(upazilaFragment, "উপজেলার তালিকা");

            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);
            tabLayout.setupWithViewPager(viewPager);

        }

        // Ads load only when IN_APP_MODE is "1"; ADS_TYPE then chooses between the two Utils
        // loaders.
        if (Constant.IN_APP_MODE.equals("1")){
            if (Constant.ADS_TYPE.equals("1")) {
                Utils.LoadNativeAds(this);
            } else {
                Utils.LoadNativeAd(this);
            }
        }
    }

    private void initBundel() {
        // getExtras returns null when the intent carries no extras; in that case an empty Bundle
        // is used and all three fields stay null.
        bundle = this.getIntent().getExtras();
        if (bundle != null) {
            district_id = bundle.getString("ID_KEY");
            district_title = bundle.getString("TITLE_KEY");
            mood = bundle.getString("MOOD_KEY");
        } else {
            bundle = new Bundle();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The prefix is added only in voting mode with a known title; otherwise the title is set
        // as is and may be null.
        if (district_title != null && Objects.equals(mood, "on")) {
            toolbar.setTitle("ভোটিং সিস্টেমঃ " + district_title);
        }else {
            toolbar.setTitle(district_title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Back navigation is wired directly on the toolbar rather than through
        // onOptionsItemSelected.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Keeps fragments and their tab titles in two parallel lists, where index i in one list
     * matches index i in the other.
     */
    public static class ViewPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList = new ArrayList<>();
        private List<String> mFragmentTitleList = new ArrayList<>();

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

        /**
         * Appends to both lists together so that indexes stay aligned; pages must be added before
         * setAdapter so the first getCount sees them.
         */
        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same index as getItem, so a position beyond the added pages throws
            // IndexOutOfBoundsException.
            return mFragmentTitleList.get(position);
        }

    }

}
