/*
 * Declares the plugin's custom enchantments as static constants of an abstract Bukkit Enchantment
 * subclass and pushes them into Bukkit's enchantment registry. Each constant is built by
 * enchantmentwrapper from a lowercase key string, a second string, an int, a Rarity, one or two
 * Tool values and a final string, while subclasses supply the values read through the abstract
 * getters. register() gathers the constants plus anything in cstomEncs and does nothing when
 * Bukkit already lists all of them. Otherwise it reopens registration by reflection and registers
 * each one, logging failures instead of stopping. valuess() fills and returns a shared static set
 * of the same constants, and equality between instances rests only on the NamespacedKey.
 */
package com.JalvoNex.PlusEnchants;

import com.JalvoNex.PlusEnchants.utils.Rarity;
import com.JalvoNex.PlusEnchants.utils.Tool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.NamespacedKey;
import org.bukkit.enchantments.Enchantment;

/**
 * Subclasses must provide name, max level, rarity, the two Tool getters and the config path; the
 * key itself is held here and drives equals.
 */
public abstract class CustomEnchantments extends Enchantment{
	/**
	 * Constants are created in declaration order when the class loads, before the static sets and
	 * maps declared further down are initialised.
	 */
	public static final CustomEnchantments Telepathy = new enchantmentwrapper("telepathy", "Telepathy", 1,
			Rarity.NORMAL, Tool.TOOL, "telepathy");
	public static final CustomEnchantments Glow = new enchantmentwrapper("glow","Glow", 1, Rarity.NORMAL,
			Tool.SWORD, "glow");

	public static final CustomEnchantments Icebow = new enchantmentwrapper("icebow", "IceBow", 3, Rarity.NORMAL,
			Tool.BOW, "icebow");

	public static final CustomEnchantments stealHeart = new enchantmentwrapper("lifesteal", "LifeSteal", 3,
			Rarity.SUPER_RARE, Tool.SWORD, "lifesteal");

	public static final CustomEnchantments Thor = new enchantmentwrapper("thor", "Thor", 1, Rarity.NORMAL, Tool.BOW, "thor");

	public static final CustomEnchantments AntiFrozen = new enchantmentwrapper("antifrozen","AntiFrozen", 1, Rarity.NORMAL,
			Tool.ARMOR, "antifrozen");

	public static final CustomEnchantments InventoryStealer = new enchantmentwrapper("inventorystealer","InventoryStealer", 3,
			Rarity.SUPER_RARE, Tool.SWORD, "inventorystealer");

	public static final CustomEnchantments nightvision = new enchantmentwrapper("nightvision","nightvision", 1,
			Rarity.NORMAL, Tool.ARMOR, "nightvision");

	public static final CustomEnchantments Autosmelt = new enchantmentwrapper("autosmelt","AutoSmelt", 1, Rarity.RARE,
			Tool.PICKAXE, "autosmelt");

	public static final CustomEnchantments Jumpboost = new enchantmentwrapper("jumpboost","JumpBoost", 1, Rarity.NORMAL,
			Tool.ARMOR, "jumpboost");

	public static final CustomEnchantments curious = new enchantmentwrapper("curious", "Curious", 5, Rarity.RARE, Tool.SWORD,
			"curious");

	public static final CustomEnchantments Detonate = new enchantmentwrapper("detonade","Detonade", 3, Rarity.RARE,
			Tool.PICKAXE, "detonade");

	public static final CustomEnchantments Armored = new enchantmentwrapper("armored","Armored", 3, Rarity.RARE, Tool.ARMOR,
			"armored");

	public static final CustomEnchantments Scalearmor = new enchantmentwrapper("scalearmor","ScaleArmor", 1, Rarity.SUPER_RARE,
			Tool.ARMOR, "scalearmor");

	public static final CustomEnchantments Tribalarmor = new enchantmentwrapper("tribalarmor","TribalArmor", 1, Rarity.SUPER_RARE,
			Tool.ARMOR, "tribalarmor");

	public static final CustomEnchantments Thiefarmor = new enchantmentwrapper("thiefarmor","ThiefArmor", 1, Rarity.SUPER_RARE,
			Tool.ARMOR, "thiefarmor");

