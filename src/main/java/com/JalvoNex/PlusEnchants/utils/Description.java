/*
 * Turns an enchantment into one or two lines of player-facing description text and appends them to
 * the shared lore list inherited from Lores. The single static method compares the argument
 * against each listed custom enchantment in turn and keeps the text of the match. It then always
 * appends the first fragment, and appends the second only when one was set. The list is static
 * shared state that this method never clears, so successive calls pile up their lines in call
 * order.
 */
package com.JalvoNex.PlusEnchants.utils;

import com.JalvoNex.PlusEnchants.CustomEnchantments;

import org.bukkit.enchantments.Enchantment;

/**
 * Declares no fields of its own; the list it writes to is the lore field it inherits from Lores.
 */
public class Description extends Lores {
    /**
     * The enchantment must be non-null, since each check calls equals on it and a null argument
     * throws NullPointerException at the first check. The checks are separate ifs rather than an
     * else-if chain, so every one of them runs on each call, even after a match. If two listed
     * constants ever compared equal, the later assignment would decide the text.
     */
    public static void addDescription(Enchantment enchantment){
        // Starts non-null so the unconditional add below always has a value. An enchantment
        // matched by none of the checks still adds this starting value as one lore entry.
        String description="";
        // Null means there is no second line, and only the entries whose text is split across two
        // lore lines assign it. For example, AntiFrozen sets both fragments and appends two
        // entries, while Aerial sets only the first and appends one.
        String description2=null;

        if (enchantment.equals(CustomEnchantments.Aerial)){description="Increase the damage while flying (Bows)";}
        if (enchantment.equals(CustomEnchantments.Angelic)){description="Gain health when take damage (Armor)";}
        // The second fragment starts with a space, and because it becomes its own lore entry, that
        // space shows at the start of the second line.
        if (enchantment.equals(CustomEnchantments.AntiFrozen)){description="remove the slow effect"; description2=" on IceBow enchants (Armor)";}
        if (enchantment.equals(CustomEnchantments.Archer)){description="crease the damage on bows (Bows)";}
        if (enchantment.equals(CustomEnchantments.Armored)){description="Decrease the taken damage (Armor)";}
        if (enchantment.equals(CustomEnchantments.Armless)){description="cancel to shoot bow (Bows)";}
        if (enchantment.equals(CustomEnchantments.ArrowBleed)){description="make bleed to victim (Bows)";}
        if (enchantment.equals(CustomEnchantments.Assassin)){description="Increase the damage when"; description2=" you are too close to victim (Swords)";}
        // Here the split space sits at the end of the first fragment instead, so it trails the
        // first line rather than leading the second.
        if (enchantment.equals(CustomEnchantments.Atmospheric)){description="Increase the damage ";description2="while flying (Trident)";}
        if (enchantment.equals(CustomEnchantments.Aqua)){description="Decrease the taken damage (Boots)";}
        if (enchantment.equals(CustomEnchantments.Aquatic)){description="Infinite water breathing (Helmets)";}
        if (enchantment.equals(CustomEnchantments.Autosmelt)){description="Automatically smelt"; description2=" mined block (Pickaxes)";}
        if (enchantment.equals(CustomEnchantments.BackStabber)){description="Increase the damage on back (Swords)";}
        if (enchantment.equals(CustomEnchantments.Bleed)){description="make victim to bleed (Swords)";}
        if (enchantment.equals(CustomEnchantments.Blind)){description="make victim blind (Swords)";}
        if (enchantment.equals(CustomEnchantments.BloodThirsty)){description="when you kill a entity"; description2=" gain speed and Increase Damage (Axes)";}
        if (enchantment.equals(CustomEnchantments.Breaklessness)){description="cancel to break a block (Pickaxes)";}
        if (enchantment.equals(CustomEnchantments.Butcher)){description="Increase the Damage to "; description2="skeletons, zombies and animals (Axes)";}
        if (enchantment.equals(CustomEnchantments.Chaos)){description="add weakness and wither "; description2="effects to victim (Trident)";}
        if (enchantment.equals(CustomEnchantments.Confuse)){description="add confuse effect to victim (Swords)";}
        if (enchantment.equals(CustomEnchantments.curious)){description="Increase the dropped"; description2=" exps on mobs(Swords)";}
        // The text is fixed and no level value is put into it, so this line reads the same at
        // every enchantment level.
        if (enchantment.equals(CustomEnchantments.Detonate)){description="mine 3*3*level of area (Pickaxes)";}
        if (enchantment.equals(CustomEnchantments.Disappear)){description="if your health is under 2,5 "; description2="hearth be invisible (Armors)";}
        if (enchantment.equals(CustomEnchantments.EagleEye)){description="if you shoot victim on long "; description2="distance victim will be glowing (Bows)";}
        if (enchantment.equals(CustomEnchantments.EnderBow)){description="teleport the arrow's hit block (Bows)";}
        // The wording matches EnderBow's on the line above, and only the category in parentheses
        // tells the two apart in the lore.
        if (enchantment.equals(CustomEnchantments.Enderslayer)){description="teleport the arrow's hit block (Swords)";}
        if (enchantment.equals(CustomEnchantments.EnderTrident)){description="teleport the trident's "; description2="hit block (Trident)";}
        if (enchantment.equals(CustomEnchantments.Energy)){description="gain haste on block break (Pickaxes)";}
        if (enchantment.equals(CustomEnchantments.Execute)){description="if victim has low "; description2="health kill directly (Swords)";}
        if (enchantment.equals(CustomEnchantments.ExpHeist)){description="change to steal victim exp (Swords)";}
        if (enchantment.equals(CustomEnchantments.Extract)){description="steal heart from your victim (Trident)";}
        if (enchantment.equals(CustomEnchantments.ExtremeKnockback)){description="Extreme knockback (Sword)";}
        // Like FirstStrike and McQueen, this entry carries no item category in parentheses and has
        // no second line.
        if (enchantment.equals(CustomEnchantments.Explosive)){description="shoot explosive arrows";}
        if (enchantment.equals(CustomEnchantments.FirstStrike)){description="Increase the damage on first strike";}
        if (enchantment.equals(CustomEnchantments.Frenzy)){description="when you kill a entity gain "; description2="speed and Increase Damage (Swords)";}
        if (enchantment.equals(CustomEnchantments.Frozen)){description="give slow to your attacker (Armor)";}
        if (enchantment.equals(CustomEnchantments.FieryResistance)){description="set fire to your attacker (Armor)";}
        if (enchantment.equals(CustomEnchantments.Giant)){description="if you have more hearth "; description2="increase the damage (Axes,Swords)";}
        if (enchantment.equals(CustomEnchantments.GiantKiller)){description="if the victim has more "; description2="hearth increase the damage (Axes,Swords)";}
        if (enchantment.equals(CustomEnchantments.HeadShot)){description="if the shoot is headshot "; description2="increase the damage (Bows)";}
        if (enchantment.equals(CustomEnchantments.Hellfire)){description="Shoot fireball (Bows)";}
        if (enchantment.equals(CustomEnchantments.Hide)){description="be visible (need enchanted "; description2="with full armor) (Armor)";}
        if (enchantment.equals(CustomEnchantments.Hunger)){description="Increase the hunger (Armor)";}
        if (enchantment.equals(CustomEnchantments.Jumpboost)){description="add JumpBoost effect (Boots)";}
        if (enchantment.equals(CustomEnchantments.Icebow)){description="freeze the victim (Bows)";}
        if (enchantment.equals(CustomEnchantments.InventoryStealer)){description="chance to steal victim's slot (Swords)";}
        if (enchantment.equals(CustomEnchantments.Impact)){description="Increase the Trident Damage (Trident)";}
        if (enchantment.equals(CustomEnchantments.LastStrike)){description="if victim as low health "; description2="kill instantly (Axes)";}
        if (enchantment.equals(CustomEnchantments.Levitate)){description="add levitation effect to victim (Bows)";}
        if (enchantment.equals(CustomEnchantments.stealHeart)){description="steal hearth from your enemies (Swords)";}
        if (enchantment.equals(CustomEnchantments.MasterAssassin)){description="if you very close to victim "; description2="Increase the damage more (Swords)";}
        if (enchantment.equals(CustomEnchantments.McQueen)){description="Increase the walk speed";}
        if (enchantment.equals(CustomEnchantments.MoreExp)){description="Increase the block's given exp (Pickaxes)";}
        if (enchantment.equals(CustomEnchantments.Netherslayer)){description="Increase the damage to "; description2="nether mobs (Swords)";}
        if (enchantment.equals(CustomEnchantments.nightvision)){description="add night vision effect (Helmets)";}
        if (enchantment.equals(CustomEnchantments.OceanExplorer)){description="infinite water breathing "; description2="and gain speed in water (Armors)";}
        if (enchantment.equals(CustomEnchantments.Poison)){description="add Poison effect to victim (Bows)";}
        if (enchantment.equals(CustomEnchantments.Posedion)){description="if you are in the water "; description2="increase the trident damage (trident)";}
        // Scalearmor, Thiefarmor and Tribalarmor share the same first line, and only this second
        // fragment starts with a space.
        if (enchantment.equals(CustomEnchantments.Scalearmor)){description="Increase the health and add very good effects"; description2=" (need full armor enchanted with this) (Armor)";}
        // "Max 25" is only display text, and this method does not enforce any limit.
        if (enchantment.equals(CustomEnchantments.Soul)){description="Increase the damage by "; description2="soul rate (Max 25) (Swords)";}
        if (enchantment.equals(CustomEnchantments.SoulCollector)){description="take soul on killed entity (Swords, Axes)";}
        if (enchantment.equals(CustomEnchantments.SoulHeist)){description="steal soul from killed players (Swords)";}
        if (enchantment.equals(CustomEnchantments.SoulMiner)){description="take soul from mined blocks (Swords)";}
        if (enchantment.equals(CustomEnchantments.StabWound)){description="Increase damage on ";description2="trident headshots (Trident)";}
        if (enchantment.equals(CustomEnchantments.Strike)){description="Strike lightning on ";description2="trident's hit block (Trident)";}
        if (enchantment.equals(CustomEnchantments.TankKiller)){description="Increase damage to netherite";description2=" or diamond armor (Sword)";}
        if (enchantment.equals(CustomEnchantments.Telepathy)){description="broken block will be in ";description2="your inventory instantly (Pickaxes)";}
        if (enchantment.equals(CustomEnchantments.Thiefarmor)){description="Increase the health and add very good effects"; description2="(need full armor enchanted with this) (Armor)";}
        if (enchantment.equals(CustomEnchantments.Transfuse)){description="Randomly ore drop on stone (Pickaxe)";}
        if (enchantment.equals(CustomEnchantments.Thor)){description="Strike lightning on arrow's hit block (Bows)";}
        if (enchantment.equals(CustomEnchantments.Tribalarmor)){description="Increase the health and add very good effects"; description2="(need full armor enchanted with this) (Armor)";}
        // The "(All)" tag is text only, and nothing here checks the item type.
        if (enchantment.equals(CustomEnchantments.Unbreakable)){description="set items durability "; description2="to unbreakable (All)";}
        if (enchantment.equals(CustomEnchantments.Venom)){description="gain regenation when take damage (Armor)";}
        if (enchantment.equals(CustomEnchantments.Wings)){description="Allow Flight (Boots)";}
        if (enchantment.equals(CustomEnchantments.Glow)){description="set glow to entity (Swords)";}
        // This is the last check, and after it the chosen fragments are fixed and appended below.
        if (enchantment.equals(CustomEnchantments.LifeIncreasing)){description="Increasing 2 of your hearth"; description2="for each armor piece (Armor)";}

        // Runs on every call, so each call adds at least one entry whether or not a check matched.
        Description.lore.add(description);
        // Skipped for single-line descriptions. Two-part text goes into the list as two separate
        // entries, first fragment before second, right after each other.
        if (description2!=null){
            Description.lore.add(description2);
        }
    }
}
