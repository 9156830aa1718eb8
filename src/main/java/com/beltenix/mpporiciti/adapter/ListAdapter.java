/*
 * Lists MinisterList profiles in list_item_profile rows, showing the name, seat, team and remote
 * photo. Rows are coloured by position modulo six, and the text slides in with position-dependent
 * timing. Tapping a row starts ProfileDetailsActivity and copies each of the record's fields shown
 * below into its own string-keyed extra, so the whole record travels in the Intent. Images are
 * fetched through the ImageLoader obtained from AppController.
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
import com.beltenix.mpporiciti.activity.ProfileDetailsActivity;
import com.beltenix.mpporiciti.helper.AppController;
import com.beltenix.mpporiciti.model.MinisterList;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    private List<MinisterList> profileArrayList;
    /**
     * Fetched from AppController when the adapter is created, and passed to each NetworkImageView
     * on bind.
     */
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private boolean rotate = false;
    private Context context;

    public ListAdapter(List<MinisterList> profileArrayList, Context context) {
        this.profileArrayList = profileArrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_profile, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        final MinisterList data = profileArrayList.get(i);
        // Both Constant arrays are indexed i % 6; position 13 uses index 1 for the background and
        // for the circle tint.
        viewHolder.nameLyt.setBackgroundResource(Constant.colorBg[i % 6]);
        viewHolder.imgCircles.setColorFilter(ContextCompat.getColor(context, Constant.colors[i % 6]));
        viewHolder.name.setText(data.getName());
        // Each text view starts its own slide-in, with the same position-based duration.
        setAnimation(viewHolder.name, i);

        viewHolder.seat.setText(data.getSeat());
        setAnimation(viewHolder.seat, i);
        viewHolder.team.setText(data.getTeam());
        setAnimation(viewHolder.team, i);
        // The default image is set before the URL, so the placeholder appears while the photo
        // loads.
        viewHolder.image.setDefaultImageResId(R.drawable.ic_homelogo);
        viewHolder.image.setImageUrl(data.getImage(), imageLoader);

        // The listener is rebuilt on every bind and captures the final data reference, so a
        // recycled row opens the profile it currently shows.
        viewHolder.relativeLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, ProfileDetailsActivity.class);
            intent.putExtra("ID_KEY", data.getId());
            intent.putExtra("Name_KEY", data.getName());
            intent.putExtra("Image_KEY", data.getImage());
            intent.putExtra("Education_KEY", data.getEducation());
            intent.putExtra("Email_KEY", data.getEmail());
            intent.putExtra("Mobile_KEY", data.getMobile());
            intent.putExtra("Occupation_KEY", data.getOccupation());
            intent.putExtra("PermAdds_KEY", data.getPerm_adds());
            intent.putExtra("PresentAdds_KEY", data.getPresent_adds());
            // Keys are matched as exact strings, including case and spelling, so each one must
            // stay as written for the receiving side to find its value.
            intent.putExtra("Possition_KEY", data.getPossition());
            intent.putExtra("Seat_KEY", data.getSeat());
            intent.putExtra("Team_KEY", data.getTeam());
            intent.putExtra("Area_KEY", data.getArea());
            intent.putExtra("Type_KEY", data.getType());
            intent.putExtra("Tot_Voter_KEY", data.getTot_voter());
            intent.putExtra("Vote_KEY", data.getVote());
            // The context from the constructor must be an Activity, because the Intent sets no
            // FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a non-Activity
            // context.
            context.startActivity(intent);
        });


    }

    /**
     * Builds a new slide_in_left animation for each view, lasting 500 + 50 × position ms; position
     * 20 gives 1500 ms.
     */
    private void setAnimation(View viewToAnimate, int position) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            animation.setDuration(500 + (position * 50));
            viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        // The list is assumed non-null; a null list would throw here.
        return profileArrayList.size();
    }

    /**
     * Row holder whose view lookups run once per inflated layout and are reused on every rebind.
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
