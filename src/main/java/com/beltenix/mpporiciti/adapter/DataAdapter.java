/*
 * Displays MinisterList records in list_item_profile rows, filling the name, email and mobile
 * number. Row colours come from the Constant arrays, indexed by position modulo six. Each of the
 * three text views gets a slide-in animation whose length grows with the row position. Binding
 * sets only a default image resource on the image view and attaches no click handling.
 */
package com.beltenix.mpporiciti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.helper.AppController;
import com.beltenix.mpporiciti.model.MinisterList;

import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {

   
    private List<MinisterList> dataArrayList;

    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();
   
    private boolean rotate = false;
    private Context context;

    public DataAdapter(List<MinisterList> dataArrayList, Context context) {
        this.dataArrayList = dataArrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_profile, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        final MinisterList data = dataArrayList.get(i);

        // Constant.colorBg and Constant.colors are indexed with i % 6, so each must hold at least
        // six entries; row 8 uses index 2.
        viewHolder.nameLyt.setBackgroundResource(Constant.colorBg[i % 6]);
        // The colour resource id is resolved to an actual colour through ContextCompat before it
        // is applied as a tint filter on the circle image.
        viewHolder.imgCircles.setColorFilter(ContextCompat.getColor(context, Constant.colors[i % 6]));
        viewHolder.name.setText(data.getName());
        setAnimation(viewHolder.name, i);
        // In this adapter the view named seat holds the email, and the view named team holds the
        // mobile number.
        viewHolder.seat.setText(data.getEmail());
        setAnimation(viewHolder.seat, i);
        // The font is loaded from resources on every bind and applied to the email and mobile
        // views only.
        viewHolder.seat.setTypeface(ResourcesCompat.getFont(context, R.font.open_sans));
        viewHolder.team.setText(data.getMobile());
        setAnimation(viewHolder.team, i);
        viewHolder.team.setTypeface(ResourcesCompat.getFont(context, R.font.open_sans));
        viewHolder.image.setDefaultImageResId(R.drawable.ic_homelogo);

    }

    /**
     * Loads a fresh slide_in_left animation on each call, lasting 500 + 50 × position ms. Row 0
     * takes 500 ms and row 10 takes 1000 ms, and the animation replays each time a row is rebound
     * after scrolling.
     */
    private void setAnimation(View viewToAnimate, int position) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            animation.setDuration(500 + (position * 50));
            viewToAnimate.startAnimation(animation);

    }
    @Override
    public int getItemCount() {
        // No null check is made, so the list passed to the constructor must be non-null.
        return dataArrayList.size();
    }

    /**
     * Caches the row's views, which are looked up once when the layout is inflated and reused on
     * every rebind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView image;
        TextView name, seat, team;
        CardView mainCard;
        RelativeLayout nameLyt, relativeLayout;
        ImageView imgCircles;


        public ViewHolder(View view) {
            super(view);

            image =  view.findViewById(R.id.dist_image);
            name =  view.findViewById(R.id.item_title);
            seat =  view.findViewById(R.id.seat);
            team =  view.findViewById(R.id.team);
            mainCard =  view.findViewById(R.id.cardView);
            nameLyt =  view.findViewById(R.id.nameLyt);
            relativeLayout =  view.findViewById(R.id.dist_layout);
            imgCircles =  view.findViewById(R.id.imgCircles);

        }
    }

}
