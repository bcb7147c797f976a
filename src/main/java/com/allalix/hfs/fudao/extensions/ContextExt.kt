/*
 * Extension helpers on Context that read this app's package info, manifest meta-data and settings,
 * query system services and display metrics, and load bundled assets as JSON. Each call asks the
 * platform afresh, and nothing is cached or shared between calls. The displayMetrics-based screen
 * sizes also serve as the fallback inside realHeight and realWidth. getScreenHeight and
 * getScreenWidth expose those sizes to Java under the JVM names screenHeightOf and screenWidthOf.
 */
package com.allalix.hfs.fudao.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.view.WindowManager
import android.widget.Toast
import com.allalix.network.GsonHolder
import java.io.InputStreamReader
import kotlin.text.Charsets

fun Context.getVersionCode() =
    packageManager.getPackageInfo(packageName, 0).versionCode

fun Context.getVersionName(): String =
    packageManager.getPackageInfo(packageName, 0).versionName

@SuppressLint("HardwareIds")
fun Context.getAndroidId(): String {
    return Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
}

@SuppressLint("HardwareIds")
fun Context.getAndroidIdString(): String {
    return Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
}


/**
 * Returns null when the manifest has no meta-data bundle, or when the key is absent or does not
 * hold a string.
 */
fun Context.getMetaData(key: String): String? {
    val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    return applicationInfo.metaData?.getString(key)

}

// 读取 assets 文件
inline fun <reified T>Context.readAssetAsJson(fileName:String,clazz:Class<T>):T{
    // readLine strips each line ending, so the lines are joined directly; the nested use blocks
    // close the buffered reader, the reader and the stream even if reading throws.
    val stringBuilder: StringBuilder = StringBuilder()
    resources.assets.open(fileName).use { inputStream ->
        InputStreamReader(inputStream, Charsets.UTF_8).use { reader ->
            reader.buffered().use {
                var line: String? = null
                // also stores each line before the null check, so the loop ends at the end of the
                // stream without appending null.
                while (it.readLine()?.also { line = it } != null) {
                    stringBuilder.append(line)
                }
            }
        }
    }

    // Parsing is driven by the passed clazz; the reified T only types the result.
    return GsonHolder.instance.fromJson(stringBuilder.toString(),clazz)
}

fun Context.getMetaDataOrDefault(key: String, defaultValue: String = ""): String {
    val applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    val metaData = applicationInfo.metaData
    // Bundle.getString(key, default) also returns defaultValue when the key is missing or maps to
    // null, so this never returns null.
    return if (metaData != null) metaData.getString(key, defaultValue) else defaultValue
}


fun Context.isPortrait(): Boolean {
    val configuration = resources.configuration
    return configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

fun Context.isNetworkConnected(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // The safe call makes a missing active network count as disconnected; a network that is still
    // connecting counts as connected.
    return connectivityManager.activeNetworkInfo?.isConnectedOrConnecting == true
}

fun Context.getVolumeRatio(): Float {
    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    val volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
    // maxVolume is converted to Float so the division is not integer division; for example, volume
    // 5 of max 15 gives about 0.33 instead of 0.
    return volume / maxVolume.toFloat()
}

val Context.density: Float
    get() = resources.displayMetrics.density//屏幕密度（0.75 / 1.0 / 1.5）

val Context.screenHeight: Int
    get() = resources.displayMetrics.heightPixels//屏幕高度(px)

val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels//屏幕的宽度(px)

@JvmName("screenHeightOf")
fun getScreenHeight(context: Context): Int = context.screenHeight

@JvmName("screenWidthOf")
fun getScreenWidth(context: Context): Int = context.screenWidth

val Context.realHeight: Int
    get() {
        val windowManager = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val point = Point()
        // getRealSize needs API 17; older versions fall back to the displayMetrics height, which
        // can be smaller than the full display.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getRealSize(point)
        } else {
            // Only y is filled here; x stays 0 and is not read.
            point.y = screenHeight
        }
        return point.y
    }

val Context.realWidth: Int
    get() {
        val windowManager = (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val point = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getRealSize(point)
        } else {
            point.x = screenWidth
        }
        return point.x
    }

val Context.statusBarHeight: Int
    get() {
        // The platform's status_bar_height dimen is looked up by name; getIdentifier returns 0 if
        // it is absent, and getDimensionPixelSize then throws Resources.NotFoundException.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

/**
 * On any failure, a short toast is shown before false is returned, so this must be called where a
 * toast can be displayed.
 */
fun Context.isSdCardMounted(): Boolean {
    val externalStorageStatus = Environment.getExternalStorageState()
    return if (externalStorageStatus == null) {
        Toast.makeText(this, "未检测到SD卡", Toast.LENGTH_SHORT).show()
        false
    } else if (externalStorageStatus != Environment.MEDIA_MOUNTED) {
        Toast.makeText(this, "请检查SD卡", Toast.LENGTH_SHORT).show()
        false
    } else {
        true
    }
}
