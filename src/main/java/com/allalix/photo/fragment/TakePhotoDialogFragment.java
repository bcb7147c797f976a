/*
 * Starts either the camera or the album picker for a result and turns the result into an array of
 * file paths for the listener. toPickImage chooses the route and, for the camera, first creates
 * the target file and keeps it in cameraFile; onActivityResult then tells the routes apart by
 * request code. The listener must be set before the result arrives, since results are dropped
 * while it is null.
 */
package com.allalix.photo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

import com.allalix.hfs.utils.FileCompat;
import com.allalix.photo.Constants;
import com.allalix.photo.ImageHelper;
import com.allalix.photo.activity.MultiPictureSelectActivity;

import java.io.File;

/**
 * Headless fragment that takes a photo with the camera (type 1) or picks images from the albums
 * (type 2) and hands the file paths to its listener.
 */
public class TakePhotoDialogFragment extends Fragment {

    public interface OnImagePickListener {
        void onImagePick(String[] files);
    }

    private static final String KEY_COUNT = "count";
    private static final String KEY_MAX = "max";
    /**
     * Camera request code; the album route uses Constants.REQUEST_CODE, and onActivityResult
     * matches results to a route by these two codes.
     */
    private static final int REQUEST_CAMERA = 10004;

    private OnImagePickListener listener;
    /**
     * Set by toPickImage before the camera starts and read back when its result arrives, because
     * the capture intent writes into this file instead of returning the image in data.
     */
    private File cameraFile;

    public static TakePhotoDialogFragment newInstance(int count, int max) {
        TakePhotoDialogFragment fragment = new TakePhotoDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_COUNT, count);
        args.putInt(KEY_MAX, max);
        fragment.setArguments(args);
        return fragment;
    }

    public String getStringTag() {
        return TakePhotoDialogFragment.class.getName();
    }

    public void setOnImagePickListener(OnImagePickListener listener) {
        this.listener = listener;
    }

    /** Takes a photo (type 1) or picks up to max - count images from the albums (type 2). */
    public void toPickImage(int count, int max, int type) {
        // Any type other than 1 takes the album route.
        if (type == 1) {
            cameraFile = ImageHelper.createPictureFile(getContext());
            // Without a file the camera has nowhere to write, so nothing is started and no
            // callback follows.
            if (cameraFile == null) {
                return;
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileCompat.getFileUri(getContext(), cameraFile));
            // Asks for write access to the output URI to be granted to the camera app that
            // receives the intent.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(getContext(), MultiPictureSelectActivity.class);
            // Passes the remaining room, e.g. count 3 and max 9 let the picker select at most 6
            // images.
            intent.putExtra(Constants.IMAGE_LIST_MAX_EXTRA, max - count);
            startActivityForResult(intent, Constants.REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, and any result while no listener is set, are ignored.
        if (resultCode != Activity.RESULT_OK || listener == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            listener.onImagePick(new String[]{cameraFile.getAbsolutePath()});
        } else if (requestCode == Constants.REQUEST_CODE && data != null) {
            // The picker returns its paths as the IMAGE_LIST_EXTRA string array.
            listener.onImagePick(data.getStringArrayExtra(Constants.IMAGE_LIST_EXTRA));
        }
    }
}
