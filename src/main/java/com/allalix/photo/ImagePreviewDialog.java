/*
 * Full-screen pager dialog that previews picked images and lets the user toggle each one's
 * selection, up to maxNum. It writes isSelected straight into the ImageItem objects it was given
 * and keeps a running selectedCount. Every dismissal, whether from the back icon, the confirm
 * button or anything else, goes through onDismiss, which hands the list and count to the confirm
 * listener. The check box follows the page on screen through the page change listener.
 */
package com.allalix.photo;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.allalix.photo.adapter.ImagePagerAdapter;
import com.allalix.photo.other.ImageItem;

import java.util.List;

public class ImagePreviewDialog extends Dialog implements DialogInterface.OnDismissListener {
    protected static final String TAG = "ImagePreviewDialog";
    private ViewPager viewPager;
    /**
     * The caller's list itself, so selection changes made here are visible to the caller.
     */
    List<ImageItem> imageItems;
    int currentPosition = 0;
    private Context context;
    private CheckBox checkBox;
    private OnConfirmClickListener confirmListener;
    private TextView confirmView;
    /**
     * The limit and the starting count come from the caller; the count changes by one on each
     * toggle.
     */
    int maxNum;
    int selectedCount;

    /**
     * The dialog registers itself as its own dismiss listener in onCreate, so the callback fires
     * however the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (confirmListener != null) {
            confirmListener.onConfirm(imageItems, selectedCount);
        }
    }

    public interface OnConfirmClickListener {
        void onConfirm(List<ImageItem> imageItems, int selected);
    }

    public ImagePreviewDialog(Context context,
                              List<ImageItem> imageItems,
                              int currentPosition,
                              int maxNum,
                              int selectedCount,
                              OnConfirmClickListener confirmListener) {
        super(context, R.style.PagerDialog);
        this.context = context;
        try {
            this.imageItems = imageItems;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        this.currentPosition = currentPosition;
        this.confirmListener = confirmListener;
        this.maxNum = maxNum;
        this.selectedCount = selectedCount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_preview_pager);

        setOnDismissListener(this);
        viewPager = (ViewPager) findViewById(R.id.pager);
        ((ImageView) findViewById(R.id.back_iv)).setOnClickListener(it -> dismiss());
        checkBox = (CheckBox) findViewById(R.id.right_cb);
        PhotoPick photoPick = PhotoPick.getInstance();
        // The custom checked drawable is used only when a config is set and returns one; otherwise
        // the bundled selector is used.
        if (photoPick.getViewBindInterface() != null && photoPick.getCheckedDrawable(getContext()) != null) {
            checkBox.setBackground(photoPick.getCheckedDrawable(getContext()));
        } else {
            checkBox.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.photo_xs_selector));
        }
        checkBox.setOnClickListener(v -> {
            // The item's stored flag is read instead of the check box, because a CheckBox has
            // already toggled itself by the time its click listener runs.
            boolean isChecked = imageItems.get(viewPager.getCurrentItem()).isSelected;
            // At the limit, selecting a new item is refused: the box is set back to the item's
            // state and a toast shows. For example, with maxNum 9 and 9 selected, tapping an
            // unselected image leaves it unselected. Deselecting is always allowed.
            if (!isChecked && selectedCount == maxNum) {
                checkBox.setChecked(isChecked);
                PhotoPick.showMaxSelectToast(getContext(), maxNum);
                return;
            }
            if (!isChecked) {
                imageItems.get(viewPager.getCurrentItem()).isSelected = true;
                checkBox.setChecked(true);
                currentPosition = viewPager.getCurrentItem();
                selectedCount += 1;
                updateConfirmText();
            } else {
                imageItems.get(viewPager.getCurrentItem()).isSelected = false;
                checkBox.setChecked(false);
                currentPosition = viewPager.getCurrentItem();
                selectedCount -= 1;
                updateConfirmText();
            }
        });
        confirmView = (TextView) findViewById(R.id.confirm);
        confirmView.setOnClickListener(v -> dismiss());

        // Paths are copied in list order, so pager position i shows imageItems.get(i) and page
        // indexes can be used on the list.
        String[] imagePaths = new String[imageItems.size()];
        for (int i = 0; i < imageItems.size(); i++) {
            imagePaths[i] = imageItems.get(i).imagePath;
        }
        viewPager.setAdapter(new ImagePagerAdapter(imagePaths, context));
        viewPager.setCurrentItem(currentPosition);
        // The page change listener is added only after this, so the starting page's check state
        // has to be set directly here.
        checkBox.setChecked(imageItems.get(currentPosition).isSelected);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Only the box's display is updated on page change; selection changes happen only
                // on click.
                checkBox.setChecked(imageItems.get(i).isSelected);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        updateConfirmText();
    }

    private void updateConfirmText() {
        // The label shows the running count, for example 3 selected gives 确定(3).
        confirmView.setText("确定(" + selectedCount + ")");
    }
}
