/*
 * Full-screen pager dialog that shows picture paths one at a time and lets the user delete the one
 * on screen. The title bar's right button reports the current index to an OnPhotoDeleteListener.
 * It then drops that entry from its own copy of the array and rebuilds the pager through
 * refreshPager. Deleting the last remaining picture closes the dialog instead. currentIndex is
 * shared by the page listener, the delete button and refreshPager, which keeps the title, pager
 * and indicator on the same page.
 */
package com.allalix.hfs.photo.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.allalix.hfs.R;
import com.allalix.log.LogUtils;
import com.allalix.photo.adapter.ImagePagerAdapter;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.scanner.CirclePageIndicator;
import com.allalix.ui.scanner.HackyViewPager;

public class ImageDeleteDialog extends Dialog {
    protected static final String TAG = "ImageDeleteDialog";

    String[] pictures;
    /**
     * Page on screen; it starts at the caller's index and follows page swipes.
     */
    int currentIndex = 0;
    private HackyViewPager pager;
    private CirclePageIndicator indicator;
    private YxTitleBar titleBar;
    private OnPhotoDeleteListener deleteListener;
    private Context context;

    public ImageDeleteDialog(Context context, String[] pictures, int currentIndex,
                             OnPhotoDeleteListener onPhotoDeleteListener) {
        super(context, R.style.ImagePagerDialog);
        this.context = context;
        this.pictures = pictures;
        this.currentIndex = currentIndex;
        this.deleteListener = onPhotoDeleteListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_image_pager);
        pager = (HackyViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);

        indicator.setVisibility(pictures.length > 1 ? View.VISIBLE : View.GONE);
        // titleBar is looked up a few lines below, and this callback only fires on a page change,
        // by which time it is set.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // The title counts from one, e.g. index 1 of 3 pictures shows "2/3".
                titleBar.setTitle((index + 1) + "/" + pictures.length);
                currentIndex = index;
                LogUtils.e(TAG, "当前index为" + currentIndex);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setRightButton(R.drawable.photo_preview_delete, view -> {
            // Without a listener the delete button does nothing at all.
            if (deleteListener != null) {
                // The caller is told first, with the index into the array as it was before
                // removal.
                deleteListener.onDelete(currentIndex);
                // Deleting the only picture leaves nothing to page through, so the dialog closes.
                if (pictures.length <= 1) {
                    dismiss();
                } else {
                    // Copies every entry except currentIndex, e.g. [a,b,c] with currentIndex 1
                    // becomes [a,c].
                    String[] temp = new String[pictures.length - 1];
                    int index = 0;
                    for (int i = 0; i < pictures.length; i++) {
                        String pic = pictures[i];
                        if (i != currentIndex) {
                            temp[index++] = pic;
                        }
                    }

                    // If the removed page was the last one, step back so the index stays inside
                    // the shorter array: deleting index 2 of 3 leaves index 1. Deleting an earlier
                    // page keeps the index, which now points at the next picture.
                    if (currentIndex >= pictures.length - 1) {
                        currentIndex--;
                    }

                    pictures = temp;
                    refreshPager();
                }
            }
        });
        titleBar.setBackground(R.color.c13_a50);
        titleBar.setBottomLine(false);
        titleBar.setLeftButton(R.drawable.nav_button_back1_selector, view -> dismiss());
        refreshPager();
    }

    /**
     * Rebuilds the pager with a new adapter over the current array, then moves the pager,
     * indicator and title to currentIndex. It is used both for the first display and after each
     * delete.
     */
    private void refreshPager() {
        pager.setAdapter(new ImagePagerAdapter(pictures, context));
        pager.setCurrentItem(currentIndex);
        indicator.setViewPager(pager, currentIndex);
        titleBar.setTitle((currentIndex + 1) + "/" + pictures.length);
    }

    /**
     * Receives the index of the deleted picture, counted in the array shown at that moment.
     */
    public interface OnPhotoDeleteListener {
        void onDelete(int index);
    }
}
