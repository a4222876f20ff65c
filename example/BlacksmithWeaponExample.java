// The example: it plays the host's part and no more. It starts the stand-in server and the mod
// through the stand-in loader, lays a floor, puts a player and three mobs in front of it, upgrades
// a sword at a smithing table with a gem, right-clicks the sword, and ticks the server until the
// slowest skill has ended. Usage: [sword id] [gem id]
import java.util.ArrayList;
import java.util.List;

import net.mcreator.blacksmithweapon.init.BlacksmithWeaponModBlocks;
import net.mcreator.blacksmithweapon.init.BlacksmithWeaponModItems;
import net.mcreator.blacksmithweapon.init.BlacksmithWeaponModTabs;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads the mod before anything else, because BLACKSMITHWEAPON.get() and the other RegistryObject
 * lookups throw until their entry has been created. The two ids are looked up only among the mod
 * tab's display items. The smithing menu's onTake returns the upgraded stack, which goes into the
 * player's main hand. The same sword Item then writes that stack's tooltip and answers the
 * right-click. Finally the server runs 300 ticks, and the mobs, player cooldown, sounds and
 * particles are printed.
 */
public class BlacksmithWeaponExample {
	public static void main(String[] args) throws Exception {
		String swordId = args.length > 0 ? args[0] : "bw_knightssword";
		String gemId = args.length > 1 ? args[1] : "bw_skill_gemwhirlwind";
		ModLoader.load();
		MinecraftServer server = new MinecraftServer();
		ServerLevel level = server.createLevel(Level.OVERWORLD);
		server.start();

		CreativeModeTab tab = BlacksmithWeaponModTabs.BLACKSMITHWEAPON.get();
		List<ItemStack> entries = tab.buildDisplayItems();
		// These printed strings are exactly what find compares the ids against, so they show which
		// ids are valid.
		System.out.println("Tab " + tab.getDisplayName().getString() + " lists " + entries.size() + " items: " + entries.stream().map(stack -> stack.m_41720_().toString()).toList());
		Item sword = find(entries, swordId);
		Item gem = find(entries, gemId);
		// A missing sword gives null, which fails instanceof, so when both ids are unknown the
		// sword id is the one reported.
		if (!(sword instanceof SwordItem) || gem == null) {
			System.out.println("Unknown " + (sword instanceof SwordItem ? "item id: " + gemId : "sword id: " + swordId));
			return;
		}

		// The floor is 41 by 21 blocks (x -10..30, z -10..10) at y 63, so the player and mobs
		// placed at y 64 stand on it, and the mobs up to x 9.5 are inside it.
		for (int x = -10; x <= 30; x++)
			for (int z = -10; z <= 10; z++)
				level.m_7731_(new BlockPos(x, 63, z), BlacksmithWeaponModBlocks.BW_BRILLIANT_METAL_ORE.get().m_49966_(), 3);
		Player player = new Player(level);
		player.m_6034_(0.5, 64, 0.5);
		// The vector points along +x, toward the mobs, and slightly downward.
		player.setLookAngle(new Vec3(6, -1.62, 0));
		level.m_7967_(player);
		List<LivingEntity> mobs = new ArrayList<>();
		// The mobs stand at x 3.5, 6.5 and 9.5, in line with the player; the summary loop prints 3
		// * (i + 1), which matches only while this array stays 3, 6, 9.
		for (int distance : new int[] {3, 6, 9}) {
			Zombie zombie = new Zombie(level);
			zombie.m_6034_(0.5 + distance, 64, 0.5);
			level.m_7967_(zombie);
			mobs.add(zombie);
		}

		// Slots are 0 template, 1 base, 2 addition, 3 result; the menu has no recipes, so slot 3
		// is filled by hand with a plain sword.
		SmithingMenu menu = new SmithingMenu();
		menu.m_38853_(0).set(new ItemStack(gem));
		menu.m_38853_(1).set(new ItemStack(sword));
		menu.m_38853_(2).set(new ItemStack(BlacksmithWeaponModItems.BW_BRILLIANT_METAL.get()));
		menu.m_38853_(3).set(new ItemStack(sword));
		player.f_36096_ = menu;
		// Calls m_7836_ on the result's item, posts ItemCraftedEvent with the inputs, shrinks each
		// non-empty input by one and clears slot 3, returning the same stack that was in it.
		ItemStack upgraded = menu.onTake(player);
		player.setItemInHand(InteractionHand.MAIN_HAND, upgraded);
		List<Component> tooltip = new ArrayList<>();
		sword.m_7373_(upgraded, level, tooltip, null);
		System.out.println("Upgraded " + swordId + " with " + gemId + ":");
		tooltip.forEach(line -> System.out.println("  " + line.getString()));

		// Cooldowns are kept per Item, not per stack, so any stack of this sword counts.
		System.out.println("Right-click: " + sword.m_7203_(level, player, InteractionHand.MAIN_HAND).result() + ", cooling down: " + player.m_36335_().m_41519_(sword));
		server.tick(300);
		System.out.println("After 300 ticks:");
		for (int i = 0; i < mobs.size(); i++)
			System.out.println("  mob " + 3 * (i + 1) + " blocks ahead: health " + mobs.get(i).m_21223_() + " of 20, pushed " + mobs.get(i).getDeltaMovement());
		System.out.println("  player effects " + player.getActiveEffects().values() + ", cooling down: " + player.m_36335_().m_41519_(sword));
		System.out.println(level.sounds.size() + " sounds played, " + level.particles.size() + " particle bursts sent");
	}

	/**
	 * Returns the first match in tab order, or null when nothing matches.
	 */
	private static Item find(List<ItemStack> entries, String id) {
		return entries.stream().map(ItemStack::m_41720_).filter(item -> item.toString().equals(id)).findFirst().orElse(null);
	}
}
