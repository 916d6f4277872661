/*
 * Picks random custom enchantments from pools split by rarity and stores each pick in shared
 * public collections for the code that sets up books, villager trades and loot. addSupport chooses
 * a pool by tool type and puts the enchantment and its level in toadd. The four villager methods
 * also build the parts of a trade: an emerald price read from config goes into ingredients at
 * index 0, a second ingredient at index 1, a result item goes into result, and the pick goes into
 * toadd1. add() puts a pick directly onto an enchanted book and appends that book to Loot. Every
 * method that makes a pick passes it to Lores.addelores, but only add() clears Lores.lore
 * afterwards.
 */
package com.JalvoNex.PlusEnchants.Supports.Support;

import com.JalvoNex.PlusEnchants.CustomEnchantments;
import com.JalvoNex.PlusEnchants.PlusEnchants;
import com.JalvoNex.PlusEnchants.utils.Enchantmentsrares.EnchantmentRareAxe;
import com.JalvoNex.PlusEnchants.utils.Enchantmentsrares.EnchantmentRarePickaxe;
import com.JalvoNex.PlusEnchants.utils.Enchantmentsrares.EnchantmentRareSword;
import com.JalvoNex.PlusEnchants.utils.Enchantmentsrares.EnchantmentRareTrident;
import com.JalvoNex.PlusEnchants.utils.Enchantmentsrares.Enchantmentrare;
import com.JalvoNex.PlusEnchants.utils.Enchantmentsrares.EnchantmentrareArmor;
import com.JalvoNex.PlusEnchants.utils.Enchantmentsrares.EnchantmentrareBow;
import com.JalvoNex.PlusEnchants.utils.Lores;
import com.JalvoNex.PlusEnchants.utils.Rarity;
import com.JalvoNex.PlusEnchants.utils.Tool;
import com.JalvoNex.PlusEnchants.utils.Toolctrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds random custom-enchantment offers. Results are collected in the public maps and lists
 * below, which callers read. Apart from add(), which clears toadd2, no method here clears them,
 * so they grow from call to call.
 */
public class Support implements Supports {

    /**
     * Used only to read the trade prices from the plugin config. The constructor must receive a
     * loaded plugin before any villager method runs.
     */
    private PlusEnchants plusEnchants;
    public Support(PlusEnchants plusEnchants){
        this.plusEnchants = plusEnchants;
    }

    /**
     * Filled only by addSupport. A second pick of the same enchantment replaces the stored level,
     * so there is one entry per enchantment, not one per call.
     */
    public Map<Enchantment, Integer> toadd = new HashMap<>();
    /**
     * Filled by the four villager methods, one entry per successful pick. It has the same keying
     * rule as toadd, so the trade that made an entry cannot be read from the map itself.
     */
    public Map<Enchantment, Integer> toadd1 = new HashMap<>();
    /**
     * Filled by add(), which clears it before each pick, so each item passed in gets only its own
     * pick.
     */
    public Map<Enchantment, Integer> toadd2 = new HashMap<>();

    /**
     * add() appends each book it enchants here. Nothing in this class removes entries.
     */
    public List<ItemStack> Loot = new ArrayList<>();

    /**
     * Each villager call inserts its emerald price at index 0 and then its second item at index 1,
     * which pushes earlier entries back. For example, call A gives [EA, XA], and a later call B
     * gives [EB, XB, EA, XA]. The newest trade's pair is always at indices 0 and 1.
     */
    public List<ItemStack> ingredients = new ArrayList<ItemStack>();
    /**
     * addLibrarian appends its book to the end of this list, while the smith and armorer methods
     * insert their item at index 0. A librarian call followed by a toolsmith call therefore leaves
     * [tool, book].
     */
    public List<ItemStack> result = new ArrayList<ItemStack>();