	public static final CustomEnchantments Explosive = new enchantmentwrapper("explosive", "Explosive", 5, Rarity.NORMAL,
			Tool.BOW, "explosive");

	public static final CustomEnchantments Enderslayer = new enchantmentwrapper("enderslayer", "EnderSlayer", 4, Rarity.NORMAL,
			Tool.SWORD, "enderslayer");

	public static final CustomEnchantments Disappear = new enchantmentwrapper("disappear","Disappear", 1, Rarity.RARE, Tool.ARMOR,
			"disappear");

	public static final CustomEnchantments Netherslayer = new enchantmentwrapper("netherslayer", "NetherSlayer", 4, Rarity.NORMAL,
			Tool.SWORD, "netherslayer");

	public static final CustomEnchantments Unbreakable = new enchantmentwrapper("unbreakable","Unbreakable", 1, Rarity.RARE, Tool.TOOL,
			"unbreakable");

	public static final CustomEnchantments Angelic = new enchantmentwrapper("angelic", "Angelic", 5, Rarity.SUPER_RARE, Tool.ARMOR,
			"angelic");

	public static final CustomEnchantments Aqua = new enchantmentwrapper("aqua", "Aqua", 5, Rarity.RARE, Tool.ARMOR, "aqua");

	public static final CustomEnchantments Aquatic = new enchantmentwrapper("aquatic", "Aquatic", 1, Rarity.NORMAL, Tool.ARMOR,
			"aquatic");

	public static final CustomEnchantments Archer = new enchantmentwrapper("archer","Archer", 4, Rarity.RARE, Tool.BOW, "archer");

	public static final CustomEnchantments Blind = new enchantmentwrapper("blind", "Blind", 3, Rarity.NORMAL, Tool.SWORD, "blind");

	public static final CustomEnchantments Confuse = new enchantmentwrapper("confuse", "Confuse", 3, Rarity.NORMAL, Tool.SWORD,
			"confuse");
	public static final CustomEnchantments Butcher = new enchantmentwrapper("butcher", "Butcher", 3, Rarity.NORMAL, Tool.AXE,
			"butcher");
	public static final CustomEnchantments EnderTrident = new enchantmentwrapper("endertrident","EnderTrident", 1, Rarity.SUPER_RARE,
			Tool.TRIDENT, "endertrident");
	public static final CustomEnchantments Impact = new enchantmentwrapper("impact", "Impact", 4, Rarity.RARE, Tool.TRIDENT,
			"impact");

	public static final CustomEnchantments Strike = new enchantmentwrapper("strike", "Strike", 1, Rarity.NORMAL, Tool.TRIDENT,
			"strike");

	public static final CustomEnchantments Posedion = new enchantmentwrapper("posedion", "Posedion", 4, Rarity.NORMAL, Tool.TRIDENT,
			"posedion");

	public static final CustomEnchantments Wings = new enchantmentwrapper("wings","Wings", 1, Rarity.RARE, Tool.ARMOR, "wings");

	public static final CustomEnchantments Execute = new enchantmentwrapper("execute","Execute", 4, Rarity.RARE, Tool.SWORD, "execute");

	public static final CustomEnchantments Hunger = new enchantmentwrapper("hunger","Hunger", 1, Rarity.CURSE, Tool.ARMOR, "hunger");

	public static final CustomEnchantments FirstStrike = new enchantmentwrapper("firststrike","firststrike", 4, Rarity.NORMAL,
			Tool.SWORD, "firststrike");

	public static final CustomEnchantments Frenzy = new enchantmentwrapper("frenzy","frenzy", 1, Rarity.NORMAL, Tool.SWORD, "Frenzy");

	public static final CustomEnchantments Frozen = new enchantmentwrapper("frozen","Frozen", 1, Rarity.RARE, Tool.ARMOR, "frozen");

	public static final CustomEnchantments FieryResistance = new enchantmentwrapper("fieryresistance","FieryResistance", 2, Rarity.NORMAL,
			Tool.ARMOR, "fieryresistance");

	public static final CustomEnchantments Chaos = new enchantmentwrapper("chaos", "Chaos", 3, Rarity.RARE, Tool.TRIDENT, "chaos");

