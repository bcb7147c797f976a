/*
 * Shows a swipeable gallery of image URLs passed in the intent. onCreate reads the images list and
 * the starting position extras. It then builds an adapter that makes one ShowImage fragment per
 * URL, and it attaches the pager and circle indicator at the same start page. Each fragment gets
 * its URL through its arguments bundle and loads it into a PhotoView with GlideUtil.
 */
package com.allalix.hfs.noticeCenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.ui.scanner.CirclePageIndicator;
import com.allalix.ui.scanner.HackyViewPager;
import com.allalix.utils.GlideUtil;

import java.util.List;

/**
 * 消息中心图片查看
 */
public class MessageImageScannerActivity extends BaseActivity {

    private HackyViewPager                     viewPager;
    private CirclePageIndicator                indicator;
    private int                                position;
    private List<String>                       images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messageimage_scanner);
        // Defaults to the first image when no position extra is sent.
        position = getIntent().getIntExtra("position", 0);
        viewPager = (HackyViewPager) findViewById(R.id.hv_view_pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        // The caller must send this extra, because the adapter's getCount calls size() on the
        // list.
        images = getIntent().getStringArrayListExtra("images");
        ImageViewAdapter imageViewAdapter = new ImageViewAdapter(getSupportFragmentManager(), images);
        viewPager.setAdapter(imageViewAdapter);
        // The same position goes to both the pager and the indicator, so both start on the chosen
        // image.
        viewPager.setCurrentItem(position);
        indicator.setViewPager(viewPager, position);
    }

    public static class ImageViewAdapter extends FragmentPagerAdapter {

        List<String> images;

        public ImageViewAdapter(FragmentManager fm, List<String> images) {
            super(fm);
            this.images = images;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when it has no fragment for the position yet,
            // and after that it reuses the one it kept.
            return ShowImage.newInstance(images.get(position));
        }

        @Override
        public int getCount() {
            return images.size();
        }
    }

    public static class ShowImage extends Fragment {
        private static final String IMAGE_KEY = "image";

        private PhotoView   photoView;

        /**
         * The URL goes into the arguments bundle instead of a field, so it survives when the
         * system recreates the fragment.
         */
        public static ShowImage newInstance(String photo) {
            ShowImage showImage = new ShowImage();
            Bundle bundle = new Bundle();
            bundle.putString(IMAGE_KEY, photo);
            showImage.setArguments(bundle);
            return showImage;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View convertView = inflater.inflate(R.layout.view_messageimage_show, container, false);
            photoView = (PhotoView) convertView.findViewById(R.id.pv_message_view);
            // Reads back the URL stored by newInstance.
            String url = getArguments().getString(IMAGE_KEY);
            GlideUtil.loadCenterCrop(getActivity(), url, photoView);
            return convertView;
        }
    }
}
