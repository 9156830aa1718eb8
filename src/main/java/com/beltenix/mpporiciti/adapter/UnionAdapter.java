/*
 * Displays UpazilaList records in list_item_profile rows, showing the name and the total profile
 * count, with the team line hidden. Rows take their colours from the Constant arrays by position
 * modulo six, and the text slides in with position-based timing. Tapping a row starts
 * UnionActivity, passing the record's id and its name as the title.
 */
package com.beltenix.mpporiciti.adapter;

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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.activity.UnionActivity;
import com.beltenix.mpporiciti.helper.AppController;
import com.beltenix.mpporiciti.model.UpazilaList;

import java.util.List;

public class UnionAdapter extends RecyclerView.Adapter<UnionAdapter.ViewHolder> {

    private String id, password;
    private List<UpazilaList> unionArrayList;
    /**
     * Taken from AppController when the adapter is created, and used to load each row's image URL.
     */
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private boolean rotate = false;
    private Context context;

    public UnionAdapter(List<UpazilaList> unionArrayList, Context context) {
        this.unionArrayList = unionArrayList;
        this.context = context;
    }

    @Override
    public UnionAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_profile, viewGroup, false);
        return new UnionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UnionAdapter.ViewHolder viewHolder, int i) {

        final UpazilaList data = unionArrayList.get(i);

        // Colour index cycles over six entries: position 6 returns to index 0, the same as
        // position 0.
        viewHolder.nameLyt.setBackgroundResource(Constant.colorBg[i % 6]);
        viewHolder.imgCircles.setColorFilter(ContextCompat.getColor(context, Constant.colors[i % 6]));
        viewHolder.name.setText(data.getName());
        setAnimation(viewHolder.name, i);

        // The seat view is reused here to show the record's total profile count.
        viewHolder.seat.setText(data.getTotProfile());
        setAnimation(viewHolder.seat, i);
        // The team view is hidden on every bind and is never shown again by this adapter, so
        // recycled holders stay consistent.
        viewHolder.team.setVisibility(View.GONE);
        viewHolder.image.setDefaultImageResId(R.drawable.ic_homelogo);
        // The placeholder is set first and shows until Volley delivers the image for getImage().
        viewHolder.image.setImageUrl(data.getImage(), imageLoader);
        // The listener is rebuilt per bind and captures this row's data, so it opens the entry
        // currently displayed.
        viewHolder.relativeLayout.setOnClickListener(view -> {

            Intent intent = new Intent(context, UnionActivity.class);
            intent.putExtra("ID_KEY", data.getId());
            intent.putExtra("TITLE_KEY", data.getName());
            context.startActivity(intent);
        });

    }

    /**
     * Duration is 500 + 50 × position ms, so row 6 animates for 800 ms; the animation replays
     * whenever a row is rebound.
     */
    private void setAnimation(View viewToAnimate, int position) {

        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        animation.setDuration(500 + (position * 50));
        viewToAnimate.startAnimation(animation);


    }

    @Override
    public int getItemCount() {
        // Expects a non-null list from the constructor.
        return unionArrayList.size();
    }

    /**
     * Holder whose view references are resolved once per inflated row and reused across rebinds.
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
