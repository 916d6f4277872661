// Stand-in for the server API: one block of a world, whose type the world keeps.
package org.bukkit.block;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {
    private final World world;
    private final int x;
    private final int y;
    private final int z;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public Material getType() {
        return world.getType(x, y, z);
    }

    public void setType(Material type) {
        world.setType(x, y, z, type);
    }

    public Block getRelative(int dx, int dy, int dz) {
        return world.getBlockAt(x + dx, y + dy, z + dz);
    }

    public Block getRelative(BlockFace face) {
        return getRelative(face.getModX(), face.getModY(), face.getModZ());
    }

    /** What the block drops when broken by hand. */
    public Collection<ItemStack> getDrops() {
        List<ItemStack> drops = new ArrayList<>();
        Material type = getType();
        switch (type) {
            case AIR: case WATER: case LAVA: case BEDROCK: case BARRIER:
                return drops;
            case STONE: type = Material.COBBLESTONE; break;
            case COAL_ORE: type = Material.COAL; break;
            case DIAMOND_ORE: type = Material.DIAMOND; break;
            case EMERALD_ORE: type = Material.EMERALD; break;
            case LAPIS_ORE: type = Material.LAPIS_LAZULI; break;
            case REDSTONE_ORE: type = Material.REDSTONE; break;
            case NETHER_QUARTZ_ORE: type = Material.QUARTZ; break;
            case INFESTED_STONE: return drops;
            default: break;
        }
        drops.add(new ItemStack(type));
        return drops;
    }

    /**
     * The tool is ignored here, so silk touch, fortune and tool requirements change nothing,
     * unlike on the server.
     */
    public Collection<ItemStack> getDrops(ItemStack tool) {
        return getDrops();
    }

    /** Breaks the block as a player's tool would: it drops its items and turns to air. */
    public boolean breakNaturally() {
        if (getType() == Material.AIR) {
            return false;
        }
        for (ItemStack drop : getDrops()) {
            world.dropItemNaturally(getLocation(), drop);
        }
        setType(Material.AIR);
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Block && ((Block) other).world == world && ((Block) other).x == x
                && ((Block) other).y == y && ((Block) other).z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        return "Block{" + getType() + " at " + x + "," + y + "," + z + "}";
    }
}
