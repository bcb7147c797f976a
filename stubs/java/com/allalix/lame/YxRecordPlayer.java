// Stand-in for the LAME module's YxRecordPlayer (not served by any registry; obfuscated names as called): plays nothing and reports the playback ended at once.
package com.allalix.lame;

public class YxRecordPlayer {
    private static final YxRecordPlayer INSTANCE = new YxRecordPlayer();
    public String path;

    public interface OnPlayRecordListener {
        /** Playback ended. */
        void a();

        /** Playback failed. */
        void b();
    }

    public static YxRecordPlayer a() {
        return INSTANCE;
    }

    public void a(String path, OnPlayRecordListener listener) {
        this.path = path;
        if (listener != null) {
            listener.a();
        }
    }

    /** Stops playback. */
    public void b() {
        path = null;
    }
}
