/*
 * Registers one creative tab in the blacksmith_weapon namespace and fills it with the mod's block
 * and items. Title, icon and contents are given to a builder as values or callbacks, so the other
 * registers are read only when the tab's contents are built, after their objects exist.
 */
package net.mcreator.blacksmithweapon.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class BlacksmithWeaponModTabs {
	/**
	 * Keyed by Registries.f_279569_ rather than a ForgeRegistries constant, but in the same
	 * namespace as the block and item registers.
	 */
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.f_279569_, "blacksmith_weapon");
	/**
	 * The title is the string item_group.blacksmith_weapon.blacksmithweapon passed through
	 * Component.m_237115_, and the icon is a supplier, so the ItemStack of Blocks.f_50625_ is made
	 * on demand rather than when this class loads.
	 */
	public static final RegistryObject<CreativeModeTab> BLACKSMITHWEAPON = REGISTRY.register("blacksmithweapon",
			() -> CreativeModeTab.builder().m_257941_(Component.m_237115_("item_group.blacksmith_weapon.blacksmithweapon")).m_257737_(() -> new ItemStack(Blocks.f_50625_))
					.m_257501_((parameters, tabData) -> {
						// The ore is reached through its block and m_5456_ rather than the item
						// field BW_BRILLIANT_METAL_ORE, and it leads the list although its item is
						// registered sixth.
						tabData.m_246326_(BlacksmithWeaponModBlocks.BW_BRILLIANT_METAL_ORE.get().m_5456_());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_RAW_BRILLIANT_METAL.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_BRILLIANT_METAL.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_GLUTTON_BOTTLE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_EXPERIENCECRYSTAL.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_FUSIONORE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_SKILL_GEMLUNGE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_SKILL_GEMSCATTER.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_SKILL_GEMWHIRLWIND.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BWSKILLGEMSHOCKWAVE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_SKILL_GEMBOMB.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_SKILL_GEMSHURIKEN.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BWSKILL_GEM_STARLIGHT_FORMATION.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_SKILL_GEM_THUNDER_SHIELD.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_SKILL_GEMVORTEX.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_SKILL_GEMTHUNDERBOLT.get());
						// Weapons follow in pairs, each weapon before its template, as in the item
						// register.
						tabData.m_246326_(BlacksmithWeaponModItems.BW_HELL_WALKER.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_HELL_WALKER_TEMPLATE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_KNIGHTSSWORD.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_KNIGHTSSWORD_TEMPLATE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_FLAME_SWORD.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_FLAME_SWORD_TEMPLATE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_HONOR_SWORD.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_HONOR_SWORD_TEMPLATE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_BLACKSTONESWORD.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_BLACKSTONESWORD_TEMPLATE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_BREADSWORD.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_BREADSWORD_TEMPLATE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_BRIGHTNESSSWORD.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_BRIGHTNESSSWORD_TEMPLATE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_BLACK_SWORD.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_BLACK_SWORD_TEMPLATE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_BRIGHT_SWORD.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_BRIGHT_SWORD_TEMPLATE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_FROSTSWORD.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_FROSTSWORD_TEMPLATE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BWBLOODSWORD.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BWBLOODSWORD_TEMPLATE.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_GUARDSWORD.get());
						tabData.m_246326_(BlacksmithWeaponModItems.BW_GUARDSWORD_TEMPLATE.get());
						// With the ore reached through its block, these calls name each of the
						// other 40 item fields once, the coin last.
						tabData.m_246326_(BlacksmithWeaponModItems.BW_BRIGHT_COIN.get());
					}).m_257652_());
}
