/*
 * Starts the plugin on a Bukkit server. onEnable builds the config holder, copies and saves the
 * bundled default config, builds the config-backed helpers, registers the GUI, support and
 * enchantment listeners, binds four commands and then calls CustomEnchantments.register(). The
 * steps run in a fixed order: Configs exists and the default file is on disk before Shop,
 * ShopGetter, Enchantments, Costs and Enchantutil are built, and all of those exist before the
 * first listener is constructed. The plugin instance is the one piece of state handed around:
 * constructors that need it receive this, and it is the owner in every registerEvents call.
 * onDisable does no work of its own.
 */
package com.JalvoNex.PlusEnchants;

import com.JalvoNex.PlusEnchants.Commands.apply;
import com.JalvoNex.PlusEnchants.Commands.applyTab;
import com.JalvoNex.PlusEnchants.Commands.command;
import com.JalvoNex.PlusEnchants.Commands.reapply;
import com.JalvoNex.PlusEnchants.Configs.ConfigGetters.ShopGetter;
import com.JalvoNex.PlusEnchants.Configs.Configs;
import com.JalvoNex.PlusEnchants.Configs.Shop;
import com.JalvoNex.PlusEnchants.Events.Armor.ArmorListener;
import com.JalvoNex.PlusEnchants.Events.Armor.DispenserArmorListener;
import com.JalvoNex.PlusEnchants.Guis.Interaction.Levelint;
import com.JalvoNex.PlusEnchants.Guis.Interaction.MainGuiInt;
import com.JalvoNex.PlusEnchants.Guis.Interaction.Reyclyint;
import com.JalvoNex.PlusEnchants.Guis.Interaction.ShopEntranceint;
import com.JalvoNex.PlusEnchants.Guis.Interaction.Shopint;
import com.JalvoNex.PlusEnchants.Guis.MainGui;
import com.JalvoNex.PlusEnchants.Supports.Anvilsupport;
import com.JalvoNex.PlusEnchants.Supports.EnchantmentTableSupport;
import com.JalvoNex.PlusEnchants.Supports.GrindStoneSupport;
import com.JalvoNex.PlusEnchants.Supports.LootGenerateSupport;
import com.JalvoNex.PlusEnchants.Supports.Support.Support;
import com.JalvoNex.PlusEnchants.Supports.VillagerSupport;
import com.JalvoNex.PlusEnchants.encs.Armors.FieryResistance;
import com.JalvoNex.PlusEnchants.encs.Armors.Frozen;
import com.JalvoNex.PlusEnchants.encs.Armors.Hide;
import com.JalvoNex.PlusEnchants.encs.Armors.Hunger;
import com.JalvoNex.PlusEnchants.encs.Armors.LifeIncreasing;
import com.JalvoNex.PlusEnchants.encs.Armors.McQueen;
import com.JalvoNex.PlusEnchants.encs.Armors.OceanExplorer;
import com.JalvoNex.PlusEnchants.encs.Armors.Venom;
import com.JalvoNex.PlusEnchants.encs.Armors.a;
import com.JalvoNex.PlusEnchants.encs.Armors.angelic;
import com.JalvoNex.PlusEnchants.encs.Armors.armored;
import com.JalvoNex.PlusEnchants.encs.Armors.scalearmor;
import com.JalvoNex.PlusEnchants.encs.Armors.thiefarmor;
import com.JalvoNex.PlusEnchants.encs.Armors.tribalarmor;
import com.JalvoNex.PlusEnchants.encs.Axes.BloodThirsty;
import com.JalvoNex.PlusEnchants.encs.Axes.LastStrike;
import com.JalvoNex.PlusEnchants.encs.Axes.butcher;
import com.JalvoNex.PlusEnchants.encs.Boots.Wings;
import com.JalvoNex.PlusEnchants.encs.Boots.aqua;
import com.JalvoNex.PlusEnchants.encs.Boots.jumpboost;
import com.JalvoNex.PlusEnchants.encs.Bows.Aerial;
import com.JalvoNex.PlusEnchants.encs.Bows.Armless;
import com.JalvoNex.PlusEnchants.encs.Bows.ArrowBleed;
import com.JalvoNex.PlusEnchants.encs.Bows.EagleEye;
import com.JalvoNex.PlusEnchants.encs.Bows.EnderBow;
import com.JalvoNex.PlusEnchants.encs.Bows.HeadShot;
import com.JalvoNex.PlusEnchants.encs.Bows.HellFire;
import com.JalvoNex.PlusEnchants.encs.Bows.Levitate;
import com.JalvoNex.PlusEnchants.encs.Bows.Poison;
import com.JalvoNex.PlusEnchants.encs.Bows.archer;
import com.JalvoNex.PlusEnchants.encs.Bows.explosive;
import com.JalvoNex.PlusEnchants.encs.Bows.iceshot;
import com.JalvoNex.PlusEnchants.encs.Bows.thor;
import com.JalvoNex.PlusEnchants.encs.Helmets.antifrozen;
import com.JalvoNex.PlusEnchants.encs.Helmets.aquatic;
import com.JalvoNex.PlusEnchants.encs.Helmets.nightvision;
import com.JalvoNex.PlusEnchants.encs.Pickaxe.Breaklessness;
import com.JalvoNex.PlusEnchants.encs.Pickaxe.Energy;
import com.JalvoNex.PlusEnchants.encs.Pickaxe.MoreExp;
import com.JalvoNex.PlusEnchants.encs.Pickaxe.SoulMiner;
import com.JalvoNex.PlusEnchants.encs.Pickaxe.Tranfuse;
import com.JalvoNex.PlusEnchants.encs.Pickaxe.autosmelt;
import com.JalvoNex.PlusEnchants.encs.Pickaxe.detonate;
import com.JalvoNex.PlusEnchants.encs.Swords.Assassin;
import com.JalvoNex.PlusEnchants.encs.Swords.BackStabber;
import com.JalvoNex.PlusEnchants.encs.Swords.Bleed;
import com.JalvoNex.PlusEnchants.encs.Swords.Execute;
import com.JalvoNex.PlusEnchants.encs.Swords.ExpHeist;
import com.JalvoNex.PlusEnchants.encs.Swords.ExtremeKnockback;
import com.JalvoNex.PlusEnchants.encs.Swords.FirstStrike;
import com.JalvoNex.PlusEnchants.encs.Swords.Frenzy;
import com.JalvoNex.PlusEnchants.encs.Swords.Giant;
import com.JalvoNex.PlusEnchants.encs.Swords.GiantKiller;
import com.JalvoNex.PlusEnchants.encs.Swords.Glow;
import com.JalvoNex.PlusEnchants.encs.Swords.MasterAssassin;
import com.JalvoNex.PlusEnchants.encs.Swords.Soul;
import com.JalvoNex.PlusEnchants.encs.Swords.SoulCollector;
import com.JalvoNex.PlusEnchants.encs.Swords.SoulHeist;
import com.JalvoNex.PlusEnchants.encs.Swords.TankKiller;
import com.JalvoNex.PlusEnchants.encs.Swords.blind;
import com.JalvoNex.PlusEnchants.encs.Swords.confuse;
import com.JalvoNex.PlusEnchants.encs.Swords.curious;
import com.JalvoNex.PlusEnchants.encs.Swords.disappear;
import com.JalvoNex.PlusEnchants.encs.Swords.enderSlayer;
import com.JalvoNex.PlusEnchants.encs.Swords.inventorysteal;
import com.JalvoNex.PlusEnchants.encs.Swords.netherSlayer;
import com.JalvoNex.PlusEnchants.encs.Swords.stealHeart;
import com.JalvoNex.PlusEnchants.encs.Trident.Atmospheric;
import com.JalvoNex.PlusEnchants.encs.Trident.Chaos;
import com.JalvoNex.PlusEnchants.encs.Trident.EnderTrident;
import com.JalvoNex.PlusEnchants.encs.Trident.Extract;
import com.JalvoNex.PlusEnchants.encs.Trident.Impact;
import com.JalvoNex.PlusEnchants.encs.Trident.Posedion;
import com.JalvoNex.PlusEnchants.encs.Trident.StabWound;
import com.JalvoNex.PlusEnchants.encs.Trident.Strike;
import com.JalvoNex.PlusEnchants.encs.Unbrekable;
import com.JalvoNex.PlusEnchants.encs.telepathy;
import com.JalvoNex.PlusEnchants.utils.Api.Enchantutil;
import com.JalvoNex.PlusEnchants.utils.Costs;
import com.JalvoNex.PlusEnchants.utils.Enchantments;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Bukkit creates a single instance of this class from the main entry in plugin.yml and calls
 * onEnable and onDisable on it. Implementing Listener lets the object itself be passed to
 * registerEvents.
 */
