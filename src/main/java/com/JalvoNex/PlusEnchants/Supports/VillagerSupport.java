/*
 * Replaces a villager's newly acquired trade with a custom one when "Villager.enabled" is set. One
 * roll of 0 to 20 picks a rarity band, and the villager's profession picks which Support method
 * fills support.result, support.ingredients and support.toadd1. The first result item gets those
 * enchantments and the lore in Lores.lore. A new MerchantRecipe keeps the old trade's usage and
 * reward settings, and a few coloured dust particles appear above the villager.
 */
package com.JalvoNex.PlusEnchants.Supports;

import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.Supports.Support.Support;
import com.JalvoNex.PlusEnchants.utils.Lores;
import com.JalvoNex.PlusEnchants.utils.Rarity;

import java.util.Random;

import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.entity.Villager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.VillagerAcquireTradeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.MerchantRecipe;
import org.bukkit.inventory.meta.ItemMeta;

@SuppressWarnings("deprecation")
public class VillagerSupport implements Listener {


    private PlusEnchants plusEnchants;

    public VillagerSupport(PlusEnchants plusEnchants) {
        this.plusEnchants = plusEnchants;
    }

    @EventHandler
    public void Villagersupport(VillagerAcquireTradeEvent e) {

        if (!plusEnchants.getConfig().getBoolean("Villager.enabled")) {
            return;
        }


        Random random = new Random();
        Support support = new Support(plusEnchants);
        // Emptied first so only this trade's entries are present.
        support.toadd1.clear();
        support.ingredients.clear();
        // The old recipe's counters and reward settings are saved so the replacement trade keeps
        // them.
        int uses = e.getRecipe().getUses();
        int maxUses = e.getRecipe().getMaxUses();
        boolean experienceReward = e.getRecipe().hasExperienceReward();
        int villagerExperience = e.getRecipe().getVillagerExperience();
        float priceMultiplier = e.getRecipe().getPriceMultiplier();


        int upperbound = 21;
        int rarepicker = random.nextInt(upperbound);

        // Other merchants keep their trade unchanged; for them the roll above goes unused.
        if (!(e.getEntity() instanceof Villager)) {
            return;
        } else {


            Villager villager = (Villager) e.getEntity();
            Villager.Profession profession = villager.getProfession();


            ItemStack res = e.getRecipe().getResult();


            // Bands: 5 is super rare, 4, 6 and 8 are rare, 7 and 9 are curse, and 1, 3, 10, 11,
            // 13, 15, 17 and 19 are normal; the seven remaining values pick no band. Professions
            // other than the four listed match no case.
            if (rarepicker == 5) {
                switch (profession) {
                    case LIBRARIAN:
                        support.addLibrarian(Rarity.SUPER_RARE, res);
                        break;
                    case WEAPONSMITH:
                        support.addWeponsmith(Rarity.SUPER_RARE, res);
                        break;
                    case TOOLSMITH:
                        support.addToolSmith(Rarity.SUPER_RARE, res);
                        break;
                    case ARMORER:
                        support.addArmorer(Rarity.SUPER_RARE, res);
                        break;
                }
            } else if (rarepicker == 4 || rarepicker == 6 || rarepicker == 8) {
                switch (profession) {
                    case LIBRARIAN:
                        support.addLibrarian(Rarity.RARE, res);
                        break;
                    case WEAPONSMITH:
                        support.addWeponsmith(Rarity.RARE, res);
                        break;
                    case TOOLSMITH:
                        support.addToolSmith(Rarity.RARE, res);
                        break;
                    case ARMORER:
                        support.addArmorer(Rarity.RARE, res);
                        break;
                }
            } else if (rarepicker == 7 || rarepicker == 9) {
                switch (profession) {
                    case LIBRARIAN:
                        support.addLibrarian(Rarity.CURSE, res);
                        break;
                    case WEAPONSMITH:
                        support.addWeponsmith(Rarity.CURSE, res);
                        break;
                    case TOOLSMITH:
                        support.addToolSmith(Rarity.CURSE, res);
                        break;
                    case ARMORER:
                        support.addArmorer(Rarity.CURSE, res);
                        break;
                }
            } else if (rarepicker == 1|| rarepicker == 11|| rarepicker == 3|| rarepicker == 13|| rarepicker == 15|| rarepicker == 17|| rarepicker == 10|| rarepicker == 19) {
                switch (profession) {
                    case LIBRARIAN:
                        support.addLibrarian(Rarity.NORMAL, res);
                        break;
                    case WEAPONSMITH:
                        support.addWeponsmith(Rarity.NORMAL, res);
                        break;
                    case TOOLSMITH:
                        support.addToolSmith(Rarity.NORMAL, res);
                        break;
                    case ARMORER:
                        support.addArmorer(Rarity.NORMAL, res);
                        break;
                }
            }


            // When nothing was built, whether from an unlisted profession or a roll outside every
            // band, the original trade stays.
            if(support.result.isEmpty()){
                return;
            }

            // Only the first result item is used, and its enchantments are added unsafely,
            // bypassing level and item checks.
            support.result.get(0).addUnsafeEnchantments(support.toadd1);
            support.toadd1.clear();
            ItemMeta itemMeta = support.result.get(0).getItemMeta();
            // Lore is set only when the item has meta, but Lores.lore is cleared either way so the
            // next trade starts empty.
            if(itemMeta != null) {
                itemMeta.setLore(Lores.lore);
            }
            Lores.lore.clear();
            support.result.get(0).setItemMeta(itemMeta);


            // The result built here replaces the old trade's result, with the saved counters,
            // experience settings and price multiplier passed through.
            MerchantRecipe recipe =
                    new MerchantRecipe(support.result.get(0), uses, maxUses, experienceReward, villagerExperience, priceMultiplier);
            recipe.setIngredients(support.ingredients);

            support.result.clear();
            e.setRecipe(recipe);
            support.ingredients.clear();

            // Dust coloured RGB 252, 78, 3 at size 1.
            Particle.DustOptions extra = new Particle.DustOptions(Color.fromRGB(252, 78, 3), 1);

            Villager villager2 = (Villager) e.getEntity();
            Location location = villager2.getLocation().clone();
            // One block above the villager's feet; the offset is applied to a copy, so the
            // villager's own location object is left unchanged.
            location.add(0, 1, 0);
            Location spawnLoc = location.clone();

            // Five particles at a single point with no spread or speed; the final true asks the
            // server to show them to players farther away than usual.
            spawnLoc.getWorld().spawnParticle(Particle.REDSTONE, spawnLoc, 5, 0, 0, 0, 0, extra, true);

        }

    }
}
