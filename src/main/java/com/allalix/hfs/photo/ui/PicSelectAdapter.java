/*
 * Grid adapter for the pictures picked so far. While the count is below the limit given in the
 * constructor, it adds one trailing cell that acts as an add button. Each cell's view holder
 * records whether it is that placeholder, so a click handler can tell adding apart from viewing.
 */
package com.allalix.hfs.photo.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.allalix.hfs.R;
import com.allalix.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class PicSelectAdapter extends BaseAdapter {
    private List<String> pics = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Largest number of cells the grid shows, placeholder included.
     */
    private int maxCount;

    public PicSelectAdapter(Context context, int picCount) {
        maxCount = picCount;
        inflater = LayoutInflater.from(context);
    }

    public void addPic(String path) {
        pics.add(path);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range indexes are ignored.
     */
    public void removePic(int index) {
        if (index >= 0 && index < pics.size()) {
            String path = pics.get(index);
            pics.remove(path);
            notifyDataSetChanged();
        }
    }

    public List<String> getPics() {
        return pics;
    }

    @Override
    public int getCount() {
        // Adds a placeholder cell while below the limit. With a limit of 2, zero pictures give 1
        // cell, one gives 2, and two give 2 with no placeholder.
        if (pics.size() < maxCount) {
            return pics.size() + 1;
        }
        return maxCount;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        SquireImageViewHolder holder;
        // Recycled views carry their holder in the tag, so findViewById runs only when a view is
        // first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.item_image_send_note, viewGroup, false);
            holder = new SquireImageViewHolder();
            holder.pictureView = (ImageView) view.findViewById(R.id.picture);
            view.setTag(holder);
        } else {
            holder = (SquireImageViewHolder) view.getTag();
        }

        String picturePath = "";
        // Positions past the last picture are the placeholder, which is loaded with an empty path.
        if (pics.size() > i) {
            holder.isPlaceholder = false;
            picturePath = pics.get(i);
        } else {
            holder.isPlaceholder = true;
        }
        GlideUtil.loadImage(viewGroup.getContext(), picturePath, holder.pictureView);
        return view;
    }

    /**
     * Stored as each view's tag; SendNoteActivity's click listener reads isPlaceholder from it.
     */
    public class SquireImageViewHolder {
        ImageView pictureView;
        boolean isPlaceholder;
    }
}
