// Stand-in for GSYVideoPlayer's ExoPlayerCacheManager (not served by any registry): only named as the chosen cache class.
package tv.danmaku.ijk.media.exo2;

public class ExoPlayerCacheManager {
}
