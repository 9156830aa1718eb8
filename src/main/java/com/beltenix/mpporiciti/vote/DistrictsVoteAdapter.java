/*
 * Binds a list of DistrictsList entries to district cards and opens ListViewActivity for the
 * tapped district. Each row takes a background and a circle tint from Constant by position, shows
 * the title with a slide-in animation, and loads its image through the shared Volley ImageLoader.
 * The seat and upazila counts are set and then hidden. The adapter keeps the list it was given, so
 * later changes to that list show only after the adapter is notified.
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
import com.beltenix.mpporiciti.activity.ListViewActivity;
import com.beltenix.mpporiciti.helper.AppController;
import com.beltenix.mpporiciti.model.DistrictsList;

import java.util.List;

public class DistrictsVoteAdapter  extends RecyclerView.Adapter<DistrictsVoteAdapter.ViewHolder> {

    private List<DistrictsList> districtsArrayList;
    private Context context;
    /**
     * Taken from the AppController singleton when the adapter is built. Each row's
     * NetworkImageView uses it to fetch its image.
     */
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();

    public DistrictsVoteAdapter(List<DistrictsList> districtsList, Context context) {
        this.districtsArrayList = districtsList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_districts, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DistrictsList districts_list = districtsArrayList.get(position);
        // The colours cycle every six rows; for example, position 7 uses index 1, the same as
        // position 1. Constant.colorBg and Constant.colors each need at least six entries.
        holder.nameLyt.setBackgroundResource(Constant.colorBg[position % 6]);
        holder.imgCircles.setColorFilter(ContextCompat.getColor(context, Constant.colors[position % 6]));


        holder.name.setText(districts_list.getTitle());
        setAnimation(holder.name, position);

        holder.noofseat.setText(districts_list.getSeat());
        holder.noofseat.setVisibility(View.GONE);

        holder.noofuz.setText(districts_list.getUpazila());
        holder.noofuz.setVisibility(View.GONE);

        // The placeholder drawable stands in until the image at getImage() has loaded.
        holder.image.setDefaultImageResId(R.drawable.ic_homelogo);
        holder.image.setImageUrl(districts_list.getImage(), imageLoader);

        // Passes the tapped district's id as ID_KEY and its title as TITLE_KEY, with MOOD_KEY set
        // to "on". The lambda captures this row's entry, so a recycled holder gets a new listener
        // on each bind.
        holder.relativeLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, ListViewActivity.class);
            intent.putExtra("ID_KEY", districts_list.getId());
            intent.putExtra("TITLE_KEY", districts_list.getTitle());
            intent.putExtra("MOOD_KEY", "on");
            context.startActivity(intent);
        });
    }

    /**
     * The duration grows with position: row 0 slides in over 500 ms and row 4 over 700 ms, so
     * later rows arrive in a staggered order. A new animation starts on every bind, including when
     * a row scrolls back into view.
     */
    private void setAnimation(View holder, int pos) {
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        animation.setDuration(500 + pos * 50);
        holder.startAnimation(animation);
    }


    @Override
    public int getItemCount() {
        return districtsArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView image;
        TextView name,noofseat, noofuz;
        RelativeLayout nameLyt,relativeLayout;
        CardView mainCard;
        ImageView imgCircles;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.dist_image);
            name = view.findViewById(R.id.item_title);
            noofseat = view.findViewById(R.id.noofseat);
            noofuz = view.findViewById(R.id.noofuz);
            mainCard = view.findViewById(R.id.cardView);
            nameLyt = view.findViewById(R.id.nameLyt);
            relativeLayout = view.findViewById(R.id.dist_layout);
            imgCircles = view.findViewById(R.id.imgCircles);
        }
    }
}
