// Stand-in for GSYVideoPlayer's Exo2PlayerManager (not served by any registry): only named as the chosen player class.
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
