/*
 * Fetches the unions of the upazila given by the "ID_KEY" argument and lists them. onCreateView
 * reads the id through loadDistrictID, sets up the views and calls LoadProfileData. That method
 * posts get_union and the id, then turns the data array into UpazilaList items shown by
 * UnionAdapter. On an error response or a parse failure it shows noMatchesLL instead, and in both
 * cases it hides the shimmer.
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
import com.beltenix.mpporiciti.adapter.UnionAdapter;
import com.beltenix.mpporiciti.helper.ApiConfig;
import com.beltenix.mpporiciti.helper.Utils;
import com.beltenix.mpporiciti.model.UpazilaList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UnionListFragment extends Fragment {

    /**
     * Rebuilt in each successful callback, so a later response replaces the earlier rows.
     */
    private ArrayList<UpazilaList> unionArrayList;
    private RecyclerView.Adapter unionAdapter;
    RecyclerView recyclerView;

    private ShimmerFrameLayout shimmer_view_container;
    private LinearLayout noMatchesLL;

    private String upazila_id;

    private Bundle bundle;

    public UnionListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // Must come before LoadProfileData, which puts upazila_id into the request.
        loadDistrictID();

        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);

        noMatchesLL = view.findViewById(R.id.noMatchesLL);

        recyclerView = view.findViewById(R.id.recyclerView);
        unionArrayList = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LoadProfileData();

        return view;
    }

    /**
     * Without a network no request is sent, and a false result leaves the views unchanged;
     * otherwise the callback decides between the list and noMatchesLL.
     */
    public void LoadProfileData() {

        if (Utils.isNetworkAvailable(getActivity())) {

            Map<String, String> params = new HashMap<>();
            params.put("get_union", "1");
            // Null when the arguments are missing or lack "ID_KEY".
            params.put("upazila_id", upazila_id);

            ApiConfig.RequestToVolley((result, response) -> {

                if (result) {
                    try {
                        unionArrayList = new ArrayList<>();
                        JSONObject object = new JSONObject(response);
                        System.out.println("RealResponse::=" + response);

                        // The list is shown only when the error field equals "false", ignoring
                        // case.
                        if (object.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = object.getJSONArray(Constant.DATA);
                            UpazilaList upazilaList;
                            // Every item needs id, union_name, image and tot_profile; one missing
                            // key throws and sends the whole response to the catch block. Zero
                            // items give a visible but empty list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                upazilaList = new UpazilaList();
                                JSONObject obj = jsonArray.getJSONObject(i);
                                upazilaList.setId(obj.getString("id"));
                                // The union's name goes into the UpazilaList name field, so
                                // UnionAdapter reads it from there.
                                upazilaList.setName(obj.getString("union_name"));
                                upazilaList.setImage(obj.getString("image"));
                                upazilaList.setTotProfile(obj.getString("tot_profile"));
                                unionArrayList.add(upazilaList);
                            }

                            unionAdapter = new UnionAdapter(unionArrayList, getActivity());
                            recyclerView.setAdapter(unionAdapter);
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
                        // Bad JSON shows the same empty state as an error response.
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
     * Reads only "ID_KEY"; with no bundle, upazila_id keeps its previous value, null on first
     * creation.
     */
    private void loadDistrictID() {

        bundle = getArguments();

        if (bundle != null) {
            upazila_id = bundle.getString("ID_KEY");
        }

    }

}
