// Stand-in for the LAME MP3 recorder module's YxMP3Recorder (not served by any registry; obfuscated names as called): a microphone that records nothing.
package com.allalix.lame;

import java.io.File;

public class YxMP3Recorder {
    private static final YxMP3Recorder INSTANCE = new YxMP3Recorder();
    public File file;
    public boolean recording;

    public static YxMP3Recorder a() {
        return INSTANCE;
    }

    /** Starts recording into the file; nothing is written. */
    public void a(File file) {
        this.file = file;
        recording = true;
    }

    /** Stops recording. */
    public void b() {
        recording = false;
    }
}