	public static final CustomEnchantments HeadShot = new enchantmentwrapper("headshot","HeadShot", 3, Rarity.RARE, Tool.BOW,
			"headshot");

	public static final CustomEnchantments Levitate = new enchantmentwrapper("levitate","Levitate", 3, Rarity.NORMAL, Tool.BOW,
			"levitate");

	public static final CustomEnchantments Assassin = new enchantmentwrapper("assassin","Assassin", 1, Rarity.RARE, Tool.SWORD,
			"assassin");

	public static final CustomEnchantments Aerial = new enchantmentwrapper("aerial","Aerial", 3, Rarity.NORMAL, Tool.BOW, "aerial");

	public static final CustomEnchantments Hellfire = new enchantmentwrapper("hellfire","HellFire", 1, Rarity.SUPER_RARE, Tool.BOW,
			"hellfire");

	public static final CustomEnchantments EnderBow = new enchantmentwrapper("enderbow","EnderBow", 1, Rarity.SUPER_RARE, Tool.BOW,
			"enderbow");

	public static final CustomEnchantments Poison = new enchantmentwrapper("poison","Poison", 3, Rarity.NORMAL, Tool.BOW, "poison");

	public static final CustomEnchantments OceanExplorer = new enchantmentwrapper("oceanexplorer","OceanExplorer", 1, Rarity.NORMAL,
			Tool.ARMOR, "oceanexplorer");

	public static final CustomEnchantments Atmospheric = new enchantmentwrapper("atmospheric","atmospheric", 4, Rarity.NORMAL,
			Tool.TRIDENT, "atmospheric");

	public static final CustomEnchantments StabWound = new enchantmentwrapper("stabwound", "StabWound", 4, Rarity.RARE, Tool.TRIDENT,
			"stabwound");

	public static final CustomEnchantments Hide = new enchantmentwrapper("hide","Hide", 1, Rarity.RARE, Tool.ARMOR, "hide");

	public static final CustomEnchantments BloodThirsty = new enchantmentwrapper("bloodthirsty","BloodThirsty", 1, Rarity.RARE, Tool.AXE,
			"bloodthirsty");

	public static final CustomEnchantments ExpHeist = new enchantmentwrapper("expheist","ExpHeist", 6, Rarity.SUPER_RARE, Tool.SWORD,
			"expheist");

	public static final CustomEnchantments Extract = new enchantmentwrapper("extract","Extract", 5, Rarity.RARE, Tool.TRIDENT, "extract");

	public static final CustomEnchantments MoreExp = new enchantmentwrapper("moreexp","MoreExp", 7, Rarity.SUPER_RARE, Tool.PICKAXE,
			"moreexp");

	public static final CustomEnchantments Transfuse = new enchantmentwrapper("transfuse","Transfuse", 1, Rarity.SUPER_RARE, Tool.PICKAXE,
			"transfuse");

	public static final CustomEnchantments McQueen = new enchantmentwrapper("mcqueen","McQueen", 6, Rarity.RARE, Tool.ARMOR, "mcqueen");

	public static final CustomEnchantments Venom = new enchantmentwrapper("venom","Venom", 3, Rarity.RARE, Tool.ARMOR, "venom");

	public static final CustomEnchantments MasterAssassin = new enchantmentwrapper("masterassassin","MasterAssassin", 4, Rarity.SUPER_RARE,
			Tool.SWORD, "masterassassin");

	public static final CustomEnchantments LastStrike = new enchantmentwrapper("laststrike","LastStrike", 6, Rarity.SUPER_RARE,
			Tool.AXE, "laststrike");

	public static final CustomEnchantments TankKiller = new enchantmentwrapper("tankkiller","TankKiller", 5, Rarity.NORMAL,
			Tool.SWORD, "tankkiller");

	public static final CustomEnchantments EagleEye = new enchantmentwrapper("eagleeye","EagleEye", 3, Rarity.RARE, Tool.BOW,
			"eagleeye");
	public static final CustomEnchantments Bleed = new enchantmentwrapper("bleed","Bleed", 5, Rarity.NORMAL, Tool.SWORD, "bleed");

	public static final CustomEnchantments ArrowBleed = new enchantmentwrapper("arrowbleed","ArrowBleed", 5, Rarity.NORMAL,
			Tool.BOW, "arrowbleed");

