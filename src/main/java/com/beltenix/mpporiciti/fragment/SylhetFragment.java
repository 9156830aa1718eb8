/*
 * Loads the district list of division "6" and shows it in one of two list styles, chosen by the
 * "MOOD_KEY" fragment argument. onCreateView sets up the placeholder, the empty-state layout and a
 * vertical RecyclerView, then LoadMood fills mood. "on" leads to LoadDistrictDataon with
 * get_districts "2", and "off" leads to LoadDistrictData with "1". Both loaders turn the JSON data
 * array into DistrictsList objects. Their callbacks either attach an adapter and show the list, or
 * show noMatchesLL; in both cases they stop and hide the shimmer.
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

public class SylhetFragment extends Fragment {

    /**
     * Replaced by a new list in each successful response, so repeated responses never stack
     * duplicate rows.
     */
    private ArrayList<DistrictsList> districtsArrayList;
    /**
     * Which adapter is set depends on mood: districtsAdapter for "off", districtsVoteAdapter for
     * "on"; the other stays null.
     */
    private RecyclerView.Adapter districtsAdapter, districtsVoteAdapter;
    RecyclerView recyclerView;

    private ShimmerFrameLayout shimmer_view_container;
    private LinearLayout noMatchesLL;

    /**
     * Null unless the arguments bundle holds a "MOOD_KEY" string.
     */
    private String mood;
    private Bundle bundle;

    /**
     * The framework uses this constructor when it recreates the fragment, so every input has to
     * come through getArguments.
     */
    public SylhetFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_district, container, false);

        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);

        noMatchesLL = view.findViewById(R.id.noMatchesLL);

        recyclerView = view.findViewById(R.id.recyclerView);
        // Starts empty and is never attached here; only a successful callback puts an adapter on
        // the RecyclerView.
        districtsArrayList = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // mood is read from the arguments here, so this call has to come before the switch. A
        // missing MOOD_KEY leaves mood null. Values other than "on" and "off" send no request and
        // leave the shimmer running.
        LoadMood();
        // Wrapping mood in String.valueOf makes null become "null", which matches no case instead
        // of throwing, so the fragment simply sends no request.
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
     * Builds the form fields, sends them through ApiConfig.RequestToVolley and, on success, shows
     * the parsed districts with DistrictsAdapter. onCreateView calls it with "1" for mood "off".
     */
    public void LoadDistrictData(String get_team_list) {

        // With no network, neither a request nor any view change happens.
        if (Utils.isNetworkAvailable(getActivity())) {

            Map<String, String> params = new HashMap<>();
            params.put("get_districts", get_team_list);
            // Fixed division id for this fragment; only the get_districts value differs between
            // the two loaders.
            params.put("division_id", "6");

            ApiConfig.RequestToVolley((result, response) -> {

                // A false result skips all handling, leaving the views unchanged.
                if (result) {
                    try {
                        districtsArrayList = new ArrayList<>();
                        JSONObject object = new JSONObject(response);
                        System.out.println("RealResponse::=" + response);

                        // The error field must read "false", case ignored, for the list to be
                        // shown. Any other value shows noMatchesLL, and a missing field throws
                        // JSONException.
                        if (object.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = object.getJSONArray(Constant.DATA);
                            DistrictsList districtsList;
                            // Each item must carry id, name_bn, tot_seat, tot_upazila and image.
                            // One missing key throws and discards every item. A data array of
                            // length zero yields a visible but empty RecyclerView.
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
                        // Parse errors give the same result as an error response: shimmer and list
                        // hidden, noMatchesLL shown.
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
     * Same request and parsing as LoadDistrictData except for the adapter; onCreateView calls it
     * with "2" for mood "on".
     */
    public void LoadDistrictDataon(String get_team_list) {

        if (Utils.isNetworkAvailable(getActivity())) {

            Map<String, String> params = new HashMap<>();
            params.put("get_districts", get_team_list);
            params.put("division_id", "6");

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

                            // Choosing DistrictsVoteAdapter is the only line that differs from
                            // LoadDistrictData, so edits to the shared parsing must be repeated
                            // there.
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
     * Stores the arguments in bundle and reads "MOOD_KEY" only when the bundle is not null.
     */
    private void LoadMood() {

        bundle = getArguments();

        if (bundle != null) {
            mood = bundle.getString("MOOD_KEY");
        }

    }

}
