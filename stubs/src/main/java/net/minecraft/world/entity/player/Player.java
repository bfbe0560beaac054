// Stand-in for Minecraft's Player: a living entity with an inventory, experience points and a level.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final Container inventory = new SimpleContainer(36);
    public int totalExperience;
    private final Level level = new Level();

    public Level level() {
        return level;
    }

    public void giveExperiencePoints(int amount) {
        // The game also updates level and progress.
        totalExperience += amount;
    }
}
