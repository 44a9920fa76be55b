/* Stand-in for the maker's listen module: its shared player, which that module starts. */
package com.tataera.listen;

import android.media.MediaPlayer;

public class ListenMgr {
    public static MediaPlayer mp;

    public static void stop() {
        mp.stop();
    }
}
