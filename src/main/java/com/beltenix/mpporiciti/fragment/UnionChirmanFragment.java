/*
 * Lists the profiles of one upazila, given by the "ID_KEY" argument, and opens AddProfileActivity
 * for that upazila from a floating action button. onCreateView first reads the id and title
 * through loadDistrictID, then sets up the views and starts LoadProfileData. Its callback turns
 * each data item into a MinisterList, then either attaches a ListAdapter or shows noMatchesLL. The
 * upazila id read at the start is shared by the request and the button's intent extras.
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

import com.facebook.ads.RewardedVideoAd;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.rewarded.RewardedAd;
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

public class UnionChirmanFragment extends Fragment {

    /**
     * Replaced with a new list in each successful response, so it holds only the latest rows.
     */
    private ArrayList<MinisterList> unChairmanArrayList;

    private RewardedVideoAd rewardedVideoAd;
    public RewardedAd rewardedVideoAds;

    private RecyclerView.Adapter listAdapter;
    FloatingActionButton fab;
    RecyclerView recyclerView;

    private ShimmerFrameLayout shimmer_view_container;
    private LinearLayout noMatchesLL;

    /**
     * Both come from the arguments and are passed on unchanged to the request and to
     * AddProfileActivity.
     */
    private String upazila_id, upazila_title;

    private Bundle bundle;

    public UnionChirmanFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile1, container, false);

        // Must run before LoadProfileData and before the button is wired, because both read the
        // fields it sets.
        loadDistrictID();

        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);

        noMatchesLL = view.findViewById(R.id.noMatchesLL);

        recyclerView = view.findViewById(R.id.recyclerView);
        unChairmanArrayList = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only starts the request; the list or the empty state appears later from the callback.
        LoadProfileData();

        fab = view.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), AddProfileActivity.class);
                // The extras carry the fields as they stand, so both are null when the fragment
                // got no arguments.
                intent.putExtra("UPAZILA_ID", upazila_id);
                intent.putExtra("UPAZILA_TITLE", upazila_title);
                startActivity(intent);

            }
        });


        return view;
    }

    /**
     * Sends get_profiles "2", the upazila id and type "2", and shows each returned item as a
     * MinisterList through ListAdapter. Nothing is sent without a network, and a false result
     * changes nothing.
     */
    public void LoadProfileData() {

        if (Utils.isNetworkAvailable(getActivity())) {

            Map<String, String> params = new HashMap<>();
            params.put("get_profiles", "2");
            // Null here if loadDistrictID found no bundle or no "ID_KEY" entry.
            params.put("upazila_id", upazila_id);
            params.put("type", "2");

            ApiConfig.RequestToVolley((result, response) -> {

                if (result) {
                    try {
                        unChairmanArrayList = new ArrayList<>();
                        JSONObject object = new JSONObject(response);
                        System.out.println("RealResponse::=" + response);

                        // Only an error value equal to "false", ignoring case, shows the list; any
                        // other value shows noMatchesLL.
                        if (object.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = object.getJSONArray(Constant.DATA);
                            MinisterList ministerList;
                            // Each item must hold all fifteen keys read below, or getString throws
                            // and the whole response is shown as the empty state.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ministerList = new MinisterList();
                                JSONObject obj = jsonArray.getJSONObject(i);
                                ministerList.setId(obj.getString("id"));
                                ministerList.setName(obj.getString("name"));
                                ministerList.setImage(obj.getString("image"));
                                ministerList.setEducation(obj.getString("education"));
                                ministerList.setEmail(obj.getString("email"));
                                ministerList.setMobile(obj.getString("mobile"));
                                ministerList.setOccupation(obj.getString("occupation"));
                                ministerList.setPerm_adds(obj.getString("perm_adds"));
                                ministerList.setPresent_adds(obj.getString("present_adds"));
                                ministerList.setPossition(obj.getString("possition"));
                                ministerList.setSeat(obj.getString("seat"));
                                ministerList.setTeam(obj.getString("team"));
                                ministerList.setArea(obj.getString("area"));
                                // The type is set to "2" for every item, the same text sent in the
                                // request, instead of being read from the response.
                                ministerList.setType("2");
                                ministerList.setTotVoter(obj.getString("tot_voter"));
                                ministerList.setVote(obj.getString("vote"));
                                unChairmanArrayList.add(ministerList);
                            }

                            // An empty data array also reaches here, giving an empty RecyclerView
                            // with noMatchesLL hidden.
                            listAdapter = new ListAdapter(unChairmanArrayList, getActivity());
                            recyclerView.setAdapter(listAdapter);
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
                        // Unparsable text or a missing key gives the same screen as an error
                        // response.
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
     * Keeps the bundle in a field; without arguments, upazila_id and upazila_title both stay null.
     */
    private void loadDistrictID() {

        bundle = getArguments();

        if (bundle != null) {
            upazila_id = bundle.getString("ID_KEY");
            upazila_title = bundle.getString("TITLE_KEY");
        }

    }

}
