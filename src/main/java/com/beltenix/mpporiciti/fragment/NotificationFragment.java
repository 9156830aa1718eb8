/*
 * Fetches the notification list once, when the view is created, and shows it in a RecyclerView. A
 * shimmer placeholder shows while waiting, and a no-matches panel shows when the server reports an
 * error. The request goes through ApiConfig with get_notifications "1", and the callback parses
 * the JSON reply into NotificationList items for NotificationAdapter. Nothing is requested when
 * Utils reports no network, and a failed request (result false) leaves the views as inflated.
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
import com.beltenix.mpporiciti.adapter.NotificationAdapter;
import com.beltenix.mpporiciti.helper.ApiConfig;
import com.beltenix.mpporiciti.helper.Utils;
import com.beltenix.mpporiciti.model.NotificationList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The notifications list, MainActivity's last tab.
 */
public class NotificationFragment extends Fragment {

    RecyclerView recyclerView;
    private ShimmerFrameLayout shimmer_view_container;
    private LinearLayout noMatchesLL;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        shimmer_view_container = view.findViewById(R.id.shimmer_view_container);
        noMatchesLL = view.findViewById(R.id.noMatchesLL);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The layout manager has to be set before the callback attaches an adapter, or the list
        // lays out nothing.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        LoadNotifications();

        return view;
    }

    /**
     * Needs the three views from onCreateView to be found first, because the callback writes to
     * all of them.
     */
    public void LoadNotifications() {
        if (Utils.isNetworkAvailable(getActivity())) {
            Map<String, String> params = new HashMap<>();
            params.put("get_notifications", "1");

            ApiConfig.RequestToVolley((result, response) -> {
                if (result) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The shimmer is hidden as soon as the body parses and before the error
                        // flag is read, so it goes away on both branches below.
                        shimmer_view_container.stopShimmer();
                        shimmer_view_container.setVisibility(View.GONE);
                        // getString also turns a JSON boolean into text, and the comparison
                        // ignores case, so false, "false" and "False" all count as success.
                        if (jsonObject.getString(Constant.ERROR).equalsIgnoreCase("false")) {
                            ArrayList<NotificationList> notificationList = new ArrayList<>();
                            JSONArray jsonArray = jsonObject.getJSONArray(Constant.DATA);
                            // Each entry must carry name, message, url and image. A missing key
                            // throws JSONException, and the whole list is dropped without an
                            // adapter being set.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                NotificationList notification = new NotificationList();
                                notification.setName(object.getString("name"));
                                notification.setMessage(object.getString("message"));
                                notification.setUrl(object.getString("url"));
                                notification.setImage(object.getString("image"));
                                notificationList.add(notification);
                            }
                            // An empty data array still takes this path: the list is shown with no
                            // rows and the no-matches panel stays hidden.
                            recyclerView.setAdapter(new NotificationAdapter(getActivity(), notificationList));
                            noMatchesLL.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            noMatchesLL.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, params);
        }
    }
}