	/**
	 * SoulCollector, Soul, GiantKiller and Giant pass two Tool values; every other constant passes
	 * one.
	 */
	public static final CustomEnchantments SoulCollector = new enchantmentwrapper("soulcollector","SoulCollector", 3, Rarity.SUPER_RARE,
			Tool.SWORD, Tool.AXE, "soulcollector");

	public static final CustomEnchantments Soul = new enchantmentwrapper("soul","Soul", 1, Rarity.SUPER_RARE, Tool.SWORD,
			Tool.AXE, "soul");

	public static final CustomEnchantments SoulMiner = new enchantmentwrapper("soulminer","SoulMiner", 5, Rarity.RARE, Tool.PICKAXE,
			"soulminer");

	public static final CustomEnchantments SoulHeist = new enchantmentwrapper("soulheist","SoulHeist", 5, Rarity.RARE, Tool.SWORD,
			"soulheist");

	public static final CustomEnchantments GiantKiller = new enchantmentwrapper("giantkiller","GiantKiller", 5, Rarity.NORMAL,
			Tool.AXE, Tool.SWORD, "giantkiller");

	public static final CustomEnchantments ExtremeKnockback = new enchantmentwrapper("extremeknockback","ExtremeKnockback", 5, Rarity.RARE,
			Tool.SWORD, "extremeknockback");

	public static final CustomEnchantments BackStabber = new enchantmentwrapper("backstabber","BackStabber", 4, Rarity.NORMAL, Tool.SWORD,
			"backstabber");

	public static final CustomEnchantments Armless = new enchantmentwrapper("armless","Armless", 1, Rarity.CURSE, Tool.ARMOR, "armless");

	public static final CustomEnchantments Breaklessness = new enchantmentwrapper("breaklessness","Breaklessness", 1, Rarity.CURSE, Tool.TOOL,
			"breaklessness");

	public static final CustomEnchantments Energy = new enchantmentwrapper("energy","Energy", 3, Rarity.NORMAL, Tool.PICKAXE, "energy");

	public static final CustomEnchantments Giant = new enchantmentwrapper("giant","Giant", 5, Rarity.NORMAL, Tool.AXE, Tool.SWORD, "giant");

	public static final CustomEnchantments LifeIncreasing = new enchantmentwrapper("lifeincreasing","LifeIncreasing", 1, Rarity.RARE,
			Tool.ARMOR, "lifeincreasing");

	/**
	 * Whatever this set holds is appended both to the registration list in register() and to the
	 * set returned by valuess(); nothing in this class adds to it.
	 */
	static Set<CustomEnchantments> cstomEncs = new HashSet<>();

