/*
 * Shows the districts for division_id 5 in a vertical list, fetched from the server once the view
 * is built. The "MOOD_KEY" argument picks the path. "on" calls LoadDistrictDataon with
 * get_districts 2 and binds DistrictsVoteAdapter, while "off" calls LoadDistrictData with 1 and
 * binds DistrictsAdapter. Both loaders parse the JSON reply the same way and fill
 * districtsArrayList with DistrictsList items. They then toggle three views: the shimmer
 * placeholder is stopped and hidden, and either the list or the noMatchesLL layout is shown.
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

public class BorisalFragment extends Fragment {
    private Bundle bundle;
    RecyclerView recyclerView;
    /**
     * Replaced by a new list on every parsed reply and handed to the adapter built from it.
     */
    private ArrayList<DistrictsList> districtsArrayList;
    private RecyclerView.Adapter districtsAdapter;
    private RecyclerView.Adapter districtsVoteAdapter;
    /**
     * Stays null when no arguments were set; the switch in onCreateView then matches neither mode.
     */
    private String mood;
    // Shimmer layout //
    private ShimmerFrameLayout shimmer_view_container;

    /**
     * Shown in place of the list when the server reports an error or the reply cannot be parsed.
     */
    private LinearLayout noMatchesLL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_district, container, false);

        shimmer_view_container = rootView.findViewById(R.id.shimmer_view_container);
        noMatchesLL = rootView.findViewById(R.id.noMatchesLL);

        // *Loading desired layout of view
        recyclerView = rootView.findViewById(R.id.recyclerView);
        // Empty until a reply arrives; each loader swaps in its own list.
        districtsArrayList = new ArrayList<>();

        recyclerView.setNestedScrollingEnabled(false);
        // A linear manager gives one district per row, from top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Read the mode passed in the arguments
        LoadMood();

        // String.valueOf turns a null mood into "null", so the switch cannot throw; it simply
        // matches no case and no request is sent.
        switch (String.valueOf(mood)) {
            case "on":
                LoadDistrictDataon("2");
                break;
            case "off":
                LoadDistrictData("1");
                break;
        }
        return rootView;
    }

    public void LoadDistrictData(String getDistricts) {

        // The request is built and sent only when Utils reports an available network.
        if (Utils.isNetworkAvailable(getActivity())) {

            final Map<String, String> params = new HashMap<>();
            params.put("get_districts", getDistricts);
            // This fragment's fixed division filter; both loaders send the same value.
            params.put("division_id", "5");

            ApiConfig.RequestToVolley((result, response) -> {
                if (result) {
                    try {
                        // A fresh list for each reply, so a repeated call does not add rows on top
                        // of an earlier result.
                        districtsArrayList = new ArrayList<>();

                        JSONObject jsonObject = new JSONObject(response);
                        System.out.println("RealResponse::=" + response);
                        // Success only when the "error" value equals "false", ignoring case; any
                        // other value leads to the no-matches layout.
                        if (jsonObject.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = jsonObject.getJSONArray(Constant.DATA);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DistrictsList distList = new DistrictsList();
                                JSONObject object = jsonArray.getJSONObject(i);

                                // getString throws JSONException for a missing key, which stops
                                // the whole parse and falls into the catch below.
                                distList.setId(object.getString("id"));
                                distList.setTitle(object.getString("name_bn"));
                                distList.setTotSeat(object.getString("tot_seat"));
                                distList.setTotUpazila(object.getString("tot_upazila"));
                                distList.setImage(object.getString("image"));

                                districtsArrayList.add(distList);
                            }

                            // A new adapter is built around the fresh list instead of updating the
                            // previous one.
                            districtsAdapter = new DistrictsAdapter(districtsArrayList, getActivity());
                            recyclerView.setAdapter(districtsAdapter);

                            // On success the placeholder and the no-matches layout are hidden and
                            // the list is shown.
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
     * Sends the same request and parses it the same way as LoadDistrictData; only the adapter
     * bound on success differs, DistrictsVoteAdapter instead of DistrictsAdapter.
     */
    public void LoadDistrictDataon(String getDistricts) {

        if (Utils.isNetworkAvailable(getActivity())) {

            final Map<String, String> params = new HashMap<>();

            params.put("get_districts", getDistricts);
            params.put("division_id", "5");

            ApiConfig.RequestToVolley((result, response) -> {
                if (result) {
                    try {
                        districtsArrayList = new ArrayList<>();

                        JSONObject jsonObject = new JSONObject(response);
                        System.out.println("RealResponse::=" + response);
                        if (jsonObject.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = jsonObject.getJSONArray(Constant.DATA);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DistrictsList distList = new DistrictsList();
                                JSONObject object = jsonArray.getJSONObject(i);

                                distList.setId(object.getString("id"));
                                distList.setTitle(object.getString("name_bn"));
                                distList.setTotSeat(object.getString("tot_seat"));
                                distList.setTotUpazila(object.getString("tot_upazila"));
                                distList.setImage(object.getString("image"));

                                districtsArrayList.add(distList);
                            }

                            districtsVoteAdapter = new DistrictsVoteAdapter(districtsArrayList, getActivity());
                            recyclerView.setAdapter(districtsVoteAdapter);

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

    //==============================Load Mood===============================================
    private void LoadMood() {
        // If there are no arguments, mood keeps its previous value, which is null on first
        // creation.
        bundle = getArguments();
        if (bundle != null) {
            mood = bundle.getString("MOOD_KEY");
        }
    }
}
