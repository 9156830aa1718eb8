/*
 * Shows the upazilas of one district. The district id is read from the ID_KEY argument in
 * onCreateView and sent with get_upazila "1" through ApiConfig. Each entry of the reply's data
 * array becomes an UpazilaList row for UpazilaAdapter. A shimmer placeholder shows until the reply
 * is handled; after that, either the list or the no-matches panel is visible. The panel appears
 * both when the server flags an error and when the body fails to parse. With no network, or when
 * the request fails, the views are left as inflated.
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
import com.beltenix.mpporiciti.adapter.UpazilaAdapter;
import com.beltenix.mpporiciti.helper.ApiConfig;
import com.beltenix.mpporiciti.helper.Utils;
import com.beltenix.mpporiciti.model.UpazilaList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the upazilas of one district, whose id comes from the ID_KEY argument. A row opens
 * UpazilaActivity.
 */
public class UpazilaFragment extends Fragment {

    /**
     * Rebuilt from scratch on each successful reply, so a second LoadUpazilaData call replaces the
     * rows rather than adding to them.
     */
    private ArrayList<UpazilaList> upazilaArrayList;
    RecyclerView recyclerView;

    private ShimmerFrameLayout shimmer_view_container;
    private LinearLayout noMatchesLL;

    /**
     * Stays null when the fragment has no arguments or no ID_KEY, and that null goes into the
     * request params as it is.
     */
    private String district_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            district_id = bundle.getString("ID_KEY");
        }

        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        noMatchesLL = view.findViewById(R.id.noMatchesLL);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Turns off nested scrolling for this list, so it does not pass scroll deltas on to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LoadUpazilaData();

        return view;
    }

    public void LoadUpazilaData() {
        if (Utils.isNetworkAvailable(getActivity())) {
            Map<String, String> params = new HashMap<>();
            params.put("get_upazila", "1");
            // Sends the ID_KEY argument exactly as received; nothing here checks it.
            params.put("district_id", district_id);

            ApiConfig.RequestToVolley((result, response) -> {
                if (result) {
                    try {
                        // Replaced before parsing starts, so the field never mixes rows from two
                        // replies.
                        upazilaArrayList = new ArrayList<>();
                        JSONObject object = new JSONObject(response);
                        if (object.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = object.getJSONArray(Constant.DATA);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                UpazilaList upazilaList = new UpazilaList();
                                JSONObject obj = jsonArray.getJSONObject(i);
                                upazilaList.setId(obj.getString("id"));
                                // The reply's key is upazila_name, while the model stores it
                                // through setName.
                                upazilaList.setName(obj.getString("upazila_name"));
                                upazilaList.setImage(obj.getString("image"));
                                // Kept as text: getString turns a JSON number such as 12 into
                                // "12".
                                upazilaList.setTotProfile(obj.getString("tot_profile"));
                                upazilaArrayList.add(upazilaList);
                            }

                            recyclerView.setAdapter(new UpazilaAdapter(upazilaArrayList, getActivity()));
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
}
