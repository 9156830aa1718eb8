/*
 * Lists the upazila chairmen of one district and lets the user add a profile for it. onCreateView
 * reads ID_KEY and TITLE_KEY from the arguments and starts LoadProfileData. It also wires the
 * floating button to open AddProfileActivity, passing the same id and title as the DISTRICT_ID and
 * DISTRICT_TITLE extras. LoadProfileData posts get_profiles "1", dist_id and type "1" through
 * ApiConfig, and turns each entry of the reply's data array into a MinisterList shown by
 * ListAdapter. A shimmer shows until a reply is handled; then either the list or the no-matches
 * panel is visible.
 */
package com.beltenix.mpporiciti.fragment;

import android.content.Intent;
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
import com.beltenix.mpporiciti.activity.AddProfileActivity;
import com.beltenix.mpporiciti.adapter.ListAdapter;
import com.beltenix.mpporiciti.helper.ApiConfig;
import com.beltenix.mpporiciti.helper.Utils;
import com.beltenix.mpporiciti.model.MinisterList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the upazila chairmen of one district, fetched with get_profiles "1" and type "1". The FAB
 * opens AddProfileActivity for the same district.
 */
public class UzChirmanFragment extends Fragment {

    /**
     * Recreated on each successful reply, so repeated loads replace rows rather than add to them.
     */
    private ArrayList<MinisterList> uzChairmanArrayList;
    FloatingActionButton fab;
    RecyclerView recyclerView;

    private ShimmerFrameLayout shimmer_view_container;
    private LinearLayout noMatchesLL;

    /**
     * Both stay null without arguments. district_title is only forwarded to AddProfileActivity and
     * is never sent to the server.
     */
    private String district_id, district_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile1, container, false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            district_id = bundle.getString("ID_KEY");
            district_title = bundle.getString("TITLE_KEY");
        }

        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        noMatchesLL = view.findViewById(R.id.noMatchesLL);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Turns off nested scrolling for this list, so it does not pass scroll deltas on to a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LoadProfileData();

        fab = view.findViewById(R.id.fab);
        // Reads district_id and district_title at click time, after onCreateView has filled them.
        fab.setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), AddProfileActivity.class);
            intent.putExtra("DISTRICT_ID", district_id);
            intent.putExtra("DISTRICT_TITLE", district_title);
            startActivity(intent);
        });

        return view;
    }

    public void LoadProfileData() {
        if (Utils.isNetworkAvailable(getActivity())) {
            Map<String, String> params = new HashMap<>();
            params.put("get_profiles", "1");
            // The key here is dist_id, not the district_id key used by the upazila request.
            params.put("dist_id", district_id);
            // Asks the server for type "1" profiles; the same value is stamped on each parsed row
            // below.
            params.put("type", "1");

            ApiConfig.RequestToVolley((result, response) -> {
                if (result) {
                    try {
                        uzChairmanArrayList = new ArrayList<>();
                        JSONObject object = new JSONObject(response);
                        if (object.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = object.getJSONArray(Constant.DATA);
                            // Every entry must carry all fifteen keys read below. A single missing
                            // one throws, and the catch shows the no-matches panel instead of any
                            // rows.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MinisterList ministerList = new MinisterList();
                                JSONObject obj = jsonArray.getJSONObject(i);
                                ministerList.setId(obj.getString("id"));
                                ministerList.setName(obj.getString("name"));
                                ministerList.setImage(obj.getString("image"));
                                ministerList.setEducation(obj.getString("education"));
                                // The reply's email_id and seat_name keys are stored as the
                                // model's email and seat.
                                ministerList.setEmail(obj.getString("email_id"));
                                ministerList.setMobile(obj.getString("mobile"));
                                ministerList.setOccupation(obj.getString("occupation"));
                                ministerList.setPerm_adds(obj.getString("perm_adds"));
                                ministerList.setPresent_adds(obj.getString("present_adds"));
                                ministerList.setPossition(obj.getString("possition"));
                                ministerList.setSeat(obj.getString("seat_name"));
                                ministerList.setTeam(obj.getString("team"));
                                ministerList.setArea(obj.getString("area"));
                                // Set locally rather than read from the entry, so each row's type
                                // equals the requested "1".
                                ministerList.setType("1");
                                // tot_voter and vote are kept as text: getString turns a JSON
                                // number such as 1520 into "1520".
                                ministerList.setTotVoter(obj.getString("tot_voter"));
                                ministerList.setVote(obj.getString("vote"));
                                uzChairmanArrayList.add(ministerList);
                            }

                            // An empty data array still reaches this line; it shows an empty list
                            // and keeps the no-matches panel hidden.
                            recyclerView.setAdapter(new ListAdapter(uzChairmanArrayList, getActivity()));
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