    /**
     * Picks one enchantment for a tool type and rarity and records it in toadd. It does not touch
     * ingredients or result.
     */
    @Override
    public void addSupport(Rarity rarity, Tool tool){
        // A new Random is made on each call. Both the list index and the level come from it.
        Random rand = new Random();

        int picker = 0;
        CustomEnchantments enchantment = null;
        int pickerr = 0;
        // BOOK and ARMOR form one else-if chain, and AXE starts a second chain, but only one
        // branch can match because tool holds a single value. The BOOK branch uses else-if between
        // rarities. The other tool branches test each rarity separately, which gives the same
        // result because only one rarity can match.
        if(tool.equals(Tool.BOOK)) {
            Enchantmentrare enc = new Enchantmentrare();
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
            } else if (rarity.equals(Rarity.RARE)) {
            picker = enc.Rare.size()+1;
            pickerr = rand.nextInt(picker);
            enchantment = enc.Rare.get(pickerr);
            } else if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
            } else if (rarity.equals(Rarity.CURSE)) {
                picker = enc.Curse.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Curse.get(pickerr);
            }
        }
        else if(tool.equals(Tool.ARMOR)) {
            EnchantmentrareArmor enc = new EnchantmentrareArmor();
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
            }
            if (rarity.equals(Rarity.CURSE)) {
                picker = enc.Curse.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Curse.get(pickerr);
            }

        }
        // The AXE, SWORD and TRIDENT branches have no CURSE case. A CURSE request for these tools
        // leaves enchantment null, and the method returns without recording anything.
        if(tool.equals(Tool.AXE)) {
            EnchantmentRareAxe enc = new EnchantmentRareAxe();
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
            }

        }
        else if(tool.equals(Tool.BOW)) {
            EnchantmentrareBow enc = new EnchantmentrareBow();
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
            }
            if (rarity.equals(Rarity.CURSE)) {
                picker = enc.Curse.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Curse.get(pickerr);
            }
        }
        else if(tool.equals(Tool.PICKAXE)) {
            EnchantmentRarePickaxe enc = new EnchantmentRarePickaxe();
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
            }
            if (rarity.equals(Rarity.CURSE)) {
                picker = enc.Curse.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Curse.get(pickerr);
            }
        }
        else if(tool.equals(Tool.SWORD)) {
            EnchantmentRareSword enc = new EnchantmentRareSword();
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
            }
        }
        else if(tool.equals(Tool.TRIDENT)){
            EnchantmentRareTrident enc = new EnchantmentRareTrident();
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size()+1;
                pickerr = rand.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
            }
        }
        // Reached with null when no branch matched, either because the tool has no pool here or
        // because the rarity is missing for that tool. Nothing is stored in that case.
        if(enchantment == null)
            return;
        // nextInt needs a positive bound, so getMaxLevel() must be at least 1 or Random throws
        // IllegalArgumentException.
        int enchantlvl = enchantment.getMaxLevel();
        // The level is drawn from 0 to max minus 1 and then shifted up by one. With max 3,
        // nextInt(3) gives 0 to 2, so lvl is 1 to 3. The villager methods and add() use max plus 1
        // as the bound instead.
        int lvl = rand.nextInt(enchantlvl);
            lvl++;
            // Stored before the lore call, so the map holds the pick even if the lore step fails.
            toadd.put(enchantment, lvl);
            // Lores.lore is not cleared here, so lines from earlier calls stay in it until add()
            // clears it.
            Lores.addelores(enchantment, lvl);

    }
    /**
     * Builds one librarian trade: an emerald price and a plain book as ingredients, an enchanted
     * book as the result, and the pick in toadd1. Only the general book pool is used.
     */
    @Override
    public void addLibrarian(Rarity rarity,ItemStack itemStack){
        // getInt returns 0 when a key is missing from the config, so an absent cost makes an
        // emerald stack of size 0. The costs are read before the item check, so they are fetched
        // even when the method returns early.
        int SuperRarecost = plusEnchants.getConfig().getInt("Villager.costs.SuperRare");
        int Rarecost = plusEnchants.getConfig().getInt("Villager.costs.Rare");
        int NormalCost = plusEnchants.getConfig().getInt("Villager.costs.Normal");
        int CurseCost = plusEnchants.getConfig().getInt("Villager.costs.Curse");
        // Only an enchanted book as input produces a trade. Any other item makes the method return
        // before any list is changed.
        if(!(itemStack.getType().equals(Material.ENCHANTED_BOOK)))
            return;

        Random random = new Random();
        Enchantmentrare enc = new Enchantmentrare();
        int picker = 0;
        CustomEnchantments enchantment = null;
        // The rarity chooses both the pool and the emerald price. The price is inserted in the
        // same branch as the pick, so an unmatched rarity adds no emeralds.
        if (rarity.equals(Rarity.SUPER_RARE)) {
            picker = enc.SuperRare.size()+1;
            int pickerr = random.nextInt(picker);
            enchantment = enc.SuperRare.get(pickerr);
            // Inserted at index 0 so the newest trade's price comes first. The plain book added
            // later goes directly after it.
            ingredients.add(0,new ItemStack(Material.EMERALD, SuperRarecost));
        } else if (rarity.equals(Rarity.RARE)) {
            picker = enc.Rare.size()+1;
            int pickerr = random.nextInt(picker);
            enchantment = enc.Rare.get(pickerr);
            ingredients.add(0, new ItemStack(Material.EMERALD, Rarecost));
        } else if (rarity.equals(Rarity.NORMAL)) {
            picker = enc.Normal.size()+1;
            int pickerr = random.nextInt(picker);
            enchantment = enc.Normal.get(pickerr);
            ingredients.add(0, new ItemStack(Material.EMERALD, NormalCost));
        } else if (rarity.equals(Rarity.CURSE)) {
            picker = enc.Curse.size()+1;
            int pickerr = random.nextInt(picker);
            enchantment = enc.Curse.get(pickerr);
            ingredients.add(0, new ItemStack(Material.EMERALD, CurseCost));
        }
        if(enchantment == null)
            return;
        // The bound is max level plus one, so after the increment lvl is 1 to max+1. With max 3,
        // nextInt(4) gives 0 to 3, so lvl is 1 to 4.
        int enchantlvl = enchantment.getMaxLevel()+ 1;
        int lvl = random.nextInt(enchantlvl);
        lvl++;
        toadd1.put(enchantment, lvl);
        // Appended to the end of result, unlike the smith and armorer methods, which insert at
        // index 0.
        result.add(new ItemStack(Material.ENCHANTED_BOOK));
        // Index 1 places the plain book directly after this call's emerald price at index 0.
        ingredients.add(1, new ItemStack(Material.BOOK));
        // The chosen level is also sent to the lore helper, so the lore line and toadd1 carry the
        // same level.
        Lores.addelores(enchantment, lvl);
    }
    /**
     * Builds a weaponsmith trade when the given item is an axe or a sword. A coin flip, not the
     * input item, decides whether the offer is a diamond axe or a diamond sword.
     */
    @Override
    public void addWeponsmith(Rarity rarity ,ItemStack itemStack){
        int SuperRarecost = plusEnchants.getConfig().getInt("Villager.costs.SuperRare");
        int Rarecost = plusEnchants.getConfig().getInt("Villager.costs.Rare");
        int NormalCost = plusEnchants.getConfig().getInt("Villager.costs.Normal");

        // The item check only gates the method. After this point the input item is no longer used.
        if(!(Toolctrl.isaxe(itemStack) || Toolctrl.isSword(itemStack)))
            return;

        Random random = new Random();
        // 0 selects the axe pool and a diamond axe; 1 selects the sword pool and a diamond sword.
        int newpick = random.nextInt(2);
        // There is no CURSE case in either weaponsmith branch, so a CURSE request returns at the
        // null check with nothing added.
        if(newpick == 0) {
            EnchantmentRareAxe enc = new EnchantmentRareAxe();
            int picker = 0;
            CustomEnchantments enchantment = null;
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
                ingredients.add(0,new ItemStack(Material.EMERALD, SuperRarecost));
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, Rarecost));
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, NormalCost));
            }
            // Returning here stops only this branch. Because newpick has one value, the other
            // branch never runs in the same call anyway.
            if (enchantment == null)
                return;
            // As in the other villager methods, lvl ends up from 1 to max+1. For example, max 2
            // gives nextInt(3), so lvl is 1, 2 or 3.
            int enchantlvl = enchantment.getMaxLevel() + 1;
            int lvl = random.nextInt(enchantlvl);
            lvl++;
            toadd1.put(enchantment, lvl);
            // AIR fills the second ingredient slot at index 1, keeping the same two-ingredient
            // layout per trade as the librarian's emerald-and-book pair.
            ingredients.add(1, new ItemStack(Material.AIR));
            Lores.addelores(enchantment, lvl);
            // Inserted at index 0, so the newest weaponsmith result is the first entry of result.
            result.add(0, new ItemStack(Material.DIAMOND_AXE));

        }
        // The sword branch mirrors the axe branch, using the sword pool and a diamond sword
        // result.
        if(newpick == 1) {
            EnchantmentRareSword enc = new EnchantmentRareSword();
            int picker = 0;
            CustomEnchantments enchantment = null;
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
                ingredients.add(0,new ItemStack(Material.EMERALD, SuperRarecost));
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, Rarecost));
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, NormalCost));
            }
            if (enchantment == null)
                return;
            int enchantlvl = enchantment.getMaxLevel() + 1;
            int lvl = random.nextInt(enchantlvl);
            lvl++;
            toadd1.put(enchantment, lvl);
            ingredients.add(1, new ItemStack(Material.AIR));
            Lores.addelores(enchantment, lvl);
            result.add(0, new ItemStack(Material.DIAMOND_SWORD));

        }
    }
    /**
     * Builds a toolsmith trade when the input is an axe, sword, pickaxe or shovel. A roll of three
     * outcomes then picks the sword, axe or pickaxe pool and the matching diamond result, whatever
     * the input was.
     */
    @Override
    public void addToolSmith(Rarity rarity,ItemStack itemStack){
        // The item check runs before the config reads here, unlike in the librarian and
        // weaponsmith methods.
        if(!(Toolctrl.isaxe(itemStack) || Toolctrl.isSword(itemStack) || Toolctrl.isPickaxe(itemStack) || Toolctrl.isShovel(itemStack)))
            return;
        int SuperRarecost = plusEnchants.getConfig().getInt("Villager.costs.SuperRare");
        int Rarecost = plusEnchants.getConfig().getInt("Villager.costs.Rare");
        int NormalCost = plusEnchants.getConfig().getInt("Villager.costs.Normal");
        int CurseCost = plusEnchants.getConfig().getInt("Villager.costs.Curse");
        Random random = new Random();
        // nextInt(3) gives 0 for sword, 1 for axe and 2 for pickaxe. No branch produces a shovel
        // result even though a shovel passes the check.
        int newpick = random.nextInt(3);
        // The sword and axe branches have no CURSE case. A CURSE request yields a trade only when
        // the roll lands on 2, the pickaxe, so about one call in three.
        if(newpick == 0) {
            EnchantmentRareSword enc = new EnchantmentRareSword();
            int picker = 0;
            CustomEnchantments enchantment = null;
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
                ingredients.add(0,new ItemStack(Material.EMERALD, SuperRarecost));
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, Rarecost));
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, NormalCost));
            }
            if (enchantment == null)
                return;
            int enchantlvl = enchantment.getMaxLevel() + 1;
            int lvl = random.nextInt(enchantlvl);
            lvl++;
            toadd1.put(enchantment, lvl);
            ingredients.add(1, new ItemStack(Material.AIR));
            Lores.addelores(enchantment, lvl);
            result.add(0, new ItemStack(Material.DIAMOND_SWORD));
        }
        // The axe branch follows the sword branch step for step, using the axe pool and a diamond
        // axe result.
        if(newpick == 1) {
            EnchantmentRareAxe enc = new EnchantmentRareAxe();
            int picker = 0;
            CustomEnchantments enchantment = null;
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
                ingredients.add(0,new ItemStack(Material.EMERALD, SuperRarecost));
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, Rarecost));
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, NormalCost));
            }
            if (enchantment == null)
                return;
            int enchantlvl = enchantment.getMaxLevel() + 1;
            int lvl = random.nextInt(enchantlvl);
            lvl++;
            toadd1.put(enchantment, lvl);
            ingredients.add(1, new ItemStack(Material.AIR));
            Lores.addelores(enchantment, lvl);
            result.add(0, new ItemStack(Material.DIAMOND_AXE));

        }
        // The pickaxe branch is the only toolsmith branch that reads CurseCost and can fill a
        // CURSE pick.
        if(newpick == 2) {
            EnchantmentRarePickaxe enc = new EnchantmentRarePickaxe();
            int picker = 0;
            CustomEnchantments enchantment = null;
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
                ingredients.add(0,new ItemStack(Material.EMERALD, SuperRarecost));
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, Rarecost));
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, NormalCost));
            }
            // The CURSE price uses the Villager.costs.Curse key, which this method reads only for
            // this case.
            if (rarity.equals(Rarity.CURSE)) {
                picker = enc.Curse.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Curse.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, CurseCost));
            }
            if (enchantment == null)
                return;
            int enchantlvl = enchantment.getMaxLevel() + 1;
            int lvl = random.nextInt(enchantlvl);
            lvl++;
            toadd1.put(enchantment, lvl);
            ingredients.add(1, new ItemStack(Material.AIR));
            Lores.addelores(enchantment, lvl);
            result.add(0, new ItemStack(Material.DIAMOND_PICKAXE));

        }

    }
    /**
     * Builds an armorer trade for any armor input. All four branches draw from the same armor pool
     * and differ only in the diamond piece placed in result.
     */
    @Override
    public void addArmorer(Rarity rarity,ItemStack itemStack){
        // The armor check decides only whether a trade is made. The offered piece comes from the
        // roll below.
        if(!Toolctrl.isArmor(itemStack))
            return;
        int SuperRarecost = plusEnchants.getConfig().getInt("Villager.costs.SuperRare");
        int Rarecost = plusEnchants.getConfig().getInt("Villager.costs.Rare");
        int NormalCost = plusEnchants.getConfig().getInt("Villager.costs.Normal");
        int CurseCost = plusEnchants.getConfig().getInt("Villager.costs.Curse");

        Random random = new Random();
        // The roll maps 0 to helmet, 1 to chestplate, 2 to leggings and 3 to boots, with one
        // chance in four for each.
        int newpick = random.nextInt(4);
        // Every armor branch handles all four rarities, CURSE included, so the null return happens
        // only when the pool lookup itself gives null.
        if(newpick == 0) {
            EnchantmentrareArmor enc = new EnchantmentrareArmor();
            int picker = 0;
            CustomEnchantments enchantment = null;
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
                ingredients.add(0,new ItemStack(Material.EMERALD, SuperRarecost));
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, Rarecost));
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, NormalCost));
            }
            if (rarity.equals(Rarity.CURSE)) {
                picker = enc.Curse.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Curse.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, CurseCost));
            }
            if (enchantment == null)
                return;
            int enchantlvl = enchantment.getMaxLevel() + 1;
            int lvl = random.nextInt(enchantlvl);
            lvl++;
            toadd1.put(enchantment, lvl);
            ingredients.add(1, new ItemStack(Material.AIR));
            Lores.addelores(enchantment, lvl);
            result.add(0, new ItemStack(Material.DIAMOND_HELMET));

        }
        // Identical to the helmet branch except that the result is a diamond chestplate.
        if(newpick == 1) {
            EnchantmentrareArmor enc = new EnchantmentrareArmor();
            int picker = 0;
            CustomEnchantments enchantment = null;
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
                ingredients.add(0,new ItemStack(Material.EMERALD, SuperRarecost));
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, Rarecost));
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, NormalCost));
            }
            if (rarity.equals(Rarity.CURSE)) {
                picker = enc.Curse.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Curse.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, CurseCost));
            }
            if (enchantment == null)
                return;
            int enchantlvl = enchantment.getMaxLevel() + 1;
            int lvl = random.nextInt(enchantlvl);
            lvl++;
            toadd1.put(enchantment, lvl);
            ingredients.add(1, new ItemStack(Material.AIR));
            Lores.addelores(enchantment, lvl);
            result.add(0, new ItemStack(Material.DIAMOND_CHESTPLATE));

        }
        if(newpick == 2) {
            EnchantmentrareArmor enc = new EnchantmentrareArmor();
            int picker = 0;
            CustomEnchantments enchantment = null;
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
                ingredients.add(0,new ItemStack(Material.EMERALD, SuperRarecost));
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, Rarecost));
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, NormalCost));
            }
            if (rarity.equals(Rarity.CURSE)) {
                picker = enc.Curse.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Curse.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, CurseCost));
            }
            if (enchantment == null)
                return;
            int enchantlvl = enchantment.getMaxLevel() + 1;
            int lvl = random.nextInt(enchantlvl);
            lvl++;
            toadd1.put(enchantment, lvl);
            ingredients.add(1, new ItemStack(Material.AIR));
            Lores.addelores(enchantment, lvl);
            result.add(0, new ItemStack(Material.DIAMOND_LEGGINGS));

        }
        // Identical to the other armor branches except that the result is diamond boots.
        if(newpick == 3) {
            EnchantmentrareArmor enc = new EnchantmentrareArmor();
            int picker = 0;
            CustomEnchantments enchantment = null;
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
                ingredients.add(0,new ItemStack(Material.EMERALD, SuperRarecost));
            }
            if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, Rarecost));
            }
            if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, NormalCost));
            }
            if (rarity.equals(Rarity.CURSE)) {
                picker = enc.Curse.size() + 1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Curse.get(pickerr);
                ingredients.add(0, new ItemStack(Material.EMERALD, CurseCost));
            }
            if (enchantment == null)
                return;
            int enchantlvl = enchantment.getMaxLevel() + 1;
            int lvl = random.nextInt(enchantlvl);
            lvl++;
            toadd1.put(enchantment, lvl);
            ingredients.add(1, new ItemStack(Material.AIR));
            Lores.addelores(enchantment, lvl);
            result.add(0, new ItemStack(Material.DIAMOND_BOOTS));

        }

    }


    /**
     * Enchants an enchanted-book stack in place with one pick and the matching lore, then records
     * that stack in Loot. The stack passed in is the one modified and stored, not a copy made
     * here.
     */
    @Override
    public void add(ItemStack itemStack, Rarity rarity) {
        int picker = 0;
        CustomEnchantments enchantment = null;
        Random random = new Random();
        // Only enchanted books get a pick. Any other type leaves enchantment null, and the item is
        // neither changed nor added to Loot.
        if(itemStack.getType().equals(Material.ENCHANTED_BOOK)) {
            Enchantmentrare enc = new Enchantmentrare();
            if (rarity.equals(Rarity.SUPER_RARE)) {
                picker = enc.SuperRare.size()+1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.SuperRare.get(pickerr);
            } else if (rarity.equals(Rarity.RARE)) {
                picker = enc.Rare.size()+1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Rare.get(pickerr);
            } else if (rarity.equals(Rarity.NORMAL)) {
                picker = enc.Normal.size()+1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Normal.get(pickerr);
            } else if (rarity.equals(Rarity.CURSE)) {
                picker = enc.Curse.size()+1;
                int pickerr = random.nextInt(picker);
                enchantment = enc.Curse.get(pickerr);
            }
        }
        // Returning here also skips the toadd2 clear, so toadd2 keeps the previous pick after a
        // failed call.
        if (enchantment == null)
            return;

        // The level is 1 to max+1. For example, max 5 gives nextInt(6), so lvl is 1 to 6.
        int enchantlvl = enchantment.getMaxLevel()+ 1;
        int lvl = random.nextInt(enchantlvl);
        lvl++;
        // Clearing first keeps addUnsafeEnchantments from reapplying the previous call's pick to
        // this item.
        toadd2.clear();
        toadd2.put(enchantment, lvl);
        // addUnsafeEnchantments applies the map without Bukkit's level and item-type checks, so a
        // level above the enchantment's maximum is kept as drawn.
        itemStack.addUnsafeEnchantments(toadd2);
        ItemMeta itemMeta = itemStack.getItemMeta();
        // addelores must run before setLore so that Lores.lore holds this pick's line when it is
        // handed to the meta. Lines left over from earlier addSupport or villager calls are still
        // in the list at this point.
        Lores.addelores(enchantment, lvl);
        itemMeta.setLore(Lores.lore);
        // The shared list is cleared after use, so the next item's lore does not start with this
        // item's lines.
        Lores.lore.clear();
        itemStack.setItemMeta(itemMeta);

        // Appended after setItemMeta, so the stored stack carries both the enchantment and the
        // lore.
        Loot.add(itemStack);
    }




}
