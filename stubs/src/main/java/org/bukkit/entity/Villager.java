// Stand-in for the server API: a villager with a profession and its trades.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.MerchantRecipe;

public class Villager extends LivingEntity {
    public enum Profession {
        NONE, ARMORER, BUTCHER, CARTOGRAPHER, CLERIC, FARMER, FISHERMAN, FLETCHER, LEATHERWORKER, LIBRARIAN, MASON,
        NITWIT, SHEPHERD, TOOLSMITH, WEAPONSMITH
    }

    private Profession profession = Profession.NONE;
    private final List<MerchantRecipe> recipes = new ArrayList<>();

    public Villager() {
        super(EntityType.VILLAGER);
    }

    public Profession getProfession() {
        return profession;
    }

    public void setProfession(Profession profession) {
        this.profession = profession;
    }

    public List<MerchantRecipe> getRecipes() {
        return new ArrayList<>(recipes);
    }

    public void setRecipes(List<MerchantRecipe> recipes) {
        this.recipes.clear();
        this.recipes.addAll(recipes);
    }

    public MerchantRecipe getRecipe(int index) {
        return recipes.get(index);
    }

    public void setRecipe(int index, MerchantRecipe recipe) {
        recipes.set(index, recipe);
    }

    public int getRecipeCount() {
        return recipes.size();
    }
}
