/*
 * Links world events to every snake in the plugin's list. When a snake's target dies, that snake
 * picks the nearest entity and the drops are lost. Breaking any body block makes the breaker the
 * target and shrinks the snake instead of breaking the block. Chunks that hold body blocks are
 * kept loaded.
 */
package garneno;

import org.bukkit.Effect;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.world.ChunkUnloadEvent;

class SnakeListener implements Listener {
    private GarneNo plugin;

    public SnakeListener(GarneNo plugin) {
        this.plugin = plugin;
    }

    @EventHandler(priority = EventPriority.NORMAL)
    public void onEntityDeathEvent(EntityDeathEvent e) {
        Entity ent = e.getEntity();
        if (plugin.snakes.isEmpty()) {
            return;
        }
        for (int i = 0; i < plugin.snakes.size(); i++) {
            Snake snake = plugin.snakes.get(i);
            // Drops are cleared only for a death that is some snake's current target.
            if (snake.getTarget().equals(ent)) {
                snake.targetNearestEntity();
                e.getDrops().clear();
            }
        }
    }



    @EventHandler(priority = EventPriority.NORMAL)
    public void onBlockBreak(BlockBreakEvent e){
        Player p = e.getPlayer();
        if (plugin.snakes.isEmpty()) {
            return;
        }
        for (int i = 0; i < plugin.snakes.size(); i++) {
            Snake snake = plugin.snakes.get(i);
            if (!snake.body.isEmpty()) {
                for (int j = 0; j < snake.body.size(); j++) {
                    // Any body block matches, not only the tail. The snake still loses its tail
                    // block, and the broken block stays because the break is cancelled.
                    if (snake.body.get(j).getLocation().equals(e.getBlock().getLocation())) {
                        plugin.snakes.get(i).setTarget(e.getPlayer());
                        snake.removeTailBlock();
                        p.playEffect(snake.body.get(snake.body.size() - 1).getLocation(), Effect.GHAST_SHOOT, 50);
                        // Checked after the removal, so a snake left with two or fewer blocks is
                        // killed, and the shriek plays at its last remaining block.
                        if(snake.body.size()<=2){
                            p.playEffect(snake.body.get(snake.body.size() - 1).getLocation(), Effect.GHAST_SHRIEK, 50);
                            snake.killSnake();
                        }
                        e.setCancelled(true);
                    }
                }
            }
        }
    }
    @EventHandler(priority = EventPriority.NORMAL)
    public void onChunkUnload(ChunkUnloadEvent e){
        if (plugin.snakes.isEmpty()) {
            return;
        }
        for (int i = 0; i < plugin.snakes.size(); i++) {
            Snake snake = plugin.snakes.get(i);
            if (!snake.body.isEmpty()) {
                for (int j = 0; j < snake.body.size(); j++) {
                    if (snake.body.get(j).getChunk().equals(e.getChunk())){
                        // Cancelling the unload keeps the chunk and its body blocks loaded.
                        e.setCancelled(true);
                    }
                }
            }
        }
    }
}
