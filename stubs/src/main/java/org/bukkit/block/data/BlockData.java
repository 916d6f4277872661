// Stand-in for the server API: the state of a block, which block particles need as their data.
package org.bukkit.block.data;

import org.bukkit.Material;

public interface BlockData {
    Material getMaterial();
}
