/*
 * Handles clicks in two level-picker views, "Levels" and "RandomLevels", where the player buys the
 * enchantment stored first in LevelGui.enchantments under their UUID, as a book at a chosen level.
 * A lime pane in raw slots 9 to 17 calls levl with the level equal to the slot minus 8; levl
 * charges experience levels outside creative mode, gives the book and clears the player's stored
 * selection. The barrier returns to the shop page for the enchantment's rarity in "Levels", or to
 * the random shop entrance in "RandomLevels". Clicks on non-empty slots in either view are
 * cancelled.
 */
package com.JalvoNex.PlusEnchants.Guis.Interaction;

import com.JalvoNex.PlusEnchants.Configs.ConfigGetters.ShopGetter;
import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.Guis.Gui.LevelGui;
import com.JalvoNex.PlusEnchants.Guis.Gui.ShopEntrance;
import com.JalvoNex.PlusEnchants.Guis.Gui.ShopGui;
import com.JalvoNex.PlusEnchants.utils.Description;
import com.JalvoNex.PlusEnchants.utils.Enchantments;
import com.JalvoNex.PlusEnchants.utils.Lores;
import com.JalvoNex.PlusEnchants.utils.Rarity;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.inventory.meta.ItemMeta;

public class  Levelint implements Listener {


    /**
     * Charges for and hands out one enchanted book, priced at base + step * (level - 1), where
     * base is the cost lookup with false and step is the lookup with true; with base 5, step 2 and
     * level 3 the player pays 5 + 2 * 2 = 9 levels. random switches to getLCost pricing and adds a
     * firework; gui is not read.
     */
    private void levl(Player player,int level,Inventory gui,boolean random){
        if (random){
            if (player.getGameMode()!= GameMode.CREATIVE) {
                // level is lowered only to count the paid steps and raised again after charging,
                // so the book keeps the level the player chose.
                level--;
                int a = ShopGetter.getLCost(LevelGui.enchantments.get(player.getUniqueId()).get(0).getRarity(), false);
                int i = (ShopGetter.getLCost(LevelGui.enchantments.get(player.getUniqueId()).get(0).getRarity(), true)) * (level);
                // Too few levels closes the view and returns before any book is built, and
                // LevelGui.enchantments is left untouched, so the selection survives.
                if (player.getLevel() < a + i) {
                    player.closeInventory();
                    player.sendMessage(ChatColor.RED + "You don't have enough exp to buy this enchant");
                    return;
                }
                if (player.getLevel() >= a + i) {
                    player.setLevel(player.getLevel() - (a + i));
                }
                level++;
            }
            Particle.DustOptions dustOptions = new Particle.DustOptions( Color.fromRGB(223, 222, 224), 1);
            Location location = player.getLocation().clone();
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();
            int i = Enchantments.getParticleAmount(CustomEnchantments.EagleEye);
            // The firework is spawned one block above the player's feet with a red and lime
            // flickering star and power 1; it sits outside the cost check, so creative players get
            // it too.
            Firework firework = player.getWorld().spawn(spawnLoc,Firework.class);
            FireworkMeta meta =firework.getFireworkMeta();
            meta.addEffect(FireworkEffect.builder().withColor(Color.RED).withColor(Color.LIME).with(FireworkEffect.Type.STAR).withFlicker().build());
            meta.setPower(1);
            firework.setFireworkMeta(meta);
        }else{
            // Normal purchases use getCost instead of getLCost, with the same base-plus-step
            // formula and the same refusal when levels fall short.
            if (player.getGameMode() != GameMode.CREATIVE) {
                level--;
                int a = ShopGetter.getCost(LevelGui.enchantments.get(player.getUniqueId()).get(0).getRarity(), false);
                int i = (ShopGetter.getCost(LevelGui.enchantments.get(player.getUniqueId()).get(0).getRarity(), true)) * (level);
                if (player.getLevel() < a + i) {
                    player.closeInventory();
                    player.sendMessage(ChatColor.RED + "You don't have enough exp to buy this enchant");
                    return;
                }
                if (player.getLevel() >= a + i) {
                    player.setLevel(player.getLevel() - (a + i));
                }
                level++;
            }
        }
        // Reached only after payment or in creative mode; addUnsafeEnchantment applies the chosen
        // level even when it exceeds the enchantment's usual maximum.
        ItemStack itemStack=new ItemStack(Material.ENCHANTED_BOOK);
        itemStack.addUnsafeEnchantment(LevelGui.enchantments.get(player.getUniqueId()).get(0),level);
        ItemMeta itemMeta=itemStack.getItemMeta();
        // The lore is assembled in the shared Lores.lore list and cleared after use, so the next
        // book built anywhere starts from an empty list.
        Lores.addelores(LevelGui.enchantments.get(player.getUniqueId()).get(0),level);
        Description.addDescription(LevelGui.enchantments.get(player.getUniqueId()).get(0));
        itemMeta.setLore(Lores.lore);
        itemStack.setItemMeta(itemMeta);
        player.getInventory().addItem(itemStack);
        Lores.lore.clear();
        // Clearing the player's list ends the purchase; LevelGui must store a new selection before
        // these handlers read get(0) again.
        LevelGui.enchantments.get(player.getUniqueId()).clear();
    }

