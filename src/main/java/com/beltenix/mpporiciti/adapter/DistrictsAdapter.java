/*
 * Renders district records in list_item_districts rows, showing the title, seat count, upazila
 * count and a remote image. Each row is coloured by position modulo six and its text slides in
 * with position-scaled timing. Tapping a row's layout starts ListViewActivity, with the district
 * id, its title and the MOOD_KEY value "off" as extras. Images load through the ImageLoader
 * fetched from AppController when the adapter is created.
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
import com.beltenix.mpporiciti.activity.ListViewActivity;
import com.beltenix.mpporiciti.helper.AppController;
import com.beltenix.mpporiciti.model.DistrictsList;

import java.util.List;

public class DistrictsAdapter extends RecyclerView.Adapter<DistrictsAdapter.ViewHolder> {

    private List<DistrictsList> districtsArrayList;

    /**
     * Taken from AppController in the field initializer, so it is fetched before the constructor
     * body runs.
     */
    private ImageLoader imageLoader = AppController.getInstance().getImageLoader();


    private Context context;

    public DistrictsAdapter(List<DistrictsList> districtsArrayList, Context context) {
        this.districtsArrayList = districtsArrayList;
        this.context = context;
    }

    @Override
    public DistrictsAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_districts, viewGroup, false);
        return new ViewHolder(view);
    }



    @Override
    public void onBindViewHolder(DistrictsAdapter.ViewHolder viewHolder, int i) {

        final DistrictsList data = districtsArrayList.get(i);

        // Indexes both Constant arrays with i % 6, so they need six entries each; position 9 uses
        // entry 3.
        viewHolder.nameLyt.setBackgroundResource(Constant.colorBg[i % 6]);
        viewHolder.imgCircles.setColorFilter(ContextCompat.getColor(context, Constant.colors[i % 6]));
        viewHolder.name.setText(data.getTitle());
        setAnimation(viewHolder.name, i);
        viewHolder.noofseat.setText(data.getSeat());
        setAnimation(viewHolder.noofseat, i);
        viewHolder.noofuz.setText(data.getUpazila());
        setAnimation(viewHolder.noofuz, i);

        // The default drawable is shown until Volley delivers the bitmap for the URL set on the
        // next line.
        viewHolder.image.setDefaultImageResId(R.drawable.ic_homelogo);
        viewHolder.image.setImageUrl(data.getImage(), imageLoader);

        // The listener is replaced on every bind and captures this row's data. A recycled holder
        // therefore opens the district it currently shows, not one it showed earlier.
        viewHolder.relativeLayout.setOnClickListener(view -> {
            Intent intent = new Intent(context, ListViewActivity.class);
            intent.putExtra("ID_KEY", data.getId());
            intent.putExtra("TITLE_KEY", data.getTitle());
            // Extras are looked up by exact string, so renaming any key here changes what the
            // target activity receives under that name.
            intent.putExtra("MOOD_KEY", "off");
            context.startActivity(intent);
        });


    }
    /**
     * Duration is 500 + 50 × position ms, so row 4 runs for 700 ms; a new Animation is loaded on
     * each call.
     */
    private void setAnimation(View viewToAnimate, int position) {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            animation.setDuration(500 + (position * 50));
            viewToAnimate.startAnimation(animation);
    }
    /**
     * getItemCount is abstract in RecyclerView.Adapter, so this method overrides it even without
     * the annotation; the list must be non-null.
     */
    public int getItemCount() {
        return districtsArrayList.size();
    }

    /**
     * Holds the row's views, found once per inflation; image, the text views, nameLyt,
     * relativeLayout and imgCircles are all used when binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public NetworkImageView image;
        TextView name, noofseat,noofuz;
        CardView mainCard;
        RelativeLayout nameLyt, relativeLayout;
        ImageView imgCircles;


        public ViewHolder(View view) {
            super(view);

            image =  view.findViewById(R.id.dist_image);
            name =  view.findViewById(R.id.item_title);
            noofseat =  view.findViewById(R.id.noofseat);
            noofuz =  view.findViewById(R.id.noofuz);
            mainCard =  view.findViewById(R.id.cardView);
            nameLyt =  view.findViewById(R.id.nameLyt);
            relativeLayout =  view.findViewById(R.id.dist_layout);
            imgCircles =  view.findViewById(R.id.imgCircles);

        }
    }
}
