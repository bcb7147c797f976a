/*
 * Provides AES encryption with Base64 text, helpers that wrap byte arrays in fixed four-byte head
 * and tail marks, a SHA-1 digest, and hex conversion. encrypt and decrypt first fit the key to 16
 * characters with padKey, then run AES in CBC mode with PKCS7 padding, using the padded key bytes
 * as both key and IV, and turn any exception into a null result. addMarks output passes hasMarks,
 * and stripMarks on it returns the original bytes.
 */
package com.allalix.hfs.fudao.tools;

import android.text.TextUtils;
import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {
    public static final String TAG = "AESUtils";
    private final static byte[] HEAD_MARK = new byte[] { (byte)0xAA, (byte)0xAA,
            (byte)0xAA, (byte)0xAA };
    private final static byte[] TAIL_MARK = new byte[] { (byte)0x55, (byte)0x55,
            (byte)0x55, (byte)0x55 };
    /**
     * 判断数据是否拥有头部和尾部特征值
     * @param src 数据
     * @return 拥有返回true; 否则返回false
     */
    public static boolean hasMarks(byte[] src) {
        // Data shorter than the eight mark bytes cannot hold both marks. The tail loop walks
        // backwards from the last byte, so it checks the final four bytes against the tail mark
        // position by position.
        if (src == null || src.length < (HEAD_MARK.length + TAIL_MARK.length))
            return false;
        for (int i = 0; i < HEAD_MARK.length; i++) {
            // 判断头部
            if (HEAD_MARK[i] != src[i])
                return false;
        }
        for (int i = 0; i < TAIL_MARK.length; i++) {
            // 判断尾部
            if (TAIL_MARK[TAIL_MARK.length - i - 1] != src[src.length - i - 1])
                return false;
        }
        return true;
    }

    /**
     * 为数据添加头部和尾部特征值
     * @param data 原始数据
     * @return 返回添加了特征值的数据
     */
    public static byte[] addMarks(final byte[] data) {
        byte[] newData;
        // A null input yields just the eight mark bytes, the head followed directly by the tail.
        if (data == null) {
            newData = new byte[HEAD_MARK.length + TAIL_MARK.length];
        } else {
            newData = new byte[HEAD_MARK.length + TAIL_MARK.length + data.length];
        }
        System.arraycopy(HEAD_MARK, 0, newData, 0, HEAD_MARK.length);
        if (data != null) {
            System.arraycopy(data, 0, newData, HEAD_MARK.length, data.length);
            System.arraycopy(TAIL_MARK, 0, newData, HEAD_MARK.length + data.length,
                    TAIL_MARK.length);
        } else {
            System.arraycopy(TAIL_MARK, 0, newData, HEAD_MARK.length, TAIL_MARK.length);
        }
        return newData;
    }


    /**
     * 去除数据头部和尾部特征值
     * @param data 原始数据
     * @return 返回去除了特征值的数据
     */
    public static byte[] stripMarks(final byte[] data) {
        // Only the length is checked, not the marks themselves: any input of at least eight bytes
        // loses its first four and last four, e.g. 10 bytes give 2, and exactly eight give an
        // empty array.
        if (data == null || data.length < (HEAD_MARK.length + TAIL_MARK.length))
            return null;
        int newLen = data.length - (HEAD_MARK.length + TAIL_MARK.length);
        byte[] newData = new byte[newLen];
        System.arraycopy(data, HEAD_MARK.length, newData, 0, newLen);
        return newData;
    }

    public static String encrypt(String strkey, String content) {
        byte data[] = null;
        try {
            data = aesEncrypt(padKey(strkey).getBytes(), content.getBytes());
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        // Base64 flag 0 is the default mode, which wraps long output with line breaks; any
        // exception, a null content included, gives null instead of propagating.
        return data == null ? null : Base64.encodeToString(data, 0);
    }

    public static String decrypt(String strkey, String content) {
        byte data[] = null;
        try {
            // Bad Base64, a wrong key or broken padding all throw and end in null; the plaintext
            // is built with the platform charset.
            data = aesDecrypt(padKey(strkey).getBytes(), Base64.decode(content, 0));
            return new String(data);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return null;
    }

    private static String padKey(String strkey) {
        if (TextUtils.isEmpty(strkey)) {
            return "";
        }

        // Longer keys are cut to 16 characters and shorter ones are filled with '0', e.g. "abc"
        // becomes "abc" plus thirteen zeros; a null or empty key returns an empty string, which
        // makes the cipher's key setup throw, so encrypt and decrypt return null.
        if (strkey.length() > 16) {
            return strkey.substring(0, 16);
        }

        int zeroCount = 16 - strkey.length();
        if (zeroCount == 0) {
            return strkey;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(strkey);
            for (int i = 0; i < zeroCount; i++) {
                sb.append('0');
            }
            return sb.toString();
        }
    }

    private static byte[] aesEncrypt(byte[] kByte, byte[] content) throws Exception {
        SecretKeySpec sk = new SecretKeySpec(kByte, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, sk, new IvParameterSpec(kByte));
        byte data[] = cipher.doFinal(content);//加密
        return data;
    }



    private static byte[] aesDecrypt(byte[] kByte, byte[] data) throws Exception {
        SecretKeySpec sk = new SecretKeySpec(kByte, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(kByte));
        byte decrypt[] = cipher.doFinal(data);
        return decrypt;
    }

    public static byte[] sha1(byte[] content) {
        byte[] hash = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(content);
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return hash;
    }

    @SuppressWarnings("WeakerAccess")
    public static String encryptDefault(String strSource) {
        // Only hex-encodes the string's platform-charset bytes, with no separator.
        return bytesToHex(strSource.getBytes(), "");
    }

    @SuppressWarnings("WeakerAccess")
    public static String encryptWithKey(String strKey, String strSource) {
        // Hex-encodes the key's bytes and puts strSource before each pair, e.g. key "AB" with
        // source ":" gives ":41:42".
        return bytesToHex(strKey.getBytes(), strSource);
    }

    @SuppressWarnings("WeakerAccess")
    public static String hexToString(String sHex) {
        return new String(hexToBytes(sHex));
    }

    private static byte[] hexToBytes(String sHex) {
        // Reads two characters per byte and ignores a trailing odd character, e.g. "41420" gives
        // two bytes; a non-hex pair throws NumberFormatException.
        byte[] bytestSTR = new byte[sHex.length()/2];
        for (int i = 0; i < bytestSTR.length; i++) {
            bytestSTR[i] = (byte)Integer.valueOf(sHex.substring(2 * i,2 * i + 2),16).intValue();
        }
        return bytestSTR;
    }

    public static String toHex(byte[] bytes) {
        return bytesToHex(bytes, "");
    }

    private static String bytesToHex(byte[] bytes, String strKey) {
        if(strKey == null) {
            strKey = "";
        }
        String strHex;
        StringBuilder sbResult = new StringBuilder();
        for (byte aByte : bytes) {
            // Masking first maps negative bytes into 0 to 255; adding 0x100 then forces three hex
            // digits, so dropping the first keeps a leading zero, e.g. 0x0A gives "10a" and then
            // "0a".
            strHex = Integer.toString((aByte & 0xFF) + 0x100, 16).substring(1);
            sbResult.append(strKey).append(strHex);
        }
        return sbResult.toString();
    }

    private static void appendHexByte(StringBuffer buf, byte b)
    {
        buf.append("0123456789ABCDEF".charAt(b >> 4 & 0xF)).append(
                "0123456789ABCDEF".charAt(b & 0xF));
    }
}