	/**
	 * Registers the constants with Bukkit only when at least one of them is missing from
	 * Enchantment.values(). It must run before the enchantments are used, because Bukkit looks
	 * enchantments up through that registry.
	 */
	public static void register() {
	// The initial true is overwritten before it is ever read.
	boolean registered = true;
	// This list must stay in step with the constants above; a constant left out here is never
	// registered by this method.
	List<Enchantment> enc = new ArrayList<Enchantment>();
	enc.add(CustomEnchantments.Strike);
	enc.add(CustomEnchantments.Telepathy);
	enc.add(CustomEnchantments.Glow);
	enc.add(CustomEnchantments.Icebow);
	enc.add(CustomEnchantments.stealHeart);
	enc.add(CustomEnchantments.Thor);
	enc.add(CustomEnchantments.AntiFrozen);
	enc.add(CustomEnchantments.InventoryStealer);
	enc.add(CustomEnchantments.nightvision);
	enc.add(CustomEnchantments.Autosmelt);
	enc.add(CustomEnchantments.Jumpboost);
	enc.add(CustomEnchantments.curious);
	enc.add(CustomEnchantments.Detonate);
	enc.add(CustomEnchantments.Armored);
	enc.add(CustomEnchantments.Scalearmor);
	enc.add(CustomEnchantments.Tribalarmor);
	enc.add(CustomEnchantments.Thiefarmor);
	enc.add(CustomEnchantments.Explosive);
	enc.add(CustomEnchantments.Enderslayer);
	enc.add(CustomEnchantments.Disappear);
	enc.add(CustomEnchantments.Netherslayer);
	enc.add(CustomEnchantments.Unbreakable);
	enc.add(CustomEnchantments.Angelic);
	enc.add(CustomEnchantments.Aqua);
	enc.add(CustomEnchantments.Aquatic);
	enc.add(CustomEnchantments.Archer);
	enc.add(CustomEnchantments.Blind);
	enc.add(CustomEnchantments.Confuse);
	enc.add(CustomEnchantments.Butcher);
	enc.add(CustomEnchantments.EnderTrident);
	enc.add(CustomEnchantments.Impact);
	enc.add(CustomEnchantments.Posedion);
	enc.add(CustomEnchantments.Wings);
	enc.add(CustomEnchantments.Execute);
	enc.add(CustomEnchantments.Hunger);
	enc.add(CustomEnchantments.FirstStrike);
	enc.add(CustomEnchantments.Frenzy);
	enc.add(CustomEnchantments.Frozen);
	enc.add(CustomEnchantments.FieryResistance);
	enc.add(CustomEnchantments.Chaos);
	enc.add(CustomEnchantments.HeadShot);
	enc.add(CustomEnchantments.Levitate);
	enc.add(CustomEnchantments.Assassin);
	enc.add(CustomEnchantments.Aerial);
	enc.add(CustomEnchantments.Hellfire);
	enc.add(CustomEnchantments.EnderBow);
	enc.add(CustomEnchantments.Poison);
	enc.add(CustomEnchantments.OceanExplorer);
	enc.add(CustomEnchantments.Atmospheric);
	enc.add(CustomEnchantments.StabWound);
	enc.add(CustomEnchantments.Hide);
	enc.add(CustomEnchantments.BloodThirsty);
	enc.add(CustomEnchantments.ExpHeist);
	enc.add(CustomEnchantments.Extract);
	enc.add(CustomEnchantments.MoreExp);
	enc.add(CustomEnchantments.Transfuse);
	enc.add(CustomEnchantments.McQueen);
	enc.add(CustomEnchantments.Venom);
	enc.add(CustomEnchantments.MasterAssassin);
	enc.add(CustomEnchantments.LastStrike);
	enc.add(CustomEnchantments.TankKiller);
	enc.add(CustomEnchantments.EagleEye);
	enc.add(CustomEnchantments.Bleed);
	enc.add(CustomEnchantments.ArrowBleed);
	enc.add(CustomEnchantments.Soul);
	enc.add(CustomEnchantments.SoulCollector);
	enc.add(CustomEnchantments.SoulMiner);
	enc.add(CustomEnchantments.SoulHeist);
	enc.add(CustomEnchantments.ExtremeKnockback);
	enc.add(CustomEnchantments.BackStabber);
	enc.add(CustomEnchantments.Armless);
	enc.add(CustomEnchantments.GiantKiller);
	enc.add(CustomEnchantments.Giant);
	enc.add(CustomEnchantments.Breaklessness);
	enc.add(CustomEnchantments.Energy);
	enc.add(CustomEnchantments.LifeIncreasing);
	// If cstomEncs shares a key with a constant, the list holds both, and the second registration
	// attempt fails and is logged.
	enc.addAll(cstomEncs);
	// ArrayList.containsAll calls each of our enchantments' equals against the registered ones. An
	// entry counts as present only when a registered enchantment is a CustomEnchantments with the
	// same key.
	registered = Arrays.stream(Enchantment.values()).collect(Collectors.toList()).containsAll(enc);


      // The check is all-or-nothing. If even one of 76 constants is missing, the loop below
      // retries every entry, including ones Bukkit already holds.
      if (registered == false) {
          try{
        	  // Each enchantment gets its own try block, so one failure does not stop the rest
        	  // from being registered.
        	  for (Enchantment e : enc) {

          // Reset per enchantment so a failure on one entry does not mark the next as failed.
          boolean registered1 = true;
			   try {
				  // Bukkit keeps a private static flag that blocks registrations once the server
				  // has finished loading. Flipping it back to true by reflection lets a plugin add
				  // enchantments later.
				  Field f = Enchantment.class.getDeclaredField("acceptingNew");
				  f.setAccessible(true);
				  // The target is null because the field is static. The flag is left true
				  // afterwards, since nothing here sets it back.
				  f.set(null, true);
				  // Bukkit's registerEnchantment throws IllegalArgumentException for an
				  // already-registered key or name. An entry already present therefore lands in
				  // the catch below and is printed as FALSE rather than registered twice.
				  registerEnchantment(e);
				
			    }
			  catch(Exception e1) {
				  registered1 = false;
			    e1.printStackTrace();
			  }
    	 
			   
			   // The console line is "FALSE" followed by the enchantment's toString, printed after
			   // the stack trace of the caught exception.
			   if (registered1 == false) {
				   System.out.println("FALSE" + e);
			   }
			  
        	  }
        	 
          }catch(IllegalArgumentException exception) {
        	  // Entered only if an IllegalArgumentException escapes the outer loop. In that case
        	  // only the entries in cstomEncs are tried, using the same reflect-then-register
        	  // steps.
        	  for (Enchantment enchants1 : cstomEncs) {
        		  boolean registered2 = true;
      			   try {
      				  // The same reflective unlock as in the main loop is repeated for each entry.
      				  Field f = Enchantment.class.getDeclaredField("acceptingNew");
      				  f.setAccessible(true);
      				  f.set(null, true);
      				  registerEnchantment(enchants1);
      				
      			    }
      			  catch(Exception e3) {
      				  registered2 = false;
      			    e3.printStackTrace();
      			  }
     	 
      			   
      			   if (registered2 == false) {
      				   System.out.println("FALSE" + enchants1);
      			   }
      			  
        	  }
          }
      	
      	
      }
	}

