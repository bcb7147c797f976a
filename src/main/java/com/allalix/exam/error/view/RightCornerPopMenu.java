/*
 * Builds a two-item popup menu from R.layout.right_popup_layout and shows it as a drop-down from
 * an anchor view. The constructor inflates the content and tags the two TextViews 1 and 2, so one
 * shared click listener can tell them apart. It then wraps them in a focusable, wrap-content
 * PopupWindow. Until setItemClickListener is called, taps on the items do nothing; showAt,
 * dismiss, isShowing and the dismiss listener all act on that one PopupWindow.
 */
package com.allalix.exam.error.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.utils.CommonUtils;

public class RightCornerPopMenu {

    private PopupWindow popupWindow;
    private View contentView;
    private TextView item1View;
    private TextView item2View;
    /**
     * This must be an Activity, because showAt casts it to get the screen width.
     */
    private Context context;

    public RightCornerPopMenu(Context context) {
        this.context = context;
        this.contentView = LayoutInflater.from(context).inflate(R.layout.right_popup_layout, null);
        item1View = (TextView) contentView.findViewById(R.id.item1);
        item1View.setTag(1);
        item2View = (TextView) contentView.findViewById(R.id.item2);
        item2View.setTag(2);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
    }

    public void setItemClickListener(View.OnClickListener listener) {
        contentView.findViewById(R.id.item1).setOnClickListener(listener);
        contentView.findViewById(R.id.item2).setOnClickListener(listener);
    }

    public void showAt(View anchor) {
        // The x offset is the screen width minus the content width minus 1, which pushes the menu
        // toward the right edge. For example, a 1080 px screen and 300 px content give 779. Before
        // the content is laid out its width reads 0, so the first show uses the screen width minus
        // 1.
        popupWindow.showAsDropDown(anchor, CommonUtils.getScreenWidth((Activity) context) - contentView.getWidth() - 1, 0);
        //对popWindow进行设置
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // update() applies the focus and outside-touch settings to the window that is already
        // showing.
        popupWindow.update();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    /**
     * Positions match the tags set in the constructor; any other value returns null.
     */
    public TextView getItemView(int position) {
        if (position == 1) {
            return item1View;
        } else if (position == 2) {
            return item2View;
        } else {
            return null;
        }
    }
}
