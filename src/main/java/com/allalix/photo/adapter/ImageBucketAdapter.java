/*
 * Binds each album bucket to a row showing its name, its image count and a cover image taken from
 * the first image. Rows are recycled through a Holder kept in the view tag, so only newly inflated
 * rows look up their child views.
 */
package com.allalix.photo.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.photo.ImageHelper;
import com.allalix.photo.R;
import com.allalix.photo.other.ImageBucket;

import java.util.List;

public class ImageBucketAdapter extends BaseAdapter {
    final String logTag = getClass().getSimpleName();
    Activity context;
    List<ImageBucket> buckets;

    public ImageBucketAdapter( Activity context, List<ImageBucket> buckets ) {
        this.context = context;
        this.buckets = buckets;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than throwing.
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem( int position ) {
        // Items are not exposed; callers work from the position alone.
        return null;
    }

    @Override
    public long getItemId( int position ) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        Holder holder = null;
        View view = null;

        if ( convertView == null ) {
            holder = new Holder();
            view = View.inflate( context, R.layout.item_image_bucket, null );
            holder.image = (ImageView) view.findViewById( R.id.image );
            holder.name = (TextView) view.findViewById( R.id.name );
            holder.count = (TextView) view.findViewById( R.id.count );
            view.setTag( holder );
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        ImageBucket bucket = buckets.get( position );
        // Appending "" makes the count a string; passing the int alone would be taken as a
        // resource id.
        holder.count.setText( bucket.count + "" );
        holder.name.setText( bucket.bucketName );
        String thumbPath, sourcePath;
        thumbPath = sourcePath = "";
        // For a first image with no thumbnail but path /a.jpg, the cover is /a.jpg; an empty
        // bucket keeps the empty path and only logs.
        if ( bucket.imageList != null && bucket.imageList.size() > 0 ) {
            thumbPath = bucket.imageList.get( 0 ).thumbnailPath;
            sourcePath = bucket.imageList.get( 0 ).imagePath;
            if ( TextUtils.isEmpty( thumbPath ) ) {
                thumbPath = sourcePath;
            }
        } else {
            Log.d(logTag, "no images in bucket " + bucket.bucketName );
        }
        // Called in every case, including with the empty path.
        ImageHelper.loadImage( context, thumbPath, holder.image, null );
        return view;
    }

    class Holder {
        private ImageView image;
        private TextView name;
        private TextView count;
    }
}
