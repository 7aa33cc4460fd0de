// Stand-in for NetMusic's web API: song details from the folder in netmusic.covers.
package com.github.tartaricacid.netmusic;

import com.google.gson.Gson;

import java.io.File;
import java.util.*;

public class NetMusic {
    public static final NetEaseMusicApi NET_EASE_WEB_API = new NetEaseMusicApi();

    public static class NetEaseMusicApi {
        public String songs(long... ids) {
            List<Object> songs = new ArrayList<>();
            for (long id : ids) {
                File cover = new File(System.getProperty("netmusic.covers"), id + ".png");
                if (cover.isFile()) songs.add(Map.of("id", id, "album", Map.of("picUrl", cover.toURI().toString())));
            }
            return new Gson().toJson(Map.of("songs", songs));
        }
    }
}
