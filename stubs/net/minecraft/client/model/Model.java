// Stand-in for Minecraft.
package net.minecraft.client.model;

import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public abstract class Model<S> {
    private final ModelPart root;

    /**
     * Ignores renderType, which Minecraft's Model keeps.
     */
    public Model(ModelPart root, Function<Identifier, RenderType> renderType) { this.root = root; }

    public ModelPart root() { return root; }
}
