/*
 * Converts between files, file paths and content URIs. getPathFromUri reads a filesystem path back
 * from a content or file URI. getUriForFile builds a shareable URI, choosing FileProvider on
 * Android N and later. findOrInsertImageUri looks up a file's row in the external images table by
 * path and adds a row when none exists. All three work only through the caller's Context and its
 * ContentResolver, and keep no state between calls.
 */
package com.allalix.hfs.fudao.tools

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.support.v4.content.FileProvider
import java.io.File

/**
 * 类似于文件或者图片这样的Uri转化
 */
object UriUtils{
    /**
     * 传入Uri，获取绝对路径
     * @param context Context
     * @param uri Uri
     * @return String?
     */
    fun getPathFromUri(context : Context, uri : Uri?):String?{
        // A null URI, an unknown scheme, a missing row or a failed query all give null.
        if (uri == null) return null

        // The scheme is compared ignoring case, so "CONTENT" and "content" take the same branch.
        if(ContentResolver.SCHEME_CONTENT.equals(uri.scheme,true)){
            try {
                val cursor = context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA),
                    null, null, null)
                cursor?.use { c ->
                    if (c.moveToFirst()) {
                        val index = c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                        val path = c.getString(index)
                        // The cursor is closed by use on every path, including when moveToFirst
                        // fails.
                        return path
                    }
                }
            } catch (e: Exception) {
                // Any query failure, for example when the provider has no DATA column, is only
                // printed, and the method falls through to null.
                e.printStackTrace()
            }

        }else if(ContentResolver.SCHEME_FILE.equals(uri.scheme,true)){
            // For file URIs the path is the URI's own path part, so no query is made.
            return uri.path
        }
        return null
    }

    /**
     * 获取文件的Uri，7.0及以上使用FileProvider
     * @param context Context
     * @param file File
     * @return Uri
     */
    fun getUriForFile(context: Context, file: File): Uri {
        // On N and later, exposing a plain file URI to other apps is refused by the platform.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match a provider declared under that name. FileProvider throws
            // IllegalArgumentException for a file outside its configured paths.
            FileProvider.getUriForFile(context, context.applicationInfo.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
    }

    /**
     * 在媒体库中查找图片文件的Uri，找不到且文件存在时插入
     * @param context Context
     * @param file File?
     * @return Uri?
     */
    fun findOrInsertImageUri(context: Context, file: File?): Uri? {
        if (file == null) {
            return null
        }

        val path = file.absolutePath
        // The row is matched on the exact absolute path, so a path to the same file spelled
        // another way finds no row.
        val cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.ImageColumns._ID),
                MediaStore.Images.ImageColumns.DATA + "=? ", arrayOf(path), null)

        var uri: Uri?
        if (cursor != null && cursor.moveToFirst()) {
            val id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID))
            cursor.close()

            // The URI is rebuilt from the row id under the fixed external images base.
            uri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), Integer.toString(id))
        } else {
            cursor?.close()
            // A row is inserted only for a file that exists on disk. Otherwise the result is null.
            if (file.exists()) {
                val values = ContentValues()
                values.put(MediaStore.Images.ImageColumns.DATA, path)
                // insert may itself return null if the provider refuses the row.
                uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                uri = null
            }
        }
        return uri
    }


}
