/*
 * Helpers for the action-log files: finding a file still being written, zipping a file, pulling
 * key, timestamp and base name out of file names, and parsing a log file into BossActions. A log
 * file's first line holds "&"-separated base info starting with "base:". Each later line is one
 * "&"-separated event starting with "event:", and a single bad line rejects the whole file.
 */
package com.allalix.log.utils;

import android.text.TextUtils;

import com.allalix.log.CommonUtils;
import com.allalix.log.LogUtils;
import com.allalix.log.log.request.BossActions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    public static String findUnfinishedFile(String dirPath) {
        String res = null;
        File dir = new File(dirPath);
        // The directory is created when missing; a fresh directory is empty, so the result is then
        // null.
        if ((!dir.exists()) && (!dir.mkdirs()))
            return res;
        File[] files = dir.listFiles();
        if (files == null)
            return res;
        // Returns the first ".ing" name in listFiles order, which File does not guarantee to be
        // sorted.
        for (File file : files) {
            String fileName = file.getName();
            if (isUnfinished(fileName)) {
                res = fileName;
                break;
            }
        }
        return res;
    }

    static boolean isUnfinished(String fileName) {
        if (fileName.endsWith(".ing")) {
            return true;
        } else
            return false;
    }

    /**
     * Writes srcFile as one zip entry named after it. Errors are only logged and may leave
     * distFile partly written.
     */
    public static void zipFile(File srcFile, File distFile) {
        InputStream is = null;
        ZipOutputStream zos = null;
        try {
            is = new FileInputStream(srcFile);
            zos = new ZipOutputStream(new FileOutputStream(distFile));
            zos.putNextEntry(new ZipEntry(srcFile.getName()));
            int temp;
            byte[] buffer = new byte[200];
            while ((temp = is.read(buffer)) != -1) {
                zos.write(buffer, 0, temp);
            }
            is.close();
            zos.close();
        } catch (Exception e) {
            LogUtils.error("zipFile", e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ex) {
                }
            }
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException ex) {
                    LogUtils.error("zipFile", ex.getMessage());
                }
            }
        }
    }

    /**
     * @return 文件名中最后一个"-"与最后一个"."之间的时间戳
     */
    public static String extractTimestamp(String fileName) {
        // For "k&123-456.full" this gives "456"; a name whose last "-" comes after its last "."
        // makes substring throw.
        return fileName.substring(fileName.lastIndexOf("-") + 1, fileName.lastIndexOf("."));
    }

    /**
     * @return 文件名中最后一个"&"与最后一个"-"之间的fileKey
     */
    public static String extractFileKey(String fileName) {
        // For "k&123-456.full" this gives "123". Without "&" the start index is 0, so
        // "123-999.upd" also gives "123".
        return fileName.substring(fileName.lastIndexOf("&") + 1, fileName.lastIndexOf("-"));
    }

    /**
     * @return 获取不带后缀的文件名
     */
    public static String stripExtension(String fileName) {
        // Throws StringIndexOutOfBoundsException when the name has no ".".
        return fileName.substring(0, fileName.lastIndexOf("."));
    }

    public static BossActions parseActions(File file) {
        String content = readFileText(file);
        if (TextUtils.isEmpty(content)) return null;

        String[] lines = new String[0];
        if (null != content) {
            // split drops trailing empty strings, so a trailing newline adds no line. An empty
            // line in the middle reaches parseAction and rejects the file.
            lines = content.split("\n");
        }
        // At least one event line is required besides the base line.
        if (lines.length < 2) return null;

        BossActions.BaseInfo bi = parseBaseInfo(lines[0]);
        if (bi == null) return null;
        BossActions actions = new BossActions();
        actions.setBaseInfo(bi);

        List<BossActions.Action> msgs = new ArrayList<>();
        for (int index = 1; index < lines.length; index++) {
            BossActions.Action aa = parseAction(lines[index]);
            // One unparsable event discards all events, and UploadTask2 then deletes the file.
            if (aa == null) return null;
            msgs.add(aa);
        }
        actions.setMsgs(msgs);

        return actions;
    }

    /**
     * 读取文本
     *
     * @param file --file path
     */
    public static String readFileText(File file) {
        String res = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] buff = ByteUtil.readStream(fis);
            fis.close();
            if (null != buff) {
                // Decoded with the platform default charset, unlike readAssetText's UTF-8.
                res = new String(buff);
            }

        } catch (IOException ex) {
            LogUtils.error("getContent", ex.getMessage());
        }
        return res;
    }

    /**
     * 解析以"base:"开头、以"&"分隔的基础信息行
     *
     * @return BaseInfo
     */
    private static BossActions.BaseInfo parseBaseInfo(String base) {
        if (TextUtils.isEmpty(base)) return null;

        // Limit -1 keeps trailing empty fields, so "base:d&&&&&&&&&&&" still counts 12 fields.
        String[] items = base.split("&", -1);
        if (items.length < 12) return null;

        String title = items[0];
        if (!title.startsWith("base:")) return null;
        // Everything after the first ":" becomes the device id, so "base:abc" gives "abc".
        title = title.substring(title.indexOf(":") + 1, title.length());

        BossActions.BaseInfo bi = new BossActions.BaseInfo();
        bi.setDeviceId(title);
        bi.setUserId(items[1]);
        bi.setDevideType(items[2]);
        bi.setOsName(items[3]);
        bi.setOsVersion(items[4]);
        bi.setScreenWidth(CommonUtils.parseInt(items[5], 0));
        bi.setScreenHeight(CommonUtils.parseInt(items[6], 0));

        bi.setDeviceBrand(items[7]);
        bi.setDeviceModel(items[8]);

        bi.setAppId(items[9]);
        bi.setAppVersion(items[10]);
        bi.setAppPackageId(items[11]);

        // Only exactly 15 fields fill school, grade and student; 12 to 14 fields, or more than 15,
        // get "@" placeholders.
        if (items.length == 15) {
            bi.setSchoolId(items[12]);
            bi.setGrade(items[13]);
            bi.setStudentId(items[14]);
        } else {
            bi.setSchoolId("@");
            bi.setGrade("@");
            bi.setStudentId("@");
        }

        return bi;
    }

    /**
     * 解析以"event:"开头、以"&"分隔的事件行
     *
     * @return Action
     */
    private static BossActions.Action parseAction(String action) {
        if (TextUtils.isEmpty(action)) return null;

        // With no limit, trailing empty fields are dropped. "event:5&a&b&c&d&" has an empty sixth
        // field, yields five items and is rejected.
        String[] items = action.split("&");
        if (items.length < 6) return null;

        String title = items[0];
        if (!title.startsWith("event:")) return null;
        title = title.substring(title.indexOf(":") + 1, title.length());

        BossActions.Action aa = new BossActions.Action();
        aa.setEventTime(CommonUtils.parseLong(title, 0l));
        aa.setLng(items[1]);
        aa.setLat(items[2]);
        aa.setDeviceNetwork(items[3]);
        aa.setDeviceCarrier(items[4]);
        aa.setEventId(items[5]);

        // Eight or more fields set module and id, and a ninth sets stayTime. Six or seven fields
        // get "@" placeholders and leave stayTime unset; a seventh field is ignored.
        if (items.length >= 8) {
            aa.setResourceModule(items[6]);
            aa.setResourceId(items[7]);
            if (items.length >= 9) {
                aa.setStayTime(CommonUtils.parseLong(items[8], 0l));
            }
        } else {
            aa.setResourceModule("@");
            aa.setResourceId("@");
        }
        return aa;
    }

}
