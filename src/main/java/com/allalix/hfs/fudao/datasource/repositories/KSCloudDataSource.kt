/*
 * Declares four ways to upload a file to object storage: two return a Flowable, and two block and
 * declare checked exceptions for Java callers. All four share the same defaults: a random UUID as
 * the file name, no tag, and an extension built from the file's own, so photo.jpg gives ".jpg" and
 * a name with no dot gives an empty string.
 */
package com.allalix.hfs.fudao.datasource.repositories

import android.text.TextUtils
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KSFileInfo
import io.reactivex.Flowable
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * 金山云对象存储 仓库
 */
interface KSCloudDataSource {
    /**
     * @param file 上传的文件
     * @param fileName 重命名后上传的文件名称
     * @param extension 上传的文件后缀
     * */
    fun uploadFile(file: File, fileName: String = UUID.randomUUID().toString(), tag: String? = null, extension: String = if (TextUtils.isEmpty(file.extension)) "" else ".${file.extension}"): Flowable<KSFileInfo>
    fun uploadFileAndGetUrl(file: File,fileName: String = UUID.randomUUID().toString(),tag: String? = null,extension: String = if (TextUtils.isEmpty(file.extension)) "" else ".${file.extension}"): Flowable<String>
    @Throws(IOException::class)
    fun uploadFileBySync(file: File,fileName: String = UUID.randomUUID().toString(),tag: String? = null,extension: String = if (TextUtils.isEmpty(file.extension)) "" else ".${file.extension}"): KSFileInfo
    /**
     * Unlike uploadFileBySync, this also declares InterruptedException and returns an Int with a
     * String instead of a KSFileInfo.
     */
    @Throws(IOException::class, InterruptedException::class)
    fun uploadFileAndGetUrlWithSync(file: File,fileName: String = UUID.randomUUID().toString(),tag: String? = null,extension: String = if (TextUtils.isEmpty(file.extension)) "" else ".${file.extension}"): Pair<Int, String>
}
