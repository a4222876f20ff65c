package net.mcreator.blacksmithweapon;

import static net.mcreator.blacksmithweapon.init.BlacksmithWeaponModItems.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** The rules and error paths the jobs rest on. */
class RulesTest extends HostTest {
	@Test
	void upgradesWithoutAGemKeepTheSkill() {
		ItemStack sword = smith(sword(BW_KNIGHTSSWORD, BW_SKILL_GEMLUNGE, 1), BW_KNIGHTSSWORD_TEMPLATE);
		CompoundTag tag = sword.m_41783_();
		assertEquals(List.of(2, 2f, "dash"), List.of(tag.m_128451_("StrengthLevel"), tag.m_128457_("AdditionalDamage"), tag.m_128461_("SkillType")));

		ItemStack plain = new ItemStack(BW_FROSTSWORD.get());
		plain.m_41720_().m_7836_(plain, level, player);
		assertEquals(1, plain.m_41783_().m_128451_("StrengthLevel"));
		assertFalse(plain.m_41783_().m_128441_("SkillType"));
	}

	@Test
	void aSwordWithoutASkillPassesAndSetsNoCooldown() {
		ItemStack sword = sword(BW_GUARDSWORD, null, 2);
		assertEquals(PASS, use(sword));
		assertFalse(player.m_36335_().m_41519_(sword.m_41720_()));
	}

	@Test
	void gluttonBottleAtLevelEightOnlyTellsThePlayer() {
		player.f_36078_ = 8;
		ItemStack bottle = new ItemStack(BW_GLUTTON_BOTTLE.get());
		assertEquals(SUCCESS, use(bottle));
		assertEquals(List.of(Component.m_237113_("\u7ECF\u9A8C\u4E0D\u8DB3")), player.messages);
		assertEquals(List.of(8, 0, 0, 1), List.of(player.f_36078_, player.experiencePoints, player.inventory.size(), bottle.getCount()));
	}

	@Test
	void everySwordCoolsDownAsItsTooltipSaysAndEverySkillSparesTheCaster() {
		floor();
		for (int x = 2; x <= 20; x += 3)
			mob(x + 0.5, 0.5);
		for (Gem gem : GEMS) {
			for (RegistryObject<Item> sword : SWORDS)
				assertEquals(SUCCESS, use(sword(sword, gem.item(), 2)), gem.skill());
			server.tick(gem.cooldown() - 1);
			assertTrue(SWORDS.stream().allMatch(sword -> player.m_36335_().m_41519_(sword.get())), gem.skill());
			server.tick();
			assertTrue(SWORDS.stream().noneMatch(sword -> player.m_36335_().m_41519_(sword.get())), gem.skill());
		}
		assertEquals(20f, player.m_21223_());
	}

	@Test
	void timedSkillsLeaveTheBusWhenTheyEnd() {
		floor();
		int idle = tickListeners();
		// Each skill with the ticks until its effect ends (the vortex shot lands on tick 7).
		List<Map.Entry<RegistryObject<Item>, Integer>> skills = List.of(Map.entry(BWSKILLGEMSHOCKWAVE, 20), Map.entry(BW_SKILL_GEMSHURIKEN, 41),
				Map.entry(BW_SKILL_GEMVORTEX, 208), Map.entry(BW_SKILL_GEMTHUNDERBOLT, 200), Map.entry(BW_SKILL_GEM_THUNDER_SHIELD, 101),
				Map.entry(BWSKILL_GEM_STARLIGHT_FORMATION, 101));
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
		player.setHealth(0);
		server.tick();
		assertEquals(idle, tickListeners());
	}

	@Test
	void twoThunderShieldsRunSideBySide() {
		Zombie mob = mob(3.5, 0.5);
		use(sword(BW_KNIGHTSSWORD, BW_SKILL_GEM_THUNDER_SHIELD, 2));
		use(sword(BW_FLAME_SWORD, BW_SKILL_GEM_THUNDER_SHIELD, 2));
		assertEquals(2, tickListeners());
		server.tick(200);
		assertEquals(10f, mob.m_21223_());
	}

	@Test
	void heldEffectsKeepToDayNightAndTheNether() {
		level.setDayTime(24000 + 12500);
		assertEquals(Map.of(), held(BW_BLACKSTONESWORD, level));
		assertEquals(Map.of(), held(BW_BRIGHTNESSSWORD, level));
		assertEquals(Map.of(), held(BW_HELL_WALKER, level));
	}

	@Test
	void hitRewardsNeedAKillOrAFullSwing() {
		Zombie mob = mob(1.5, 0.5);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BWBLOODSWORD.get()));
		player.attack(mob);
		assertEquals(Map.of(), effects(player));

		player.m_36324_().setFoodLevel(10);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BW_BREADSWORD.get()));
		server.tick(11);
		player.attack(mob);
		assertEquals(10, player.m_36324_().getFoodLevel());
	}
}
