// Stand-in for the Bukkit API, not the real thing.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe {
	private final ItemStack result;
	private final Map<Character, Material> ingredients = new HashMap<>();
	private String[] shape = {};

	public ShapedRecipe(NamespacedKey key, ItemStack result) {
		this.result = result.clone();
	}

	public ShapedRecipe shape(String... rows) {
		shape = rows;
		return this;
	}

	public ShapedRecipe setIngredient(char symbol, Material material) {
		ingredients.put(symbol, material);
		return this;
	}

	public ItemStack getResult() {
		return result.clone();
	}

	/** Whether a 3x3 crafting grid, given row by row, holds the shape's ingredients; AIR elsewhere. */
	public boolean matches(Material[] grid) {
		for (int cell = 0; cell < 9; cell++) {
			String row = cell / 3 < shape.length ? shape[cell / 3] : "";
			char symbol = cell % 3 < row.length() ? row.charAt(cell % 3) : ' ';
			if (grid[cell] != ingredients.getOrDefault(symbol, Material.AIR)) {
				return false;
			}
		}
		return true;
	}
}
