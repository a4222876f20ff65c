/*
 * End-to-end checks through the HostTest fixture: registration counts, the creative tab's order,
 * the ore block, tooltips, the two right-click items, smithing upgrades, the ten sword skills, and
 * the swords' held, hit and kill effects. Most skill tests build a sword at some level, spawn
 * zombies along +X, right-click, tick the server, and compare each zombie's health with its
 * starting 20. The expected numbers hold the mod's damage, range and timing, so a balance change
 * in the mod means changing the matching figure here.
 */
package net.mcreator.blacksmithweapon;

import static net.mcreator.blacksmithweapon.init.BlacksmithWeaponModItems.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.mcreator.blacksmithweapon.init.BlacksmithWeaponModBlocks;
import net.mcreator.blacksmithweapon.init.BlacksmithWeaponModItems;
import net.mcreator.blacksmithweapon.init.BlacksmithWeaponModTabs;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** One test for each job in shared/jobs.md, driven as the host drives the mod. */
class JobsTest extends HostTest {
	@Test
	void load() throws IllegalAccessException {
		// One block, 41 items and one tab; the 41 matches the number of ids listed in creativeTab.
		assertEquals(List.of(1, 41, 1), List.of(registered(BlacksmithWeaponModBlocks.class), registered(BlacksmithWeaponModItems.class), registered(BlacksmithWeaponModTabs.class)));
		// The five MOD-bus subscribers that listen for common setup.
		assertEquals(5, modBus.post(new FMLCommonSetupEvent()));
	}

	/**
	 * Counts the public fields read through get(null) that hold a RegistryObject, and checks that
	 * each one sits in namespace blacksmith_weapon and resolves to a non-null value. A public
	 * instance field would make get(null) throw NullPointerException.
	 */
	private static int registered(Class<?> init) throws IllegalAccessException {
		int count = 0;
		for (Field field : init.getFields())
			if (field.get(null) instanceof RegistryObject<?> object) {
				assertEquals("blacksmith_weapon", object.getId().namespace());
				assertNotNull(object.get());
				count++;
			}
		return count;
	}

	@Test
	void creativeTab() {
		CreativeModeTab tab = BlacksmithWeaponModTabs.BLACKSMITHWEAPON.get();
		assertEquals(Component.m_237115_("item_group.blacksmith_weapon.blacksmithweapon"), tab.getDisplayName());
		// The exact tab order is materials first, then the ten gems, then each sword followed by
		// its template, with bw_bright_coin last. Inserting one item shifts every entry after it.
		assertEquals(List.of("bw_brilliant_metal_ore", "bw_raw_brilliant_metal", "bw_brilliant_metal", "bw_glutton_bottle", "bw_experiencecrystal", "bw_fusionore",
				"bw_skill_gemlunge", "bw_skill_gemscatter", "bw_skill_gemwhirlwind", "bwskillgemshockwave", "bw_skill_gembomb", "bw_skill_gemshuriken",
				"bwskill_gem_starlight_formation", "bw_skill_gem_thunder_shield", "bw_skill_gemvortex", "bw_skill_gemthunderbolt", "bw_hell_walker",
				"bw_hell_walker_template", "bw_knightssword", "bw_knightssword_template", "bw_flame_sword", "bw_flame_sword_template", "bw_honor_sword",
				"bw_honor_sword_template", "bw_blackstonesword", "bw_blackstonesword_template", "bw_breadsword", "bw_breadsword_template", "bw_brightnesssword",
				"bw_brightnesssword_template", "bw_black_sword", "bw_black_sword_template", "bw_bright_sword", "bw_bright_sword_template", "bw_frostsword",
				"bw_frostsword_template", "bwbloodsword", "bwbloodsword_template", "bw_guardsword", "bw_guardsword_template", "bw_bright_coin"),
				tab.buildDisplayItems().stream().map(stack -> stack.m_41720_().toString()).toList());
	}

	@Test
	void oreBlock() {
		Block ore = BlacksmithWeaponModBlocks.BW_BRILLIANT_METAL_ORE.get();
		// m_7753_ must give 15 for the default state. Hardness 3, resistance 6 and
		// requiresCorrectToolForDrops are read straight from the block's properties.
		assertEquals(15, ore.m_7753_(ore.m_49966_(), level, new BlockPos(0, 63, 0)));
		assertEquals(List.of(3f, 6f, true), List.of(ore.properties.hardness, ore.properties.resistance, ore.properties.requiresCorrectToolForDrops));
		// The block's item form must be the registered BW_BRILLIANT_METAL_ORE item, with a block.*
		// translation key.
		assertSame(BW_BRILLIANT_METAL_ORE.get(), ore.m_5456_());
		assertEquals("block.blacksmith_weapon.bw_brilliant_metal_ore", ore.m_5456_().m_5524_());
	}

