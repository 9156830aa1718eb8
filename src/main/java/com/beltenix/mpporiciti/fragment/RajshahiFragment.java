/*
 * Lists the districts of one fixed division (division_id "2") and chooses the adapter by the
 * MOOD_KEY argument. onCreateView inflates the district layout, prepares the RecyclerView and
 * reads the mood. It then sends either LoadDistrictData with tag "1" when mood is "off", or
 * LoadDistrictDataon with tag "2" when it is "on". Both post get_districts through
 * ApiConfig.RequestToVolley, turn each item into a DistrictsList, and differ only in setting
 * DistrictsAdapter or DistrictsVoteAdapter. Each outcome stops and hides the shimmer and shows
 * either the list or the no-matches layout.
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

public class RajshahiFragment extends Fragment {


    RecyclerView recyclerView;
    private Bundle bundle;

    private LinearLayout noMatchesLL;

    /**
     * Replaced with a new list in each successful callback, so a reload never keeps old rows.
     */
    private ArrayList<DistrictsList> districtsArrayList;
    private RecyclerView.Adapter districtsAdapter;
    /**
     * MOOD_KEY argument; null when there are no arguments.
     */
    private String mood;
    private ShimmerFrameLayout shimmer_view_container;
    /**
     * Set only by LoadDistrictDataon. districtsAdapter is set only by LoadDistrictData.
     */
    private RecyclerView.Adapter districtsVoteAdapter;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v  = inflater.inflate(R.layout.fragment_district, container, false);

        shimmer_view_container = v.findViewById(R.id.shimmer_view_container);

        noMatchesLL = v.findViewById(R.id.noMatchesLL);
        recyclerView = v.findViewById(R.id.recyclerView);

        districtsArrayList = new ArrayList<>();

        // Nested scrolling is disabled for the RecyclerView, so it does not take part in nested
        // scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Must come before the switch, which depends on mood.
        LoadMood();

        // String.valueOf maps a null mood to "null", so the switch does not throw a
        // NullPointerException. That value, and any value other than "off" or "on", matches no
        // case, so no request is sent.
        switch (String.valueOf(mood)) {
            case "off":
                LoadDistrictData("1");
                break;
            case "on":
                LoadDistrictDataon("2");
                break;

        }

        return v;
    }


    /**
     * The tag is sent as get_districts, and onCreateView passes "1". Nothing is requested when the
     * network check fails.
     */
    public void LoadDistrictData(String tag){

        if (Utils.isNetworkAvailable(getActivity())){

            Map<String, String> params = new HashMap<>();
            params.put("get_districts", tag);
            params.put("division_id", "2");

            // When result is false the callback does nothing, and the placeholder stays as
            // inflated.
            ApiConfig.RequestToVolley((result, response) -> {

                if (result) {

                    try
                    {

                        districtsArrayList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);

                        System.out.println("RealResponse::="+response);

                        // Any error value other than "false" (case ignored), such as "true", shows
                        // the no-matches view. A missing error key throws into the catch.
                        if (!jsonObject.getString(Constant.ERROR).equalsIgnoreCase("false"))
                        {

                            shimmer_view_container.stopShimmer();
                            shimmer_view_container.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            noMatchesLL.setVisibility(View.VISIBLE);

                        }
                        else
                        {

                            JSONArray array = jsonObject.getJSONArray(Constant.DATA);

                            // One item missing any of the five keys throws and sends the whole
                            // response to the catch. An empty array instead gives an empty,
                            // visible list.
                            for (int i = 0; i < array.length(); i++) {

                                DistrictsList districtsList = new DistrictsList();

                                JSONObject object = array.getJSONObject(i);

                                districtsList.setId(object.getString("id"));
                                districtsList.setTitle(object.getString("name_bn"));
                                districtsList.setTotSeat(object.getString("tot_seat"));
                                districtsList.setTotUpazila(object.getString("tot_upazila"));
                                districtsList.setImage(object.getString("image"));

                                districtsArrayList.add(districtsList);
                            }

                            // Implements the RecyclerView with adapter
                            districtsAdapter = new DistrictsAdapter(districtsArrayList, getActivity());
                            recyclerView.setAdapter(districtsAdapter);

                            shimmer_view_container.stopShimmer();
                            shimmer_view_container.setVisibility(View.GONE);
                            noMatchesLL.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                        }

                    }

                    catch (JSONException e)
                    {
                        // Parse failures give the same view state as a server-reported error.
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
     * Same request and parsing as LoadDistrictData, called with tag "2". Only the adapter differs:
     * rows are bound by DistrictsVoteAdapter.
     */
    public void LoadDistrictDataon(String tag){

        if (Utils.isNetworkAvailable(getActivity())){

            Map<String, String> params = new HashMap<>();
            params.put("get_districts", tag);
            params.put("division_id", "2");

            ApiConfig.RequestToVolley((result, response) -> {

                if (result) {

                    try
                    {

                        districtsArrayList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);

                        System.out.println("RealResponse::="+response);

                        // Uses the same error rule as LoadDistrictData: anything but "false" shows
                        // the no-matches view.
                        if (!jsonObject.getString(Constant.ERROR).equalsIgnoreCase("false"))
                        {

                            shimmer_view_container.stopShimmer();
                            shimmer_view_container.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            noMatchesLL.setVisibility(View.VISIBLE);

                        }
                        else
                        {

                            JSONArray array = jsonObject.getJSONArray(Constant.DATA);

                            for (int i = 0; i < array.length(); i++) {

                                DistrictsList districtsList = new DistrictsList();

                                JSONObject object = array.getJSONObject(i);

                                districtsList.setId(object.getString("id"));
                                districtsList.setTitle(object.getString("name_bn"));
                                districtsList.setTotSeat(object.getString("tot_seat"));
                                districtsList.setTotUpazila(object.getString("tot_upazila"));
                                districtsList.setImage(object.getString("image"));

                                districtsArrayList.add(districtsList);
                            }

                            // Implements the RecyclerView with adapter
                            districtsVoteAdapter = new DistrictsVoteAdapter(districtsArrayList, getActivity());
                            // Setting this adapter replaces any adapter the RecyclerView held
                            // before.
                            recyclerView.setAdapter(districtsVoteAdapter);

                            shimmer_view_container.stopShimmer();
                            shimmer_view_container.setVisibility(View.GONE);
                            noMatchesLL.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                        }

                    }

                    catch (JSONException e)
                    {
                        // Malformed JSON or a missing item key ends here and shows the no-matches
                        // view.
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
     * Only MOOD_KEY is read. Without arguments, mood stays null and onCreateView sends no request.
     */
    private void LoadMood(){

        bundle = this.getArguments();

        if (bundle != null){
            mood = bundle.getString("MOOD_KEY");
        }
    }
}
