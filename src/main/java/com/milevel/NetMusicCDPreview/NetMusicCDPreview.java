/*
 * Client-only mod entry that hooks cover loading and the CD renderer into game events. Ticks queue
 * and collect downloads, GUI frames register textures, and registration events install the
 * renderer codec and model layer.
 */
package com.milevel.NetMusicCDPreview;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

import org.slf4j.Logger;

@Mod(value = NetMusicCDPreview.MODID, dist = Dist.CLIENT)
public class NetMusicCDPreview {
    public static final String MODID = "net_music_cd_preview";
    public static final Logger LOGGER = LogUtils.getLogger();

    @EventBusSubscriber(modid = MODID)
    public static class EventHandler {

        /**
         * Runs before each GUI frame on the render thread, where downloaded covers become
         * textures.
         */
        @SubscribeEvent
        public static void onRender(RenderGuiEvent.Pre event) {
            IconManager.registryTexture();
        }

        /**
         * Each client tick advances the batching timer and collects finished downloads.
         */
        @SubscribeEvent
        public static void onTick(ClientTickEvent.Pre event) {
            IconManager.tick();
        }

        /**
         * Item model files refer to this renderer by the id "cd", decoded through its codec.
         */
        @SubscribeEvent
        public static void registryRenderer(RegisterSpecialModelRendererEvent event) {
            event.register(Identifier.fromNamespaceAndPath(MODID, "cd"), CDRenderer.Unbaked.MAP_CODEC);
        }

        /**
         * Registers the layer that CDRenderer's constructor bakes through CDModel.LAYER.
         */
        @SubscribeEvent
        public static void registryLayer(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(CDModel.LAYER, CDModel::createBodyLayer);
        }
    }
}
