// Stand-in for Minecraft's start: loads the mod as NeoForge would, then draws CDs every 50 ms.
package net.minecraft.client.main;

import static org.lwjgl.glfw.GLFW.*;

import com.github.tartaricacid.netmusic.init.InitDataComponent;
import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.google.gson.JsonParser;
import com.milevel.NetMusicCDPreview.KeyMappings;
import com.milevel.NetMusicCDPreview.NetMusicCDPreview;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStreamReader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.client.event.*;

public class Main {
    /**
     * Unlike Minecraft's main, which parses launch options, this treats each argument as a song
     * URL and prints the texture drawn for it whenever that changes, until the window closes.
     */
    public static void main(String[] args) throws Exception {
        long window = Minecraft.getInstance().getWindow().handle();
        var bus = BusBuilder.builder().build();
        SpecialModelRenderer<Object> renderer = load(bus);
        ItemStack[] cds = new ItemStack[args.length];
        String[] drawn = new String[args.length];
        for (int i = 0; i < args.length; i++) cds[i] = cd(args[i]);
        while (!glfwWindowShouldClose(window)) {
            glfwPollEvents();
            bus.post(new ClientTickEvent.Pre());
            bus.post(new RenderGuiEvent.Pre());
            for (int i = 0; i < cds.length; i++) {
                var collector = new SubmitNodeCollector();
                renderer.submit(renderer.extractArgument(cds[i]), new PoseStack(), collector, 0xF000F0, 0, false, -1);
                var now = collector.isEmpty() ? "nothing" : collector.get(0).renderType().texture().toString();
                if (!now.equals(drawn[i])) System.out.println(args[i] + " -> " + (drawn[i] = now));
            }
            Thread.sleep(50);
        }
    }

    public static ItemStack cd(String songUrl) {
        var info = new ItemMusicCD.SongInfo();
        info.songUrl = songUrl;
        var cd = new ItemStack();
        cd.set(InitDataComponent.SONG_INFO.get(), info);
        return cd;
    }

    /**
     * Not in Minecraft's Main: this posts the mod's registration events itself and bakes the first
     * minecraft:special model in music_cd.json, or returns null if there is none.
     */
    public static <T> SpecialModelRenderer<T> load(IEventBus bus) {
        new NetMusicCDPreview();
        bus.register(NetMusicCDPreview.EventHandler.class);
        bus.register(KeyMappings.class);
        System.out.println("Registered " + bus.post(new RegisterKeyMappingsEvent()).registered);
        var layers = bus.post(new EntityRenderersEvent.RegisterLayerDefinitions()).layers;
        var codecs = bus.post(new RegisterSpecialModelRendererEvent()).codecs;
        var item = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/assets/netmusic/items/music_cd.json")));
        for (var model : item.getAsJsonObject().getAsJsonObject("model").getAsJsonArray("models")) {
            var json = model.getAsJsonObject();
            if (!json.get("type").getAsString().equals("minecraft:special")) continue;
            var type = Identifier.parse(json.getAsJsonObject("model").get("type").getAsString());
            return (SpecialModelRenderer<T>) codecs.get(type).value().bake(new SpecialModelRenderer.BakingContext(new EntityModelSet(layers)));
        }
        return null;
    }
}
