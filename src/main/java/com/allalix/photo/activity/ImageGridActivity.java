/*
 * Shows the images of one album bucket in a grid, lets the user pick up to a maximum count,
 * optionally compresses the picked files and returns their paths as this activity's result.
 * onCreate gathers the buckets from AlbumHelper and puts a combined bucket at index 0, then picks
 * the bucket named by the intent index. initGridView then wires the title, adapter, confirm button
 * and preview. The adapter's count callback keeps selectedCount and the confirm label in step.
 * Confirm runs ImageProcessTask, which reads the adapter's selected paths off the main thread,
 * sets the result and finishes.
 */
package com.allalix.photo.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.photo.ImageHelper;
import com.allalix.photo.ImagePreviewDialog;
import com.allalix.photo.PhotoPick;
import com.allalix.photo.R;
import com.allalix.photo.adapter.ImageGridAdapter;
import com.allalix.photo.other.AlbumHelper;
import com.allalix.photo.other.ImageBucket;
import com.allalix.photo.other.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImageGridActivity extends FragmentActivity {

    private GridView gridView;
    private ImageGridAdapter gridAdapter;
    private AlbumHelper albumHelper;
    private Button confirmButton;
    private List<ImageItem> imageItems;
    private TextView previewView;
    private int maxCount = 0;
    private boolean compress = true;
    private FrameLayout loadingLayout;
    private int selectedCount = 0;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_image_grid );
        albumHelper = AlbumHelper.getInstance();
        albumHelper.init( getApplicationContext() );
        // Index into the bucket list after the combined bucket is inserted, so 0 always means all
        // images.
        int selectIdex = getIntent().getIntExtra( "com.allalix.classes.imagelist", 0 );
        List<ImageBucket> buckets = new ArrayList<>();
        // The return value is ignored; buckets are read from getBucketMap below, and null map
        // values are skipped.
        albumHelper.getBucketList( true );
        for ( Map.Entry<String, ImageBucket> entry : albumHelper.getBucketMap().entrySet() ) {
            if ( entry.getValue() != null ) {
                buckets.add( entry.getValue() );
            }
        }
        // With no buckets, onCreate returns before initGridView, so no views are wired and nothing
        // can be selected.
        if ( buckets == null || buckets.size() == 0 ) {
            return;
        }
        // Index 0 holds a combined bucket with the images of all buckets
        ImageBucket bucket = new ImageBucket();
        bucket.bucketName = "所有图片";
        bucket.imageList = new ArrayList<>();
        for ( ImageBucket imageBucket : buckets ) {
            // The total comes from each bucket's count field, not from the sizes of the image
            // lists.
            bucket.count += imageBucket.count;
            List<ImageItem> items = imageBucket.imageList;
            for ( ImageItem item : items ) {
                // Clearing isSelected drops any earlier selection; the combined list holds the
                // same item objects as the per-bucket lists, so one flag serves both.
                item.isSelected = false;
            }
            bucket.imageList.addAll( imageBucket.imageList );
        }
        buckets.add( 0, bucket );
        // With buckets A and B in map order, index 0 gives A then B combined, 1 gives A and 2
        // gives B; an index past the end throws.
        imageItems = buckets.get( selectIdex ).imageList;
        // The default of 0 makes the adapter's limit check fail for the first tap, so nothing can
        // be selected and the max toast shows instead.
        maxCount = getIntent().getIntExtra( "com.allalix.classes.imagelist_max", 0 );
        compress = getIntent().getBooleanExtra( "com.allalix.classes.compress", true );
        initGridView();
    }

    /**
     * Uses PhotoPick's configured title, confirm background and preview color when present,
     * otherwise built-in layout and resources; it must run before confirmButton and previewView
     * are used.
     */
    private void setupViews() {
        FrameLayout titleContainer = (FrameLayout) findViewById( R.id.title_container );
        PhotoPick photoPick = PhotoPick.getInstance();
        if ( photoPick.getConfig() != null && photoPick.getGridTitleView(this)!=null ) {
            titleContainer.addView(photoPick.getGridTitleView(this));
        } else {
            View customTitle = LayoutInflater.from( this ).inflate( R.layout.layout_photo_title, null );
            ( (TextView) customTitle.findViewById( R.id.title_tv ) ).setText( "选择照片" );
            ImageView back = (ImageView) customTitle.findViewById( R.id.back_iv );
            back.setVisibility( View.VISIBLE );
            back.setOnClickListener( v -> finish() );
            titleContainer.addView( customTitle );
        }
        confirmButton = (Button) findViewById( R.id.bt );
        confirmButton.setOnClickListener( v -> {
            new ImageProcessTask().execute();
        });
        if ( photoPick.getConfig() != null && photoPick.getConfirmDrawable(this)!=null ) {
            confirmButton.setBackground(photoPick.getConfirmDrawable(this));
        } else {
            confirmButton.setBackground( ContextCompat.getDrawable( this, R.drawable.yx_affirm_selector ) );
        }
        previewView = (TextView) findViewById( R.id.preview );
        // A configured color of 0 counts as unset and falls back to color_r01.
        if ( photoPick.getConfig() != null && photoPick.getPreviewTextColor() != 0 ) {
            previewView.setTextColor( photoPick.getPreviewTextColor() );
        } else {
            previewView.setTextColor( ContextCompat.getColor( this, R.color.color_r01 ) );
        }
    }

    private void initGridView() {
        setupViews();
        loadingLayout = (FrameLayout) findViewById( R.id.photo_loading );
        gridView = (GridView) findViewById( R.id.gridview );
        // A transparent selector hides the default highlight on grid cells.
        gridView.setSelector( new ColorDrawable( 0 ) );
        gridAdapter = new ImageGridAdapter( this, imageItems, maxCount );
        gridView.setAdapter( gridAdapter );
        gridAdapter.setCallback( (ImageGridAdapter.TextCallback) count -> {
            selectedCount = count;
            confirmButton.setText( "确定(" + count + ")" );
        } );
        previewView.setOnClickListener( v -> {
            // The check is on the list having items, not on anything being selected.
            if ( imageItems != null && imageItems.size() > 0 ) {
                // The dialog opens at position 0 over the whole current list; its callback hands
                // back the list and count, which replace the adapter's items and the button label.
                new ImagePreviewDialog( this, imageItems, 0, maxCount, selectedCount, ( items, counts ) -> {
                    imageItems = items;
                    gridAdapter.setItems(items);
                    selectedCount = counts;
                    confirmButton.setText( "确定(" + selectedCount + ")" );
                } ).show();
            } else {
                Toast.makeText( this, "请先选择照片", Toast.LENGTH_SHORT ).show();
            }
        } );
    }

    /**
     * onPreExecute shows the loading overlay only when compressing, doInBackground builds the
     * result intent, and onPostExecute hides the overlay and finishes the activity.
     */
    private class ImageProcessTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if ( compress ) {
                loadingLayout.setVisibility( View.VISIBLE );
            }
        }

        @Override
        protected void onPostExecute( Boolean aBoolean ) {
            onResult( aBoolean );
        }

        protected void onResult( Boolean result ) {
            super.onPostExecute( result );
            if ( compress ) {
                loadingLayout.setVisibility( View.GONE );
            }
            finish();
        }

        @Override
        protected Boolean doInBackground( String... voids ) {
            List<String> resultImagePaths = new ArrayList<>();
            // Paths come out in the insertion order of the adapter's LinkedHashMap.
            for ( String path : gridAdapter.getSelectedPaths().values() ) {
                if ( compress ) {
                    // A null or empty return from compression is dropped by the next check, so
                    // that image is left out of the result.
                    path = ImageHelper.saveCompressedJpeg( path, 80, ImageGridActivity.this );
                }
                if ( !TextUtils.isEmpty( path ) ) {
                    resultImagePaths.add( path );
                }
            }
            // When nothing is kept the extra is a null array, not an empty one, yet the result is
            // still RESULT_OK.
            String[] paths = resultImagePaths.size() > 0 ? resultImagePaths.toArray( new String[0] ) : null;
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putStringArray( "com.allalix.classes.imagelist", paths );
            intent.putExtras( bundle );
            setResult( RESULT_OK, intent );
            return true;
        }
    }
}
