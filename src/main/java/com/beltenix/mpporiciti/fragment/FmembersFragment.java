/*
 * Lists the profiles for one union whose id comes from the fragment arguments, and a floating
 * button opens AddProfileActivity for that same union. onCreateView reads the union id and title
 * first, binds the shimmer, the empty-state layout and the list, and calls LoadProfileData. It
 * then wires the button, which passes the id under FUNION_ID and the title under UNION_TITLE.
 * LoadProfileData asks for get_profiles=3 with type=4 and maps each returned object into a full
 * MinisterList profile for ListAdapter. The callback hides the shimmer and shows either the list
 * or the empty-state layout.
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

public class FmembersFragment extends Fragment {
    RecyclerView recyclerView;
    FloatingActionButton fab;
    private ShimmerFrameLayout shimmer_view_container;
    private RecyclerView.Adapter listAdapter;
    /**
     * Replaced with a new list on each successful response rather than appended to.
     */
    private ArrayList<MinisterList> mpPojoList;
    private LinearLayout noMatchesLL;
    private Bundle bundle;
    /**
     * Both stay null when there are no arguments. The request and the button extras then carry
     * null.
     */
    private String union_title, union_id;


    /**
     * The framework recreates fragments with this no-argument constructor, so the union has to be
     * passed in the arguments read by loadDistrictID.
     */
    public FmembersFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile1, container, false);

        // Must come before both LoadProfileData and the click listener, since both read union_id
        // and union_title.
        loadDistrictID();

        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        noMatchesLL = view.findViewById(R.id.noMatchesLL);
        recyclerView = view.findViewById(R.id.recyclerView);
        mpPojoList = new ArrayList<>();
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Runs after the three views are bound, because the response callback updates them.
        LoadProfileData();

        fab = view.findViewById(R.id.fab);
        // The listener reads union_id and union_title when it is clicked, not when it is set, so
        // it sends whatever loadDistrictID stored.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), AddProfileActivity.class);
                // The id extra key here is FUNION_ID, while MembersFragment sends the same kind of
                // value under UNION_ID.
                intent.putExtra("FUNION_ID", union_id);
                intent.putExtra("UNION_TITLE", union_title);

                startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Sends get_profiles=3, union_id and type=4. With no network, or a false result flag, the
     * views are left untouched.
     */
    public void LoadProfileData() {
        if (Utils.isNetworkAvailable(getActivity())) {
            Map<String, String> APIparams = new HashMap<>();
            APIparams.put("get_profiles", "3");
            APIparams.put("union_id", union_id);
            APIparams.put("type", "4");

            ApiConfig.RequestToVolley((result, response) -> {

                if (result) {
                    try {

                        // A fresh list per reply keeps a repeated call from showing duplicate
                        // rows.
                        mpPojoList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);
                        System.out.println("RealResponse::=" + response);

                        // Only an ERROR value equal to "false", ignoring case, shows the list.
                        // Anything else shows the empty-state layout, and a missing ERROR key
                        // throws into the catch block.
                        if (jsonObject.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            JSONArray jsonArray = jsonObject.getJSONArray(Constant.DATA);
                            // Each of the fifteen keys read below must exist in every item. One
                            // missing key throws JSONException, and the whole screen switches to
                            // the empty-state layout. An empty array shows an empty list.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MinisterList pojo = new MinisterList();
                                JSONObject object = jsonArray.getJSONObject(i);
                                pojo.setId(object.getString("id"));
                                pojo.setName(object.getString("name"));
                                pojo.setImage(object.getString("image"));
                                pojo.setEducation(object.getString("education"));
                                pojo.setEmail(object.getString("email"));
                                pojo.setMobile(object.getString("mobile"));
                                pojo.setOccupation(object.getString("occupation"));
                                pojo.setPerm_adds(object.getString("perm_adds"));
                                pojo.setPresent_adds(object.getString("present_adds"));
                                pojo.setPossition(object.getString("possition"));
                                pojo.setSeat(object.getString("seat"));
                                pojo.setTeam(object.getString("team"));
                                // type is fixed to "4" to match the request's type parameter
                                // instead of being read from the item.
                                pojo.setType("4");
                                pojo.setArea(object.getString("area"));
                                pojo.setTotVoter(object.getString("tot_voter"));
                                pojo.setVote(object.getString("vote"));
                                mpPojoList.add(pojo);
                            }
                            // A new adapter is built and attached for every reply instead of
                            // updating the old one.
                            listAdapter = new ListAdapter(mpPojoList, getActivity());
                            recyclerView.setAdapter(listAdapter);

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
                        // A parse failure is shown exactly like an error reported by the server.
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
     * Copies ID_KEY and TITLE_KEY from the arguments. With no arguments, both fields remain null.
     */
    private void loadDistrictID() {
        bundle = getArguments();
        if (bundle != null) {
            union_id = bundle.getString("ID_KEY");
            union_title = bundle.getString("TITLE_KEY");
        }
    }


}
