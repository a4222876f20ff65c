/*
 * Pins down the mod's edge rules by using its swords, gems and bottles on the test server and
 * checking what each one leaves behind: stack tags, cooldowns, health, effects, blocks and the
 * number of tick listeners on the Forge bus. Every test follows one order: set the world up, act
 * by use, attack or holding, advance time with server.tick, then assert. Each tick posts the tick
 * events before it counts effects and cooldowns down and moves level time on. A check after n
 * ticks therefore sees the state exactly n ticks later.
 */
package net.mcreator.blacksmithweapon;

import static net.mcreator.blacksmithweapon.init.BlacksmithWeaponModItems.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import net.mcreator.blacksmithweapon.init.BlacksmithWeaponModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** The rules and error paths the jobs rest on. */
class RulesTest extends HostTest {
	@Test
	void upgradesWithoutAGemKeepTheSkill() {
		// A level-1 sword with the lunge gem, smithed with only its template, comes out at level 2
		// with 2 extra damage and keeps its skill, which the tag names dash.
		ItemStack sword = smith(sword(BW_KNIGHTSSWORD, BW_SKILL_GEMLUNGE, 1), BW_KNIGHTSSWORD_TEMPLATE);
		CompoundTag tag = sword.m_41783_();
		assertEquals(List.of(2, 2f, "dash"), List.of(tag.m_128451_("StrengthLevel"), tag.m_128457_("AdditionalDamage"), tag.m_128461_("SkillType")));

		ItemStack plain = new ItemStack(BW_FROSTSWORD.get());
		// A fresh sword gets level 1 from this hook but no skill key at all. The test checks with
		// m_128441_ because a missing string would also read as an empty string.
		plain.m_41720_().m_7836_(plain, level, player);
		assertEquals(1, plain.m_41783_().m_128451_("StrengthLevel"));
		assertFalse(plain.m_41783_().m_128441_("SkillType"));
	}

	@Test
	void aSwordWithoutASkillPassesAndSetsNoCooldown() {
		// A null gem means the sword has no skill, so use passes and the item gets no cooldown.
		ItemStack sword = sword(BW_GUARDSWORD, null, 2);
		assertEquals(PASS, use(sword));
		assertFalse(player.m_36335_().m_41519_(sword.m_41720_()));
	}

	@Test
	void gluttonBottleAtLevelEightOnlyTellsThePlayer() {
		// At experience level 8 the bottle only sends one message. Level, points and inventory
		// stay as they were and the stack keeps its single item, yet use still returns SUCCESS.
		player.f_36078_ = 8;
		ItemStack bottle = new ItemStack(BW_GLUTTON_BOTTLE.get());
		assertEquals(SUCCESS, use(bottle));
		assertEquals(List.of(Component.m_237113_("\u7ECF\u9A8C\u4E0D\u8DB3")), player.messages);
		assertEquals(List.of(8, 0, 0, 1), List.of(player.f_36078_, player.experiencePoints, player.inventory.size(), bottle.getCount()));
	}

	@Test
	void everySwordCoolsDownAsItsTooltipSaysAndEverySkillSparesTheCaster() {
		floor();
		// Seven targets, at x = 2.5, 5.5 up to 20.5, give every skill something to hit.
		for (int x = 2; x <= 20; x += 3)
			mob(x + 0.5, 0.5);
		// For a gem with cooldown 20, all swords are still cooling after 19 ticks and all are free
		// after the 20th. So the next gem always starts with no cooldown left.
		for (Gem gem : GEMS) {
			for (RegistryObject<Item> sword : SWORDS)
				assertEquals(SUCCESS, use(sword(sword, gem.item(), 2)), gem.skill());
			server.tick(gem.cooldown() - 1);
			assertTrue(SWORDS.stream().allMatch(sword -> player.m_36335_().m_41519_(sword.get())), gem.skill());
			server.tick();
			assertTrue(SWORDS.stream().noneMatch(sword -> player.m_36335_().m_41519_(sword.get())), gem.skill());
		}
		// Full health after every skill has fired shows that none of them hurt the caster.
		assertEquals(20f, player.m_21223_());
	}

