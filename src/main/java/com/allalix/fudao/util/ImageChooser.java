/*
 * Launches the system camera or gallery for a picture and turns the outcome into a file path. A
 * caller runs startChooser with REQUEST_CAPTURE or REQUEST_PICK, then passes the request code and
 * Intent from onActivityResult to handleResult. For a capture, the target file is chosen before
 * launch and its path kept in filePath, because the camera writes to the EXTRA_OUTPUT URI. For a
 * pick, the path is resolved from the returned URI. Requests go through the Fragment when one was
 * given, otherwise through the Activity.
 */
package com.allalix.fudao.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.tencent.bugly.crashreport.CrashReport;
import com.allalix.hfs.fudao.tools.UriUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * 图片获取类
 */
public class ImageChooser {

    public static final String TYPE_KEY = "type_key";
    public static final String PATH_KEY = "path_key";

    public static final int REQUEST_CAPTURE = 100;
    public static final int REQUEST_PICK = 101;

    /**
     * handleResult rejects a result whose type differs from this. A fresh instance therefore needs
     * setRequestType, and setFilePath for a capture, before it handles a result.
     */
    private int requestType;
    private String filePath;
    private Fragment fragment = null;
    private Activity activity = null;
    private Context context;
    private boolean useDrawCache = false;

    public int getRequestType() {
        return requestType;
    }

    public String getFilePath() {
        return filePath;
    }

    public ImageChooser(Activity activity) {
        this.activity = activity;
        this.context = activity;
        this.fragment = null;
    }

    public ImageChooser(Fragment fragment) {
        this.fragment = fragment;
        // getContext() is null if the fragment is not yet attached; showToast then does nothing.
        this.context = fragment.getContext();
        this.activity = null;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * whether the captured image is stored in the draw cache directory instead of the resource directory
     */
    public void setUseDrawCache(boolean useDrawCache) {
        this.useDrawCache = useDrawCache;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * 开始从相机或者相册获取图片
     *
     * @param type type of the function
     */
    public String startChooser(int type) throws IllegalArgumentException {
        // For a pick, filePath is left unchanged, so the return value is any path set earlier
        // (null on a fresh instance); any other type throws IllegalAccessError.
        this.requestType = type;
        if (this.requestType == REQUEST_CAPTURE) {
            filePath = captureImage();
        } else if (this.requestType == REQUEST_PICK) {
            pickImage();
        } else {
            throw new IllegalAccessError("from what?!");
        }
        return filePath;
    }

    public static boolean isValidRequestCode(int requestCode) {
        return requestCode == REQUEST_PICK || requestCode == REQUEST_CAPTURE;
    }

    /**
     * 在onActivityResult进行调用，负责将intent转换成filepath
     * 若type与请求类型不一致则返回null
     */
    public String handleResult(int type, Intent data) throws IllegalArgumentException {
        // A mismatch is reported to Bugly as a caught exception and yields null instead of
        // throwing.
        if (type != requestType) {
            CrashReport.postCatchedException(new IllegalArgumentException("onActivityResult requestCode is different from the type,type=" + requestType));
            return null;
        }
        String fileString = null;
        if (type == REQUEST_PICK) {
            if (data != null) {
                Uri photoPathUri = data.getData();
                fileString = UriUtils.INSTANCE.getPathFromUri(getContext(), photoPathUri);
            }
        } else if (type == REQUEST_CAPTURE) {
            // The Intent is not read and the result code is never passed in, so the caller must
            // check for cancellation; otherwise the saved path is returned even if no photo was
            // written.
            fileString = filePath;
        }
        return fileString;
    }

    private Context getContext() {
        // requireActivity throws IllegalStateException when the fragment is not attached.
        return (activity == null) ? fragment.requireActivity() : activity;
    }

    // create new intent to invoke system capture
    private String captureImage() {
        if (OSUtils.hasCamera()) {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            File imageFile = createImageFile();
            if (imageFile != null) {
                // The content URI comes from UriUtils and goes in EXTRA_OUTPUT, so the camera app
                // writes the photo into imageFile.
                Uri contentUri = UriUtils.INSTANCE.getUriForFile(getContext(), imageFile);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                try {
                    startActivitySafely(captureIntent, REQUEST_CAPTURE);
                } catch (ActivityNotFoundException e) {
                    showToast("找不到拍照应用，请至少安装一个拍照应用");
                    return null;
                }
                // The path is returned only when a camera app was started.
                return imageFile.getAbsolutePath();
            } else {
                showToast("请在使用相机之前，插入SD卡");
            }
        } else {
            showToast("您的设备貌似没有摄像头...");
        }
        return null;
    }

    // create new Intent to invoke system picker
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // Either host may be set, depending on the constructor; with no matching gallery app, the
        // request stops after a toast.
        if (activity != null) {
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                showToast("不支持从相册选取图片的操作");
                return;
            }
        }
        if (fragment != null) {
            if (intent.resolveActivity(fragment.getActivity().getPackageManager()) == null) {
                showToast("不支持从相册选取图片的操作");
                return;
            }
        }
        startActivitySafely(intent, REQUEST_PICK);
    }

    private void showToast(String string) {
        if (context != null) {
            Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * wrap the {@link Fragment#startActivityForResult(Intent, int)} and
     * {@link Activity#startActivityForResult(Intent, int)}
     */
    private void startActivitySafely(Intent intent, int requestCode) throws ActivityNotFoundException {
        // Going through the Fragment delivers onActivityResult to that Fragment.
        // ActivityNotFoundException propagates, and captureImage turns it into a toast.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * create file which the image's file path belongs to
     *
     * @return correspond file store the image
     */
    private File createImageFile() {
        String fileName = generateFileName();
        String imagePath = null;
        try {
            // getDrawCachePath gives "" instead of null on failure, so an empty path is treated as
            // failure too.
            if (useDrawCache)
                imagePath = FileCacheUtil.getDrawCachePath();
            else
                imagePath = FileCacheUtil.getResourcePath();
        } catch (FileCacheUtil.ExternalStorageNotAbleException e) {
            Timber.e(e);
        } catch (FileCacheUtil.MakeDirException e) {
            Timber.e(e);
        }
        if (imagePath != null && !imagePath.isEmpty())
            return new File(imagePath, fileName);
        else return null;
    }

    /**
     * generate a certain name
     *
     * @return generated name
     */
    private String generateFileName() {
        // Locale.US keeps the digits ASCII whatever the device locale; names have one-second
        // resolution, so two captures in the same second get the same path.
        String timestamp = new SimpleDateFormat("yyMMdd_HHmmss", Locale.US).format(new Date());
        return timestamp + ".jpg";
    }
}