	/**
	 * Registers one enchantment by itself using the same steps as register(), without first
	 * checking whether it is already present. A duplicate key therefore ends in a printed stack
	 * trace and a FALSE line, not an exception for the caller.
	 */
	public static void registerenchantments(Enchantment encs) {
		boolean registered = true;
		   try {
			  // A NoSuchFieldException or IllegalAccessException here is caught by the same
			  // handler, so a missing flag shows up as a FALSE line.
			  Field f = Enchantment.class.getDeclaredField("acceptingNew");
			  f.setAccessible(true);
			  f.set(null, true);
			  registerEnchantment(encs);
			
		    }
		  catch(Exception e) {
			  registered = false;
		    e.printStackTrace();
		  }
	 
		   if (registered == false) {
			   System.out.println("FALSE" + encs);
		   }
	}
	
	    /**
	     * Lookup tables filled only by dregisterEnchantment, keyed by NamespacedKey. They are
	     * separate from Bukkit's own registry.
	     */
	    private static final Map <NamespacedKey, CustomEnchantments> byKey = new HashMap <> ();
	    /**
	     * Keyed by getName(), so two enchantments with different keys but the same name collide
	     * here.
	     */
	    private static final Map <String, CustomEnchantments> byName = new HashMap <> ();

	    // The namespaced key
		private final NamespacedKey key;
		

	    /**
	     * The same key goes to Bukkit's Enchantment constructor and to the local field that getKey
	     * and equals use.
	     */
	    public CustomEnchantments(NamespacedKey key) {
	    	super(key);
	        this.key = key;
	    }

	    /*
	     *  Get the name
	     */
	    public abstract String getName();

	    /*
	     *  Max level
	     */
	    public abstract int getMaxLevel();

	    /*
	     *  Get the enchantment rarity
	     */
	    public abstract Rarity getRarity();

	    /*
	     *  Enchantments are tracked with this namespaced key
	     */
	    public NamespacedKey getKey() {
	        // equals depends on this value, so a subclass overriding getKey changes how instances
	        // match.
	        return this.key;
	    }

