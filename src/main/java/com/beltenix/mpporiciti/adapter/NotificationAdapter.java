/*
 * Shows notification records in notification_lyt rows. Each row gets a position-cycled background,
 * a prefix of up to two characters from the name, the title and the message rendered as HTML. A
 * "view more" control that opens the record's URL, and a remote image, appear only when those
 * strings are non-empty. Every row uses the same view type, so onBindViewHolder can cast to
 * ItemRowHolder.
 */
package com.beltenix.mpporiciti.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.helper.AppController;
import com.beltenix.mpporiciti.model.NotificationList;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private ArrayList<NotificationList> dataList;
    private Context mContext;
    /**
     * Obtained from AppController when the adapter is built, and used for the optional
     * notification image.
     */
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private final int MENU_ITEM_VIEW_TYPE = 0;
    private final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    public NotificationAdapter(Context context, ArrayList<NotificationList> dataList) {
        this.dataList = dataList;
        mContext = context;

    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for every position, so each row is created and bound as an ItemRowHolder.
        return MENU_ITEM_VIEW_TYPE;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can attach the row itself.
        View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_lyt, parent, false);
        return new ItemRowHolder(menuItemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            ItemRowHolder menuItemHolder = (ItemRowHolder) holder;
            NotificationList singleItem = dataList.get(position);

            // Chooses one of six backgrounds by position: position 14 gives 14 % 6 = 2, which is
            // pink.
            int sortOfMod = position % 6;

            if (sortOfMod == 0) {
                menuItemHolder.Lytnotify.setBackgroundResource(R.drawable.blue_white_bg);
            } else if (sortOfMod == 1) {
                menuItemHolder.Lytnotify.setBackgroundResource(R.drawable.purple_white_bg);
            } else if (sortOfMod == 2) {
                menuItemHolder.Lytnotify.setBackgroundResource(R.drawable.pink_white_bg);
            } else if (sortOfMod == 3) {
                menuItemHolder.Lytnotify.setBackgroundResource(R.drawable.green_white_bg);
            } else if (sortOfMod == 4) {
                menuItemHolder.Lytnotify.setBackgroundResource(R.drawable.orange_white_bg);
            } else if (sortOfMod == 5) {
                menuItemHolder.Lytnotify.setBackgroundResource(R.drawable.sky_white_bg);
            }

            // An empty name sets no prefix. Math.min keeps substring within bounds for a
            // one-character name: "Ali" gives "Al" and "A" gives "A".
            if(singleItem.getName().length()>0){
                menuItemHolder.tvPre.setText(singleItem.getName().substring(0, Math.min(2, singleItem.getName().length())));
            }

            menuItemHolder.tvTitle.setText(singleItem.getName());
            // Markup in the message is rendered as styled text through Html.fromHtml.
            menuItemHolder.tvDes.setText(Html.fromHtml(singleItem.getMessage()));




            // getUrl() must not be null. The link button is only made visible for a non-empty URL,
            // which is opened with ACTION_VIEW from the adapter's context, and hidden otherwise.
            if (!singleItem.getUrl().isEmpty()) {
                menuItemHolder.viewmore.setVisibility(View.VISIBLE);
                menuItemHolder.viewmore.setOnClickListener(v -> {
                    // The URL is read when the row is clicked. If no installed app can handle the
                    // parsed URI, startActivity throws ActivityNotFoundException.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(singleItem.getUrl()));
                    mContext.startActivity(browserIntent);
                });

            } else {
                // Hiding is needed because holders are recycled: otherwise a row without a URL
                // could show the control left visible by an earlier row.
                menuItemHolder.viewmore.setVisibility(View.GONE);
            }

            // getImage() must not be null. The image view is only loaded and shown for a non-empty
            // image URL, through the shared Volley loader, and hidden otherwise.
            if (!singleItem.getImage().isEmpty()) {
                menuItemHolder.img.setImageUrl(singleItem.getImage(), imageLoader);
                menuItemHolder.img.setVisibility(View.VISIBLE);

            } else {
                // Like the link control, the image must be hidden explicitly, or a recycled holder
                // would still show the previous row's picture.
                menuItemHolder.img.setVisibility(View.GONE);
            }


        }


    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return (dataList != null ? dataList.size() : 0);
    }

    /**
     * Inner holder that caches the title, prefix, description, image, background layout and link
     * views once per inflated row.
     */
    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView tvTitle;
        public TextView tvPre;
        public TextView tvDes;
        public NetworkImageView img;
        LinearLayout Lytnotify;
        public TextView viewmore;

        public ItemRowHolder(View itemView) {
            super(itemView);


            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPre = itemView.findViewById(R.id.tvPre);
            tvDes = itemView.findViewById(R.id.tvDes);
            img = itemView.findViewById(R.id.img);
            Lytnotify = itemView.findViewById(R.id.Lytnotify);
            viewmore = itemView.findViewById(R.id.viewmore);


        }
    }
}
