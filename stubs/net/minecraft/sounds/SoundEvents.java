// Stand-in for Minecraft 1.18.2 (not the game's code): the sounds the mod plays.
package net.minecraft.sounds;

public class SoundEvents {
   public static final SoundEvent f_12312_ = new SoundEvent();
   public static final SoundEvent f_12311_ = new SoundEvent();
}
