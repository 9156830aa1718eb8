/*
 * Binds a list of UpazilaList items into cards inflated from list_item_profile, filling in the
 * name, the profile count and a network image loaded through the app-wide Volley ImageLoader. Card
 * colours cycle by position through six entries of Constant.colorBg and Constant.colors. The name
 * and count slide in over a time that grows with position, and tapping a card opens
 * UpazilaActivity with the item's id and name as extras.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.beltenix.mpporiciti.Constant;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.activity.UpazilaActivity;
import com.beltenix.mpporiciti.helper.AppController;
import com.beltenix.mpporiciti.model.UpazilaList;

import java.util.List;

public class UpazilaAdapter extends RecyclerView.Adapter<UpazilaAdapter.ViewHolder> {
    private Context context;
    /**
     * One loader from AppController, shared by every NetworkImageView this adapter binds.
     */
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * The caller's list is stored as given, so the item count and the bound data follow whatever
     * that list holds.
     */
    private List<UpazilaList> uzArrayList;
    private boolean rotate = false;
    private String id, password;

    public UpazilaAdapter(List<UpazilaList> uzArrayList, Context context) {
        this.uzArrayList = uzArrayList;
        this.context = context;
    }

    @Override
    public UpazilaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_profile, parent, false);

        return new UpazilaAdapter.ViewHolder(itemLayoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull UpazilaAdapter.ViewHolder holder, int position) {
        final UpazilaList uzList = uzArrayList.get(position);

        // Cycles through six colour slots: position 7 gives 7 % 6 = 1, so both Constant arrays
        // need at least six entries.
        int colorPosition = position % 6;
        holder.nameLyt.setBackgroundResource(Constant.colorBg[colorPosition]);
        holder.imgCircles.setColorFilter(ContextCompat.getColor(context, Constant.colors[colorPosition]));

        holder.name.setText(uzList.getName());
        setAnimation(holder.name, position);

        holder.seat.setText(uzList.getTotProfile());
        setAnimation(holder.seat, position);

        // Hidden on every bind because this card has no team line.
        holder.team.setVisibility(View.GONE);

        // Set before the URL so the home logo shows until the network image arrives.
        holder.image.setDefaultImageResId(R.drawable.ic_homelogo);
        holder.image.setImageUrl(uzList.getImage(), imageLoader);

        // The lambda captures this bind's item; a recycled holder gets a new listener that points
        // at its new item.
        holder.relativeLayout.setOnClickListener(v -> {
            Intent intent = new Intent(context, UpazilaActivity.class);
            intent.putExtra("ID_KEY", uzList.getId());
            intent.putExtra("TITLE_KEY", uzList.getName());

            context.startActivity(intent);
        });
    }

    private void setAnimation(View viewToAnimate, int position) {
        // Slide in from the left, lasting longer for items further down the list
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        // Rows further down animate longer: position 0 takes 500 ms and position 4 takes 500 +
        // 4*50 = 700 ms.
        animation.setDuration(500 + position * 50);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return uzArrayList.size();
    }

    /**
     * Looks up the card's views once at creation, so onBindViewHolder can reuse them each time the
     * holder is recycled.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView image;

        RelativeLayout relativeLayout, nameLyt;
        CardView mainCard;

        TextView name, seat, team;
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
