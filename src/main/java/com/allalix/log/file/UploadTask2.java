/*
 * Uploads each pending action-log file in a directory to the log server, one file at a time, on
 * whichever thread runs it. For each .full or .upd file it parses the content into BossActions,
 * asks the server for an upload key, renames a .full file to .upd, sends the actions, and deletes
 * the file once the server acknowledges it. Empty or unparsable files are deleted, while files
 * whose request or upload fails stay for a later run.
 */
package com.allalix.log.file;

import android.text.TextUtils;
import android.util.Log;

import com.allalix.log.LogUtils;
import com.allalix.log.YxLogger;
import com.allalix.log.log.LogService;
import com.allalix.log.log.entity.ActionAck;
import com.allalix.log.log.entity.PermissionResult;
import com.allalix.log.log.request.BossActions;
import com.allalix.log.log.request.PermissionReq;
import com.allalix.log.utils.FileUtils;
import com.allalix.network.YxHttpResult;

import java.io.File;
import java.io.IOException;

import retrofit2.Call;

public class UploadTask2 implements Runnable {
    private String path;
    private LogService logService;

    /**
     * YxLogger's network manager must already exist, or construction throws; the logger has to be
     * initialised before a task is created.
     */
    public UploadTask2(String path) {
        this.path = path;

        if (YxLogger.getInstance().networkManager == null)
            throw new NullPointerException("logutils has not init!");
        logService = YxLogger.getInstance().networkManager.createService(LogService.class);
    }

    @Override
    public void run() {
        // An exception while listing the directory ends the pass; remaining files wait for
        // the next run.
        try {
            uploadAll();
        } catch (Exception e) {
            LogUtils.error("run", e.getMessage());
        }
    }

    private void uploadAll() {
        File f = new File(path);
        if (!f.exists()) return;
        File[] files = f.listFiles();
        if (files == null || files.length == 0)
            return;
        // Errors are caught per file, so one bad file is logged and the loop moves on. For
        // example, a name without the expected "-" makes substring throw.
        for (File file : files) {
            try {
                uploadFile(file);
            } catch (Exception e) {
                LogUtils.error("uploadFile", e.getMessage());
            }
        }
    }

    private void uploadFile(File file) {
        //排除非full和非upd文件
        if (!isUploadable(file)) {
            logMessage("&&还不能上传：" + file.getName());
            return;
        }
        //删除异常文件
        if (file.length() == 0) {
            logMessage("&&文件异常，被删除");
            if (!file.delete()) LogUtils.error("文件删除失败");
            return;
        }
        //获取BossActions
        BossActions actions = FileUtils.parseActions(file);
        //删除异常文件
        if (actions == null) {
            logMessage("&&文件内容异常，被删除");
            if (!file.delete()) LogUtils.error("文件删除失败");
            return;
        }
        //请求权限
        String fileKey = FileUtils.extractFileKey(file.getName());
        logMessage("&&开始上传:" + fileKey);
        Call<YxHttpResult<PermissionResult>> call = logService.requestPermission(new PermissionReq(fileKey));
        YxHttpResult<PermissionResult> result = null;
        try {
            // The call runs synchronously on this thread. An IOException leaves result null, which
            // is reported as a failed request and keeps the file.
            result = call.execute().body();
        } catch (IOException e) {
            LogUtils.error("uploadFile", e.getMessage());
        }
        if (result != null && result.getCode() == 0) {
            logMessage("&&请求权限成功");
            PermissionResult prs = result.getData();
            // A permission value other than 1 returns quietly and leaves the file for a later run.
            if (prs.getPermission() == 1) {
                String key = prs.getUploadKey();
                if (TextUtils.isEmpty(key)) {
                    logMessage("&&请求权限失败 key = null");
                    return;
                }
                actions.setUploadKey(key);
                uploadActions(file, actions);
            }
        } else {
            logMessage("&&请求权限失败");
        }
    }

    private void uploadActions(File file, BossActions actions) {
        //如果是full文件，则改为upd后缀
        if (!file.getName().endsWith(".upd")) {
            // The rename happens before the upload. A retry after a failed upload finds a .upd
            // file and keeps its name, so msgId stays the same across attempts.
            file = renameWithUpdSuffix(file);
            if (file == null) return;
        }
        //获取msgId
        String msgId = FileUtils.stripExtension(file.getName());
        actions.setMsgId(msgId);

        logMessage("&&开始上传文件 msgId = " + msgId);
        //执行上传
        Call<YxHttpResult<ActionAck>> call = logService.uploadActions(actions);
        YxHttpResult<ActionAck> result = null;
        try {
            result = call.execute().body();
        } catch (IOException e) {
            LogUtils.error("uploadActions", e.getMessage());
        }
        if (result != null && result.getCode() == 0) {
            ActionAck aa = result.getData();
            // The file is deleted only when the ack echoes this msgId with submitStatus 1; any
            // other reply keeps it.
            if (TextUtils.equals(aa.getMsgId(), msgId) && aa.getSubmitStatus() == 1) {
                //上传成功，删除特定ID的文件
                logMessage("&&上传成功，删除文件：" + file.getName());
                if (!file.delete()) LogUtils.error("文件删除失败");
            } else {
                logMessage("&&上传失败");
            }
        } else {
            logMessage("&&上传失败");
        }
    }

    /**
     * Builds "<fileKey>-<current millis>.upd" in the same directory and drops any prefix up to
     * "&", so "k&123-456.full" becomes "123-<now>.upd". It returns null when renameTo fails; the
     * caller then stops and the .full file stays.
     */
    private File renameWithUpdSuffix(File file) {
        String timestampStr = FileUtils.extractFileKey(file.getName());
        File newFile = new File(file.getParent(), timestampStr + "-" + System.currentTimeMillis() + ".upd");
        String old = file.getName();
        if (file.renameTo(newFile)) {
            logMessage("&&文件名修改为" + old + " to " + newFile.getName());
            return newFile;
        } else {
            return null;
        }
    }

    /**
     * Files with any other suffix are skipped without being deleted.
     */
    private boolean isUploadable(File file) {
        if (file.getName().endsWith(".full") || file.getName().endsWith(".upd")) {
            return true;
        }
        return false;
    }

    /**
     * Output goes to logcat only when LogUtils reports debug mode.
     */
    private void logMessage(String msg) {
        if (LogUtils.isDebug())
            Log.e("UploadTask.", msg);
    }
}
