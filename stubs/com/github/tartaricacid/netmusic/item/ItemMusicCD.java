// Stand-in for NetMusic.
package com.github.tartaricacid.netmusic.item;

public class ItemMusicCD {
    public static class SongInfo {
        public String songUrl;
    }
}
