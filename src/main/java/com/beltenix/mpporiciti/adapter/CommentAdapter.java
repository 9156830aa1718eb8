/*
 * Binds a list of comment records to RecyclerView rows that all use the list_item_comment layout.
 * On each bind, the row's background is picked from six drawables by position, and the message is
 * rendered as HTML text. Because only one view type is ever reported, the type check in
 * onBindViewHolder passes and the cast to ItemRowHolder matches what onCreateViewHolder built.
 */
package com.beltenix.mpporiciti.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beltenix.mpporiciti.R;
import com.beltenix.mpporiciti.model.CommentList;

import java.util.ArrayList;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private final ArrayList<CommentList> dataList;
    private final Context mContext;
    /**
     * The only view type this adapter produces; getItemViewType and onBindViewHolder both compare
     * against it.
     */
    private final int MENU_ITEM_VIEW_TYPE = 0;

    public CommentAdapter(Context context, ArrayList<CommentList> dataList) {
        this.dataList = dataList;
        mContext = context;

    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for every position, so every row is created as an ItemRowHolder from the
        // comment layout.
        return MENU_ITEM_VIEW_TYPE;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params are resolved against it.
        View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_comment, parent, false);
        return new ItemRowHolder(menuItemLayoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        if (getItemViewType(position) == MENU_ITEM_VIEW_TYPE) {
            ItemRowHolder menuItemHolder = (ItemRowHolder) holder;
            CommentList singleItem = dataList.get(position);

            // Cycles six backgrounds by position: position 7 gives 7 % 6 = 1, which is purple, and
            // position 12 wraps back to 0, which is blue.
            int sortOfMod = position % 6;

            if (sortOfMod == 0) {
                menuItemHolder.commentLyt.setBackgroundResource(R.drawable.blue_white_bg);
            } else if (sortOfMod == 1) {
                menuItemHolder.commentLyt.setBackgroundResource(R.drawable.purple_white_bg);
            } else if (sortOfMod == 2) {
                menuItemHolder.commentLyt.setBackgroundResource(R.drawable.pink_white_bg);
            } else if (sortOfMod == 3) {
                menuItemHolder.commentLyt.setBackgroundResource(R.drawable.green_white_bg);
            } else if (sortOfMod == 4) {
                menuItemHolder.commentLyt.setBackgroundResource(R.drawable.orange_white_bg);
            } else if (sortOfMod == 5) {
                menuItemHolder.commentLyt.setBackgroundResource(R.drawable.sky_white_bg);
            }

            // Html.fromHtml turns markup in the message into styled text, so tags are not shown
            // literally.
            menuItemHolder.comments.setText(Html.fromHtml(singleItem.getMessage()));


        }


    }


    @Override
    public int getItemCount() {
        // A null list is reported as zero rows instead of throwing.
        return (dataList != null ? dataList.size() : 0);
    }


    /**
     * Static holder that looks up the message text view and its background layout once per
     * inflated row.
     */
    public static class ItemRowHolder extends RecyclerView.ViewHolder {

        public TextView comments;
        RelativeLayout commentLyt;

        public ItemRowHolder(View itemView) {
            super(itemView);


            comments = itemView.findViewById(R.id.commentsid);
            commentLyt = itemView.findViewById(R.id.commentLyt);

        }
    }
}