	@Test
	void materialAndGemTooltips() {
		// Materials give two lines each. Each gem gives exactly one line, built from its GEMS
		// name, so any extra line on a gem fails this loop.
		assertEquals(List.of("§7融合了多种矿物的宝石", "§9可以刻入一种技能"), tooltip(new ItemStack(BW_FUSIONORE.get())));
		assertEquals(List.of("§7五光十色的白与五彩斑斓的黑", "§9强化材料"), tooltip(new ItemStack(BW_BRILLIANT_METAL.get())));
		assertEquals(List.of("§7未加工过的璀璨金属", "§7需要在熔炉中熔炼"), tooltip(new ItemStack(BW_RAW_BRILLIANT_METAL.get())));
		for (Gem gem : GEMS) {
			ItemStack stack = new ItemStack(gem.item().get());
			assertEquals(List.of("§7已记录技能(" + gem.name() + ")"), tooltip(stack));
			assertTrue(gem.item().get().m_5812_(stack));
		}
	}

	@Test
	void experienceCrystal() {
		ItemStack crystals = new ItemStack(BW_EXPERIENCECRYSTAL.get(), 2);
		// A fresh player uses a stack of 2 crystals once: the count drops to 1, and f_36078_ and
		// experiencePoints end at 7 and 9.
		assertEquals(SUCCESS, use(crystals));
		assertEquals(List.of(7, 9, 1), List.of(player.f_36078_, player.experiencePoints, crystals.getCount()));
	}

	@Test
	void gluttonBottle() {
		// f_36078_ starts at 9; after one bottle it is 3 with 8 experiencePoints, and exactly one
		// experience crystal sits in the inventory.
		player.f_36078_ = 9;
		assertEquals(SUCCESS, use(new ItemStack(BW_GLUTTON_BOTTLE.get())));
		assertEquals(List.of(3, 8), List.of(player.f_36078_, player.experiencePoints));
		assertEquals("[1 bw_experiencecrystal]", player.inventory.toString());
	}

	@Test
	void smithingUpgradeOfEverySword() {
		for (RegistryObject<Item> sword : SWORDS)
			for (Gem gem : GEMS) {
				// One pass with any gem on any sword must give StrengthLevel 1, AdditionalDamage
				// 1.0 and the gem's skill key as SkillType, for example dash for the lunge gem.
				CompoundTag tag = smith(new ItemStack(sword.get()), gem.item()).m_41783_();
				assertEquals(List.of(1, 1f, gem.skill()), List.of(tag.m_128451_("StrengthLevel"), tag.m_128457_("AdditionalDamage"), tag.m_128461_("SkillType")),
						sword.getId().toString());
			}
	}

	@Test
	void attackModifiersAndMelee() {
		for (RegistryObject<Item> sword : SWORDS) {
			// Level 3 with no template. Attack-damage entries get 1000 added so they sort last and
			// stand apart, so 1011.0 means an attack-damage modifier of 11 beside the other
			// main-hand modifier of -2.4. Every other slot must have no modifiers.
			ItemStack stack = sword(sword, null, 3);
			for (EquipmentSlot slot : EquipmentSlot.values()) {
				List<Double> amounts = sword.get().getAttributeModifiers(slot, stack).entries().stream()
						.map(entry -> (entry.getKey() == Attributes.f_22281_ ? 1000 : 0) + entry.getValue().amount()).sorted().toList();
				assertEquals(slot == EquipmentSlot.MAINHAND ? List.of(-2.4, 1011.0) : List.of(), amounts, sword.getId() + " " + slot);
			}
		}
		Zombie mob = mob(1.5, 0.5);
		player.setItemInHand(InteractionHand.MAIN_HAND, sword(BW_KNIGHTSSWORD, null, 3));
		// After 13 ticks with the level-3 knight's sword in hand, one hit takes the zombie one
		// block ahead from 20 to 8.
		server.tick(13);
		player.attack(mob);
		assertEquals(8f, mob.m_21223_());
	}

