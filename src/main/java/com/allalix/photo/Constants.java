/*
 * Shared keys and codes for the photo picker: intent extra names, a request code, the single and
 * multi pick modes, and two bundle keys for selected and maximum counts.
 */
package com.allalix.photo;

public class Constants {
    public static final String IMAGE_LIST_EXTRA = "com.allalix.classes.imagelist";
    public static final String IMAGE_LIST_MAX_EXTRA = "com.allalix.classes.imagelist_max";
    public static final String COMPRESS_EXTRA = "com.allalix.classes.compress";

    public static final int REQUEST_CODE = 10003;

    /**
     * Pick mode values: 1 for a single image, 2 for several.
     */
    public static final int PICK_MODE_SINGLE = 1;

    public static final int PICK_MODE_MULTI = 2;

    public static String NUM_SELECTED_KEY = "numSelected";
    public static String MAX_NUM_KEY = "maxNum";
}
