/*
 * Turns items carrying the Unbreakable enchant into unbreakable items. On each player move it
 * checks the main hand and all four armor slots. On block break and on entity damage it checks the
 * main-hand item once Enchantutil reports that the enchant applies. For each match it first
 * restores the item's durability to that of a fresh stack of the same material, then sets the
 * unbreakable flag, after which both steps are skipped on later events.
 */
package com.JalvoNex.PlusEnchants.encs;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Unbrekable implements Listener {

    @EventHandler
    public void unbreakble(PlayerMoveEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Unbreakable)) return;

        // The main hand is tested through its meta, which is null for an empty hand; the armor
        // slots below are only tested for a null item.
        if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta() != null) {
            if (e.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasEnchant(CustomEnchantments.Unbreakable)) {
                ItemStack is = e.getPlayer().getInventory().getItemInMainHand();
                // Durability is reset only while the flag is still off, so the item is repaired
                // once, when it is first made unbreakable.
                if (!is.getItemMeta().isUnbreakable()) {
                    is.setDurability(new ItemStack(is.getType()).getDurability());
                }
                // The meta is fetched after the durability reset and written back with
                // setItemMeta, because getItemMeta returns a copy and the flag would otherwise not
                // reach the item.
                ItemMeta im = is.getItemMeta();
                if (!im.isUnbreakable()) {
                    im.setUnbreakable(true);
                    is.setItemMeta(im);
                }
            }
        }
        // Helmet, chestplate, leggings and boots follow the same repair-then-flag steps
        // independently, so every enchanted piece is handled in one move event.
        if (e.getPlayer().getInventory().getHelmet() != null)
            if (e.getPlayer().getInventory().getHelmet().getItemMeta().hasEnchant(CustomEnchantments.Unbreakable)) {

            ItemStack is = e.getPlayer().getInventory().getHelmet();
            if (!is.getItemMeta().isUnbreakable()) {
                is.setDurability(new ItemStack(is.getType()).getDurability());
            }
            ItemMeta im = is.getItemMeta();
            if (!im.isUnbreakable()) {
                im.setUnbreakable(true);
                is.setItemMeta(im);
            }
        }
        if (e.getPlayer().getInventory().getChestplate() != null)
            if (e.getPlayer().getInventory().getChestplate().getItemMeta().hasEnchant(CustomEnchantments.Unbreakable)) {

                ItemStack is = e.getPlayer().getInventory().getChestplate();
                if (!is.getItemMeta().isUnbreakable()) {
                    is.setDurability(new ItemStack(is.getType()).getDurability());
                }
                ItemMeta im = is.getItemMeta();
                if (!im.isUnbreakable()) {
                    im.setUnbreakable(true);
                    is.setItemMeta(im);
                }
            }
        if (e.getPlayer().getInventory().getLeggings() != null)
            if (e.getPlayer().getInventory().getLeggings().getItemMeta().hasEnchant(CustomEnchantments.Unbreakable)) {

                ItemStack is = e.getPlayer().getInventory().getLeggings();
                if (!is.getItemMeta().isUnbreakable()) {
                    is.setDurability(new ItemStack(is.getType()).getDurability());
                }
                ItemMeta im = is.getItemMeta();
                if (!im.isUnbreakable()) {
                    im.setUnbreakable(true);
                    is.setItemMeta(im);
                }
            }
        if (e.getPlayer().getInventory().getBoots() != null)
            if (e.getPlayer().getInventory().getBoots().getItemMeta().hasEnchant(CustomEnchantments.Unbreakable)) {

                ItemStack is = e.getPlayer().getInventory().getBoots();
                if (!is.getItemMeta().isUnbreakable()) {
                    is.setDurability(new ItemStack(is.getType()).getDurability());
                }
                ItemMeta im = is.getItemMeta();
                if (!im.isUnbreakable()) {
                    im.setUnbreakable(true);
                    is.setItemMeta(im);
                }
            }

    }

    @EventHandler
    public void unbreakble(BlockBreakEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Unbreakable)) return;

        // Runs only when Enchantutil.onBlockBreak reports the enchant for this break; the
        // breaker's main-hand item is then repaired and flagged.
        if (Enchantutil.onBlockBreak(e, CustomEnchantments.Unbreakable)) {
            ItemStack is = e.getPlayer().getInventory().getItemInMainHand();
            if (!is.getItemMeta().isUnbreakable()) {
                is.setDurability(new ItemStack(is.getType()).getDurability());
            }
            ItemMeta im = is.getItemMeta();
            if (!im.isUnbreakable()) {
                im.setUnbreakable(true);
                is.setItemMeta(im);
            }
        }
    }

    @EventHandler
    public void unbreakble(EntityDamageByEntityEvent e) {

        if (!Enchantments.encAllow(CustomEnchantments.Unbreakable)) return;

        // When Enchantutil.onEntityDamageByEntity reports a match, the damager is cast to
        // LivingEntity, and the main-hand item from its equipment gets the same treatment.
        if (Enchantutil.onEntityDamageByEntity(e, CustomEnchantments.Unbreakable)) {
            LivingEntity ent = (LivingEntity) e.getDamager();
            ItemStack is = ent.getEquipment().getItemInMainHand();
            if (!is.getItemMeta().isUnbreakable()) {
                is.setDurability(new ItemStack(is.getType()).getDurability());
            }
            ItemMeta im = is.getItemMeta();
            if (!im.isUnbreakable()) {
                im.setUnbreakable(true);
                is.setItemMeta(im);
            }
        }
    }
}
