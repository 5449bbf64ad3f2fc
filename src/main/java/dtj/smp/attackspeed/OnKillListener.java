/*
 * Ties attack speed to player events and to the plugin's custom items. A death caused by another
 * player lowers the victim's base speed by 0.2 and drops an indicator; at 0.1 or below the victim
 * is banned and kicked. Right-clicking an indicator raises speed by 0.2 and uses one up. Speeds
 * live in the players config under each player's name and are restored on join. Right-clicking a
 * revive beacon opens a menu of banned names, and clicking a name pardons it and resets its stored
 * speed to 4.
 */
package dtj.smp.attackspeed;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class OnKillListener implements Listener 
{
    @EventHandler
    public void onJoin(PlayerJoinEvent e) 
    {
        Player player = e.getPlayer();
        // Players the plugin has never changed have no entry, so their attack speed is left as it
        // is.
        if(!(PluginConfig.get().contains(player.getName())))
        {
            return;
        }
        Attribute speed = Attribute.GENERIC_ATTACK_SPEED;
        player.getAttribute(speed).setBaseValue(PluginConfig.get().getDouble(player.getName()));
    }

    @EventHandler
    public void onDie(PlayerDeathEvent e)
    {
        Player player = e.getEntity();
        // Deaths with no killer, such as falls, leave speed unchanged.
        if(player.getKiller() == null)
        {
            return;
        }
        if(player.getKiller() instanceof Player)
        {
            Attribute speed = Attribute.GENERIC_ATTACK_SPEED;
            double currentSpeed = player.getAttribute(speed).getBaseValue();

            if(!PluginConfig.get().contains(player.getName()))
            {
                PluginConfig.get().addDefault(player.getName(), player.getAttribute(speed));
            }
            PluginConfig.get().set(player.getName(), currentSpeed - 0.2);
            // Saved to disk right away here; the right-click change below waits for a later save,
            // such as the one in onDisable.
            PluginConfig.save();
            player.getAttribute(speed).setBaseValue(currentSpeed - 0.2);

            ItemStack attackIndicator = AttackSpeed.getAIItem();
            player.getWorld().dropItem(player.getEyeLocation(), attackIndicator);

            if(player.getAttribute(speed).getBaseValue() <= 0.1)
            {
                // The ban goes on the name list, the same list getBannedPlayers reads for the
                // revive menu. A null expiry makes it permanent.
                Bukkit.getBanList(BanList.Type.NAME).addBan(player.getName(), "You have reached 0 attack speed", null, "console");
                player.kickPlayer("You have reached 0 attack speed, so you are banned from the server");
            }
        }
    }

    @EventHandler
    public void rightClick(PlayerInteractEvent e)
    {
        // The interact event fires once per hand, so limiting it to the main hand keeps one click
        // from counting twice.
        if (e.getHand() == EquipmentSlot.HAND && (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
            if (isAttackIndicator(e.getPlayer().getInventory().getItemInMainHand())) {
                Player p = e.getPlayer();

                Attribute speed = Attribute.GENERIC_ATTACK_SPEED;
                double currentSpeed = p.getAttribute(speed).getBaseValue();

                if(!PluginConfig.get().contains(p.getName()))
                {
                    PluginConfig.get().addDefault(p.getName(), p.getAttribute(speed));
                }

                PluginConfig.get().set(p.getName(), currentSpeed + 0.2);
                p.getAttribute(speed).setBaseValue(currentSpeed + 0.2);

                // Takes one item off the held stack; an amount of 0 leaves the slot empty.
                e.getPlayer().getInventory().getItemInMainHand()
                .setAmount(e.getPlayer().getInventory().getItemInMainHand().getAmount() - 1);
            }

            if (isReviveBeacon(e.getPlayer().getInventory().getItemInMainHand())
                    && AttackSpeed.getBannedPlayers().size() > 0) {
                Inventory reviver = Bukkit.createInventory(e.getPlayer(), 27, "Revive Beacon");

                int playerIndex = 0;
                for (String p : AttackSpeed.getBannedPlayers()) {
                    // The menu has 27 slots, so banned names past the 27th are not shown.
                    if (playerIndex == reviver.getSize()) {
                        break;
                    }
                    // Each entry is a diamond whose display name is the banned name; onMenuClick
                    // reads that name back to choose whom to pardon.
                    ItemStack playerReviver = new ItemStack(Material.DIAMOND, 1);
                    ItemMeta playerReviverMeta = playerReviver.getItemMeta();
                    playerReviverMeta.setDisplayName(p);
                    List<String> lores = new ArrayList<String>();
                    lores.add("Revive " + p);
                    playerReviverMeta.setLore(lores);
                    playerReviver.setItemMeta(playerReviverMeta);
                    reviver.setItem(playerIndex, playerReviver);
                    playerIndex++;
                }

                e.getPlayer().openInventory(reviver);
            }
        }
    }

    @EventHandler
    public void onMenuClick(InventoryClickEvent e)
    {
        // The menu is recognised by its title, ignoring case, so clicks in any other view with
        // this title are cancelled too.
        if (e.getView().getTitle().equalsIgnoreCase("Revive Beacon")) {
            // The beacon must still be in the main hand when the click happens, so moving it away
            // before clicking revives no one.
            if (e.getCurrentItem() != null && e.getCurrentItem().getType() == Material.DIAMOND
                    && isReviveBeacon(e.getWhoClicked().getInventory().getItemInMainHand())) {
                for (String p : AttackSpeed.getBannedPlayers()) {
                    if (e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(p)) {
                        // Setting the stored speed to 4 means onJoin gives the revived player a
                        // base speed of 4 on their next login. Names match ignoring case.
                        PluginConfig.get().set(p, 4);
                        Bukkit.getBanList(BanList.Type.NAME).pardon(p);
                        // One revive beacon is used up for each revived name.
                        e.getWhoClicked().getInventory().getItemInMainHand()
                                .setAmount(e.getWhoClicked().getInventory().getItemInMainHand().getAmount() - 1);

                        e.getWhoClicked().closeInventory();
                        e.getWhoClicked().sendMessage("§cRevived " + p);
                    }
                }

            }
            // Cancelled in every case, so items can't be taken out of or moved into the menu.
            e.setCancelled(true);
        }
    }

    private static boolean isAttackIndicator(ItemStack item)
    {
        // Checks type plus the exact display name, colour codes included; a nether star with no
        // custom name fails the check.
        return item != null && item.getType() == Material.NETHER_STAR && item.hasItemMeta()
                && item.getItemMeta().getDisplayName().equals(AttackSpeed.getAIItem().getItemMeta().getDisplayName());
    }

    private static boolean isReviveBeacon(ItemStack item)
    {
        // The expected name is written out here and must stay equal to the one set in
        // addReviveBeacon.
        return item != null && item.getType() == Material.BEACON && item.hasItemMeta()
                && item.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "" + ChatColor.BOLD + "Revive Beacon");
    }
    
}