    @EventHandler
    public void levelint(InventoryClickEvent e){

        // The title is compared, after translating '&' colour codes, against aqua bold "Levels";
        // the "RandomLevels" check below is a separate if, and one title cannot match both.
        if (ChatColor.translateAlternateColorCodes('&',e.getView().getTitle()).equals(ChatColor.AQUA.toString()+ChatColor.BOLD+"Levels")) {
            if (e.getCurrentItem() == null) {
                return;
            }
            Player player = (Player) e.getWhoClicked();
            // Cancelling before any branch keeps every clicked item in place, including the level
            // panes.
            e.setCancelled(true);

            if (e.getCurrentItem().getType().equals(Material.LIME_STAINED_GLASS_PANE)) {
                // Each raw slot maps to level slot minus 8, so slot 9 buys level 1 and slot 17
                // buys level 9; only lime panes reach this switch, and other items fall to the
                // final else.
                switch(e.getRawSlot()){
                    case 9:
                        player.closeInventory();
                        levl(player,1,e.getInventory(),false);
                        break;
                    case 10:
                        player.closeInventory();
                        levl(player,2,e.getInventory(),false);
                        break;
                    case 11:
                        player.closeInventory();
                        levl(player,3,e.getInventory(),false);
                        break;
                    case 12:
                        player.closeInventory();
                        levl(player,4,e.getInventory(),false);
                        break;
                    case 13:
                        player.closeInventory();
                        levl(player,5,e.getInventory(),false);
                        break;
                    case 14:
                        player.closeInventory();
                        levl(player,6,e.getInventory(),false);
                        break;
                    case 15:
                        player.closeInventory();
                        levl(player,7,e.getInventory(),false);
                        break;
                    case 16:
                        player.closeInventory();
                        levl(player,8,e.getInventory(),false);
                        break;
                    case 17:
                        player.closeInventory();
                        levl(player,9,e.getInventory(),false);
                        break;
                }
            }
            else if (e.getCurrentItem().getType().equals(Material.BARRIER)) {
                // Back opens page 1 of the shop for the stored enchantment's rarity and reads
                // get(0) without removing it, so the selection is kept.
                if (LevelGui.enchantments.get(player.getUniqueId()).get(0).getRarity()==Rarity.SUPER_RARE)
                {ShopGui.Shop(player, Rarity.SUPER_RARE, 1);}
                if (LevelGui.enchantments.get(player.getUniqueId()).get(0).getRarity()==Rarity.RARE)
                {ShopGui.Shop(player, Rarity.RARE, 1);}
                if (LevelGui.enchantments.get(player.getUniqueId()).get(0).getRarity()==Rarity.NORMAL)
                {ShopGui.Shop(player, Rarity.NORMAL, 1);}
                if (LevelGui.enchantments.get(player.getUniqueId()).get(0).getRarity()==Rarity.CURSE)
                {ShopGui.Shop(player, Rarity.CURSE, 1);}
            } else {
                e.setCancelled(true);
            }

        }if (ChatColor.translateAlternateColorCodes('&',e.getView().getTitle()).equals(ChatColor.AQUA.toString()+ChatColor.BOLD+"RandomLevels")) {
            if (e.getCurrentItem() == null) {
                return;
            }
            Player player = (Player) e.getWhoClicked();
            e.setCancelled(true);

            if (e.getCurrentItem().getType().equals(Material.LIME_STAINED_GLASS_PANE)) {
                // This uses the same slot-to-level mapping as the "Levels" view, but passes true
                // for random pricing and the firework.
                switch(e.getRawSlot()){
                    case 9:
                        player.closeInventory();
                        levl(player,1,e.getInventory(),true);
                        break;
                    case 10:
                        player.closeInventory();
                        levl(player,2,e.getInventory(),true);
                        break;
                    case 11:
                        player.closeInventory();
                        levl(player,3,e.getInventory(),true);
                        break;
                    case 12:
                        player.closeInventory();
                        levl(player,4,e.getInventory(),true);
                        break;
                    case 13:
                        player.closeInventory();
                        levl(player,5,e.getInventory(),true);
                        break;
                    case 14:
                        player.closeInventory();
                        levl(player,6,e.getInventory(),true);
                        break;
                    case 15:
                        player.closeInventory();
                        levl(player,7,e.getInventory(),true);
                        break;
                    case 16:
                        player.closeInventory();
                        levl(player,8,e.getInventory(),true);
                        break;
                    case 17:
                        player.closeInventory();
                        levl(player,9,e.getInventory(),true);
                        break;
                }
            }
            else if (e.getCurrentItem().getType().equals(Material.BARRIER)) {
               // Back from the random view goes to the random shop entrance instead of a rarity
               // page.
               player.closeInventory();
               ShopEntrance.randomShopEnt(player);
            } else {
                e.setCancelled(true);
            }

        }
    }
}
