/*
 * Binds SeatList entries to cards that show only the seat name, and opens UnionActivity for the
 * tapped seat. Row colours cycle through six entries of Constant by position. The name slides in
 * with a duration that grows down the list. The seat and team text views in the layout are hidden,
 * and every row gets the same default drawable.
 */
package com.beltenix.mpporiciti.vote;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.activity.UnionActivity;
import com.beltenix.mpporiciti.helper.AppController;

import java.util.List;

public class SeatListAdapter extends RecyclerView.Adapter<SeatListAdapter.ViewHolder> {

    private List<SeatList> profileArrayList;
    private Context context;
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private boolean rotate = false;

    public SeatListAdapter(List<SeatList> profileArrayList, Context context) {
        this.profileArrayList = profileArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_profile, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SeatList profile_list = profileArrayList.get(position);
        // The index is position modulo 6, so rows 0 and 6 share colours. Both Constant arrays must
        // hold at least six entries.
        holder.nameLyt.setBackgroundResource(Constant.colorBg[position % 6]);
        holder.imgCircles.setColorFilter(ContextCompat.getColor(context, Constant.colors[position % 6]));

        holder.name.setText(profile_list.getSeat_name());
        setAnimation(holder.name, position);

        // SeatList carries no data for these two views, so they are hidden.
        holder.seat.setVisibility(View.GONE);

        holder.team.setVisibility(View.GONE);

        // Seat rows set no image URL, only this default drawable.
        holder.image.setDefaultImageResId(R.drawable.ic_homelogo);



        // Passes the seat id as ID_KEY and the seat name as TITLE_KEY, with MOOD_KEY set to "on".
        // UnionActivity is started from the adapter's context, which DistrictFragment supplies as
        // its activity.
        holder.relativeLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, UnionActivity.class);
            intent.putExtra("ID_KEY", profile_list.getId());
            intent.putExtra("TITLE_KEY", profile_list.getSeat_name());
            intent.putExtra("MOOD_KEY", "on");
            context.startActivity(intent);
        });
    }

    /**
     * The duration is 500 ms plus 50 ms per position; for example, position 3 animates over 650
     * ms.
     */
    private void setAnimation(View holder, int pos) {
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        animation.setDuration(500 + pos * 50);
        holder.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return profileArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView image;
        TextView name,seat, team;
        RelativeLayout nameLyt,relativeLayout;
        CardView mainCard;
        ImageView imgCircles;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.dist_image);
            name = view.findViewById(R.id.item_title);
            seat = view.findViewById(R.id.seat);
            team = view.findViewById(R.id.team);
            mainCard = view.findViewById(R.id.cardView);
            nameLyt = view.findViewById(R.id.nameLyt);
            relativeLayout = view.findViewById(R.id.dist_layout);
            imgCircles = view.findViewById(R.id.imgCircles);
        }
    }
}
