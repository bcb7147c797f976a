/*
 * Shows images in a grid with a checkbox each and tracks the selected paths, capped at maxCount.
 * Each change in count goes out through TextCallback. The selected-path map is updated in two
 * places: when a row is bound, from item.isSelected, and when an image is tapped. Because of this,
 * selections changed elsewhere enter the map only as rows are drawn.
 */
package com.allalix.photo.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.allalix.photo.ImageHelper;
import com.allalix.photo.PhotoPick;
import com.allalix.photo.R;
import com.allalix.photo.other.ImageItem;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
    private Activity context;
    private List<ImageItem> items;
    private TextCallback callback;
    private int maxCount;
    /**
     * Keyed and valued by path, so a duplicate path counts once; LinkedHashMap keeps insertion
     * order for the result.
     */
    private Map<String, String> selectedPaths;

    public ImageGridAdapter( Activity context, List<ImageItem> items, int maxCount ) {
        selectedPaths = new LinkedHashMap<>();
        this.context = context;
        this.items = items;
        this.maxCount = maxCount;
    }

    public void setCallback( TextCallback callback ) {
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem( int position ) {
        return null;
    }

    @Override
    public long getItemId( int position ) {
        return position;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {
        Holder holder;
        View view;
        if ( convertView == null ) {
            holder = new Holder();
            view = View.inflate( context, R.layout.item_image_album_grid, null );
            holder.image = (ImageView) view.findViewById( R.id.image );
            holder.checkBox = (CheckBox) view.findViewById( R.id.cb );
            PhotoPick photoPick = PhotoPick.getInstance();
            if ( photoPick != null && photoPick.getConfig() != null ) {
                // The checkbox background is set only on inflation, so recycled cells keep the one
                // they got first.
                holder.checkBox.setBackground( photoPick.getCheckBoxDrawable(context) );
            } else {
                holder.checkBox.setBackground(ContextCompat.getDrawable( context, R.drawable.photo_xs_selector ));
            }
            view.setTag( holder );
        } else {
            holder = (Holder) convertView.getTag();
            view = convertView;
        }
        ImageItem item = items.get( position );
        // Read once here and captured by the click handler for this binding.
        String imagePath = items.get( position ).imagePath;
        if ( item.imagePath != null ) {
            ImageHelper.loadImage( context, item.imagePath, holder.image, null );
        }
        holder.checkBox.setChecked( item.isSelected );
        // Binding syncs the map with the flag but fires no callback, so the shown count may lag
        // until the next tap.
        if ( item.isSelected ) {
            selectedPaths.put( imagePath, imagePath );
        } else {
            selectedPaths.remove( imagePath );
        }
        final Holder viewHolder = holder;
        // The listener is replaced on every bind, so it always acts on the item now at this
        // position.
        holder.image.setOnClickListener( v -> {
            // With maxCount 3 and 2 selected, a tap toggles either way; with 3 selected, tapping a
            // selected image deselects it in the else branch and tapping another shows the toast.
            if ( selectedPaths.size() < maxCount ) {
                item.isSelected = !item.isSelected;
                if ( item.isSelected ) {
                    viewHolder.checkBox.setChecked( item.isSelected );
                    selectedPaths.put( imagePath, imagePath );
                    if ( callback != null ) {
                        callback.onCountChanged( selectedPaths.size() );
                    }
                } else {
                    viewHolder.checkBox.setChecked( item.isSelected );
                    selectedPaths.remove( imagePath );
                    if ( callback != null ) {
                        callback.onCountChanged( selectedPaths.size() );
                    }
                }
            } else {
                if ( item.isSelected ) {
                    item.isSelected = !item.isSelected;
                    viewHolder.checkBox.setChecked( item.isSelected );
                    selectedPaths.remove( imagePath );
                    if ( callback != null ) {
                        callback.onCountChanged( selectedPaths.size() );
                    }
                } else {
                    PhotoPick.showMaxSelectToast( context, maxCount );
                }
            }
        } );
        return view;
    }

    /**
     * The map is not cleared; its entries refresh as rows bind against the new list.
     */
    public void setItems( List<ImageItem> items ) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the live map, which later bindings and taps keep changing.
     */
    public Map<String, String> getSelectedPaths() {
        return selectedPaths;
    }

    public interface TextCallback {
        void onCountChanged( int count );
    }

    class Holder {
        private ImageView image;
        private CheckBox checkBox;
    }
}