public final class PlusEnchants extends JavaPlugin implements Listener {
    /**
     * This is evaluated when the object is constructed, before onEnable runs. The code below calls
     * getConfig() directly rather than reading this field.
     */
    FileConfiguration config = getConfig();
    /**
     * Public so that code holding the plugin can reach the shared Configs. It is null until the
     * first line of onEnable assigns it.
     */
    public Configs configs;

    /**
     * An exception from any constructor or call below ends the method at that point and leaves
     * every later listener and command unregistered. A new step placed early can therefore block
     * everything after it.
     */
    @Override
    public void onEnable() {
        // Created before anything else, so configs is already set for any later constructor that
        // reads it through the plugin.
        configs = new Configs(this);
        // With copyDefaults on, keys that are in the jar's bundled config.yml but missing from the
        // loaded file are copied into this configuration. They are written out the next time it is
        // saved.
        getConfig().options().copyDefaults(true);
        // Writes the bundled config.yml into the data folder only when no file is there yet, so
        // this call never overwrites an edited file on disk.
        saveDefaultConfig();
        // These objects are created and dropped at once, so anything they set up has to happen
        // inside their constructors. They come before the listeners so that this setup is finished
        // first.
        new Shop(this);
        new ShopGetter(this);
        new Enchantments(this);
        new Costs(this);
        // Enchantutil keeps the plugin for the timer of fullArmorEquip.
        new Enchantutil(this);
        // Each call from here builds a fresh listener and registers it with this plugin as owner.
        // Listeners whose constructors take this get the plugin instance; the rest take no
        // arguments.
        Bukkit.getPluginManager().registerEvents(new a(), this);
        // Listeners from the Guis.Interaction package, registered before any enchantment listener.
        Bukkit.getPluginManager().registerEvents(new MainGuiInt(), this);
        Bukkit.getPluginManager().registerEvents(new ShopEntranceint(), this);
        Bukkit.getPluginManager().registerEvents(new Shopint(), this);
        Bukkit.getPluginManager().registerEvents(new Levelint(), this);
        Bukkit.getPluginManager().registerEvents(new Reyclyint(), this);
        Bukkit.getPluginManager().registerEvents(new GrindStoneSupport(), this);
        // Support is constructed but not passed to registerEvents here, so only the work done in
        // its constructor takes effect.
        new Support(this);
        // The enchantment listeners from the encs packages start here. Anvilsupport,
        // EnchantmentTableSupport, LootGenerateSupport and VillagerSupport are registered among
        // them.
        Bukkit.getPluginManager().registerEvents(new telepathy(), this);
        Bukkit.getPluginManager().registerEvents(new Glow(this), this);
        Bukkit.getPluginManager().registerEvents(new iceshot(), this);
        Bukkit.getPluginManager().registerEvents(new Anvilsupport(this), this);
        Bukkit.getPluginManager().registerEvents(new stealHeart(), this);
        Bukkit.getPluginManager().registerEvents(new inventorysteal(), this);
        Bukkit.getPluginManager().registerEvents(new thor(), this);
        Bukkit.getPluginManager().registerEvents(new antifrozen(), this);
        Bukkit.getPluginManager().registerEvents(new nightvision(this), this);
        Bukkit.getPluginManager().registerEvents(new autosmelt(), this);
        Bukkit.getPluginManager().registerEvents(new jumpboost(this), this);
        Bukkit.getPluginManager().registerEvents(new scalearmor(this), this);
        Bukkit.getPluginManager().registerEvents(new tribalarmor(this), this);
        Bukkit.getPluginManager().registerEvents(new thiefarmor(this), this);
        Bukkit.getPluginManager().registerEvents(new curious(), this);
        Bukkit.getPluginManager().registerEvents(new detonate(), this);
        Bukkit.getPluginManager().registerEvents(new armored(), this);
        Bukkit.getPluginManager().registerEvents(new EnchantmentTableSupport(this), this);
        Bukkit.getPluginManager().registerEvents(new LootGenerateSupport(this), this);
        Bukkit.getPluginManager().registerEvents(new explosive(), this);
        Bukkit.getPluginManager().registerEvents(new VillagerSupport(this), this);
        Bukkit.getPluginManager().registerEvents(new enderSlayer(), this);
        Bukkit.getPluginManager().registerEvents(new disappear(this), this);
        Bukkit.getPluginManager().registerEvents(new netherSlayer(), this);
        Bukkit.getPluginManager().registerEvents(new Unbrekable(), this);


        // A listener class that is not listed in this method never receives events, so each new
        // enchantment needs its own registerEvents line in this list.
        Bukkit.getPluginManager().registerEvents(new angelic(), this);
        Bukkit.getPluginManager().registerEvents(new aqua(), this);
        Bukkit.getPluginManager().registerEvents(new aquatic(this), this);
        Bukkit.getPluginManager().registerEvents(new archer(), this);
        Bukkit.getPluginManager().registerEvents(new blind(), this);
        Bukkit.getPluginManager().registerEvents(new confuse(), this);
        Bukkit.getPluginManager().registerEvents(new butcher(), this);
        Bukkit.getPluginManager().registerEvents(new EnderTrident(), this);
        Bukkit.getPluginManager().registerEvents(new Impact(), this);
        Bukkit.getPluginManager().registerEvents(new Posedion(), this);
        Bukkit.getPluginManager().registerEvents(new Wings(), this);
        Bukkit.getPluginManager().registerEvents(new Execute(), this);
        Bukkit.getPluginManager().registerEvents(new Hunger(this), this);
        Bukkit.getPluginManager().registerEvents(new FirstStrike(), this);
        Bukkit.getPluginManager().registerEvents(new Frenzy(), this);
        Bukkit.getPluginManager().registerEvents(new FieryResistance(), this);
        Bukkit.getPluginManager().registerEvents(new Chaos(), this);
        Bukkit.getPluginManager().registerEvents(new HeadShot(), this);
        Bukkit.getPluginManager().registerEvents(new Assassin(), this);
        Bukkit.getPluginManager().registerEvents(new Levitate(), this);
        Bukkit.getPluginManager().registerEvents(new Aerial(), this);
        Bukkit.getPluginManager().registerEvents(new HellFire(), this);
        Bukkit.getPluginManager().registerEvents(new EnderBow(), this);
        Bukkit.getPluginManager().registerEvents(new Poison(), this);
        Bukkit.getPluginManager().registerEvents(new OceanExplorer(this), this);
        Bukkit.getPluginManager().registerEvents(new Atmospheric(), this);
        Bukkit.getPluginManager().registerEvents(new StabWound(), this);
        Bukkit.getPluginManager().registerEvents(new Hide(), this);
        Bukkit.getPluginManager().registerEvents(new BloodThirsty(), this);
        Bukkit.getPluginManager().registerEvents(new ExpHeist(), this);
        Bukkit.getPluginManager().registerEvents(new Extract(), this);
        Bukkit.getPluginManager().registerEvents(new MoreExp(), this);
        Bukkit.getPluginManager().registerEvents(new Tranfuse(), this);
        Bukkit.getPluginManager().registerEvents(new McQueen(), this);
        Bukkit.getPluginManager().registerEvents(new Venom(), this);
        Bukkit.getPluginManager().registerEvents(new MasterAssassin(), this);
        Bukkit.getPluginManager().registerEvents(new LastStrike(), this);
        Bukkit.getPluginManager().registerEvents(new TankKiller(), this);
        Bukkit.getPluginManager().registerEvents(new EagleEye(this), this);
       Bukkit.getPluginManager().registerEvents(new Bleed(this), this);
        Bukkit.getPluginManager().registerEvents(new ArrowBleed(this), this);
        Bukkit.getPluginManager().registerEvents(new Soul(), this);
        Bukkit.getPluginManager().registerEvents(new SoulCollector(), this);
        Bukkit.getPluginManager().registerEvents(new SoulHeist(), this);
         Bukkit.getPluginManager().registerEvents(new SoulMiner(), this);
         Bukkit.getPluginManager().registerEvents(new GiantKiller(), this);
         Bukkit.getPluginManager().registerEvents(new Giant(), this);
         Bukkit.getPluginManager().registerEvents(new ExtremeKnockback(), this);
        Bukkit.getPluginManager().registerEvents(new BackStabber(), this);
        Bukkit.getPluginManager().registerEvents(new Armless(), this);
          Bukkit.getPluginManager().registerEvents(new Energy(), this);
          Bukkit.getPluginManager().registerEvents(new Breaklessness(), this);
        Bukkit.getPluginManager().registerEvents(new LifeIncreasing(this), this);
        Bukkit.getPluginManager().registerEvents(new Frozen(), this);
        Bukkit.getPluginManager().registerEvents(new Strike(), this);



        // The blocked string list is read from the config once, here at enable time, and handed to
        // the ArmorListener constructor. getStringList yields an empty list rather than null when
        // the key is absent or is not a list.
        getServer().getPluginManager().registerEvents(new ArmorListener(getConfig().getStringList("blocked")), this);

        // The dispenser listener is only registered when the server provides this event class
        try {
            // Looking the class up by name keeps the check at run time. ClassNotFoundException is
            // an Exception, so the empty catch takes it. The same catch also swallows any
            // exception raised while building or registering DispenserArmorListener.
            Class.forName("org.bukkit.event.block.BlockDispenseArmorEvent");
            getServer().getPluginManager().registerEvents(new DispenserArmorListener(), this);

        } catch (Exception ignored) {

        }


        // "per", "pe", "apply" and "reapply" must be declared in plugin.yml. Otherwise getCommand
        // returns null, the call throws, and enabling stops here.
        getCommand("per").setExecutor(new command(this));
        // Each command has its own executor object: per receives the plugin, while MainGui is
        // built with no arguments.
        getCommand("pe").setExecutor(new MainGui());
        // One apply instance is both the executor and the quit and kick listener.
        apply applyCommand = new apply(this);
        // getCommand returns the same PluginCommand for both apply lookups, so the executor and
        // the tab completer below are attached to one command.
        getCommand("apply").setExecutor(applyCommand);
        // Tab completion is a separate applyTab object and shares no instance with applyCommand.
        getCommand("apply").setTabCompleter(new applyTab());
        getCommand("reapply").setExecutor(new reapply());
        // Registering the executor object itself, rather than a second apply, means the event
        // handlers and the command path act on one set of fields in that object.
        Bukkit.getPluginManager().registerEvents(applyCommand, this);
        // This runs after every listener and the command executors are in place.
        CustomEnchantments.register();

    }
    public void example()
    {
        getServer().getPluginManager().registerEvents(this, this);
    }


    /**
     * Bukkit removes the listeners registered with this plugin as owner when the plugin is
     * disabled, so none are unregistered by hand here.
     */
    @Override
    public void onDisable() {


    }
}
