/*
 * Lists the PDF files exported into the current user's folder on external storage, newest first.
 * Together with its adapter, it lets the user open or share a file, long-press to delete one, or
 * clear them all from the right title button. onCreate wires the title bar and calls setupViews,
 * which fills ErrorExportedFileAdapter from loadExportedFiles. Every later change reloads the
 * whole list from disk through that same method and then calls setEnableRightBtn, so the clear-all
 * button is only shown while files remain. The folder path is built in both loadExportedFiles and
 * confirmClearAll, and the two must stay identical.
 */
package com.allalix.exam.error.export;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.dialog.DialogUtil;
import com.allalix.utils.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ErrorExportedDisplayActivity extends BaseActivity {

    public static final String TAG = ErrorExportedDisplayActivity.class.getSimpleName();

    private YxTitleBar titleBar;
    private RecyclerView recyclerView;

    private ErrorExportedFileAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.export_error_display_activity);

        titleBar = (YxTitleBar) findViewById(R.id.title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, v -> finish());
        titleBar.setOnRightButtonClickListener(v -> {
            // 清除所有
            confirmClearAll();
        });
        setupViews();

        setEventId("ctb_ydc_self_in");
    }

    private void setupViews() {

        // Loading runs synchronously on the main thread, so the progress indicator is shown and
        // dismissed within this one call.
        showProgress("正在加载数据..");

        adapter = new ErrorExportedFileAdapter(this);
        // loadExportedFiles returns null when there is no external directory or the folder can't
        // be listed, so the items handed to the adapter below may be null as well as empty.
        List<File> files = loadExportedFiles();
        // 空数据
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_nodata_text, null);
        TextView tvNodata = (TextView) emptyView.findViewById(R.id.tv_no_data);
        tvNodata.setText("存储卡中没有打印好的错题巩固文件");
        FrameLayout flContent = (FrameLayout) findViewById(R.id.fl_content);
        flContent.addView(emptyView);
        adapter.setEmptyView(emptyView);

        adapter.setItems(files);
        // Long-press passes the adapter position, which confirmDeleteFile turns into a File before
        // its dialog opens.
        adapter.setOnItemLongClickListener((itemView, position) -> confirmDeleteFile(position));
        recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        dismissProgress();

        // Runs after setItems so the clear-all button reflects the list just loaded.
        setEnableRightBtn();
    }

    /**
     * Returns the files in the user's export folder sorted newest first, or null when there is no
     * external directory or the folder can't be listed; an existing empty folder gives an empty
     * list.
     */
    private List<File> loadExportedFiles() {

        String externalDir = FileUtil.getExternalDir();

        if (TextUtils.isEmpty(externalDir)) {
            return null;
        }

        String userId;
        // A parent with a bound student sees the student's files, and everyone else sees their
        // own; an empty id reads the pdf folder itself.
        if (HfsCommonPref.isParent() && HfsCommonPref.hasBindStudent()) {
            userId = ExamPref.getStudentId();
        } else {
            userId = ExamPref.getUserId();
        }

        String subdir = TextUtils.isEmpty(userId) ? "" : userId + "/";

        // No separator is put between "pdf" and the id, so user id 42 gives externalDir +
        // "/pdf42/", and an empty id gives externalDir + "/pdf".
        File dir = new File(externalDir + "/pdf" + subdir);
        // mkdir creates only the last level; if it fails, listFiles below returns null and so does
        // this method.
        if (!dir.exists()) {
            dir.mkdir();
        }

        // 列出文件夹内的文件
        File[] files = dir.listFiles();

        if (files == null) {
            return null;
        }
        // Newest first: with o1 modified at 100 and o2 at 200, subV is -100, so compare returns 1
        // and o2 is placed first. The long difference is reduced to -1, 0 or 1 rather than cast to
        // int, which could flip its sign.
        Arrays.sort(files, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareByLastModified((File) o1, (File) o2);
            }

            public int compareByLastModified(File o1, File o2) {
                // 时间降序
                long subV = o1.lastModified() - o2.lastModified();
                if (subV < 0) return 1;
                else if (subV == 0) return 0;
                else return -1;
            }
        });
        ArrayList<File> fileList = new ArrayList<>();
        Collections.addAll(fileList, files);
        return fileList;
    }

    /**
     * After confirmation, deletes the whole user folder through FileUtil.deleteDir and then
     * reloads the list; loadExportedFiles recreates the folder if it is missing, so the list then
     * comes back empty rather than null.
     */
    private void confirmClearAll() {

        UmengEvent.onEvent(this, "exam_dcctb_ydc_Bqk");

        DialogUtil.createMessageDialog(this, "确认是否要删除所有导出的" + "错题巩固pdf文件?")
                .setNegativeButton(R.string.cancle, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 清空所有文件
                        String externalDir = FileUtil.getExternalDir();
                        if (!TextUtils.isEmpty(externalDir)) {
                            // Same folder rule as loadExportedFiles; change both together, or
                            // clear-all will delete a different folder from the one the list
                            // shows.
                            String userId;
                            if (HfsCommonPref.isParent() && HfsCommonPref.hasBindStudent()) {
                                userId = ExamPref.getStudentId();
                            } else {
                                userId = ExamPref.getUserId();
                            }

                            String subdir = TextUtils.isEmpty(userId) ? "" : userId + "/";
                            File dir = new File(externalDir + "/pdf" + subdir);
                            FileUtil.deleteDir(dir);
                        }
                        adapter.setItems(loadExportedFiles());
                        setEnableRightBtn();
                        Toast.makeText(ErrorExportedDisplayActivity.this, "清空完成", Toast.LENGTH_SHORT).show();
                    }
                }).create().show();
    }

    /**
     * The File is read from the adapter when the dialog opens and is captured by the listener, so
     * the confirmed delete targets the row that was long-pressed.
     */
    private void confirmDeleteFile(int position) {

        UmengEvent.onEvent(this, "exam_dcctb_ydc_Bsc");

        File file = adapter.getItemAt(position);
        DialogUtil.createMessageDialog(this, "确认是否要删除:" + file.getName() + "?")
                .setNegativeButton(R.string.cancle, null)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result is only logged; the list is reloaded from disk either way, so
                        // the rows show whatever files remain.
                        boolean delete = file.delete();
                        if (!delete) {
                            LogUtils.logError(TAG, "删除失败");
                        }
                        adapter.setItems(loadExportedFiles());
                        adapter.notifyDataSetChanged();
                        setEnableRightBtn();
                        Toast.makeText(ErrorExportedDisplayActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    }
                }).create().show();
    }

    /**
     * Shows the clear-all button only while the adapter holds at least one file; a null adapter,
     * or a null or empty item list, hides it. titleBar must already be assigned, as it is in
     * onCreate.
     */
    public void setEnableRightBtn() {
        if (adapter != null) {
            if (adapter.getItems() != null && adapter.getItems().size() > 0) {
                titleBar.showRightButton();
            } else {
                titleBar.hideRightButton();
            }
        } else {
            titleBar.hideRightButton();
        }
    }
}
