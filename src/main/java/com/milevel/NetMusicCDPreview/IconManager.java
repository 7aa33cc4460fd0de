/*
 * Fetches album-cover images for song ids in the background and turns them into registered
 * textures. requestImage queues ids. tick runs once per client tick: at most every 20 ticks it
 * starts an ImageThread with the queued batch, and it moves the results of finished threads into
 * WAITING_REG. registryTexture runs before GUI rendering, uploads those images as dynamic textures
 * and records them in ICONS, which getIcon reads. Data crosses threads only through lists guarded
 * by synchronized blocks and the worker's volatile fields.
 */
package com.milevel.NetMusicCDPreview;

import com.github.tartaricacid.netmusic.NetMusic;
import com.google.gson.Gson;
import com.mojang.blaze3d.platform.NativeImage;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.apache.commons.lang3.ArrayUtils;

import oshi.util.tuples.Pair;

@OnlyIn(Dist.CLIENT)
public class IconManager
{
    /**
     * Maps song id to registered texture identifier; only registryTexture writes it.
     */
    private static final Map<Long, Identifier> ICONS = new HashMap<>();
    private static final List<ImageThread> THREADS = new ArrayList<>();
    private static final List<Long> WAITING = new ArrayList<>();
    /**
     * Downloaded images waiting to be registered on the render thread.
     */
    private static final List<Pair<Long, NativeImage>> WAITING_REG = new ArrayList<>();

    public static final Gson GSON = new Gson();

    /**
     * Counts ticks since the last batch. It is not reset while nothing waits, so a request after a
     * quiet spell is sent on the next tick.
     */
    private static int timer = 0;

    /**
     * Ids already loaded or already queued are skipped, so per-frame calls add each id once per
     * batch.
     */
    public static void requestImage(long id) {
        if(ICONS.containsKey(id)) return;
        if(WAITING.contains(id)) return;

        synchronized (WAITING) { WAITING.add(id); }
    }

    public static Identifier getIcon(long id) {
        return ICONS.get(id);
    }

    public static void tick() {
        timer++;
        synchronized (WAITING) {
            // Ids requested within the 20-tick window share one API call. The list is copied
            // before clearing so the thread owns its batch.
            if (timer >= 20) {
                if (!WAITING.isEmpty()) {
                    timer = 0;
                    ImageThread thread = new ImageThread(new ArrayList<>(WAITING));
                    THREADS.add(thread);
                    WAITING.clear();
                    thread.start();
                }
            }
        }

        synchronized (THREADS) {
            Iterator<ImageThread> iterator = THREADS.iterator();
            while (iterator.hasNext()) {
                ImageThread thread = iterator.next();
                // A finished thread is dropped and its images are handed over. A thread whose
                // whole fetch failed contributes an empty map.
                if (thread.finish)
                {
                    iterator.remove();
                    synchronized (WAITING_REG)
                    {
                        for (Long id : thread.images.keySet()) {
                            WAITING_REG.add(new Pair<>(id, thread.images.get(id)));
                        }
                    }
                }
            }
        }
    }
    public static void registryTexture()
    {
        List<Pair<Long, NativeImage>> toProcess;
        // The pending list is swapped out under the lock, so texture upload runs without holding
        // it.
        synchronized (WAITING_REG) {
            toProcess = new ArrayList<>(WAITING_REG);
            WAITING_REG.clear();
        }
        for (Pair<Long,NativeImage> pair : toProcess) {
            NativeImage img = pair.getB();
            DynamicTexture texture = createTextureFromImg(img);
            // A random path keeps each registration unique. Any older texture for the same id is
            // released before its entry is replaced.
            Identifier identifier = Identifier.fromNamespaceAndPath("net_music_list", String.format("icon_%s", UUID.randomUUID()));
            if(ICONS.containsKey(pair.getA())) Minecraft.getInstance().getTextureManager().release(ICONS.get(pair.getA()));
            Minecraft.getInstance().getTextureManager().register(identifier, texture);
            ICONS.put(pair.getA(), identifier);
            NetMusicCDPreview.LOGGER.debug("加载{}成功", pair.getA());
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static DynamicTexture createTextureFromImg(NativeImage nativeImage) {
        return new DynamicTexture(() -> "net_music_cd_preview_icon", nativeImage);
    }


    public static class ImageThread extends Thread
    {
        /**
         * finish is written after images and both are volatile, so a reader that sees finish true
         * also sees the final map.
         */
        public volatile boolean finish = false;
        public volatile Map<Long, NativeImage> images = new HashMap<>();
        public final List<Long> ids;

        public ImageThread(List<Long> ids)
        {
            this.ids = ids;
        }


        @Override
        public void run() {
            Map<Long, NativeImage> temp = new HashMap<>();
            try {
                String json = NetMusic.NET_EASE_WEB_API.songs(ArrayUtils.toPrimitive(ids.toArray(new Long[0])));
                Map<Long, URL> urlMap = getIconsUrl(json);
                // A failed download skips only that song. Any other failure, such as bad JSON,
                // ends the loop but keeps the images fetched so far.
                for (long songId : urlMap.keySet()) {
                    URL url =  urlMap.get(songId);
                    try {
                        NativeImage image = getImageFromURL(url);
                        temp.put(songId, image);
                    } catch (IOException e) {
                        NetMusicCDPreview.LOGGER.debug("加载{}图片时出现错误", songId);
                    }
                }
            } catch (Exception e) {
                NetMusicCDPreview.LOGGER.debug("加载图片时出现错误：", e);
            }
            images = temp;
            finish = true;
        }
    }

    /**
     * Expects a body shaped like SongsIcon. A repeated song id keeps the last URL. A null song
     * list or a malformed URL throws to the caller.
     */
    public static Map<Long, URL> getIconsUrl(String json) throws Exception
    {
        var data = GSON.fromJson(json, SongsIcon.class);
        Map<Long, URL> out = new HashMap<>();
        for (SongsIcon.Song song : data.songs()) out.put(song.id(), new URL(song.album().picUrl()));

        return out;
    }

    public static NativeImage getImageFromURL(URL imageUrl) throws IOException {
        try (InputStream stream = imageUrl.openConnection().getInputStream()) {
            BufferedImage bufferedImage = ImageIO.read(stream);
            // ImageIO returns null when no reader handles the data. That case becomes an
            // IOException, so only this song is skipped.
            if (bufferedImage == null) {
                throw new IOException("无法读取图片 - 不支持的格式或损坏的文件");
            }
            NativeImage nativeImage = new NativeImage(
                    bufferedImage.getWidth(),
                    bufferedImage.getHeight(),
                    false
            );
            for (int y = 0; y < bufferedImage.getHeight(); y++) {
                for (int x = 0; x < bufferedImage.getWidth(); x++) {
                    // getRGB gives packed ARGB while NativeImage takes ABGR, so red and blue swap:
                    // 0xFF112233 becomes 0xFF332211.
                    int argb = bufferedImage.getRGB(x, y);
                    int a = (argb >> 24) & 0xFF; // Alpha
                    int r = (argb >> 16) & 0xFF; // Red
                    int g = (argb >> 8) & 0xFF; // Green
                    int b = argb & 0xFF; // Blue
                    int abgr = (a << 24) | (b << 16) | (g << 8) | r;
                    nativeImage.setPixelABGR(x, y, abgr);

                }
            }
            return nativeImage;
        }
    }
}
