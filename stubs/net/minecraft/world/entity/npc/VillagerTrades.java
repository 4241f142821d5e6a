// Stand-in for Minecraft's VillagerTrades: holds the type of a trade listing.
package net.minecraft.world.entity.npc;

import java.util.Random;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

public class VillagerTrades {
    public interface ItemListing {
        /** Null when this listing gives no offer. */
        MerchantOffer getOffer(Entity trader, Random random);
    }
}
