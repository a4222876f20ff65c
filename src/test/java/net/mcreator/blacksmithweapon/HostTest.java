/*
 * A shared fixture for the mod's tests. The mod is loaded once and its mod bus is kept in a static
 * field, while each test instance gets its own server, level and player. Helpers upgrade swords by
 * running one smithing menu per level, right-click a stack, read tooltip lines and active effects,
 * and spawn zombies or a floor. GEMS and SWORDS are the tables the tests loop over. The teardown
 * ticks long enough for every skill to end before the next test runs.
 */
package net.mcreator.blacksmithweapon;

import static net.mcreator.blacksmithweapon.init.BlacksmithWeaponModItems.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;
import net.mcreator.blacksmithweapon.init.BlacksmithWeaponModBlocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * The host's part for the tests: the mod started once through the stand-in loader, then for each
 * test a server with a level, a player at (0.5, 64, 0.5) looking along +X, and mobs on demand.
 */
abstract class HostTest {
	/** A skill gem, the skill it gives, its cooldown, and its tooltip lines on a level-4 sword. */
	record Gem(RegistryObject<Item> item, String name, String skill, int cooldown, List<String> lines) {
	}

	/**
	 * Cooldowns are in ticks and agree with each gem's last line at 20 ticks a second: 40 goes
	 * with 2秒, 10 with 0.5秒, and 300 with 15. The lines are exactly what swordTooltip expects
	 * after the two level lines.
	 */
	static final List<Gem> GEMS = List.of(new Gem(BW_SKILL_GEMLUNGE, "突刺", "dash", 40, List.of("§b突刺技能已激活", "§e突刺伤害: 4", "§8冷却时间: 2秒")),
			new Gem(BW_SKILL_GEMSCATTER, "散射", "scatter", 40, List.of("§b散射技能已激活", "§e散射伤害: 6", "§8冷却时间: 2秒")),
			new Gem(BW_SKILL_GEMWHIRLWIND, "旋风斩", "whirlwind", 60, List.of("§a旋风斩已激活", "§e旋风伤害: 8", "§8冷却时间: 3秒")),
			new Gem(BWSKILLGEMSHOCKWAVE, "地裂斩", "shockwave", 120, List.of("§6地裂斩已激活", "§e地裂伤害: 10", "§8冷却时间: 6秒")),
			new Gem(BW_SKILL_GEMBOMB, "爆破", "bomb", 80, List.of("§c爆破已激活", "§e爆破伤害: 6", "§8冷却时间: 4秒")),
			new Gem(BW_SKILL_GEMSHURIKEN, "飞刃", "shuriken", 10, List.of("§b飞刃已激活", "§e飞刃伤害: 2", "§8冷却时间: 0.5秒")),
			new Gem(BW_SKILL_GEMVORTEX, "旋涡", "vortex", 200, List.of("§b旋涡已激活", "§e旋涡伤害: 0.8", "§8冷却时间: 10秒")),
			new Gem(BW_SKILL_GEMTHUNDERBOLT, "驭雷决", "thunderbolt", 300, List.of("§e驭雷决已激活", "§e雷电伤害: 4", "§8冷却时间: 15秒")),
			new Gem(BW_SKILL_GEM_THUNDER_SHIELD, "雷霆护盾", "thundershield", 300, List.of("§e雷霆护盾已激活", "§e护盾伤害: 2", "§8持续10秒，冷却15秒")),
			new Gem(BWSKILL_GEM_STARLIGHT_FORMATION, "星光阵", "starlight", 300, List.of("§f星光阵已激活", "§e星光伤害: 2", "§8持续10秒，冷却15秒")));
	/**
	 * These twelve swords are crossed with all ten gems in JobsTest's nested loops.
	 */
	static final List<RegistryObject<Item>> SWORDS = List.of(BW_HELL_WALKER, BW_KNIGHTSSWORD, BW_FLAME_SWORD, BW_HONOR_SWORD, BW_BLACKSTONESWORD, BW_BREADSWORD,
			BW_BRIGHTNESSSWORD, BW_BLACK_SWORD, BW_BRIGHT_SWORD, BW_FROSTSWORD, BWBLOODSWORD, BW_GUARDSWORD);
	/**
	 * Set by startMod and then reused; JobsTest.load posts FMLCommonSetupEvent on it and checks
	 * the subscriber count.
	 */
	static IEventBus modBus;
	final MinecraftServer server = new MinecraftServer();
	final ServerLevel level = server.createLevel(Level.OVERWORLD);
	final Player player = new Player(level);

