/*
 * Shows four tabbed pages for the upazila given by the ID_KEY and TITLE_KEY extras:
 * UnionChirmanFragment, UnionListFragment, PoliceFragment and FiresvcFragment. initBundel runs
 * before initToolbar so the title is known when the toolbar is set. All four fragments get the
 * same Bundle instance as arguments, holding the same id and title. After the pager is wired,
 * native ads load only when Constant.IN_APP_MODE is "1".
 */
package com.beltenix.mpporiciti.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.fragment.FiresvcFragment;
import com.beltenix.mpporiciti.fragment.PoliceFragment;
import com.beltenix.mpporiciti.fragment.UnionChirmanFragment;
import com.beltenix.mpporiciti.fragment.UnionListFragment;
import com.beltenix.mpporiciti.helper.Utils;

import java.util.ArrayList;
import java.util.List;

public class UpazilaActivity extends AppCompatActivity {
    private Bundle bundle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private String upazila_id, upazila_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_view);

        initBundel();
        initToolbar();

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        // A limit of 3 with four pages keeps every fragment alive. From page 0, pages 1 to 3 are
        // all within three steps, and the same holds from any other page.
        viewPager.setOffscreenPageLimit(3);

        UnionChirmanFragment chirmanFragment = new UnionChirmanFragment();
        // Each fragment gets this same Bundle object, and the repeated puts below only rewrite the
        // same two values.
        bundle.putString("ID_KEY", upazila_id);
        bundle.putString("TITLE_KEY", upazila_title);
        chirmanFragment.setArguments(bundle);

        UnionListFragment unionListFragment = new UnionListFragment();
        bundle.putString("ID_KEY", upazila_id);
        bundle.putString("TITLE_KEY", upazila_title);
        unionListFragment.setArguments(bundle);

        PoliceFragment policeFragment = new PoliceFragment();
        bundle.putString("ID_KEY", upazila_id);
        bundle.putString("TITLE_KEY", upazila_title);
        policeFragment.setArguments(bundle);

        FiresvcFragment firesvcFragment = new FiresvcFragment();
        bundle.putString("ID_KEY", upazila_id);
        bundle.putString("TITLE_KEY", upazila_title);
        firesvcFragment.setArguments(bundle);

        //upazila
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of addFragment calls sets the tab order, from chirmanFragment at page 0 to
        // firesvcFragment at page 3.
        pagerAdapter.addFragment(chirmanFragment, "ইউনিয়ন চেয়ারম্যান");
        pagerAdapter.addFragment(unionListFragment, "ইউনিয়ন তালিকা");
        pagerAdapter.addFragment(policeFragment, "পুলিশ স্টেশন");
        pagerAdapter.addFragment(firesvcFragment, "ফায়ার সার্ভিস");
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);


        tabLayout.setupWithViewPager(viewPager);

        // equals is called on the constants themselves, so IN_APP_MODE and ADS_TYPE must be
        // non-null here. ADS_TYPE "1" picks LoadNativeAds, and any other value picks LoadNativeAd.
        if(Constant.IN_APP_MODE.equals("1")){
            if(Constant.ADS_TYPE.equals("1")) {
                Utils.LoadNativeAds(UpazilaActivity.this);
            }else{
                Utils.LoadNativeAd(UpazilaActivity.this);
            }
        }

    }


    // read upazila data from the intent extras
    private void initBundel() {
        // With no extras the empty Bundle keeps the later putString calls working, and the
        // fragments then see null id and title.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            upazila_id = bundle.getString("ID_KEY");
            upazila_title = bundle.getString("TITLE_KEY");
        } else {
            bundle = new Bundle();
        }
    }

    // set up the toolbar
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A null title leaves the toolbar with the title from the layout or the activity.
        if (upazila_title != null) {
            toolbar.setTitle(upazila_title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Holds one fragment and one tab title per index in two lists that addFragment grows together.
     * All four pages are added before setAdapter, so the count ViewPager reads never changes
     * afterwards.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // ViewPager asks only for positions 0 to getCount() minus 1, so get stays within the
            // list.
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
            return mFragmentTitleList.get(position);
        }
    }
}