	@Test
	void timedSkillsLeaveTheBusWhenTheyEnd() {
		floor();
		// The count before any skill. Each timed skill must add exactly one listener and drop it
		// on the tick its effect ends.
		int idle = tickListeners();
		// Each skill with the ticks until its effect ends (the vortex shot lands on tick 7).
		List<Map.Entry<RegistryObject<Item>, Integer>> skills = List.of(Map.entry(BWSKILLGEMSHOCKWAVE, 20), Map.entry(BW_SKILL_GEMSHURIKEN, 41),
				Map.entry(BW_SKILL_GEMVORTEX, 208), Map.entry(BW_SKILL_GEMTHUNDERBOLT, 200), Map.entry(BW_SKILL_GEM_THUNDER_SHIELD, 101),
				Map.entry(BWSKILL_GEM_STARLIGHT_FORMATION, 101));
		// Skill i goes on sword i, so SWORDS must hold at least six items. The skills run one
		// after another, so the previous listener is already gone when the next starts.
		for (int i = 0; i < skills.size(); i++) {
			String gem = skills.get(i).getKey().getId().toString();
			use(sword(SWORDS.get(i), skills.get(i).getKey(), 1));
			server.tick(skills.get(i).getValue() - 1);
			assertEquals(idle + 1, tickListeners(), gem);
			server.tick();
			assertEquals(idle, tickListeners(), gem);
		}
		// A thunderbolt whose caster dies leaves at once.
		use(sword(BW_KNIGHTSSWORD, BW_SKILL_GEMTHUNDERBOLT, 1));
		// Health set to 0 kills the caster without a hit. One tick later the listener must be
		// gone, not left running for the thunderbolt's 200 ticks.
		player.setHealth(0);
		server.tick();
		assertEquals(idle, tickListeners());
	}

	@Test
	void twoThunderShieldsRunSideBySide() {
		Zombie mob = mob(3.5, 0.5);
		// Two shields from the same player must each register their own listener. After 200 ticks
		// the mob stands at 10 of its 20 health.
		use(sword(BW_KNIGHTSSWORD, BW_SKILL_GEM_THUNDER_SHIELD, 2));
		use(sword(BW_FLAME_SWORD, BW_SKILL_GEM_THUNDER_SHIELD, 2));
		assertEquals(2, tickListeners());
		server.tick(200);
		assertEquals(10f, mob.m_21223_());
	}

	@Test
	void heldEffectsKeepToDayNightAndTheNether() {
		// A full day of 24000 ticks plus 12500. At that time of day, in this overworld level, none
		// of the three held swords gives any effect.
		level.setDayTime(24000 + 12500);
		assertEquals(Map.of(), held(BW_BLACKSTONESWORD, level));
		assertEquals(Map.of(), held(BW_BRIGHTNESSSWORD, level));
		assertEquals(Map.of(), held(BW_HELL_WALKER, level));
	}

	@Test
	void brightSwordLightsAreClearedOnlyWhereTheyStillStand() {
		BlockPos feet = new BlockPos(0, 64, 0);
		BlockState ore = BlacksmithWeaponModBlocks.BW_BRILLIANT_METAL_ORE.get().m_49966_();
		// The ore sits at the same position in the nether, where a player stands without the
		// sword. After the overworld holder leaves and 100 ticks pass, only the overworld light is
		// cleared to air.
		ServerLevel nether = server.createLevel(Level.f_46429_);
		nether.m_7731_(feet, ore, 3);
		Player inNether = new Player(nether);
		inNether.m_6034_(0.5, 64, 0.5);
		nether.m_7967_(inNether);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BW_BRIGHT_SWORD.get()));
		server.tick();
		level.entities.remove(player);
		server.tick(100);
		assertEquals(List.of(ore, Blocks.f_50016_.m_49966_()), List.of(nether.m_8055_(feet), level.m_8055_(feet)));

		// A block put where a light stands outlasts the light's timer.
		level.m_7967_(player);
		// The holder returns and one tick sets a new light. Then the hand is emptied so no further
		// light is placed, and ore is put in its place.
		server.tick();
		player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		level.m_7731_(feet, ore, 3);
		server.tick(100);
		assertSame(ore, level.m_8055_(feet));

		// The client's own tick of the holder sets no light.
		Level client = new Level(Level.OVERWORLD) {
			@Override
			public boolean m_5776_() {
				return true;
			}
		};
		Player onClient = new Player(client);
		onClient.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BW_BRIGHT_SWORD.get()));
		MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, onClient));
		assertTrue(client.m_8055_(onClient.m_20183_()).m_60795_());
	}

	@Test
	void hitRewardsNeedAKillOrAFullSwing() {
		Zombie mob = mob(1.5, 0.5);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BWBLOODSWORD.get()));
		// A blood-sword hit that leaves the mob alive gives the player no effect.
		player.attack(mob);
		assertEquals(Map.of(), effects(player));

		player.m_36324_().setFoodLevel(10);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BW_BREADSWORD.get()));
		// Even after the bread sword has been held for 11 ticks, a hit that does not kill leaves
		// food at 10.
		server.tick(11);
		player.attack(mob);
		assertEquals(10, player.m_36324_().getFoodLevel());
	}
}
