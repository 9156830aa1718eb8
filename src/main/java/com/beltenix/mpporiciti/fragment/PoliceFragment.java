/*
 * Lists contact entries for one upazila id taken from the ID_KEY argument. onCreateView reads the
 * arguments, inflates the profile layout, sets up the RecyclerView and starts LoadProfileData,
 * which posts a get_data query through ApiConfig.RequestToVolley. The callback turns each returned
 * item into a MinisterList with only id, name, email and mobile set, passes the list to
 * DataAdapter, and replaces the shimmer placeholder with either the list or the no-matches layout.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.adapter.DataAdapter;
import com.beltenix.mpporiciti.helper.ApiConfig;
import com.beltenix.mpporiciti.helper.Utils;
import com.beltenix.mpporiciti.model.MinisterList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PoliceFragment extends Fragment {

    RecyclerView recyclerView;
    FloatingActionButton fab;

    private LinearLayout noMatchesLL;

    private ArrayList<MinisterList> dataArrayList;
    private RecyclerView.Adapter dataAdapter;
    /**
     * Sent as upazila_id; null if the fragment has no arguments.
     */
    private String upazila_id;
    private Bundle bundle;
    private String upazila_title;
    private ShimmerFrameLayout shimmer_view_container;





    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_profile, container, false);

        // Must run before LoadProfileData, which reads upazila_id.
        loadDistrictID();

        shimmer_view_container = v.findViewById(R.id.shimmer_view_container);
        noMatchesLL = v.findViewById(R.id.noMatchesLL);
        recyclerView = v.findViewById(R.id.recyclerView);

        dataArrayList = new ArrayList<>();

        // Nested scrolling is turned off, so the RecyclerView does not take part in nested
        // scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        LoadProfileData();

        return v;
    }


    public void LoadProfileData() {

        // Without a network no request is made and the views stay as inflated.
        if (Utils.isNetworkAvailable(getActivity())) {

            Map<String, String> params = new HashMap<>();
            params.put("get_data", "1");
            params.put("upazila_id", upazila_id);
            params.put("type", "0");

            // A false result skips all the handling below, so the shimmer keeps its inflated
            // state.
            ApiConfig.RequestToVolley((result, response) -> {

                if (result) {

                    try {

                        // Reset each time, so a reload replaces the list instead of adding to it.
                        dataArrayList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);

                        System.out.println("RealResponse::="+response);

                        // Any error value except "false" (case ignored) shows the no-matches view.
                        // A missing error key throws into the catch.
                        if (!jsonObject.getString(Constant.ERROR).equalsIgnoreCase("false")) {

                            shimmer_view_container.stopShimmer();
                            shimmer_view_container.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            noMatchesLL.setVisibility(View.VISIBLE);

                        } else {

                            JSONArray array = jsonObject.getJSONArray(Constant.DATA);

                            // Items are read with the key email, not email_id as in MpFragment. A
                            // missing key in any item sends the whole response to the catch.
                            for (int i = 0; i < array.length(); i++) {

                                MinisterList districtsList = new MinisterList();

                                JSONObject object = array.getJSONObject(i);

                                districtsList.setId(object.getString("id"));
                                districtsList.setName(object.getString("name"));
                                districtsList.setEmail(object.getString("email"));
                                districtsList.setMobile(object.getString("mobile"));

                                dataArrayList.add(districtsList);
                            }

                            // Implements the RecyclerView with adapter
                            dataAdapter = new DataAdapter(dataArrayList, getActivity());
                            // This is also reached for an empty array, so the no-matches view
                            // appears only on errors or parse failures.
                            recyclerView.setAdapter(dataAdapter);

                            shimmer_view_container.stopShimmer();
                            shimmer_view_container.setVisibility(View.GONE);
                            noMatchesLL.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                        }

                    } catch (JSONException e) {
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
     * Reads ID_KEY and TITLE_KEY from the arguments. Both stay null when there are none.
     */
    private void loadDistrictID(){

        bundle = this.getArguments();

        if (bundle != null){

            upazila_id = bundle.getString("ID_KEY");
            upazila_title = bundle.getString("TITLE_KEY");

        }

    }
}
