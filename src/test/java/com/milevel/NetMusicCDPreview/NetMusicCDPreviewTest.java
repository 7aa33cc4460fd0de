/*
 * Loads the mod through Main.load on its own event bus, then checks the baked renderer, the key
 * mapping, when a CD is drawn, cover fetching, and how song ids are read from URLs. draw makes a
 * CD item for a URL and returns what the renderer submitted for it. Covers are not ready at once,
 * so the cover test keeps posting tick and GUI events until id 2 has an icon.
 */
package com.milevel.NetMusicCDPreview;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;

import java.awt.image.BufferedImage;
import java.nio.file.*;

import javax.imageio.ImageIO;

import net.minecraft.client.*;
import net.minecraft.client.main.Main;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NetMusicCDPreviewTest {
    final IEventBus bus = BusBuilder.builder().build();
    final SpecialModelRenderer<CDModel.State> renderer = Main.load(bus);

    SubmitNodeCollector draw(boolean held, String url) {
        var state = renderer.extractArgument(Main.cd(url));
        var collector = new SubmitNodeCollector();
        // held forces the flag on but keeps the extracted song info; otherwise the extracted state
        // goes through unchanged.
        renderer.submit(held ? new CDModel.State(true, state.songInfo()) : state, new PoseStack(), collector, 0, 0, false, -1);
        return collector;
    }

    @Test
    void loadsRendererAndKeyMapping() {
        assertInstanceOf(CDRenderer.class, renderer);
        var key = new KeyMapping("key.net_music_cd_preview.enable", InputConstants.Type.KEYSYM, 340, null);
        // KeyMapping is a record, so contains matches on name and key code rather than on the same
        // instance.
        assertTrue(bus.post(new RegisterKeyMappingsEvent()).registered.contains(key));
    }

    @Test
    void drawsCdOnlyWhileKeyHeldForSongWithId() {
        var submit = draw(true, "?id=9").get(0);
        assertInstanceOf(CDModel.class, submit.model());
        assertEquals("net_music_cd_preview:textures/default.png", submit.renderType().texture().toString());
        assertTrue(draw(false, "?id=9").isEmpty());
        assertTrue(draw(true, null).isEmpty());
    }

    @Test
    void fetchesCoversAsAbgrTextures(@TempDir Path covers) throws Exception {
        // Song lookup reads id.png from this folder, so ids 1 and 2 get real images, id 3 gets a
        // file that is not an image, and id 4 gets nothing.
        System.setProperty("netmusic.covers", covers.toString());
        var red = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        // Opaque red in ARGB, which reads back as ABGR 0xFF0000FF once uploaded.
        red.setRGB(0, 0, 0xFFFF0000);
        ImageIO.write(red, "png", covers.resolve("1.png").toFile());
        ImageIO.write(red, "png", covers.resolve("2.png").toFile());
        Files.writeString(covers.resolve("3.png"), "not an image");
        for (int id = 1; id <= 4; id++) draw(true, "?id=" + id);
        for (int i = 0; i < 300 && IconManager.getIcon(2) == null; i++) {
            bus.post(new ClientTickEvent.Pre());
            bus.post(new RenderGuiEvent.Pre());
            Thread.sleep(10);
        }
        for (long id = 1; id <= 2; id++) assertEquals(0xFF0000FF, Minecraft.getInstance().getTextureManager().get(IconManager.getIcon(id)).getPixels().getPixelsABGR()[0]);
        // Bad image data and a missing file both leave no icon.
        assertNull(IconManager.getIcon(3));
        assertNull(IconManager.getIcon(4));
        // Once the cover has loaded, it replaces the default texture in the render type.
        assertEquals(IconManager.getIcon(1), draw(true, "?id=1").get(0).renderType().texture());
    }

    @Test
    void getIdFromUrl() {
        // A trailing .mp3 is ignored, the id may sit among other parameters, and a missing or
        // non-numeric id gives null.
        assertEquals(123L, CDRenderer.getIdFromUrl("?id=123.mp3"));
        assertEquals(5L, CDRenderer.getIdFromUrl("?a=1&id=5&b=2"));
        assertNull(CDRenderer.getIdFromUrl("?a=1"));
        assertNull(CDRenderer.getIdFromUrl("?id=abc"));
    }
}
