/*
 * Screen for composing a note of text and at most MAX_PIC_COUNT pictures, which it returns to the
 * calling activity as a result. Picture paths live in a PicSelectAdapter shown in a grid. Tapping
 * the placeholder cell opens a picker built on first use, and its results are appended to the
 * adapter. Tapping a picture opens ImageDeleteDialog on a copy of the list, and deletions come
 * back to the adapter by index. The right title button sends the result; the left button and the
 * back key close at once when nothing is entered and otherwise ask before discarding.
 */
package com.allalix.hfs.photo.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Toast;

import com.allalix.hfs.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.photo.fragment.TakePhotoDialogFragment;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.ui.dialog.YxAlertDialog;
import com.allalix.ui.dialog.YxBottomDialog;

import java.util.ArrayList;
import java.util.List;

public class SendNoteActivity extends BaseActivity {
    /**
     * Result extras: the note text, and the picture paths as an ArrayList of strings.
     */
    public static final String EXTRA_CONTENT = "extra_content";
    public static final String EXTRA_PICS = "extra_pics";

    private static final int MAX_PIC_COUNT = 2;

    private YxTitleBar titleBar;
    private EditText contentEdit;
    private PicSelectAdapter adapter;
    private TakePhotoDialogFragment photoDialog;
    private YxBottomDialog bottomDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendnote);
        contentEdit = (EditText) findViewById(R.id.content);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        adapter = new PicSelectAdapter(this, MAX_PIC_COUNT);
        gridView.setAdapter(adapter);
        // The clicked cell's tag is the holder set by PicSelectAdapter.getView, which says whether
        // the cell is the add placeholder.
        gridView.setOnItemClickListener((adapterView, view, index, l) -> {
            PicSelectAdapter.SquireImageViewHolder holder = (PicSelectAdapter.SquireImageViewHolder) view
                    .getTag();
            if (holder.isPlaceholder) {
                if (adapter != null && adapter.getCount() > 2) {
                    Toast.makeText(SendNoteActivity.this, "最多只能上传2张图片!",
                            Toast.LENGTH_SHORT).show();
                    return;
                }

                // The picker fragment is created and attached only once. It gets the number of
                // pictures already chosen (cell count minus the placeholder) and the limit. Its
                // callback appends each non-empty returned path to the adapter.
                if (photoDialog == null) {
                    photoDialog = TakePhotoDialogFragment.newInstance(
                            adapter.getCount() - 1, MAX_PIC_COUNT);
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(photoDialog,
                                    photoDialog.getStringTag())
                            .commitAllowingStateLoss();

                    photoDialog.setOnImagePickListener(files -> {
                        if (files != null && files.length > 0) {
                            for (String file : files) {
                                if (!TextUtils.isEmpty(file)) {
                                    adapter.addPic(file);
                                }
                            }
                        }
                    });
                }
                // Runs on every placeholder tap, whether or not the fragment was just created.
                showPickDialog();
            } else {
                List<String> lists = adapter.getPics();
                if (lists != null && lists.size() > 0) {
                    // The dialog gets its own array copy. The grid position equals the position in
                    // this array because pictures fill the cells before the placeholder.
                    String[] p = new String[lists.size()];
                    for (int k = 0; k < lists.size(); k++) {
                        p[k] = lists.get(k);
                    }
                    // Delete callbacks carry the index in the dialog's current array, which
                    // matches the adapter's list since both drop the same entry.
                    ImageDeleteDialog dialog = new ImageDeleteDialog(this, p, index, (i) -> adapter.removePic(i));
                    dialog.show();
                }
            }
        });

        titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setOnRightButtonClickListener(view -> {
            String content = null;
            if (contentEdit.getText() != null) {
                content = contentEdit.getText().toString();
            }
            // A note needs text or at least one picture; otherwise a hint is shown and the screen
            // stays open.
            if (TextUtils.isEmpty(content) && adapter.getPics().size() == 0) {
                Toast.makeText(SendNoteActivity.this, "说点什么吧！", Toast.LENGTH_SHORT).show();
                return;
            }

            // The cast holds because PicSelectAdapter keeps its pictures in an ArrayList and
            // returns that list itself. As an ArrayList it can go into the Intent as a
            // Serializable extra.
            ArrayList<String> pics = (ArrayList<String>) adapter.getPics();

            Intent data = new Intent();
            data.putExtra(EXTRA_CONTENT, content);
            data.putExtra(EXTRA_PICS, pics);
            setResult(RESULT_OK, data);

            finish();
        });
        // Same check as onBackPressed: leave directly when empty, otherwise confirm.
        titleBar.setOnLeftButtonClickListener(view -> {
            List<String> pics = adapter.getPics();
            if (TextUtils.isEmpty(contentEdit.getText().toString())
                    && (pics == null || pics.size() == 0)) {
                finish();
            } else {
                showDiscardDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        List<String> pics = adapter.getPics();
        if (TextUtils.isEmpty(contentEdit.getText().toString())
                && (pics == null || pics.size() == 0)) {
            super.onBackPressed();
        } else {
            showDiscardDialog();
        }
    }

    /**
     * Confirming finishes the activity; cancel only closes the alert.
     */
    private void showDiscardDialog() {
        new YxAlertDialog
                .Builder(SendNoteActivity.this)
                .setMessage("是否取消编辑？")
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                finish();
                            }
                        }).setNegativeButton(R.string.cancel, null).create()
                .show();

    }

    /**
     * The bottom sheet is built once and reused. Both options close the sheet and ask the picker
     * for images with the current count and the limit; they differ only in the last argument.
     */
    private void showPickDialog() {
        if (bottomDialog == null) {
            bottomDialog = DialogUtil
                    .createBottomDialog(SendNoteActivity.this,
                            v -> {
                                photoDialog.toPickImage(
                                        adapter.getCount() - 1,
                                        MAX_PIC_COUNT,
                                        1);
                                bottomDialog.dismiss();
                            },
                            v -> {
                                photoDialog.toPickImage(
                                        adapter.getCount() - 1,
                                        MAX_PIC_COUNT,
                                        2);
                                bottomDialog.dismiss();
                            }).setCancelable(true).setNegativeButton(R.string.cancel, null)
                    .create();
        }
        bottomDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissing a still-visible sheet before the activity is destroyed keeps its window from
        // outliving the activity.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }

        super.onDestroy();
    }
}
