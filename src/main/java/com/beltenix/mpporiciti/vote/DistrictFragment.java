/*
 * Shows the seat list for one district. The district id comes from the fragment arguments, a
 * request goes out through ApiConfig.RequestToVolley, and each returned item becomes a SeatList
 * row in a SeatListAdapter. onCreateView finds the shimmer placeholder, the empty-state layout and
 * the list before LoadProfileData runs, because the response callback writes to all three. A
 * successful reply hides the shimmer and shows the list. An error flag or unparsable JSON hides
 * the shimmer and the list and shows the empty-state layout.
 */
package com.beltenix.mpporiciti.vote;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.helper.ApiConfig;
import com.beltenix.mpporiciti.helper.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DistrictFragment extends Fragment {

    /**
     * Sent as dist_id. It stays null when the fragment was given no arguments.
     */
    private String district_id;
    private Bundle bundle;
    RecyclerView recyclerView;
    private RecyclerView.Adapter seatlistAdapter;
    private ArrayList<SeatList> seatArrayList;
    private ShimmerFrameLayout shimmer_view_container;
    private LinearLayout noMatchesLL;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_profile, container, false);

        // Must run before LoadProfileData, which reads district_id when it builds the request.
        loadDistrictID();
        shimmer_view_container = root.findViewById(R.id.shimmer_view_container);
        noMatchesLL = root.findViewById(R.id.noMatchesLL);
        recyclerView = root.findViewById(R.id.recyclerView);
        seatArrayList = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LoadProfileData();

        return root;
    }

    /**
     * Nothing is sent when Utils.isNetworkAvailable reports no network, and the callback ignores
     * calls whose result is false; in both cases the shimmer placeholder is left as it was.
     */
    public void LoadProfileData() {

        if (Utils.isNetworkAvailable(getActivity())) {
            Map<String, String> params = new HashMap<>();
            params.put("get_seat_list", "1");
            params.put("dist_id", district_id);
            params.put("type", "0");
            ApiConfig.RequestToVolley((result, response) -> {
                if (result) {
                    try {
                        // A fresh list is made for each response, so rows from an earlier load are
                        // not carried into the new adapter.
                        seatArrayList = new ArrayList<>();
                        JSONObject object = new JSONObject(response);
                        System.out.println("RealResponse::=" + response);

                        // The error field is read as a string and compared to "false" ignoring
                        // case, so only that text counts as success. A missing field throws
                        // JSONException, which is handled in the catch block.
                        if (object.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = object.getJSONArray(Constant.DATA);

                            // An empty data array still takes this branch and shows an empty list,
                            // not the empty-state layout. Each item needs both id and seat_name;
                            // one missing key throws, and the whole response then goes to the
                            // empty-state branch without setting an adapter.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                SeatList profileList = new SeatList();
                                JSONObject obj = jsonArray.getJSONObject(i);
                                profileList.setId(obj.getString("id"));
                                profileList.setSeat_name(obj.getString("seat_name"));

                                seatArrayList.add(profileList);
                            }
                            seatlistAdapter = new SeatListAdapter(seatArrayList, getActivity());
                            recyclerView.setAdapter(seatlistAdapter);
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

    private void loadDistrictID() {
        bundle = this.getArguments();
        if (bundle != null) {
            district_id = bundle.getString("ID_KEY");
        }
    }
}
