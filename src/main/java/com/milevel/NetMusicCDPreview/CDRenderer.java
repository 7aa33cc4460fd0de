/*
 * Draws a music CD item as a special model textured with its song's album cover. extractArgument
 * packs the key state and the stack's song info into a state. submit pulls a numeric song id from
 * the song URL, asks IconManager for the cover, and draws with the cached cover or a default
 * texture. Unbaked is the codec-backed factory that bakes the renderer.
 */
package com.milevel.NetMusicCDPreview;

import com.github.tartaricacid.netmusic.init.InitDataComponent;
import com.github.tartaricacid.netmusic.item.ItemMusicCD;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Vector3fc;
import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class CDRenderer implements SpecialModelRenderer<CDModel.State>
{
    /**
     * Fallback texture used until a cover is registered for the song id.
     */
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(NetMusicCDPreview.MODID,"textures/default.png");

    private final Model<CDModel.State> model;

    public CDRenderer(BakingContext context)
    {
        model = new CDModel(context.entityModelSet().bakeLayer(CDModel.LAYER));
    }

    @OnlyIn(Dist.CLIENT)
    public static Long getIdFromInfo(ItemMusicCD.SongInfo info)
    {
        if (info == null) return null;

        var s = info.songUrl;
        if (s == null) return null;

        return getIdFromUrl(s);
    }

    /**
     * Takes the text after the first "?id=" or "&id=" up to the next "&", strips ".mp3" and parses
     * it, so "a?x=1&id=42.mp3&y=2" gives "42.mp3" and then 42. Returns null when there is no id
     * parameter or the rest is not a long. url must be non-null.
     */
    public static @Nullable Long getIdFromUrl(String url)
    {
        String[] parts = url.split("[?&]id=");
        if (parts.length > 1) {
            String idPart = parts[1].split("&")[0];
            try {
                return Long.parseLong(idPart.replace(".mp3",""));
            } catch (NumberFormatException ignored) {}
        }
        return null;
    }

    @Override
    public void submit(
            CDModel.@Nullable State state,
            PoseStack poseStack,
            SubmitNodeCollector submitNodeCollector,
            int light,
            int overlay,
            boolean foil,
            int color
    ) {
        if (state == null) return;
        if (!state.renderer()) return;
        // With no info, URL or id there is nothing to look up, so nothing is drawn, not even the
        // default texture.
        Long id = getIdFromInfo(state.songInfo());
        if (id == null) return;
        // IconManager ignores repeat requests, so asking on every frame is cheap.
        IconManager.requestImage(id);
        Identifier texture = IconManager.getIcon(id);
        if (texture == null) texture = TEXTURE;

        // The flip and offset stay local to this draw and are undone by popPose.
        poseStack.pushPose();
        poseStack.scale(1f, -1f, 1f);
        poseStack.translate(0.5, -1.5, 0.53);
        submitNodeCollector.submitModel(
                model,
                state,
                poseStack,
                RenderTypes.breezeWind(texture,0,0),
                light,
                overlay,
                color,
                null
        );
        poseStack.popPose();

    }

    public void getExtents(Consumer<Vector3fc> consumer)
    {
        model.root()
                .getExtentsForGui(new PoseStack(), consumer);
    }

    @Override
    public CDModel.State extractArgument(ItemStack itemStack)
    {
        return new CDModel.State(
                KeyMappings.isKeyDown(),
                itemStack.getOrDefault(InitDataComponent.SONG_INFO.get(), new ItemMusicCD.SongInfo())
        );
    }

    public record Unbaked() implements SpecialModelRenderer.Unbaked<CDModel.State>
    {
        /**
         * The renderer has no options, so a unit codec always yields the same empty Unbaked.
         */
        public static final MapCodec<Unbaked> MAP_CODEC = MapCodec.unit(new Unbaked());

        public @NonNull MapCodec<Unbaked> type()
        {
            return MAP_CODEC;
        }

        @Override
        public CDRenderer bake(BakingContext context)
        {
            return new CDRenderer(context);
        }
    }
}
