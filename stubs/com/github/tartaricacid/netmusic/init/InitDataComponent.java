// Stand-in for NetMusic.
package com.github.tartaricacid.netmusic.init;

import com.github.tartaricacid.netmusic.item.ItemMusicCD;

import net.minecraft.core.component.DataComponentType;
import net.neoforged.neoforge.common.util.Lazy;

public class InitDataComponent {
    public static final Lazy<DataComponentType<ItemMusicCD.SongInfo>> SONG_INFO = Lazy.of(DataComponentType::new);
}
