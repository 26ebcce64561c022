// Stand-in for NeoForge's LivingDamageEvent.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;

public abstract class LivingDamageEvent extends Event {
    /**
     * NeoForge's Pre also carries the damage source and original amount.
     */
    public static class Pre extends LivingDamageEvent {
        private final LivingEntity entity;
        private float newDamage;

        public Pre(LivingEntity entity, float damage) {
            this.entity = entity;
            this.newDamage = damage;
        }

        public LivingEntity getEntity() {
            return entity;
        }

        public float getNewDamage() {
            return newDamage;
        }

        public void setNewDamage(float newDamage) {
            this.newDamage = newDamage;
        }
    }
}
