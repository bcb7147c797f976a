/*
 * Builds a device identifier from the first of the telephony device id, the system serial and the
 * Android ID that has at least 8 characters, then appends a randomised checksum. If none
 * qualifies, it uses a random id kept in preferences. checksum takes one character from each of
 * eight equal slices of the id, choosing by max, min, first or last in turn. It wraps these picks
 * in a random prefix whose length becomes the final digit. The one Random instance feeds both the
 * prefix and the mode choice through nextNonNegativeInt.
 */
package com.allalix.fudao.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;
import java.util.Random;

public class DravotecUUID {
    private final String uuidKey = "device_info_key_uuid";
    private final String fixedPrefix = "ADLH3YL9KW89HJ05";
    private Random random = new Random();
    private Context context;
    private final String alphabet = "abcdefhijklmnopqrstuvwxyzABCDEFHIJKMNOPQRSTUVWXYZ0123456789";

    public DravotecUUID(Context context) {
        this.context = context;
    }

    /**
     * An id of exactly 8 characters passes the length checks, but checksum returns "" for it, so
     * it is returned without a suffix.
     */
    public String generateUuid() {
        String deviceId = getDeviceId();
        if (deviceId == null || deviceId.length() < 8) {
            deviceId = getSystemSerial();
        }
        if (deviceId == null || deviceId.length() < 8) {
            deviceId = getAndroidId();
        }
        if (deviceId == null || deviceId.length() < 8) {
            return getPersistentUuid();
        }
        return deviceId + checksum(deviceId);
    }


    /**
     * Compares one-character substrings, so ordering is by UTF-16 code unit; an empty string
     * throws from substring(0, 1).
     */
    public String maxChar(String str) {
        String maxValue = str.substring(0, 1);
        for (int i = 1; i < str.length(); i = i + 1) {
            String tmp = str.substring(i, i + 1);
            if (maxValue.compareTo(tmp) < 0) {
                maxValue = tmp;
            }
        }
        return maxValue;
    }

    public String minChar(String str) {
        String minValue = str.substring(0, 1);
        for (int i = 1; i < str.length(); i = i + 1) {
            String tmp = str.substring(i, i + 1);
            if (minValue.compareTo(tmp) > 0) {
                minValue = tmp;
            }
        }
        return minValue;
    }

    /**
     * checksum passes the slice index as the mode, so slices 0–3 and 4–7 use the same four rules;
     * a mode outside 0–7 yields "".
     */
    public String pickByMode(String str, int mode) {
        String result = "";
        switch (mode) {
            case 0:
            case 4:
                result = maxChar(str);
                break;
            case 1:
            case 5:
                result = minChar(str);
                break;
            case 2:
            case 6:
                result = str.substring(0, 1);
                break;
            case 3:
            case 7:
                result = str.substring(str.length() - 1);
                break;
        }
        return result;
    }

    public String randomString(int length) {
        String randomString = "";
        while (randomString.length() < length) {
            int index = nextNonNegativeInt() % alphabet.length();
            randomString = randomString + alphabet.substring(index, index + 1);

        }
        return randomString;
    }

    /**
     * The result has mode + 9 characters: mode random characters, eight picks and the digit for
     * mode. For a 16-character id each slice has 2 characters, and slice 0 contributes the larger
     * of the two. When the length is not a multiple of 8, characters past 8 × (length / 8) are
     * never sampled.
     */
    public String checksum(String uuid) {
        int lengthOfRanodmString = 0;
        if (uuid.length() <= 8) {
            return "";
        }
        int mode = nextNonNegativeInt() % 5;
        // Rerolls while the full result would be exactly 40 characters; for a 27-character id,
        // mode 4 gives 4+8+1+27=40 and is rejected.
        while (mode + 8 + 1 + uuid.length() == 40) {
            mode = nextNonNegativeInt() % 5;
        }
        lengthOfRanodmString = mode;

        String checksum = "";
        for (int i = 0; i < 8; i = i + 1) {
            int subLength = uuid.length() / 8;

            checksum = checksum + pickByMode(uuid.substring(i * subLength, i * subLength + subLength), i);
        }
        return randomString(lengthOfRanodmString) + checksum + Integer.toString(lengthOfRanodmString);
    }

    /**
     * A missing value, or one shorter than 48 characters, is replaced. The 16-character prefix
     * plus 48 random characters gives 64, and a checksum of 9 to 13 characters follows. The result
     * is written back so that later calls return the same id.
     */
    public String getPersistentUuid() {
        PreferencesUtil preferencesUtil = new PreferencesUtil(context);
        String persistentUuid = preferencesUtil.getString(uuidKey);
        if (persistentUuid == null || persistentUuid.length() < 48) {
            String tmp = fixedPrefix + randomString(48);
            persistentUuid = tmp + checksum(tmp);
            preferencesUtil.putString(uuidKey, persistentUuid);
        }
        return persistentUuid;
    }

    /**
     * Returns null when the telephony service is absent, READ_PHONE_STATE is not granted, or the
     * call throws.
     */
    public String getDeviceId() {
        TelephonyManager telecomManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telecomManager == null) {
            return null;
        }
        String deviceId = null;
        try {
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = telecomManager.getDeviceId();
            }
        } catch (Exception e) {
            //ignore it
        }
        return deviceId;
    }

    /**
     * Calls the hidden static SystemProperties.get(key, default) by reflection, so the receiver
     * passed to invoke is ignored. The default "unknown" has 7 characters and so fails
     * generateUuid's length check.
     */
    public String getSystemSerial() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class, String.class);
            return (String) method.invoke(clazz, "ro.serialno", "unknown");
        } catch (Exception e) {
            return null;
        }
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Negating Integer.MIN_VALUE overflows back to itself, so that value is mapped to
     * Integer.MAX_VALUE; this keeps every result non-negative for the % uses.
     */
    private int nextNonNegativeInt() {
        int randomInt = random.nextInt();
        if (randomInt >= 0)
            return randomInt;
        else if (randomInt == Integer.MIN_VALUE) {
            return Integer.MAX_VALUE;
        } else
            return -randomInt;
    }

}
