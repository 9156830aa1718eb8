/*
 * Shows the districts of division "7" that the server returns, in one of two list styles picked by
 * the "MOOD_KEY" argument. onCreateView finds the shimmer placeholder, the empty-state layout and
 * the RecyclerView. LoadMood then reads the argument, and the switch calls LoadDistrictDataon for
 * "on" or LoadDistrictData for "off". The two loaders send the same form fields except the
 * get_districts value, parse the same JSON into DistrictsList items and differ only in the adapter
 * they attach. Each response callback hides the shimmer and shows either the list or noMatchesLL.
 */
package com.beltenix.mpporiciti.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.adapter.DistrictsAdapter;
import com.beltenix.mpporiciti.helper.ApiConfig;
import com.beltenix.mpporiciti.helper.Utils;
import com.beltenix.mpporiciti.model.DistrictsList;
import com.beltenix.mpporiciti.vote.DistrictsVoteAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RongpurFragment extends Fragment {

    /**
     * Rebuilt from scratch in each successful callback, so a later response replaces the rows
     * instead of adding to them.
     */
    private ArrayList<DistrictsList> districtsArrayList;
    /**
     * Only one of the two is assigned in a run: LoadDistrictData sets districtsAdapter and
     * LoadDistrictDataon sets districtsVoteAdapter.
     */
    private RecyclerView.Adapter districtsAdapter, districtsVoteAdapter;
    RecyclerView recyclerView;

    private ShimmerFrameLayout shimmer_view_container;
    private LinearLayout noMatchesLL;

    /**
     * Stays null when the fragment has no arguments or the bundle has no "MOOD_KEY" entry.
     */
    private String mood;
    private Bundle bundle;

    /**
     * Android recreates fragments through this no-argument constructor, so settings reach the
     * fragment only through the arguments bundle that LoadMood reads.
     */
    public RongpurFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_district, container, false);

        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);

        noMatchesLL = view.findViewById(R.id.noMatchesLL);

        recyclerView = view.findViewById(R.id.recyclerView);
        // Nothing is attached to the RecyclerView until a response arrives, and the loaders build
        // a new list rather than filling this one.
        districtsArrayList = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // LoadMood must run before the switch because it fills mood. Any value other than "on"
        // or "off", a missing MOOD_KEY too, starts no request, so the shimmer keeps showing.
        LoadMood();
        // String.valueOf turns a null mood into the text "null". That matches neither case, so the
        // switch does not throw the NullPointerException that a switch on a null String would.
        switch (String.valueOf(mood)) {
            case "on":
                LoadDistrictDataon("2");
                break;
            case "off":
                LoadDistrictData("1");
                break;
        }

        return view;
    }

    /**
     * Requests the districts with get_districts set to the passed value and shows them through
     * DistrictsAdapter; onCreateView passes "1". All view changes happen inside the callback, not
     * in this method's own body.
     */
    public void LoadDistrictData(String get_team_list) {

        // Without a network connection no request is sent and the views stay as onCreateView left
        // them.
        if (Utils.isNetworkAvailable(getActivity())) {

            Map<String, String> params = new HashMap<>();
            params.put("get_districts", get_team_list);
            // The division is fixed, so both loaders in this fragment ask for division "7"
            // whatever argument they get.
            params.put("division_id", "7");

            ApiConfig.RequestToVolley((result, response) -> {

                // When result is false the callback does nothing, so the placeholder, list and
                // empty state keep their current visibility.
                if (result) {
                    try {
                        districtsArrayList = new ArrayList<>();
                        JSONObject object = new JSONObject(response);
                        System.out.println("RealResponse::=" + response);

                        // Success needs the error field to equal "false" in any letter case, so
                        // "FALSE" also passes. "true" or any other text goes to the empty-state
                        // branch, and a missing field throws into the catch block.
                        if (object.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = object.getJSONArray(Constant.DATA);
                            DistrictsList districtsList;
                            // getString throws if any item lacks one of the five keys, which drops
                            // the whole list. An empty data array instead shows an empty
                            // RecyclerView with noMatchesLL hidden.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                districtsList = new DistrictsList();
                                JSONObject obj = jsonArray.getJSONObject(i);
                                districtsList.setId(obj.getString("id"));
                                districtsList.setTitle(obj.getString("name_bn"));
                                districtsList.setTotSeat(obj.getString("tot_seat"));
                                districtsList.setTotUpazila(obj.getString("tot_upazila"));
                                districtsList.setImage(obj.getString("image"));
                                districtsArrayList.add(districtsList);
                            }

                            districtsAdapter = new DistrictsAdapter(districtsArrayList, getActivity());
                            recyclerView.setAdapter(districtsAdapter);
                            //stop shimmerframelayout
                            shimmer_view_container.stopShimmer();
                            shimmer_view_container.setVisibility(View.GONE);

                            noMatchesLL.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                        } else {
                            shimmer_view_container.stopShimmer();
                            shimmer_view_container.setVisibility(View.GONE);

                            recyclerView.setVisibility(View.GONE);
                            noMatchesLL.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        // Unparsable text, a missing data array or a missing item key all end here
                        // and give the same screen as an error response.
                        e.printStackTrace();
                        shimmer_view_container.stopShimmer();
                        shimmer_view_container.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        noMatchesLL.setVisibility(View.VISIBLE);
                    }
                }

            }, params);
        }

    }

    /**
     * Sends the same request and does the same parsing as LoadDistrictData, but shows the items
     * through DistrictsVoteAdapter; onCreateView calls it with "2" when mood is "on".
     */
    public void LoadDistrictDataon(String get_team_list) {

        if (Utils.isNetworkAvailable(getActivity())) {

            Map<String, String> params = new HashMap<>();
            params.put("get_districts", get_team_list);
            params.put("division_id", "7");

            ApiConfig.RequestToVolley((result, response) -> {

                if (result) {
                    try {
                        districtsArrayList = new ArrayList<>();
                        JSONObject object = new JSONObject(response);
                        System.out.println("RealResponse::=" + response);

                        if (object.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = object.getJSONArray(Constant.DATA);
                            DistrictsList districtsList;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                districtsList = new DistrictsList();
                                JSONObject obj = jsonArray.getJSONObject(i);
                                districtsList.setId(obj.getString("id"));
                                districtsList.setTitle(obj.getString("name_bn"));
                                districtsList.setTotSeat(obj.getString("tot_seat"));
                                districtsList.setTotUpazila(obj.getString("tot_upazila"));
                                districtsList.setImage(obj.getString("image"));
                                districtsArrayList.add(districtsList);
                            }

                            // This adapter is the only difference from LoadDistrictData, so any
                            // change to parsing or view handling has to be made in both methods.
                            districtsVoteAdapter = new DistrictsVoteAdapter(districtsArrayList, getActivity());
                            recyclerView.setAdapter(districtsVoteAdapter);
                            //stop shimmerframelayout
                            shimmer_view_container.stopShimmer();
                            shimmer_view_container.setVisibility(View.GONE);

                            noMatchesLL.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                        } else {
                            shimmer_view_container.stopShimmer();
                            shimmer_view_container.setVisibility(View.GONE);

                            recyclerView.setVisibility(View.GONE);
                            noMatchesLL.setVisibility(View.VISIBLE);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        shimmer_view_container.stopShimmer();
                        shimmer_view_container.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        noMatchesLL.setVisibility(View.VISIBLE);
                    }
                }

            }, params);
        }

    }

    /**
     * Keeps the arguments bundle in a field and copies "MOOD_KEY" into mood. Without a bundle,
     * mood keeps its previous value, which is null on first creation.
     */
    private void LoadMood() {

        bundle = getArguments();

        if (bundle != null) {
            mood = bundle.getString("MOOD_KEY");
        }

    }

}
