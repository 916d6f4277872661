// Stand-in for the server API: an entity's value of one attribute. The stand-in has no
// modifiers, so the value is the base value.
package org.bukkit.attribute;

public class AttributeInstance {
    private final Attribute attribute;
    private final double defaultValue;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double defaultValue) {
        this.attribute = attribute;
        this.defaultValue = defaultValue;
        this.baseValue = defaultValue;
    }

    public Attribute getAttribute() {
        return attribute;
    }

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double value) {
        baseValue = value;
    }

    public double getValue() {
        return baseValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
