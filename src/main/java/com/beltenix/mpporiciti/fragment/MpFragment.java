/*
 * Shows profiles for one id from the fragment arguments and picks one of two server queries by the
 * MOOD_KEY argument. onCreateView reads the arguments first, inflates the profile layout and sets
 * up the RecyclerView. It then calls LoadVoteList when mood is "on", or LoadProfileData otherwise,
 * including when there are no arguments. Both loaders post a parameter map through
 * ApiConfig.RequestToVolley, parse the JSON body into MinisterList items in the callback, set a
 * new adapter, and replace the shimmer placeholder with either the list or the no-matches layout.
 * district_id and mood are shared by these steps, so they must be read before any request is
 * built.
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
import com.beltenix.mpporiciti.adapter.ListAdapter;
import com.beltenix.mpporiciti.helper.ApiConfig;
import com.beltenix.mpporiciti.helper.Utils;
import com.beltenix.mpporiciti.model.MinisterList;
import com.beltenix.mpporiciti.vote.VoteListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MpFragment extends Fragment {


    RecyclerView recyclerView;
    /**
     * Read from ID_KEY. LoadProfileData sends it as dist_id and LoadVoteList sends it as seat_id.
     * It stays null when the fragment has no arguments.
     */
    private String district_id;
    private Bundle bundle;

    private LinearLayout noMatchesLL;

    /**
     * Replaced with a new list at the start of each successful callback, so a repeated load never
     * adds to an older result.
     */
    private ArrayList<MinisterList> ministerArrayList;
    private RecyclerView.Adapter listAdapter;
    /**
     * MOOD_KEY argument; only the exact string "on" selects the vote list.
     */
    private String mood;
    private ShimmerFrameLayout shimmer_view_container;
    private RecyclerView.Adapter voteListAdapter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v  = inflater.inflate(R.layout.fragment_profile, container, false);

        // Must run before the mood check below, because mood and district_id are only filled from
        // the arguments here.
        loadDistrictID();

        shimmer_view_container = v.findViewById(R.id.shimmer_view_container);

        noMatchesLL = v.findViewById(R.id.noMatchesLL);
        recyclerView = v.findViewById(R.id.recyclerView);
        ministerArrayList = new ArrayList<>();

        // Turns off nested scrolling for the RecyclerView, so it does not take part in nested
        // scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Objects.equals accepts a null mood. With no arguments, or with any value other than
        // "on", the profile list is loaded.
        if (Objects.equals(mood, "on")) {
            LoadVoteList();
        } else {
            LoadProfileData();
        }

        return v;
    }

    /**
     * Sends the get_profiles query only when the network check passes. Otherwise no request is
     * made and the views stay as inflated.
     */
    public void LoadProfileData() {

        if (Utils.isNetworkAvailable(getActivity())){

            Map<String, String> params = new HashMap<>();
            params.put("get_profiles", "1");
            params.put("dist_id", district_id);
            params.put("type", "0");

            // The callback gets a success flag and the body. When result is false nothing below
            // runs, so the placeholder is never hidden.
            ApiConfig.RequestToVolley((result, response) -> {

                if (result) {

                    try
                    {

                        ministerArrayList = new ArrayList<>();
                        JSONObject jsonObject = new JSONObject(response);

                        System.out.println("RealResponse::="+response);

                        // Any error value other than "false" (case ignored), for example "true",
                        // shows the no-matches view. A missing error key throws and ends in the
                        // catch below.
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

                            // Each getString throws if its key is missing, so one incomplete item
                            // sends the whole response to the catch and no adapter is set.
                            for (int i = 0; i < array.length(); i++) {

                                MinisterList ministerList = new MinisterList();

                                JSONObject object = array.getJSONObject(i);

                                ministerList.setId(object.getString("id"));
                                ministerList.setName(object.getString("name"));
                                ministerList.setImage(object.getString("image"));
                                ministerList.setEducation(object.getString("education"));
                                ministerList.setEmail(object.getString("email_id"));
                                ministerList.setMobile(object.getString("mobile"));
                                ministerList.setOccupation(object.getString("occupation"));
                                ministerList.setPerm_adds(object.getString("perm_adds"));
                                ministerList.setPresent_adds(object.getString("present_adds"));
                                ministerList.setPossition(object.getString("possition"));
                                ministerList.setSeat(object.getString("seat_name"));
                                ministerList.setTeam(object.getString("team"));
                                ministerList.setArea(object.getString("area"));
                                // Type is fixed to "0", the same value sent as the type request
                                // parameter, instead of being read from the item.
                                ministerList.setType("0");
                                ministerList.setTotVoter(object.getString("tot_voter"));
                                ministerList.setVote(object.getString("vote"));

                                ministerArrayList.add(ministerList);
                            }

                            // Implements the RecyclerView with adapter
                            listAdapter = new ListAdapter(ministerArrayList, getActivity());
                            // An empty data array still reaches this point: the adapter gets an
                            // empty list and the RecyclerView is shown, not the no-matches view.
                            recyclerView.setAdapter(listAdapter);

                            shimmer_view_container.stopShimmer();
                            shimmer_view_container.setVisibility(View.GONE);
                            noMatchesLL.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);

                         }

                                }

                            catch (JSONException e)
                                {
                                   // Malformed JSON or a missing key ends here and gives the same
                                   // view state as a server-reported error.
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
     * Sends the get_vote_profiles query for the same id, as seat_id with status "3". Unlike
     * LoadProfileData, it does not check network availability first.
     */
    private void LoadVoteList(){

        Map<String, String> params = new HashMap<>();
        params.put("get_vote_profiles", "1");
        params.put("seat_id", district_id);
        params.put("status", "3");
        params.put("type", "0");

        ApiConfig.RequestToVolley((result, response) -> {

            if (result) {

                try
                {

                    // Reset before parsing, as in LoadProfileData, so a reload replaces the list.
                    ministerArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(response);

                    System.out.println("RealResponse::="+response);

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

                            MinisterList ministerList = new MinisterList();

                            JSONObject object = array.getJSONObject(i);

                            // Only seven fields are read here. seat goes into possition, device_id
                            // into occupation and total_vote into seat, and VoteListAdapter
                            // receives the items with the values in those setters.
                            ministerList.setId(object.getString("id"));
                            ministerList.setName(object.getString("name"));
                            ministerList.setImage(object.getString("image"));
                            ministerList.setTeam(object.getString("team"));
                            ministerList.setPossition(object.getString("seat"));
                            ministerList.setOccupation(object.getString("device_id"));
                            ministerList.setSeat(object.getString("total_vote"));

                            ministerArrayList.add(ministerList);
                        }

                        // Implements the RecyclerView with adapter
                        voteListAdapter = new VoteListAdapter(ministerArrayList, getActivity());
                        // Setting this adapter replaces whatever adapter the RecyclerView held
                        // before.
                        recyclerView.setAdapter(voteListAdapter);

                        shimmer_view_container.stopShimmer();
                        shimmer_view_container.setVisibility(View.GONE);
                        noMatchesLL.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                    }

                }

                catch (JSONException e)
                {
                    e.printStackTrace();
                    shimmer_view_container.stopShimmer();
                    shimmer_view_container.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    noMatchesLL.setVisibility(View.VISIBLE);
                }

            }
        }, params);
    }

    /**
     * Reads ID_KEY and MOOD_KEY from the arguments. When there are no arguments, both fields stay
     * null and onCreateView falls through to LoadProfileData.
     */
    private void loadDistrictID(){

        bundle = this.getArguments();

        if (bundle != null){
            district_id = bundle.getString("ID_KEY");
            mood = bundle.getString("MOOD_KEY");
        }

    }

}
