/*
 * Gson shape of the songs reply: each song's id and album picUrl.
 */
package com.milevel.NetMusicCDPreview;

import java.util.List;

public record SongsIcon(List<Song> songs)
{
    public record Song(Album album, long id) {
        public record Album(String picUrl) {}
    }
}
