/*
 * Shows a list of contacts for one area whose id comes from the fragment arguments, filled from a
 * JSON request and shown in a RecyclerView. onCreateView copies the id out of the arguments first,
 * then binds the shimmer placeholder, the empty-state layout and the list, and only then calls
 * LoadProfileData, whose callback uses all of them. The callback turns the data array into
 * MinisterList items with id, name, email and mobile, then replaces the shimmer with either the
 * filled list or the empty-state layout. No request is sent when Utils.isNetworkAvailable reports
 * no connection.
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

public class FiresvcFragment extends Fragment {
    RecyclerView recyclerView;
    FloatingActionButton fab;
    private ShimmerFrameLayout shimmer_view_container;
    private RecyclerView.Adapter dataAdapter;
    /**
     * Replaced with a new list on each successful response, so the adapter only ever gets rows
     * from the latest reply.
     */
    private ArrayList<MinisterList> dataArrayList;
    private LinearLayout noMatchesLL;
    private Bundle bundle;
    /**
     * Both stay null when the fragment has no arguments, and the request then carries a null
     * upazila_id value, which a HashMap accepts.
     */
    private String upazila_title, upazila_id;


    /**
     * The framework recreates fragments through this no-argument constructor, so input has to
     * arrive through the argument bundle that loadDistrictID reads.
     */
    public FiresvcFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // Must run before LoadProfileData, which copies upazila_id into the request parameters.
        // Calling it later would send null.
        loadDistrictID();

        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        noMatchesLL = view.findViewById(R.id.noMatchesLL);
        recyclerView = view.findViewById(R.id.recyclerView);
        dataArrayList = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Called last so that every view the response callback touches is already bound.
        LoadProfileData();

        return view;
    }

    /**
     * Sends get_data=1, the upazila id and type=1 through ApiConfig.RequestToVolley, then fills
     * the list from the reply. With no network, or when the callback's result flag is false, no
     * view is changed and the screen keeps the state the layout gave it.
     */
    public void LoadProfileData() {
        if (Utils.isNetworkAvailable(getActivity())) {
            Map<String, String> APIparams = new HashMap<>();
            APIparams.put("get_data", "1");
            APIparams.put("upazila_id", upazila_id);
            APIparams.put("type", "1");

            ApiConfig.RequestToVolley((result, response) -> {

                if (result) {
                    try {

                        // A fresh list for each response means a repeated call shows only the new
                        // rows, not the old rows plus the new ones.
                        dataArrayList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);
                        System.out.println("RealResponse::=" + response);

                        // Any ERROR value other than "false" goes to the empty-state branch. The
                        // compare ignores case, so "FALSE" also counts as success. A missing ERROR
                        // key throws and ends in the catch block.
                        if (jsonObject.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = jsonObject.getJSONArray(Constant.DATA);
                            // Every item needs id, name, email and mobile. One missing key throws
                            // JSONException and drops the whole list, not just that item. An empty
                            // array still takes this branch and shows an empty list with the
                            // empty-state layout hidden.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MinisterList pojo = new MinisterList();
                                JSONObject object = jsonArray.getJSONObject(i);
                                pojo.setId(object.getString("id"));
                                pojo.setName(object.getString("name"));
                                pojo.setEmail(object.getString("email"));
                                pojo.setMobile(object.getString("mobile"));
                                dataArrayList.add(pojo);
                            }
                            dataAdapter = new DataAdapter(dataArrayList, getActivity());
                            recyclerView.setAdapter(dataAdapter);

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
                        // A reply that cannot be parsed is shown the same way as an error reported
                        // by the server.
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
     * Reads ID_KEY and TITLE_KEY. When the fragment was created without arguments, both fields are
     * left null.
     */
    private void loadDistrictID() {
        bundle = getArguments();
        if (bundle != null) {
            upazila_id = bundle.getString("ID_KEY");
            upazila_title = bundle.getString("TITLE_KEY");
        }
    }


}
