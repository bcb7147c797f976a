/*
 * Pages through images by path, each shown in a zoomable PhotoView with a progress bar that hides
 * once Glide reports success or failure. A page is inflated in instantiateItem and removed in
 * destroyItem, and the page view itself is the key object the pager matches against.
 */
package com.allalix.photo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.allalix.photo.ImageHelper;
import com.allalix.photo.R;

public class ImagePagerAdapter extends PagerAdapter {
    private Context context;
    private LayoutInflater inflater;
    private String[] imagePaths;

    public ImagePagerAdapter( String[] imagePaths, Context context ) {
        this.imagePaths = imagePaths;
        this.context = context;
        inflater = LayoutInflater.from( context );
    }

    @Override
    public void destroyItem( ViewGroup container, int position, Object object ) {
        container.removeView( (View) object );
    }

    @Override
    public int getCount() {
        // The path array must not be null.
        return imagePaths.length;
    }

    @Override
    public Object instantiateItem( ViewGroup view, int position ) {
        View imageLayout = inflater.inflate( R.layout.item_pager_images, view, false );
        final PhotoView imageView = (PhotoView) imageLayout.findViewById( R.id.image );
        final ProgressBar loadingView = (ProgressBar) imageLayout.findViewById( R.id.photo_loading );
        // Both listener methods return false, so Glide still delivers the image or error to the
        // view as usual.
        ImageHelper.loadImage(context, imagePaths[position], imageView, new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed( @Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource ) {
                loadingView.setVisibility( View.GONE );
                return false;
            }

            @Override
            public boolean onResourceReady( Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource ) {
                loadingView.setVisibility( View.GONE );
                return false;
            }
        });
        // The page is added at index 0 of the container.
        view.addView( imageLayout, 0 );
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject( View view, Object object ) {
        // The key from instantiateItem is the page view, so identity matches.
        return view.equals( object );
    }

    /**
     * Pager state is neither saved nor restored.
     */
    @Override
    public void restoreState( Parcelable state, ClassLoader loader ) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void startUpdate( View container ) {

    }
}