	    /**
	     * Records an enchantment only in the local byKey and byName maps and never calls Bukkit's
	     * registry. The duplicate check runs before the accepting-registrations check, so a
	     * duplicate reports IllegalArgumentException even when registrations are closed.
	     */
	    @Deprecated
	    public static void dregisterEnchantment(final CustomEnchantments enchantment) {
	        // Both maps are checked. A new key whose name is already taken is rejected, and so is
	        // a new name whose key is already taken.
	        if (CustomEnchantments.byKey.containsKey(enchantment.key) || CustomEnchantments.byName.containsKey(enchantment.getName())) {
	            throw new IllegalArgumentException("Cannot set already-set enchantment");
	        }
	        // isAcceptingRegistrations is Bukkit's static query. It returns true after the
	        // reflective flag flip in register() until something closes registrations again.
	        if (!CustomEnchantments.isAcceptingRegistrations()) {
	            throw new IllegalStateException(
	                    "No longer accepting new enchantments (can only be done by the server implementation)");
	        }
	        // Both maps are written only after both checks pass, so a rejected enchantment leaves
	        // neither map changed.
	        CustomEnchantments.byKey.put(enchantment.key, enchantment);
	        CustomEnchantments.byName.put(enchantment.getName(), enchantment);
	    }

	    public abstract Tool getTool1();

	    public abstract Tool getTool2();
	    public abstract String getConfigPath();

	    /*
	     *  Use the key to compare objects
	     */
	    @Override
	    public boolean equals(final Object obj) {
	        // A plain Bukkit Enchantment with an identical key is still unequal, because the type
	        // check below rejects anything that is not a CustomEnchantments.
	        if (obj == null) {
	            return false;
	        } else if (!(obj instanceof CustomEnchantments)) {
	            return false;
	        }
	        final CustomEnchantments other = (CustomEnchantments) obj;
	        // Only the key is compared. Two instances with key "glow" are equal even if their
	        // names, levels or tools differ.
	        if (!this.getKey().equals(other.getKey())) return false;
	        return true;
	    }
	   /**
	    * Shared, mutable and public. valuess() returns this same object, so changes a caller makes
	    * to the returned set persist into later calls.
	    */
	   public static  Set<CustomEnchantments> enc = new HashSet<CustomEnchantments>();