	@Test
	void swordTooltip() {
		// The knight's sword at level 4 with the scatter gem: three sword lines, the level and
		// bonus lines, then the gem's three lines.
		assertEquals(List.of("§7王国骑士的佩剑，它为守护而生", "§9可使用锻造台进行强化", "§b持有时持续获得抗性提升I效果", "§6强化等级: +4", "§c额外伤害: +4", "§b散射技能已激活", "§e散射伤害: 6",
				"§8冷却时间: 2秒"), tooltip(sword(BW_KNIGHTSSWORD, BW_SKILL_GEMSCATTER, 4)));
		for (RegistryObject<Item> sword : SWORDS)
			for (Gem gem : GEMS) {
				List<String> lines = tooltip(sword(sword, gem.item(), 4));
				// The level lines must sit at indices 3 and 4, so every sword needs exactly three
				// description lines before them; the rest must equal the gem's lines from GEMS.
				assertEquals(List.of("§6强化等级: +4", "§c额外伤害: +4"), lines.subList(3, 5), sword.getId().toString());
				assertEquals(gem.lines(), lines.subList(5, lines.size()), sword.getId().toString());
			}
	}

	@Test
	void rightClickCastsOnceThenCoolsDown() {
		Zombie mob = mob(2.5, 0.5);
		// A sword without a gem answers PASS. With whirlwind at level 1, the first use answers
		// SUCCESS and starts a cooldown, and the second answers FAIL.
		assertEquals(PASS, use(new ItemStack(BW_KNIGHTSSWORD.get())));
		ItemStack sword = sword(BW_KNIGHTSSWORD, BW_SKILL_GEMWHIRLWIND, 1);
		assertEquals(SUCCESS, use(sword));
		assertTrue(player.m_36335_().m_41519_(sword.m_41720_()));
		assertEquals(FAIL, use(sword));
		// The mob 2 blocks ahead loses 2. This fits whirlwind doing 2 per level: 4 at level 2 in
		// whirlwind, and 8 in the level-4 tooltip.
		assertEquals(18f, mob.m_21223_());
	}

	@Test
	void dash() {
		Zombie onLine = mob(4.5, 0.5), beyond = mob(9.5, 0.5), aside = mob(4.5, 3.5);
		// Level-3 dash sets the caster's motion to (3, 0.2, 0) and takes 3 from the mob 4 blocks
		// ahead on the line. The mob 9 blocks ahead, the one 3 blocks to the side and the caster
		// all stay at 20.
		use(sword(BW_KNIGHTSSWORD, BW_SKILL_GEMLUNGE, 3));
		assertEquals("(3.00, 0.20, 0.00)", player.getDeltaMovement().toString());
		assertEquals(List.of(17f, 20f, 20f, 20f), List.of(onLine.m_21223_(), beyond.m_21223_(), aside.m_21223_(), player.m_21223_()));
	}

	@Test
	void scatter() {
		Zombie centre = mob(5.5, 0.5), side = mob(5.5, 2.5);
		use(sword(BW_KNIGHTSSWORD, BW_SKILL_GEMSCATTER, 2));
		// Level 2 spawns three arrows. The centre mob loses 9, three hits of 3, and the side mob
		// loses 3; that is 1.5 per level, against 6 in the level-4 tooltip.
		assertEquals(3, level.entities.stream().filter(Arrow.class::isInstance).count());
		// The centre mob stands in all three boxes, the side one in the right-hand box only.
		assertEquals(List.of(11f, 17f), List.of(centre.m_21223_(), side.m_21223_()));
	}

	@Test
	void whirlwind() {
		Zombie near = mob(3.5, 0.5), far = mob(7, 0.5);
		use(sword(BW_KNIGHTSSWORD, BW_SKILL_GEMWHIRLWIND, 2));
		// The mob 3 blocks from the caster loses 4 while the one 6.5 blocks away is untouched, so
		// the reach lies between those distances. The caster stays at 20.
		assertEquals(List.of(16f, 20f, 20f), List.of(near.m_21223_(), far.m_21223_(), player.m_21223_()));
	}

