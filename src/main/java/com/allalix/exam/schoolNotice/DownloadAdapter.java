/*
 * Binds each downloading attachment to a row showing its name and its downloaded size over its
 * total size. Both sizes are formatted by formatFileSize, and the items and context come from
 * BaseRecyclerAdapter.
 */
package com.allalix.exam.schoolNotice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.exam.schoolNotice.entity.AttachmentFileMethod;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.yxrequest.exam.entity.DownloadFile;

/** Attachments still downloading: name and downloaded / total size. */
public class DownloadAdapter extends BaseRecyclerAdapter<DownloadFile, DownloadAdapter.ViewHolder> {

    public DownloadAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notice_download, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Reads the item at the bound position from the base adapter's list.
        DownloadFile file = getItemAt(position);
        holder.nameTv.setText(file.getName());
        // Shows current/total, each part formatted on its own, using the sizes the item holds when
        // it is bound.
        holder.sizeTv.setText(AttachmentFileMethod.formatFileSize(file.getCurrentSize()) + "/"
                + AttachmentFileMethod.formatFileSize(file.getTotalSize()));
    }

    /**
     * Looks up the two text views once per row, so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView sizeTv;

        ViewHolder(View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.tv_download_name);
            sizeTv = itemView.findViewById(R.id.tv_download_size);
        }
    }
}
