/*
 * Handles the GarneNo command when it gets exactly one argument, matched without regard to case.
 * "on" spawns a snake at the sending player, "reload" restarts the plugin, "execute" changes a
 * block property, and "kill" removes every snake and reports to the sender.
 */
package garneno;

import net.minecraft.server.Block;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

public class SuperMobCommand implements CommandExecutor {
    private final GarneNo plugin;

    public SuperMobCommand(GarneNo plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1) {
            if (args[0].equalsIgnoreCase("on")) {
                // Console senders get no snake and no message.
                if (sender instanceof Player) {
                    // The player is passed both as the location and as the LivingEntity argument.
                    plugin.snakes.add(new Snake(plugin, ((Player) sender).getLocation(), (LivingEntity) sender));
                    sender.sendMessage(ChatColor.GREEN + "Omg! It be a snake!");
                }
            }
            // Reload runs the plugin's own disable and enable, so all snakes die and config.yml is
            // read again.
            if (args[0].equalsIgnoreCase("reload")) {
                plugin.onDisable();
                plugin.onEnable();
            }
            if (args[0].equalsIgnoreCase("execute")) {
               // Gives wool blocks the friction factor of ice, a static change shared by every
               // wool block on the server.
               Block.WOOL.frictionFactor = Block.ICE.frictionFactor;
            }
            if(args[0].equalsIgnoreCase("kill")){
                int snakeCount = plugin.snakes.size();
                while (plugin.snakes.size() > 0) {
                    sender.sendMessage(ChatColor.DARK_AQUA+"Removed " + plugin.snakes.get(0).body.size() + " blocks from snake. ");
                    plugin.snakes.get(0).killSnake();
                }
                sender.sendMessage(ChatColor.GREEN +"Killed " + snakeCount + " snakes.");
            }
        }
        // Always true, so Bukkit never prints the command's usage text, even for unknown or
        // missing arguments.
        return true;
    }
}
