package com.JalvoNex.PlusEnchants.encs.Pickaxe;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import java.util.Collection;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Listener that swaps a broken block's drop for one fixed or smelted item when the main-hand tool
 * has Autosmelt.
 */
public class autosmelt implements Listener {

	@EventHandler
	public void autosmeltenc(BlockBreakEvent e) {

//------------CONFIG-CONNECTION-----------------------------------------------------------------

if (Enchantments.encAllow(CustomEnchantments.Autosmelt) == false) {
return;
}

// Stops if drops are already off, so this handler never adds items to a break that gives none.
if (e.isDropItems() == false) {
return;
}

if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta() == null) {
return;
}

// Silk Touch tools keep their normal drops.
if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasEnchant(Enchantment.SILK_TOUCH)) {
return;
}

Player player = e.getPlayer();


if (e.getPlayer().getGameMode() == GameMode.CREATIVE || e.getPlayer().getGameMode() == GameMode.SPECTATOR) {
return;
}

// Needs a free slot even when the item will be dropped on the ground.
if (e.getPlayer().getInventory().firstEmpty() == -1) {
return;
}

if (player.getInventory().getItemInMainHand().getItemMeta() == null) {
return;
}

if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Autosmelt)) {

	Block block = e.getBlock();
	
	ItemStack smelted = null;
	
	Collection<ItemStack> drops = e.getBlock().getDrops();
	
	// Only the first match counts. Coal, diamond and emerald are an equality check against a
	// one-item drop stack. Gold, iron and quartz ore are told by the broken block itself, as current
	// versions drop raw metal for the first two and quartz ore drops quartz. For example, gold ore
	// becomes one gold ingot.
	if (drops.contains(new ItemStack(Material.COAL))) {
		smelted = new ItemStack(Material.COAL);
		
		}else if (block.getType().equals(Material.GOLD_ORE)) {
		smelted = new ItemStack(Material.GOLD_INGOT);
		
		}else if (block.getType().equals(Material.IRON_ORE)) {
		smelted = new ItemStack(Material.IRON_INGOT);
		
		}else if (drops.contains(new ItemStack(Material.DIAMOND))) {
		smelted = new ItemStack(Material.DIAMOND);
		
		}else if (drops.contains(new ItemStack(Material.EMERALD))) {
		smelted = new ItemStack(Material.EMERALD);
		
		}else if (block.getType().equals(Material.NETHER_QUARTZ_ORE)) {
		smelted = new ItemStack(Material.QUARTZ);
	}

//----PARTICLES---------------------------------------------------------------------------

if(Enchantments.allParticleAllow() == true && Enchantments.particleAllow(CustomEnchantments.Autosmelt) == true) {
					
Location location2 = e.getBlock().getLocation().clone();	
location2.add(0, 0, 0);
Location spawnLoc = location2.clone();

int particleAmount = Enchantments.getParticleAmount(CustomEnchantments.Autosmelt);
					
spawnLoc.getWorld().spawnParticle(Particle.ASH, spawnLoc, particleAmount, 1, 1, 1);
}
	
//----ALL-TOGETHER---------------------------------------------------------------------------------	
	
	
	if (player.getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Telepathy) == true) {
		// With Telepathy, normal drops go to the inventory instead, smelted when a mapping matched.
		e.setDropItems(false);
		if (smelted != null) {
			player.getInventory().addItem(smelted);
		} else {
			player.getInventory().addItem(drops.toArray(new ItemStack[0]));
		}
	} else {
		// Without Telepathy, normal drops are replaced only when a mapping matched.
		if (smelted != null) {
			e.setDropItems(false);
			player.getWorld().dropItem(e.getBlock().getLocation(), smelted);
		}
	}
}
}
}
