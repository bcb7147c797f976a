package com.allalix.hfs.utils;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.allalix.utils.FileUtil;

import java.io.File;

public class FileCompat {

    public static void openFile(Context context, File f, final String failMsg) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        String fileName = f.getPath();
        // The extension is the text after the last dot, so "/a/b.pdf" gives "pdf"; with no dot,
        // lastIndexOf returns -1 and the whole path is used.
        int dotPos = fileName.lastIndexOf(".");
        String ext = fileName.substring(dotPos + 1);
        String mime = FileUtil.getMimeType(ext);

        intent.setDataAndType(getFileUri(context, f), mime);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 授予对此URI的读取权限
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // When no installed app can view this type, failMsg is shown instead of crashing.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, failMsg, Toast.LENGTH_LONG).show();
        }
    }

    public static void shareFile(Context context, File f, final String title) {
        // When shielded, the method returns at once and no share sheet appears.
        if (ShieldUtil.isShielded(context)) {
            return;
        }
        String fileName = f.getPath();
        int dotPos = fileName.lastIndexOf(".");
        String ext = fileName.substring(dotPos + 1);
        String mime = FileUtil.getMimeType(ext);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(mime);
        shareIntent.putExtra(Intent.EXTRA_STREAM, getFileUri(context, f));

        // 授予对此URI的读取权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Unlike openFile, this launch is not wrapped in a try block.
        context.startActivity(Intent.createChooser(shareIntent, title));
    }

    public static android.net.Uri getFileUri(Context context, File f) {
        // A null file is rejected here with IllegalArgumentException.
        if (f == null) {
            throw new IllegalArgumentException();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the FileProvider declared in the manifest; getUriForFile
            // throws IllegalArgumentException for a file outside its configured paths.
            return  android.support.v4.content.FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", f);
        } else {
            return  android.net.Uri.fromFile(f);
        }
    }

    /**
     * 查询图片在媒体库中的Uri，不存在时插入媒体库
     */
    public static android.net.Uri getMediaUri(Context context,File file) {
        String filePath = file.getAbsolutePath();
        // Looks up the image row whose DATA column equals the absolute path, asking only for its
        // _ID.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor
                    .getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            android.net.Uri baseUri = android.net.Uri.parse("content://media/external/images/media");
            return android.net.Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            // A row is inserted only for a file that exists; insert returns the new row's URI, and
            // a missing file gives null.
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values);
            } else {
                return null;
            }
        }
    }

}