	@Test
	void shockwave() {
		Zombie mob = mob(10.5, 0.5);
		use(sword(BW_KNIGHTSSWORD, BWSKILLGEMSHOCKWAVE, 2));
		// Level 2 gives the caster f_19597_ at amplifier 4 at once.
		assertEquals(4, player.getEffect(MobEffects.f_19597_).getAmplifier());
		// The mob 10 blocks ahead is untouched for 19 ticks, then on the 20th loses 5 and is
		// thrown along +X faster than 0.9.
		server.tick(19);
		assertEquals(20f, mob.m_21223_());
		server.tick();
		assertEquals(15f, mob.m_21223_());
		assertTrue(mob.getDeltaMovement().f_82479_ > 0.9);
	}

	@Test
	void bombLandsOnTheMobNearestTheAimedPoint() {
		// Aimed point: 20 blocks ahead of the eye, (20.5, 65.62, 0.5).
		Zombie nearest = mob(19.5, 0.5), behindIt = mob(18.2, 0.5), besideAim = mob(21.8, 1.9);
		use(sword(BW_KNIGHTSSWORD, BW_SKILL_GEMBOMB, 2));
		// Horizontally, nearest is 1.0 from the aimed point, besideAim 1.91 and behindIt 2.3. The
		// blast then centres on nearest: behindIt is 1.3 from it and loses 3 like nearest, while
		// besideAim is 2.69 away and stays at 20.
		assertEquals(List.of(17f, 17f, 20f), List.of(nearest.m_21223_(), behindIt.m_21223_(), besideAim.m_21223_()));
	}

	@Test
	void shurikenHitsOneMob() {
		Zombie first = mob(10.5, 0.5), second = mob(11.5, 0.5);
		use(sword(BW_KNIGHTSSWORD, BW_SKILL_GEMSHURIKEN, 4));
		server.tick(40);
		// Two mobs stand in a row, 10 and 11 blocks ahead. A combined 38 after 40 ticks means
		// exactly one hit of 2, the level-4 value in the tooltip.
		assertEquals(38f, first.m_21223_() + second.m_21223_());
	}

	@Test
	void vortex() {
		floor();
		Zombie inside = mob(7.5, 0.5), outside = mob(12.5, 0.5);
		use(sword(BW_KNIGHTSSWORD, BW_SKILL_GEMVORTEX, 2));
		server.tick(250);
		// Over 250 ticks the level-2 vortex takes 8 from the mob 7 blocks away and leaves the one
		// at 12 untouched; the tolerance covers float rounding over many small hits.
		assertEquals(12f, inside.m_21223_(), 1e-4);
		assertEquals(20f, outside.m_21223_());
		assertTrue(inside.getDeltaMovement().f_82479_ < 0, "pulled back toward the centre");
	}

	@Test
	void thunderbolt() {
		Zombie inside = mob(8.5, 0.5), outside = mob(12.5, 0.5);
		use(sword(BW_KNIGHTSSWORD, BW_SKILL_GEMTHUNDERBOLT, 1));
		// Right after casting, the caster is moved to (5, 64, 5) and a jump gives no motion.
		player.m_6034_(5, 64, 5);
		player.jumpFromGround();
		assertEquals("(0.00, 0.00, 0.00)", player.getDeltaMovement().toString());
		server.tick(20);
		// After 20 ticks the caster is back at the cast point and the mob 8 blocks ahead has lost
		// 1. After 180 more it has lost 10, the mob at 12 blocks is still at 20, both effects are
		// gone, and a jump gives 0.42 again.
		assertEquals("(0.50, 64.00, 0.50)", player.m_20182_().toString());
		assertEquals(19f, inside.m_21223_());
		server.tick(180);
		assertEquals(List.of(10f, 20f), List.of(inside.m_21223_(), outside.m_21223_()));
		assertNull(player.getEffect(MobEffects.f_19597_));
		assertNull(player.getEffect(MobEffects.f_19603_));
		player.jumpFromGround();
		assertEquals(0.42, player.getDeltaMovement().f_82480_);
	}

	@Test
	void thunderShieldFollowsTheCaster() {
		Zombie first = mob(3.5, 0.5), second = mob(20.5, 0.5);
		use(sword(BW_KNIGHTSSWORD, BW_SKILL_GEM_THUNDER_SHIELD, 2));
		server.tick(50);
		player.m_6034_(18.5, 64, 0.5);
		server.tick(60);
		// The first mob is 3 blocks from the cast point and the second is 20. Moving the caster to
		// x 18.5 after 50 ticks puts the second 2 blocks away. Losses of 2 and 3 show that the
		// shield follows the caster rather than staying where it was cast.
		assertEquals(List.of(18f, 17f), List.of(first.m_21223_(), second.m_21223_()));
	}

