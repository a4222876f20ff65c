/*
 * Declares every item of the blacksmith_weapon namespace as a deferred entry: each field calls
 * REGISTRY.register with a fixed name and a supplier, and the private block helper turns an
 * already registered block into a matching block item under the block's own name. No item is
 * constructed while this class loads; each supplier runs once the register is bound to the mod
 * event bus and item registration fires, and only after that may the RegistryObject fields be read
 * with get(). BlacksmithWeaponModTabs reads these fields to fill its creative tab.
 */
package net.mcreator.blacksmithweapon.init;

import net.mcreator.blacksmithweapon.item.BwBlackSwordItem;
import net.mcreator.blacksmithweapon.item.BwBlackSwordTemplateItem;
import net.mcreator.blacksmithweapon.item.BwBlackstoneswordItem;
import net.mcreator.blacksmithweapon.item.BwBlackstoneswordTemplateItem;
import net.mcreator.blacksmithweapon.item.BwBreadswordItem;
import net.mcreator.blacksmithweapon.item.BwBreadswordTemplateItem;
import net.mcreator.blacksmithweapon.item.BwBrightCoinItem;
import net.mcreator.blacksmithweapon.item.BwBrightSwordItem;
import net.mcreator.blacksmithweapon.item.BwBrightSwordTemplateItem;
import net.mcreator.blacksmithweapon.item.BwBrightnessswordItem;
import net.mcreator.blacksmithweapon.item.BwBrightnessswordTemplateItem;
import net.mcreator.blacksmithweapon.item.BwBrilliantMetalItem;
import net.mcreator.blacksmithweapon.item.BwExperiencecrystalItem;
import net.mcreator.blacksmithweapon.item.BwFlameSwordItem;
import net.mcreator.blacksmithweapon.item.BwFlameSwordTemplateItem;
import net.mcreator.blacksmithweapon.item.BwFrostswordItem;
import net.mcreator.blacksmithweapon.item.BwFrostswordTemplateItem;
import net.mcreator.blacksmithweapon.item.BwFusionoreItem;
import net.mcreator.blacksmithweapon.item.BwGluttonBottleItem;
import net.mcreator.blacksmithweapon.item.BwGuardswordItem;
import net.mcreator.blacksmithweapon.item.BwGuardswordTemplateItem;
import net.mcreator.blacksmithweapon.item.BwHellWalkerItem;
import net.mcreator.blacksmithweapon.item.BwHellWalkerTemplateItem;
import net.mcreator.blacksmithweapon.item.BwHonorSwordItem;
import net.mcreator.blacksmithweapon.item.BwHonorSwordTemplateItem;
import net.mcreator.blacksmithweapon.item.BwKnightsswordItem;
import net.mcreator.blacksmithweapon.item.BwKnightsswordTemplateItem;
import net.mcreator.blacksmithweapon.item.BwRawBrilliantMetalItem;
import net.mcreator.blacksmithweapon.item.BwSkillGemThunderShieldItem;
import net.mcreator.blacksmithweapon.item.BwSkillGembombItem;
import net.mcreator.blacksmithweapon.item.BwSkillGemlungeItem;
import net.mcreator.blacksmithweapon.item.BwSkillGemscatterItem;
import net.mcreator.blacksmithweapon.item.BwSkillGemshurikenItem;
import net.mcreator.blacksmithweapon.item.BwSkillGemthunderboltItem;
import net.mcreator.blacksmithweapon.item.BwSkillGemvortexItem;
import net.mcreator.blacksmithweapon.item.BwSkillGemwhirlwindItem;
import net.mcreator.blacksmithweapon.item.BwbloodswordItem;
import net.mcreator.blacksmithweapon.item.BwbloodswordTemplateItem;
import net.mcreator.blacksmithweapon.item.BwskillGemStarlightFormationItem;
import net.mcreator.blacksmithweapon.item.BwskillgemshockwaveItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlacksmithWeaponModItems {
	/**
	 * Every register call below resolves its name against the blacksmith_weapon namespace; the
	 * string passed to register, not the Java field name, is the item's id, so it must stay
	 * lowercase and unique, since DeferredRegister rejects a second entry with the same name.
	 */
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "blacksmith_weapon");
	/**
	 * The supplier is a lambda rather than a shared instance so that the Item is created inside
	 * item registration, when the register asks for it.
	 */
	public static final RegistryObject<Item> BW_HELL_WALKER = REGISTRY.register("bw_hell_walker", () -> new BwHellWalkerItem());
	public static final RegistryObject<Item> BW_HELL_WALKER_TEMPLATE = REGISTRY.register("bw_hell_walker_template", () -> new BwHellWalkerTemplateItem());
	/**
	 * Items that are not weapons, such as this crystal, the metals and the coin, are plain
	 * registrations with no template partner.
	 */
	public static final RegistryObject<Item> BW_EXPERIENCECRYSTAL = REGISTRY.register("bw_experiencecrystal", () -> new BwExperiencecrystalItem());
	public static final RegistryObject<Item> BW_BRILLIANT_METAL = REGISTRY.register("bw_brilliant_metal", () -> new BwBrilliantMetalItem());
	public static final RegistryObject<Item> BW_RAW_BRILLIANT_METAL = REGISTRY.register("bw_raw_brilliant_metal", () -> new BwRawBrilliantMetalItem());
	/**
	 * Unlike the other fields this goes through the block helper, which touches
	 * BlacksmithWeaponModBlocks and so loads that class first; only the block's id is read now,
	 * while the block itself is fetched later inside the item supplier, after blocks have been
	 * registered.
	 */
	public static final RegistryObject<Item> BW_BRILLIANT_METAL_ORE = block(BlacksmithWeaponModBlocks.BW_BRILLIANT_METAL_ORE);
	public static final RegistryObject<Item> BW_FUSIONORE = REGISTRY.register("bw_fusionore", () -> new BwFusionoreItem());
	/**
	 * Some skill gem names omit underscores, such as bwskillgemshockwave and
	 * bwskill_gem_starlight_formation, and since those strings are the ids they must be used
	 * exactly as written wherever these items are looked up by name.
	 */
	public static final RegistryObject<Item> BW_SKILL_GEMLUNGE = REGISTRY.register("bw_skill_gemlunge", () -> new BwSkillGemlungeItem());
	public static final RegistryObject<Item> BW_SKILL_GEMSCATTER = REGISTRY.register("bw_skill_gemscatter", () -> new BwSkillGemscatterItem());
	public static final RegistryObject<Item> BW_GLUTTON_BOTTLE = REGISTRY.register("bw_glutton_bottle", () -> new BwGluttonBottleItem());
	public static final RegistryObject<Item> BW_SKILL_GEMWHIRLWIND = REGISTRY.register("bw_skill_gemwhirlwind", () -> new BwSkillGemwhirlwindItem());
	public static final RegistryObject<Item> BWSKILLGEMSHOCKWAVE = REGISTRY.register("bwskillgemshockwave", () -> new BwskillgemshockwaveItem());
	public static final RegistryObject<Item> BW_SKILL_GEMBOMB = REGISTRY.register("bw_skill_gembomb", () -> new BwSkillGembombItem());
	public static final RegistryObject<Item> BW_SKILL_GEMSHURIKEN = REGISTRY.register("bw_skill_gemshuriken", () -> new BwSkillGemshurikenItem());
	public static final RegistryObject<Item> BWSKILL_GEM_STARLIGHT_FORMATION = REGISTRY.register("bwskill_gem_starlight_formation", () -> new BwskillGemStarlightFormationItem());
	public static final RegistryObject<Item> BW_SKILL_GEM_THUNDER_SHIELD = REGISTRY.register("bw_skill_gem_thunder_shield", () -> new BwSkillGemThunderShieldItem());
	public static final RegistryObject<Item> BW_SKILL_GEMVORTEX = REGISTRY.register("bw_skill_gemvortex", () -> new BwSkillGemvortexItem());
	public static final RegistryObject<Item> BW_SKILL_GEMTHUNDERBOLT = REGISTRY.register("bw_skill_gemthunderbolt", () -> new BwSkillGemthunderboltItem());
	/**
	 * From here each weapon is declared together with its template, the weapon first;
	 * BW_HELL_WALKER and its template above follow the same pairing.
	 */
	public static final RegistryObject<Item> BW_KNIGHTSSWORD = REGISTRY.register("bw_knightssword", () -> new BwKnightsswordItem());
	public static final RegistryObject<Item> BW_KNIGHTSSWORD_TEMPLATE = REGISTRY.register("bw_knightssword_template", () -> new BwKnightsswordTemplateItem());
	public static final RegistryObject<Item> BW_FLAME_SWORD = REGISTRY.register("bw_flame_sword", () -> new BwFlameSwordItem());
	public static final RegistryObject<Item> BW_FLAME_SWORD_TEMPLATE = REGISTRY.register("bw_flame_sword_template", () -> new BwFlameSwordTemplateItem());
	public static final RegistryObject<Item> BW_HONOR_SWORD = REGISTRY.register("bw_honor_sword", () -> new BwHonorSwordItem());
	public static final RegistryObject<Item> BW_HONOR_SWORD_TEMPLATE = REGISTRY.register("bw_honor_sword_template", () -> new BwHonorSwordTemplateItem());
	public static final RegistryObject<Item> BW_BLACKSTONESWORD = REGISTRY.register("bw_blackstonesword", () -> new BwBlackstoneswordItem());
	public static final RegistryObject<Item> BW_BLACKSTONESWORD_TEMPLATE = REGISTRY.register("bw_blackstonesword_template", () -> new BwBlackstoneswordTemplateItem());
	public static final RegistryObject<Item> BW_BREADSWORD = REGISTRY.register("bw_breadsword", () -> new BwBreadswordItem());
	public static final RegistryObject<Item> BW_BREADSWORD_TEMPLATE = REGISTRY.register("bw_breadsword_template", () -> new BwBreadswordTemplateItem());
	public static final RegistryObject<Item> BW_BRIGHTNESSSWORD = REGISTRY.register("bw_brightnesssword", () -> new BwBrightnessswordItem());
	public static final RegistryObject<Item> BW_BRIGHTNESSSWORD_TEMPLATE = REGISTRY.register("bw_brightnesssword_template", () -> new BwBrightnessswordTemplateItem());
	public static final RegistryObject<Item> BW_BLACK_SWORD = REGISTRY.register("bw_black_sword", () -> new BwBlackSwordItem());
	public static final RegistryObject<Item> BW_BLACK_SWORD_TEMPLATE = REGISTRY.register("bw_black_sword_template", () -> new BwBlackSwordTemplateItem());
	public static final RegistryObject<Item> BW_BRIGHT_SWORD = REGISTRY.register("bw_bright_sword", () -> new BwBrightSwordItem());
	public static final RegistryObject<Item> BW_BRIGHT_SWORD_TEMPLATE = REGISTRY.register("bw_bright_sword_template", () -> new BwBrightSwordTemplateItem());
	public static final RegistryObject<Item> BW_FROSTSWORD = REGISTRY.register("bw_frostsword", () -> new BwFrostswordItem());
	public static final RegistryObject<Item> BW_FROSTSWORD_TEMPLATE = REGISTRY.register("bw_frostsword_template", () -> new BwFrostswordTemplateItem());
	/**
	 * The blood sword's field and id drop the underscore after bw, and its template follows the
	 * same spelling.
	 */
	public static final RegistryObject<Item> BWBLOODSWORD = REGISTRY.register("bwbloodsword", () -> new BwbloodswordItem());
	public static final RegistryObject<Item> BWBLOODSWORD_TEMPLATE = REGISTRY.register("bwbloodsword_template", () -> new BwbloodswordTemplateItem());
	public static final RegistryObject<Item> BW_GUARDSWORD = REGISTRY.register("bw_guardsword", () -> new BwGuardswordItem());
	public static final RegistryObject<Item> BW_GUARDSWORD_TEMPLATE = REGISTRY.register("bw_guardsword_template", () -> new BwGuardswordTemplateItem());
	/**
	 * The coin is the last entry; an item added after it must also be listed in
	 * BlacksmithWeaponModTabs to appear in that tab, since the tab names each item explicitly.
	 */
	public static final RegistryObject<Item> BW_BRIGHT_COIN = REGISTRY.register("bw_bright_coin", () -> new BwBrightCoinItem());
	/**
	 * Registers a plain BlockItem with default properties under a name derived from the block's id
	 * through m_135815_, so the block and item names move together; getId() is usable at once,
	 * whereas block.get() waits inside the supplier because the block exists only after block
	 * registration.
	 */
	private static RegistryObject<Item> block(RegistryObject<Block> block) {
		// The supplier captures the block RegistryObject, not the Block, so it reads the
		// registered instance when it runs; invoking it before block registration would fail in
		// get().
		return REGISTRY.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
