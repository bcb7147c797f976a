/*
 * Binds each exported File to a list row showing its name and last-modified date. Each row has an
 * open action, a share action that is hidden when ShieldUtil reports shielding, and a divider
 * styled by whether the row is last. Items come from the base adapter's items list, which the
 * display activity replaces on every reload, and each row's click handlers capture the File bound
 * at that moment. ListViewHolder records the divider's inflated margin and background so
 * onBindViewHolder can restore them on recycled rows.
 */
package com.allalix.exam.error.export;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.utils.FileCompat;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.DateUtils;

import java.io.File;

public class ErrorExportedFileAdapter extends BaseRecyclerAdapter<File, RecyclerView.ViewHolder> {

    private static final String TAG = "ErrorExportedFileAdapter";

    public ErrorExportedFileAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row gets layout params suited to
        // the RecyclerView.
        return new ListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.exported_file_list_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);

        ListViewHolder listViewHolder = (ListViewHolder) holder;

        // The File is fetched once here and captured by the click handlers below, instead of being
        // looked up again by position when clicked.
        final File file = items.get(position);

        listViewHolder.nameView.setText(file.getName());
        listViewHolder.dateView.setText(DateUtils.formatDate(file.lastModified()));
        listViewHolder.openView.setOnClickListener(v -> {

            UmengEvent.onEvent(mContext, "exam_dcctb_ydc_Bdk");

            FileCompat.openFile(mContext, file, "找不到程序打开pdf文件");
        });

        // Visibility is set in both branches so a recycled row never keeps the other branch's
        // state.
        if (ShieldUtil.isShielded()) {
            listViewHolder.relayView.setVisibility(View.GONE);
        } else {
            listViewHolder.relayView.setVisibility(View.VISIBLE);
            listViewHolder.relayView.setOnClickListener(v -> {
                UmengEvent.onEvent(mContext, "exam_dcctb_ydc_Bzf");
                FileCompat.shareFile(mContext, file, file.getName());
            });
        }

        // Only the last row is restyled; other rows get the inflated divider margin and background
        // back, so a recycled holder does not keep the full-width divider at another position.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) listViewHolder.dividerView.getLayoutParams();
        // With three items only position 2 gets the full-width divider in the c05 colour;
        // positions 0 and 1 get the layout's own margin and background back.
        if (position == getItemCount() - 1) {
            params.leftMargin = 0;
            listViewHolder.dividerView.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.c05)));
        } else {
            params.leftMargin = listViewHolder.defaultDividerLeftMargin;
            listViewHolder.dividerView.setBackgroundDrawable(listViewHolder.defaultDividerBackground);
        }
        // Setting the params back requests a new layout, so the changed margin takes effect.
        listViewHolder.dividerView.setLayoutParams(params);
    }

    public class ListViewHolder extends RecyclerView.ViewHolder {

        private TextView openView;
        private TextView nameView;
        private TextView relayView;
        private TextView dateView;
        private View dividerView;
        private int defaultDividerLeftMargin;
        private Drawable defaultDividerBackground;

        public ListViewHolder(View itemView) {
            super(itemView);
            openView = (TextView) itemView.findViewById(R.id.open);
            nameView = (TextView) itemView.findViewById(R.id.name);
            relayView = (TextView) itemView.findViewById(R.id.relay);
            dateView = (TextView) itemView.findViewById(R.id.date);
            dividerView = itemView.findViewById(R.id.divider);
            // Read right after inflation, before any bind changes them, so these hold the layout's
            // own values for later restoring.
            defaultDividerLeftMargin = ((RelativeLayout.LayoutParams) dividerView.getLayoutParams()).leftMargin;
            defaultDividerBackground = dividerView.getBackground();
        }
    }
}
