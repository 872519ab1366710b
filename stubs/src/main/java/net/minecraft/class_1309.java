package net.minecraft;

/** Stand-in for Minecraft's LivingEntity (intermediary class_1309): an entity with health. */
public class class_1309 extends class_1297 {
    public float health;
    public float maxHealth;

    public class_1309(class_1299 type, String name, float health, float maxHealth) {
        super(type, name);
        this.health = health;
        this.maxHealth = maxHealth;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }
}
