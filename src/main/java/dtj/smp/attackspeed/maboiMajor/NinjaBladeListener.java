/*
 * Toggles a hidden mode for players holding the ninja blade. Each sneak press with it either makes
 * the player invisible and strips their armour, or restores them. Saved armour lives in one map
 * keyed by player, which show reads and empties, also on quit.
 */
package dtj.smp.attackspeed.maboiMajor;

import dtj.smp.attackspeed.AttackSpeed;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class NinjaBladeListener implements Listener {


    /**
     * A player counts as hidden exactly while present here; the value is the armour they wore
     * before hiding.
     */
    HashMap<Player, ItemStack[]> armorsave = new HashMap<>();

    @EventHandler
    public void PlayerShiftClick(PlayerToggleSneakEvent e) {

        Player p = e.getPlayer();

        // Holding anything else ignores the event, so a hidden player who puts the blade away
        // stays hidden until they sneak with it again or quit.
        if(!p.getInventory().getItemInMainHand().isSimilar(AttackSpeed.getNinjaBlade())) return;


        PotionEffect effect = new PotionEffect(PotionEffectType.INVISIBILITY, 1999980, 0);

        // Only pressing sneak acts; releasing does nothing, so each press flips the state.
        if(e.isSneaking()) {

            if(armorsave.containsKey(p)) {

                show(p);
                p.sendMessage("You are now shown.");

            }else {
                p.addPotionEffect(effect);
                armorsave.put(p, p.getInventory().getArmorContents());
                // The armour was stored on the line above, so clearing the slots here loses
                // nothing.
                p.getInventory().setArmorContents(null);
                p.sendMessage("You are now hidden.");
            }




        }

    }

    @EventHandler
    public void PlayerQuit(PlayerQuitEvent e) {
        show(e.getPlayer());
    }

    /** Shows a hidden player with their armour back; armour put on while hidden goes to the inventory. */
    public void show(Player p) {
        if(armorsave.containsKey(p)) {
            p.removePotionEffect(PotionEffectType.INVISIBILITY);
            // Pieces worn while hidden are moved into the inventory first, because the next line
            // overwrites every armour slot.
            for(ItemStack piece : p.getInventory().getArmorContents()) if(piece != null && piece.getType() != Material.AIR) p.getInventory().addItem(piece);
            p.getInventory().setArmorContents(armorsave.remove(p));
        }
    }
}
