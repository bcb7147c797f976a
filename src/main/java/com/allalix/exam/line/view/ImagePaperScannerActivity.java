/*
 * Loads the image at the intent's "url" extra with Glide into the full-screen image view, with the
 * request tied to this activity's lifecycle.
 */
package com.allalix.exam.line.view;

import android.os.Bundle;
import android.widget.ImageView;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseActivity;
import com.bumptech.glide.Glide;

/** One page of the test paper full screen (extra "url"). */
public class ImagePaperScannerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_paper_scanner);
        Glide.with(this).load(getIntent().getStringExtra("url")).into((ImageView) findViewById(R.id.iv_paper));
    }
}
