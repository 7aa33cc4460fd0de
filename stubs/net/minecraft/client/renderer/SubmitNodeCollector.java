// Stand-in for Minecraft: keeps what is submitted.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeCollector extends ArrayList<SubmitNodeCollector.Submit> {
    /**
     * Keeps only model and render type, and draws nothing.
     */
    public <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType, int light, int overlay, int color, Object crumbling) { add(new Submit(model, renderType)); }

    public record Submit(Model<?> model, RenderType renderType) {}
}
