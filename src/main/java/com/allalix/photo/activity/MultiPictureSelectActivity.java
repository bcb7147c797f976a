/*
 * Lists photo albums with a combined all-images entry first, and opens ImageGridActivity for the
 * tapped entry. It forwards the max count and compress flag it received, then passes that
 * activity's OK result straight back to its own caller. onCreate initializes AlbumHelper, loads
 * the buckets and only then builds the list and title. onDestroy releases the helper.
 */
package com.allalix.photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.allalix.photo.PhotoPick;
import com.allalix.photo.R;
import com.allalix.photo.adapter.ImageBucketAdapter;
import com.allalix.photo.other.AlbumHelper;
import com.allalix.photo.other.ImageBucket;
import com.allalix.photo.other.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class MultiPictureSelectActivity extends FragmentActivity {

    private ListView bucketListView;
    private ImageBucketAdapter bucketAdapter;
    private AlbumHelper albumHelper;
    private List<ImageBucket> buckets;
    private int maxCount = 0;
    private boolean compress = true;

    /**
     * The default title's right-hand text only finishes, so the caller gets no result set here.
     */
    private void setupTitleBar() {
        FrameLayout titleContainer = (FrameLayout) findViewById( R.id.title_container );
        PhotoPick photoPick = PhotoPick.getInstance();
        if ( photoPick.getConfig() != null && photoPick.getBucketTitleView(this)!=null ) {
            titleContainer.addView(photoPick.getBucketTitleView(this));
        } else {
            View customTitle = LayoutInflater.from( this ).inflate( R.layout.layout_photo_title, null );
            customTitle.setBackgroundResource( R.color.color_r01 );
            TextView titleText = (TextView) customTitle.findViewById( R.id.title_tv );
            TextView confirmButton = (TextView) customTitle.findViewById( R.id.right_tv );
            confirmButton.setVisibility( View.VISIBLE );
            titleText.setText( "选择相册" );
            titleText.setTextColor( ContextCompat.getColor( this, R.color.color_c01 ) );
            confirmButton.setOnClickListener( v -> finish() );
            titleContainer.addView( customTitle );
        }
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_image_bucket );
        albumHelper = AlbumHelper.getInstance();
        albumHelper.init( getApplicationContext() );
        loadBuckets();
        initListView();
    }

    private void loadBuckets() {
        // The combined entry is inserted into the list returned here, so that list must accept
        // add.
        buckets = albumHelper.getBucketList( true );
        // Index 0 holds a combined bucket with the images of all buckets
        ImageBucket bucket = new ImageBucket();
        bucket.bucketName = "所有图片";
        bucket.imageList = new ArrayList<>();
        for ( ImageBucket imageBucket : buckets ) {
            bucket.count += imageBucket.count;
            List<ImageItem> items = imageBucket.imageList;
            for ( ImageItem item : items ) {
                // Resets selection flags so the grid starts with nothing checked.
                item.isSelected = false;
            }
            bucket.imageList.addAll( imageBucket.imageList );
        }
        buckets.add( 0, bucket );
        // Extras default to 0 for the max and true for compression when the caller leaves them
        // out.
        maxCount = getIntent().getIntExtra( "com.allalix.classes.imagelist_max", 0 );
        compress = getIntent().getBooleanExtra( "com.allalix.classes.compress", true );
    }

    private void initListView() {
        setupTitleBar();
        bucketListView = (ListView) findViewById( R.id.listview );
        bucketAdapter = new ImageBucketAdapter( this, buckets );
        bucketListView.setAdapter( bucketAdapter );
        bucketListView.setOnItemClickListener(
                ( parent, view, position, id ) -> {
                    Intent intent = new Intent( this, ImageGridActivity.class );
                    // The position counts the combined entry at 0; ImageGridActivity builds its
                    // own list the same way and resolves the index against it.
                    intent.putExtra( "com.allalix.classes.imagelist", position );
                    intent.putExtra( "com.allalix.classes.imagelist_max", maxCount );
                    intent.putExtra( "com.allalix.classes.compress", compress );
                    // The request code is not checked when the result comes back.
                    startActivityForResult( intent, 10003 );
                }
        );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // A cancel or missing data leaves this activity open so another album can be chosen.
        if ( resultCode == RESULT_OK && data != null ) {
            setResult( RESULT_OK, data );
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the init call in onCreate.
        albumHelper.release();
    }
}
