/*
 * Defines the flat square a music CD's cover is drawn on: the layer it is baked under, a one-part
 * mesh for it, a render type made for each cover texture, and the state handed to drawing.
 */
package com.milevel.NetMusicCDPreview;

import com.github.tartaricacid.netmusic.item.ItemMusicCD;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public class CDModel extends Model<CDModel.State>
{
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(Identifier.fromNamespaceAndPath(NetMusicCDPreview.MODID, "cd"), "main");

    public CDModel(ModelPart root)
    {
        // Any texture is drawn with the breeze wind render type at zero offsets.
        super(root, texture -> RenderTypes.breezeWind(texture, 0, 0));
    }

    public static LayerDefinition createBodyLayer()
    {
        MeshDefinition mesh = new MeshDefinition();
        // One zero-depth 16 by 16 quad at z 0, spanning x -8 to 8 and y 8 to 24.
        mesh.getRoot().addOrReplaceChild("cover", CubeListBuilder.create().addBox(-8f, 8f, 0f, 16f, 16f, 0f), PartPose.ZERO);
        return LayerDefinition.create(mesh, 16, 16);
    }

    /**
     * Drawing happens only when the flag is true and the song URL holds an id, as the tests check.
     */
    public record State(boolean renderer, ItemMusicCD.SongInfo songInfo) {}
}
