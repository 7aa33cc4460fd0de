// Stand-in for Minecraft: no geometry.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Consumer;

import org.joml.Vector3fc;

public class ModelPart {
    /**
     * Never calls the consumer, unlike Minecraft.
     */
    public void getExtentsForGui(PoseStack poseStack, Consumer<Vector3fc> consumer) {}
}
