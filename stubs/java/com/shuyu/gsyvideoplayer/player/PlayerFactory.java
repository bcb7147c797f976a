// Stand-in for GSYVideoPlayer's PlayerFactory (not served by any registry): keeps the chosen player manager class.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    public static Class<?> playManager;

    public static void setPlayManager(Class<?> manager) {
        playManager = manager;
    }
}
