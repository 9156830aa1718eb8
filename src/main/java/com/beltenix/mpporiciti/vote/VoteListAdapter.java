/*
 * Lists candidates from MinisterList entries with their vote totals and lets the device cast a
 * vote by tapping a row. The device's ANDROID_ID is read when view holders are created. It
 * highlights the row whose occupation value matches it and is sent with each vote request through
 * ApiConfig.RequestToVolley. When the server accepts a vote, UnionActivity opens for the entry's
 * possition value and the hosting activity finishes. The server's message is shown as a toast
 * whether the vote is accepted or refused.
 */
package com.beltenix.mpporiciti.vote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.activity.UnionActivity;
import com.beltenix.mpporiciti.helper.ApiConfig;
import com.beltenix.mpporiciti.helper.AppController;
import com.beltenix.mpporiciti.model.MinisterList;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class VoteListAdapter extends RecyclerView.Adapter<VoteListAdapter.ViewHolder> {

    private List<MinisterList> profileArrayList;
    private Context context;
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private boolean rotate = false;
    /**
     * Set in onCreateViewHolder, which RecyclerView calls before a holder is first bound, so binds
     * and clicks see the value. The value is the same for every row.
     */
    private String deviceid;

    public VoteListAdapter(List<MinisterList> profileArrayList, Context context) {
        this.profileArrayList = profileArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_vote, parent, false);
        ViewHolder vh = new ViewHolder(v);
        // Settings.Secure.ANDROID_ID identifies the device to the server and is compared with each
        // entry's occupation during binding.
        deviceid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return vh;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MinisterList profile_list = profileArrayList.get(position);
        holder.nameLyt.setBackgroundResource(Constant.colorBg[position % 6]);
        holder.imgCircles.setColorFilter(ContextCompat.getColor(context, Constant.colors[position % 6]));

        holder.name.setText(profile_list.getName());
        setAnimation(holder.name, position);

        // getSeat is shown as the vote total, after a fixed label.
        holder.vote_count.setText("মোট ভোটঃ " + profile_list.getSeat());
        setAnimation(holder.vote_count, position);

        holder.team.setText(profile_list.getTeam());
        setAnimation(holder.team, position);

        // Highlight the entry this device has voted for
        if (Objects.equals(deviceid,profile_list.getOccupation())){
            // Replaces the position-based background set above. Objects.equals is null-safe, so a
            // null occupation does not match a non-null ANDROID_ID.
            holder.nameLyt.setBackgroundColor(ContextCompat.getColor(context, R.color.right_dark));
        }

        holder.image.setDefaultImageResId(R.drawable.ic_homelogo);
        holder.image.setImageUrl(profile_list.getImage(), imageLoader);

        // Each tap posts a vote for this entry's id together with the device id. Repeated taps
        // send repeated requests, and the server's error flag and message decide whether each one
        // is accepted.
        holder.relativeLayout.setOnClickListener(v -> {
            Map<String, String> params = new HashMap<>();
            params.put("vote_button_pressed", "1");
            params.put("profile_id", profile_list.getId());
            params.put("deviceid", deviceid);
            ApiConfig.RequestToVolley((result, response) -> {
                if (result) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // getBoolean accepts a JSON boolean or the strings "true" and "false". A
                        // missing error or message key throws, and the tap then has no visible
                        // effect.
                        boolean error = object.getBoolean("error");
                        String msg = object.getString("message");

                        if (!error) {


                            // On success the context is cast to AppCompatActivity and finished
                            // after UnionActivity is started, so this list closes once a vote is
                            // accepted.
                            Intent intent = new Intent(this.context, UnionActivity.class);
                            intent.putExtra("MOOD_KEY", "on");
                            // The next screen is keyed by the entry's possition value, not by its
                            // id.
                            intent.putExtra("ID_KEY", profile_list.getPossition());
                            this.context.startActivity(intent);
                            ((AppCompatActivity) context).finish();
                            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();

                        } else {
                            Toast.makeText(context,msg, Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, params);
        });
    }

    private void setAnimation(View holder, int pos) {
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        // The name, vote total and team each get their own animation of 500 ms plus 50 ms per
        // position, so row 2 animates for 600 ms.
        animation.setDuration(500 + pos * 50);
        holder.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return profileArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView image;
        TextView  name, vote_count, team;
        RelativeLayout nameLyt,relativeLayout;
        CardView mainCard;
        ImageView imgCircles;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.dist_image);
            name = view.findViewById(R.id.item_title);
            vote_count = view.findViewById(R.id.vote_count);
            team = view.findViewById(R.id.team);
            mainCard = view.findViewById(R.id.cardView);
            nameLyt = view.findViewById(R.id.nameLyt);
            relativeLayout = view.findViewById(R.id.dist_layout);
            imgCircles = view.findViewById(R.id.imgCircles);
        }
    }
}
