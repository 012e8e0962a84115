/*
 * Binds the pack screen's grid cells. Each position's string is handed to Glide as the image
 * source. A tap loads the same source into the hosting StickerDetailsActivity's imgView and makes
 * its LayView visible. The adapter reaches those views by casting the context, so it must be
 * created with that activity.
 */
package com.vellalor.stickersimple.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.vellalor.stickersimple.R;
import com.vellalor.stickersimple.activity.StickerDetailsActivity;

import java.util.ArrayList;

/**
 * The stickers of the pack screen: each string is a sticker's saved file, or its bare file name
 * when the pack is not on disk. A tap shows the sticker large in the screen's preview.
 */
public class StickerDetailsAdapter extends RecyclerView.Adapter<StickerDetailsAdapter.ViewHolder> {

    ArrayList<String> strings;
    Context context;

    public StickerDetailsAdapter(ArrayList<String> strings, Context context) {
        this.strings = strings;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_sticker_details, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Captured on each bind, so a recycled holder's listener always previews the item it now
        // shows, not the one it showed before.
        final String sticker = strings.get(position);
        // Glide's into cancels the earlier request on this view, so a late load for a position the
        // holder used to show does not land in this cell.
        Glide.with(context).load(sticker).into(holder.image);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Glide.with(context).load(sticker).into(((StickerDetailsActivity) context).imgView);
                ((StickerDetailsActivity) context).LayView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must itself be an ImageView, or this cast throws.
            image = (ImageView) itemView;
        }
    }
}
