/*
 * Adapter for the download list that turns each file entry into a row with a type icon, title,
 * formatted time, an open button and an optional share button. The EasyListAdapter base holds the
 * items and calls createItemViewHolder for new rows. Each holder's bind then fills a row for one
 * item.
 */
package com.allalix.hfs.knowledge.download;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.allalix.hfs.base.EasyListAdapter;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.utils.FileCompat;
import com.allalix.hfs.utils.ShieldUtil;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.utils.DateUtils;

import java.io.File;

public class FileListAdapter extends EasyListAdapter {

    @Override
    protected EasyViewHolder createItemViewHolder(LayoutInflater inflater,
                                                  ViewGroup parent,
                                                  int
                                                          viewType) {
        // Inflated with attachToRoot false, so the RecyclerView adds the row itself.
        return new ItemViewHolder(inflater.inflate(R.layout.item_download_file, parent, false));
    }

    /**
     * Looks up its child views once in the constructor. It keeps the row's context for the file
     * open and share calls.
     */
    private static class ItemViewHolder extends EasyViewHolder<FileItem> {

        private final Context context;
        private ImageView icon;
        private TextView titleView;
        private TextView timeView;
        private TextView openButton;
        private TextView relayButton;

        ItemViewHolder(View view) {
            super(view);
            context = view.getContext();
            icon = view.findViewById(R.id.file_icon);
            titleView = view.findViewById(R.id.file_title);
            timeView = view.findViewById(R.id.create_time);
            openButton = view.findViewById(R.id.open);
            relayButton = view.findViewById(R.id.relay);
        }

        @Override
        protected void bind(final FileItem item, int position) {
            // Types 1 and 2 get their own icons. Any other type value falls through to the default
            // icon.
            switch (item.getType()) {
                case 1:
                    icon.setImageResource(R.drawable.shijuanku_icon);
                    break;
                case 2:
                    icon.setImageResource(R.drawable.shitiku_icon);
                    break;
                default:
                    icon.setImageResource(R.drawable.tifenbaodian_icon);
                    break;
            }
            titleView.setText(item.getTitle());

            timeView.setText(DateUtils.formatDate(item.getTime(), "yyyy年MM月dd日  HH: mm: s"));

            // Listeners are reassigned on every bind so a recycled row acts on the file of the
            // item it now shows.
            openButton.setOnClickListener(v -> {
                UmengEvent.onEvent(context, "kb_zsk_xzgl_Bdk");
                FileCompat.openFile(context, new File(item.getPath()), "文件打开失败，请下载相关软件~");
            });

            // Under shielding, the share button is hidden and bind returns before any share
            // listener is set.
            if (ShieldUtil.isShield()) {
                relayButton.setVisibility(View.GONE);
                return;
            }
            // Visibility must be restored here because a recycled row may have been hidden while
            // showing an earlier item.
            relayButton.setVisibility(View.VISIBLE);
            relayButton.setOnClickListener(v -> {
                UmengEvent.onEvent(context, "kb_zsk_xzgl_Bfx");
                FileCompat.shareFile(context, new File(item.getPath()), item.getTitle());
            });
        }
    }
}
