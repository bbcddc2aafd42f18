/*
 * Binds a list of Image models to grid cells. Each cell loads its picture over the network through
 * one Volley queue shared by all adapters. Its button either saves the image to Realm or, when the
 * adapter shows favourites, removes it from both the list and Realm. The favorite flag, fixed at
 * construction, picks the button text and action, and after every change the whole list is
 * redrawn.
 */
package com.welnevan.bklbe.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;
import com.welnevan.bklbe.Helper.URLS;
import com.welnevan.bklbe.Models.Image;
import com.welnevan.bklbe.R;

import io.realm.Realm;

import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    ArrayList<Image> images;
    boolean favorite;
    /**
     * Static, so every adapter reuses the queue built from the first context passed in.
     */
    static RequestQueue queue;

    public ImageAdapter(Context context, ArrayList<Image> images, boolean favorite) {
        this.images = images;
        this.favorite = favorite;
        if (queue == null) {
            queue = Volley.newRequestQueue(context);
        }
        // Realm must be initialised before the click handler below opens the default instance.
        Realm.init(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Image image = images.get(position);
        // Holders are recycled and the request finishes later, so the old bitmap is cleared first;
        // otherwise the previous item's picture would show until the new one arrives.
        holder.image.setImageDrawable(null);
        // For path "2/" and name "b.png" this requests mainUrl + "2/b.png". The 0, 0 size limits
        // load the bitmap at full size, decoded as RGB_565.
        queue.add(new ImageRequest(URLS.mainUrl + image.getImagePath() + image.getImageName(),
                holder.image::setImageBitmap, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, null));
        holder.favorite.setText(favorite ? "حذف" : "أضف للمفضلة");
        holder.favorite.setOnClickListener(v -> {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // In favourites mode the row is deleted; otherwise it is inserted or overwritten by
            // primary key, so tapping the same image twice stores it once.
            if (favorite) {
                images.remove(image);
                image.deleteFromRealm();
            } else {
                realm.copyToRealmOrUpdate(image);
            }
            realm.commitTransaction();
            realm.close();
            // Redraws every row, and this full-change notice is what lets RecyclerViewEmptySupport
            // see the favourites list become empty.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        Button favorite;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            favorite = itemView.findViewById(R.id.favorite);
        }
    }
}
