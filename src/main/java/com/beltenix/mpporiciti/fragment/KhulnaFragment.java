/*
 * Shows the districts for one fixed division id in a list whose adapter depends on a mode flag
 * from the fragment arguments. onCreateView binds the views and reads MOOD_KEY through LoadMood.
 * For "on" it calls LoadDistrictDataon with "2" to fill a DistrictsVoteAdapter, and for "off" it
 * calls LoadDistrictData with "1" to fill a DistrictsAdapter. Both loaders send the same request
 * shape and parse the same five fields per district. They differ only in the adapter they attach.
 * Any other mode, including a missing one, sends no request and leaves the views as inflated.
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

/**
 * No constructor is declared, so the framework recreates the fragment through the default
 * no-argument one, and the mode must come from the arguments.
 */
public class KhulnaFragment extends Fragment {

    RecyclerView recyclerView;
    private ShimmerFrameLayout shimmer_view_container;
    /**
     * At most one of these is set for each view creation, chosen by mood.
     */
    private RecyclerView.Adapter districtsAdapter, districtsVoteAdapter;
    private ArrayList<DistrictsList> districtsArrayList;
    private LinearLayout noMatchesLL;
    private Bundle bundle;
    /**
     * Stays null when there are no arguments or the bundle has no MOOD_KEY.
     */
    private String mood;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_district, container, false);

        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        noMatchesLL = view.findViewById(R.id.noMatchesLL);
        recyclerView = view.findViewById(R.id.recyclerView);
        districtsArrayList = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        // The views and the layout manager are set before any load starts, because the response
        // callbacks update them.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Must run before the switch, which reads mood.
        LoadMood();

        // String.valueOf turns a null mood into "null", which matches no case. Missing arguments
        // therefore skip the load instead of raising the NullPointerException that a switch on a
        // null String throws.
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
     * islist is sent as the get_districts value, and onCreateView passes "1". division_id is
     * always "4". With no network, or when the callback's result flag is false, nothing on screen
     * changes.
     */
    public void LoadDistrictData(String islist) {
        if (Utils.isNetworkAvailable(getActivity())) {
            Map<String, String> APIparams = new HashMap<>();
            APIparams.put("get_districts", islist);
            APIparams.put("division_id", "4");

            ApiConfig.RequestToVolley((result, response) -> {

                if (result) {
                    try {

                        // A new list per reply, so repeated loads never stack old and new
                        // districts.
                        districtsArrayList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);
                        System.out.println("RealResponse::=" + response);

                        // Only an ERROR value equal to "false", ignoring case, is treated as
                        // success. Any other value shows the empty-state layout, and a missing key
                        // throws into the catch block.
                        if (jsonObject.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = jsonObject.getJSONArray(Constant.DATA);
                            // Every item needs id, name_bn, tot_seat, tot_upazila and image, and
                            // name_bn becomes the title. One missing key throws and swaps the
                            // whole screen to the empty-state layout. An empty array shows an
                            // empty list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DistrictsList districtsList = new DistrictsList();
                                JSONObject object = jsonArray.getJSONObject(i);
                                districtsList.setId(object.getString("id"));
                                districtsList.setTitle(object.getString("name_bn"));
                                districtsList.setTotSeat(object.getString("tot_seat"));
                                districtsList.setTotUpazila(object.getString("tot_upazila"));
                                districtsList.setImage(object.getString("image"));
                                districtsArrayList.add(districtsList);
                            }
                            // DistrictsAdapter is the adapter used when the mode is "off".
                            districtsAdapter = new DistrictsAdapter(districtsArrayList, getActivity());
                            recyclerView.setAdapter(districtsAdapter);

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
                        // Parse failures end in the same empty-state display as a server-reported
                        // error.
                        e.printStackTrace();
                        shimmer_view_container.stopShimmer();
                        shimmer_view_container.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        noMatchesLL.setVisibility(View.VISIBLE);
                    }
                }
            }, APIparams);
        }
    }

    /**
     * Same request shape and parsing as LoadDistrictData, and onCreateView passes "2" here. Only
     * the attached adapter differs, so any change to the parsed fields has to be made in both
     * methods.
     */
    public void LoadDistrictDataon(String islist) {
        if (Utils.isNetworkAvailable(getActivity())) {
            Map<String, String> APIparams = new HashMap<>();
            APIparams.put("get_districts", islist);
            APIparams.put("division_id", "4");

            ApiConfig.RequestToVolley((result, response) -> {

                if (result) {
                    try {

                        // Rebuilt per reply, like in LoadDistrictData, so the adapter only sees
                        // the latest districts.
                        districtsArrayList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);
                        System.out.println("RealResponse::=" + response);

                        if (jsonObject.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = jsonObject.getJSONArray(Constant.DATA);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DistrictsList districtsList = new DistrictsList();
                                JSONObject object = jsonArray.getJSONObject(i);
                                districtsList.setId(object.getString("id"));
                                districtsList.setTitle(object.getString("name_bn"));
                                districtsList.setTotSeat(object.getString("tot_seat"));
                                districtsList.setTotUpazila(object.getString("tot_upazila"));
                                districtsList.setImage(object.getString("image"));
                                districtsArrayList.add(districtsList);
                            }
                            // DistrictsVoteAdapter is used for mode "on" and receives the same
                            // DistrictsList items that DistrictsAdapter would.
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
                        // Handled the same way as the error branch above: shimmer hidden, list
                        // hidden, empty-state shown.
                        e.printStackTrace();
                        shimmer_view_container.stopShimmer();
                        shimmer_view_container.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        noMatchesLL.setVisibility(View.VISIBLE);
                    }
                }
            }, APIparams);
        }
    }

    /**
     * Takes only MOOD_KEY from the arguments. With no arguments, mood stays null, and the switch
     * in onCreateView then loads nothing.
     */
    private void LoadMood() {
        bundle = getArguments();
        if (bundle != null) {
            mood = bundle.getString("MOOD_KEY");

        }
    }

}