	@Test
	void starlightFormation() {
		Zombie atAim = mob(20.5, 0.5), nearCaster = mob(3.5, 0.5);
		use(sword(BW_KNIGHTSSWORD, BWSKILL_GEM_STARLIGHT_FORMATION, 2));
		server.tick(10);
		// The formation lands at the aimed point 20 blocks ahead. The mob there has f_19597_ at
		// amplifier 1 after 10 ticks and loses 10 by tick 110, while the mob 3 blocks from the
		// caster stays untouched.
		assertEquals(1, atAim.getEffect(MobEffects.f_19597_).getAmplifier());
		server.tick(100);
		assertEquals(List.of(10f, 20f), List.of(atAim.m_21223_(), nearCaster.m_21223_()));
	}

	@Test
	void killRewards() {
		Zombie meleeVictim = mob(1.5, 0.5);
		meleeVictim.setHealth(5);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BWBLOODSWORD.get()));
		player.attack(meleeVictim);
		// A melee kill with BWBLOODSWORD on a mob at 5 health must give exactly f_19605_ at
		// amplifier 1 for 100 ticks.
		assertEquals(Map.of(MobEffects.f_19605_, 1), effects(player));
		assertEquals(100, player.getEffect(MobEffects.f_19605_).getDuration());

		Zombie skillVictim = mob(3.5, 0.5);
		skillVictim.setHealth(2);
		// A level-1 whirlwind deals 2, enough to kill this mob at 2 health. The guard sword's
		// reward, f_19617_ at amplifier 1 for 200 ticks, must also follow a kill by a skill.
		use(sword(BW_GUARDSWORD, BW_SKILL_GEMWHIRLWIND, 1));
		assertEquals(1, player.getEffect(MobEffects.f_19617_).getAmplifier());
		assertEquals(200, player.getEffect(MobEffects.f_19617_).getDuration());
	}

	@Test
	void hitEffects() {
		Zombie mob = mob(1.5, 0.5);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BW_FROSTSWORD.get()));
		player.attack(mob);
		// One frost sword hit gives f_19597_ at amplifier 1 for 100 ticks.
		assertEquals(100, mob.getEffect(MobEffects.f_19597_).getDuration());
		assertEquals(1, mob.getEffect(MobEffects.f_19597_).getAmplifier());

		player.m_36324_().setFoodLevel(10);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BW_BREADSWORD.get()));
		// The bread sword is held for 12 ticks, then one hit raises food from 10 to 12.
		server.tick(12);
		player.attack(mob);
		assertEquals(12, player.m_36324_().getFoodLevel());
	}

	@Test
	void heldEffects() {
		ServerLevel nether = server.createLevel(Level.f_46429_);
		// Each map must match exactly, so any extra effect fails. The hell walker is checked in
		// the f_46429_ level, and the blackstone sword only after the day time is set to 13000.
		assertEquals(Map.of(MobEffects.f_19606_, 0), held(BW_KNIGHTSSWORD, level));
		assertEquals(Map.of(MobEffects.f_19606_, 1, MobEffects.f_19597_, 0), held(BW_BLACK_SWORD, level));
		assertEquals(Map.of(MobEffects.f_19596_, 1), held(BW_BRIGHTNESSSWORD, level));
		assertEquals(Map.of(MobEffects.f_19607_, 0), held(BW_FLAME_SWORD, level));
		assertEquals(Map.of(MobEffects.f_19600_, 1), held(BW_HELL_WALKER, nether));
		assertEquals(Map.of(MobEffects.f_19595_, 0), held(BW_HONOR_SWORD, level));
		level.setDayTime(13000);
		assertEquals(Map.of(MobEffects.f_19596_, 1), held(BW_BLACKSTONESWORD, level));
	}

	@Test
	void brightSwordLight() {
		BlockPos feet = new BlockPos(0, 64, 0);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BW_BRIGHT_SWORD.get()));
		// One tick holding the sword places f_152480_ at the feet. It stays for 99 more ticks
		// after the hand is emptied, and on the 100th the position answers m_60795_ as true.
		server.tick();
		assertSame(Blocks.f_152480_, level.m_8055_(feet).block());
		player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		server.tick(99);
		assertSame(Blocks.f_152480_, level.m_8055_(feet).block());
		server.tick();
		assertTrue(level.m_8055_(feet).m_60795_());
	}
}