    /**
     * Adds the same 76 constants register() uses, plus cstomEncs, to the shared set on every call.
     * Repeat calls do not grow it with duplicates because HashSet skips elements it already holds.
     * The order of additions is irrelevant because a HashSet keeps no order.
     */
    public static Set<CustomEnchantments> valuess() {
    	CustomEnchantments.enc.add(CustomEnchantments.Telepathy);
    	CustomEnchantments.enc.add(CustomEnchantments.Glow);
    	CustomEnchantments.enc.add(CustomEnchantments.Icebow);
    	CustomEnchantments.enc.add(CustomEnchantments.stealHeart);
    	CustomEnchantments.enc.add(CustomEnchantments.Thor);
    	CustomEnchantments.enc.add(CustomEnchantments.AntiFrozen);
    	CustomEnchantments.enc.add(CustomEnchantments.InventoryStealer);
    	CustomEnchantments.enc.add(CustomEnchantments.nightvision);
    	CustomEnchantments.enc.add(CustomEnchantments.Autosmelt);
    	CustomEnchantments.enc.add(CustomEnchantments.Jumpboost);
    	CustomEnchantments.enc.add(CustomEnchantments.curious);
    	CustomEnchantments.enc.add(CustomEnchantments.Detonate);
    	CustomEnchantments.enc.add(CustomEnchantments.Armored);
    	CustomEnchantments.enc.add(CustomEnchantments.Scalearmor);
    	CustomEnchantments.enc.add(CustomEnchantments.Tribalarmor);
    	CustomEnchantments.enc.add(CustomEnchantments.Thiefarmor);
    	CustomEnchantments.enc.add(CustomEnchantments.Explosive);
    	CustomEnchantments.enc.add(CustomEnchantments.Enderslayer);
    	CustomEnchantments.enc.add(CustomEnchantments.Disappear);
    	CustomEnchantments.enc.add(CustomEnchantments.Netherslayer);
    	CustomEnchantments.enc.add(CustomEnchantments.Unbreakable);
    	CustomEnchantments.enc.add(CustomEnchantments.Angelic);
    	CustomEnchantments.enc.add(CustomEnchantments.Aqua);
    	CustomEnchantments.enc.add(CustomEnchantments.Aquatic);
    	CustomEnchantments.enc.add(CustomEnchantments.Archer);
    	CustomEnchantments.enc.add(CustomEnchantments.Blind);
    	CustomEnchantments.enc.add(CustomEnchantments.Confuse);
    	CustomEnchantments.enc.add(CustomEnchantments.Butcher);
    	CustomEnchantments.enc.add(CustomEnchantments.EnderTrident);
    	CustomEnchantments.enc.add(CustomEnchantments.Impact);
    	CustomEnchantments.enc.add(CustomEnchantments.Posedion);
    	CustomEnchantments.enc.add(CustomEnchantments.Wings);
    	CustomEnchantments.enc.add(CustomEnchantments.Execute);
    	CustomEnchantments.enc.add(CustomEnchantments.Hunger);
    	CustomEnchantments.enc.add(CustomEnchantments.FirstStrike);
    	CustomEnchantments.enc.add(CustomEnchantments.Frenzy);
    	CustomEnchantments.enc.add(CustomEnchantments.Frozen);
    	CustomEnchantments.enc.add(CustomEnchantments.FieryResistance);
    	CustomEnchantments.enc.add(CustomEnchantments.Chaos);
    	CustomEnchantments.enc.add(CustomEnchantments.HeadShot);
    	CustomEnchantments.enc.add(CustomEnchantments.Levitate);
    	CustomEnchantments.enc.add(CustomEnchantments.Assassin);
    	// The unqualified enc here resolves to the static field, not to a local, so it adds to the
    	// same set as the lines around it.
    	enc.add(CustomEnchantments.Aerial);
    	CustomEnchantments.enc.add(CustomEnchantments.Hellfire);
    	CustomEnchantments.enc.add(CustomEnchantments.EnderBow);
    	CustomEnchantments.enc.add(CustomEnchantments.Poison);
    	CustomEnchantments.enc.add(CustomEnchantments.OceanExplorer);
    	CustomEnchantments.enc.add(CustomEnchantments.Atmospheric);
    	CustomEnchantments.enc.add(CustomEnchantments.StabWound);
    	CustomEnchantments.enc.add(CustomEnchantments.Hide);
    	enc.add(CustomEnchantments.BloodThirsty);
    	CustomEnchantments.enc.add(CustomEnchantments.ExpHeist);
    	CustomEnchantments.enc.add(CustomEnchantments.Extract);
    	CustomEnchantments.enc.add(CustomEnchantments.MoreExp);
    	CustomEnchantments.enc.add(CustomEnchantments.Transfuse);
    	CustomEnchantments.enc.add(CustomEnchantments.McQueen);
    	CustomEnchantments.enc.add(CustomEnchantments.Venom);
        CustomEnchantments.enc.add(CustomEnchantments.MasterAssassin);
        CustomEnchantments.enc.add(CustomEnchantments.LastStrike);
        CustomEnchantments.enc.add(CustomEnchantments.TankKiller);
        CustomEnchantments.enc.add(CustomEnchantments.EagleEye);
        CustomEnchantments.enc.add(CustomEnchantments.Bleed);
        CustomEnchantments.enc.add(CustomEnchantments.ArrowBleed);
        CustomEnchantments.enc.add(CustomEnchantments.Soul);
        CustomEnchantments.enc.add(CustomEnchantments.SoulCollector);
        CustomEnchantments.enc.add(CustomEnchantments.SoulMiner);
        CustomEnchantments.enc.add(CustomEnchantments.SoulHeist);
        CustomEnchantments.enc.add(CustomEnchantments.ExtremeKnockback);
        CustomEnchantments.enc.add(CustomEnchantments.BackStabber);
        CustomEnchantments.enc.add(CustomEnchantments.Armless);
        CustomEnchantments.enc.add(CustomEnchantments.GiantKiller);
        CustomEnchantments.enc.add(CustomEnchantments.Giant);
        CustomEnchantments.enc.add(CustomEnchantments.Breaklessness);
        CustomEnchantments.enc.add(CustomEnchantments.Energy);
        CustomEnchantments.enc.add(CustomEnchantments.LifeIncreasing);
        CustomEnchantments.enc.add(CustomEnchantments.Strike);
        // Items already removed from enc by a caller are added back on the next call, because
        // every constant is re-added each time.
        enc.addAll(CustomEnchantments.cstomEncs);
        // The live static set is returned, not a copy.
        return CustomEnchantments.enc;
    }
}