	@BeforeAll
	static void startMod() throws Exception {
		// @BeforeAll runs once per test class. The null check stops a second subclass from loading
		// the mod again.
		if (modBus == null)
			modBus = ModLoader.load();
	}

	HostTest() {
		// Feet are at y 64 and the eye is at 65.62. Looking along +X, the point 20 blocks ahead is
		// (20.5, 65.62, 0.5), which the bomb and starlight tests aim at.
		player.m_6034_(0.5, 64, 0.5);
		player.setLookAngle(new Vec3(1, 0, 0));
		level.m_7967_(player);
	}

	/** Lets every skill effect run out, so the Forge bus is left as the test found it. */
	@AfterEach
	void tickEffectsOut() {
		// 320 ticks outlast the 300-tick maximum cooldown in GEMS by 20.
		server.tick(320);
	}

	Zombie mob(double x, double z) {
		Zombie zombie = new Zombie(level);
		zombie.m_6034_(x, 64, z);
		level.m_7967_(zombie);
		return zombie;
	}

	/**
	 * Lays a 36 by 11 area of the mod's ore at y 63, just under feet height, reaching x 30. The
	 * vortex test lays it before it casts.
	 */
	void floor() {
		for (int x = -5; x <= 30; x++)
			for (int z = -5; z <= 5; z++)
				level.m_7731_(new BlockPos(x, 63, z), BlacksmithWeaponModBlocks.BW_BRILLIANT_METAL_ORE.get().m_49966_(), 3);
	}

	/** Takes the result of a smithing table that holds the template (or nothing) in slot 0. */
	ItemStack smith(ItemStack base, RegistryObject<Item> template) {
		// Slot 0 holds the template, or EMPTY for a plain level-up. Slot 1 holds the base and slot
		// 2 one brilliant metal; slot 3 gets base.m_41777_() rather than base itself.
		// player.f_36096_ points at this menu only while onTake runs, then a fresh
		// AbstractContainerMenu replaces it.
		SmithingMenu menu = new SmithingMenu();
		menu.m_38853_(0).set(template == null ? ItemStack.EMPTY : new ItemStack(template.get()));
		menu.m_38853_(1).set(base);
		menu.m_38853_(2).set(new ItemStack(BW_BRILLIANT_METAL.get()));
		menu.m_38853_(3).set(base.m_41777_());
		player.f_36096_ = menu;
		ItemStack result = menu.onTake(player);
		player.f_36096_ = new AbstractContainerMenu();
		return result;
	}

	/**
	 * Calls smith strengthLevel times, feeding each result back in. For example, 4 passes give the
	 * "+4" level line that swordTooltip expects, 0 passes return the bare new stack, and a null
	 * gem leaves the template slot empty on every pass.
	 */
	ItemStack sword(RegistryObject<Item> sword, RegistryObject<Item> gem, int strengthLevel) {
		ItemStack stack = new ItemStack(sword.get());
		for (int i = 0; i < strengthLevel; i++)
			stack = smith(stack, gem);
		return stack;
	}

	/** Right-click with the stack in the main hand. */
	InteractionResult use(ItemStack stack) {
		// m_7203_ receives only the hand, so the stack has to be in the main hand before the call.
		player.setItemInHand(InteractionHand.MAIN_HAND, stack);
		return stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).result();
	}

	static List<String> tooltip(ItemStack stack) {
		List<Component> lines = new ArrayList<>();
		// Level and flag are both null here. getString keeps the § format codes, so the expected
		// strings include them.
		stack.m_41720_().m_7373_(stack, null, lines, null);
		return lines.stream().map(Component::getString).toList();
	}

	static Map<MobEffect, Integer> effects(Player holder) {
		// Maps each active effect to its amplifier; the expectations therefore use 0 for the first
		// strength of an effect.
		return holder.getActiveEffects().values().stream().collect(Collectors.toMap(effect -> effect.getEffect(), effect -> effect.getAmplifier()));
	}

	/** A new player holds the sword in the main hand for one tick; answers its effects. */
	Map<MobEffect, Integer> held(RegistryObject<Item> sword, Level where) {
		// A separate player keeps the fixture's player free of held effects. It is taken out of
		// the level after one tick, so later ticks no longer touch it, and its effects are read
		// after that removal.
		Player holder = new Player(where);
		where.m_7967_(holder);
		holder.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(sword.get()));
		server.tick();
		where.entities.remove(holder);
		return effects(holder);
	}

	/** How many listeners hear a server tick: skill effects join and leave this count. */
	static int tickListeners() {
		// The count returned by post is read as the number of tick listeners, so a test can
		// compare it before a cast and after the effects run out.
		return MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
	}
}
