/*
 * A snake built from world blocks that crawls toward a living entity, one block per scheduled run.
 * body holds the blocks from tail (index 0) to head (last). The parallel lists oldBody and
 * replaceOld hold each block's original {type id, data} and whether the snake painted that block,
 * and all three gain or lose an entry together. The constructor builds a vertical body and starts
 * a repeating task. Each run calls moveToNext, which picks a step and passes it to addHeadBlock,
 * so the head advances and the tail is trimmed. killSnake strips the body, cancels the task and
 * removes the snake from plugin.snakes.
 */
package garneno;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Snake {

	/**
	 * Scheduler task id, set by startMoving and used by killSnake to cancel the task.
	 */
	public int PID = -1;
	/**
	 * targetNearestEntity ignores entities more than 75 blocks from this spawn point.
	 */
	public Location anchor;
	private boolean digMode = true; 
	/**
	 * Each of these four arrays is {type id, data}, applied with setTypeIdAndData when painting
	 * head, body or dead blocks.
	 */
	private final int[] headTypeId;
	private final int[] bodyTypeId;
	private final int[] bodyTypeId_dead;
	private final int[] headTypeId_dead;
	/**
	 * On the safe-block path, safe mode restores a leaving tail block to its original type, while
	 * the other mode clears it to air.
	 */
	private final boolean safeMode;
	/**
	 * Type ids of blocks the snake passes through without painting them.
	 */
	private List<Integer> safeBlocks = new ArrayList<Integer>();
	/**
	 * Last step taken; getNewDirection never picks its exact reverse. Its initial value of
	 * straight down rules out an upward first step.
	 */
	private Vector prevVector = new Vector(0,-1,0);
	private int hp = 15;
	/**
	 * Base damage to a player before armor is subtracted.
	 */
	private int strength = 10;
	ArrayList<Block> body = new ArrayList<Block>();
	ArrayList<int[]> oldBody = new ArrayList<int[]>();
	ArrayList<Boolean> replaceOld = new ArrayList<Boolean>();
	private volatile Entity target;
	private final int xDirMinus = 0;
	private final int yDirMinus = 1;
	private final int zDirMinus = 2;
	private final int xDirPlus = 3;
	private final int yDirPlus = 4;
	private final int zDirPlus = 5;
	/**
	 * Axis and sign the snake keeps following while the target stays on that side; it starts as
	 * xDirMinus.
	 */
	private int nDir = 0;
	private GarneNo plugin;
	
	public Snake(GarneNo garneno, Location startLoc, LivingEntity target){
		this.plugin = garneno;
		this.target = target;
		bodyTypeId = garneno.getFm().getBody_alive();
		headTypeId = garneno.getFm().getHead_alive();
		headTypeId_dead = garneno.getFm().getHead_dead();
		bodyTypeId_dead = garneno.getFm().getBody_dead();
		safeMode = garneno.getFm().isSafeMode();
		safeBlocks = garneno.getFm().getSafeBlocks();
		Bukkit.broadcastMessage("Snake is now targeting a " + target.getType().toString());
		anchor = startLoc;
		create(startLoc);
	}
	
	private void create(Location startLoc){
		Location loc = startLoc;
		World w = loc.getWorld();
		int x = loc.getBlockX();
		// The head starts two blocks above the start point, and seven more blocks are stacked
		// upward with eat=true, so no tail is dropped and the body grows to eight blocks.
		int y = loc.getBlockY()+2;
		int z = loc.getBlockZ();
		
		Block head = new Location(w,x,y,z).getBlock();
		
		// The first block is recorded but not painted here; it becomes the neck and is painted as
		// body when the next block is added.
		oldBody.add(new int[]{head.getTypeId(), head.getData()});
		body.add(head);
		replaceOld.add(true);
		for(int i=0; i < 7; i++){
			loc = new Location(w,x,y + 1 + i,z);
			addHeadBlock(loc, true);
		}

		targetNearestEntity();
		startMoving();
	}
	
	/**
	 * Bukkit's Vector.multiply changes the vector in place and returns it, so reversed and current
	 * are the same object. If prevVector equals the negated current, alt is returned and stored.
	 * Otherwise the second multiply flips current back, and the original direction is both
	 * returned and stored in prevVector.
	 */
	public Vector findAltPath(Vector current, Vector alt){
		Vector reversed = current.multiply(-1);
		if(prevVector.equals(reversed)){
			current = alt;
			prevVector = current;
		}else{
			prevVector = current.multiply(-1);
		}
		return current;
	}
	
	public void moveToNext(Location curHeadLoc) {
		Vector v;
		Location nextLoc = curHeadLoc;
		
		// Loads the head's chunk before its blocks are read or changed.
		if(!nextLoc.getChunk().isLoaded()){
			nextLoc.getChunk().load();
		}
		
		// When the target is missing, dead or in another world, this run only picks a new target
		// and the snake does not move.
		if(null == target || !target.getWorld().equals(nextLoc.getWorld()) || target.isDead()){
			targetNearestEntity();
		}else{
			double dx = target.getLocation().getBlockX() - body.get(body.size()-1).getLocation().getBlockX();
			double dy = target.getLocation().getBlockY() - body.get(body.size()-1).getLocation().getBlockY();
			double dz = target.getLocation().getBlockZ() - body.get(body.size()-1).getLocation().getBlockZ();
			// With the head already on the target's block, no step is taken and addHeadBlock gets
			// the same location plus the bite result.
			if(dx == 0 && dy == 0 && dz == 0){
				addHeadBlock(nextLoc, hasSnakeBittenTarget());
			}else{
				// The snake keeps its current axis while the target still lies ahead on it. For
				// example, with nDir=xDirPlus, head x=10 and target x=14, dx=4 and the step is +x.
				// Once dx reaches 0, getNewDirection chooses a new axis and updates nDir.
				switch(nDir){
					case xDirMinus:
						dx = target.getLocation().getBlockX() - body.get(body.size()-1).getLocation().getBlockX();
						if(dx < 0){
							v = new Vector(-1,0,0);
						}else{
							v = getNewDirection();
						}
						break;
					case yDirMinus:
						dy = target.getLocation().getBlockY() - body.get(body.size()-1).getLocation().getBlockY();
						if(dy < 0){
							v = new Vector(0,-1,0);
						}else{
							v = getNewDirection();
						}
						break;
					case zDirMinus:
						dz = target.getLocation().getBlockZ() - body.get(body.size()-1).getLocation().getBlockZ();
						if(dz < 0){
							v = new Vector(0,0,-1);
						}else{
							v = getNewDirection();
						}
						break;
					case xDirPlus:
						dx = target.getLocation().getBlockX() - body.get(body.size()-1).getLocation().getBlockX();
						if(dx > 0){
							v = new Vector(1,0,0);
						}else{
							v = getNewDirection();
						}
						break;
					case yDirPlus:
						dy = target.getLocation().getBlockY() - body.get(body.size()-1).getLocation().getBlockY();
						if(dy > 0){
							v = new Vector(0,1,0);
						}else{
							v = getNewDirection();
						}
						break;
					case zDirPlus:
						dz = target.getLocation().getBlockZ() - body.get(body.size()-1).getLocation().getBlockZ();
						if(dz > 0){
							v = new Vector(0,0,1);
						}else{
							v = getNewDirection();
						}
						break;
					default:
						v = getNewDirection();
						break;
				}
					
				// Location.add changes nextLoc in place; it is the head block's location, so the
				// block itself is untouched.
				nextLoc.add(v);
				prevVector = v;
				addHeadBlock(nextLoc, hasSnakeBittenTarget());
			}
		}
	}
	
	/**
	 * Steps one block along the axis with the largest absolute offset to the target. Ties go x
	 * over y, y over z and z over x. A step that would exactly reverse prevVector is refused,
	 * which leaves (0,0,0). Example: offset (5,-4,2) gives +x. If prevVector is (-1,0,0), the zero
	 * vector is returned and the head does not move.
	 */
	private Vector getNewDirection(){
		Vector v = new Vector(0,0,0);
		double dx = target.getLocation().getBlockX() - body.get(body.size()-1).getLocation().getBlockX();
		double dy = target.getLocation().getBlockY() - body.get(body.size()-1).getLocation().getBlockY();
		double dz = target.getLocation().getBlockZ() - body.get(body.size()-1).getLocation().getBlockZ();
		if(Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) > Math.abs(dz)){
			if(dx < 0 && !prevVector.equals(new Vector(1,0,0))){
				nDir = xDirMinus;
				v = new Vector(-1,0,0);
			}
			if(dx > 0 && !prevVector.equals(new Vector(-1,0,0))){
				nDir = xDirPlus;
				v = new Vector(1,0,0);
			}
		}
		if(Math.abs(dy) >= Math.abs(dz) && Math.abs(dy) > Math.abs(dx)){
			if(dy < 0 && !prevVector.equals(new Vector(0,1,0))){
				nDir = yDirMinus;
				v = new Vector(0,-1,0);
			}
			if(dy > 0 && !prevVector.equals(new Vector(0,-1,0))){
				nDir = yDirPlus;
				v = new Vector(0,1,0);
			}
		}
		if(Math.abs(dz) >= Math.abs(dx) && Math.abs(dz) > Math.abs(dy)){
			if(dz < 0 && !prevVector.equals(new Vector(0,0,1))){
				nDir = zDirMinus;
				v = new Vector(0,0,-1);
			}
			if(dz > 0 && !prevVector.equals(new Vector(0,0,-1))){
				nDir = zDirPlus;
				v = new Vector(0,0,1);
			}
		}
		// When all three offsets are equal in size, no axis is chosen and the snake stays put.
		if(Math.abs(dz) == Math.abs(dy) && Math.abs(dz) == Math.abs(dx)){
			v = new Vector(0,0,0);
		}
		return v;
	}
	
	/**
	 * After an 80-tick delay the task runs every 5 ticks. A body of two or fewer blocks is treated
	 * as dead and killed; an empty body does nothing.
	 */
	@SuppressWarnings("deprecation")
	public void startMoving(){
		Runnable moveTask = new Runnable(){
			public void run(){
				if(!body.isEmpty()){
					if(body.size() > 2){
						Block head = body.get(body.size()-1);
						Location nextLoc = head.getLocation();
						moveToNext( nextLoc);
					}else{
						killSnake();
					}
				}
			}//end run
		};
		PID = Bukkit.getScheduler().scheduleSyncRepeatingTask(plugin, moveTask, 80, 5);
	}
	
	/**
	 * eat starts true, so a null or dead target also counts as a bite. A true result makes
	 * addHeadBlock keep the tail, so the snake grows by one block.
	 */
	public boolean hasSnakeBittenTarget(){
		boolean eat = true;
		if(null != target && !target.isDead()){
			if(target.getLocation().getBlockX() == body.get(body.size()-1).getX() && 
					target.getLocation().getBlockY() == body.get(body.size()-1).getY() &&
					target.getLocation().getBlockZ() == body.get(body.size()-1).getZ()){
				
				// A player takes strength minus half the summed armor defense, using integer
				// division. Iron armor gives 15/2=7, so the damage is 3; full diamond gives
				// 20/2=10, so the damage is 0. Other living entities are set to 1 health and then
				// dealt 1 damage.
				if(target.getType().equals(EntityType.PLAYER)){
					ItemStack[] armor = ((Player) target).getInventory().getArmorContents();
					int defense = 0;
					for(int i=0;i<4;i++){
						defense += Enums.getArmorDefense(armor[i].getTypeId());
					}
					((Player) target).damage(strength-(defense/2));
				}else{
					if(target instanceof LivingEntity){
						((LivingEntity) target).setHealth(1);
						((LivingEntity) target).damage(1);
					}
				}
				eat = true; 
			}else{
				eat = false;
			}
		}
		return eat;
	}
	
	@SuppressWarnings("deprecation")
	public void targetNearestEntity(){
		Entity ent = null;
		Entity targetEnt = null;
		Block head = body.get(body.size()-1);
		// temporary entity at the head, used only to query nearby entities
		Entity rootEnt = head.getWorld().spawnEntity(head.getLocation(), EntityType.EXPERIENCE_ORB);
		List<Entity> entities = rootEnt.getNearbyEntities(50, 50, 50);
		// Starts above any possible match. Each pick's distance is truncated to an int, so later
		// candidates are compared against the floored value.
		int dist = 999;
		for(int i=0;i<entities.size();i++){
			ent = entities.get(i);
			// The current target is skipped. When no other entity qualifies, targetEnt stays null
			// and the old target is kept.
			if(ent instanceof LivingEntity && !ent.isDead() && !(ent.getLocation().distance(anchor)>75) && !ent.equals(target)){
				if(ent.getLocation().distance(head.getLocation()) < dist){
					targetEnt = ent;
					dist = (int) ent.getLocation().distance(head.getLocation());
				}
			}
		}
		// The query orb is removed before the result is applied.
		rootEnt.remove();
		if(null != targetEnt){
			target = targetEnt;
		}
	}
	
	public boolean isSafeBlock(Block block){
		for(int i=0;i<safeBlocks.size();i++){
			if(block.getTypeId() == safeBlocks.get(i)){
				return true;
			}
		}
		return false;
	}
	
	public void addHeadBlock(Location loc, boolean eat){
		if(body.isEmpty()){
			return;
		}
		Block block = loc.getBlock();
		// Only the first match across all snakes, including this one, is copied. The stored data
		// is therefore the block as it was before any snake painted it.
		boolean found = false;
		// reuse the original block data if another snake already occupies this spot
		for(int n=0;n<plugin.snakes.size();n++){	
			for(int i=0;i<plugin.snakes.get(n).body.size();i++){
				if(!found && plugin.snakes.get(n).body.get(i).getLocation().equals(loc)){
					oldBody.add(plugin.snakes.get(n).oldBody.get(i));
					found = true;
				}
			}
		} 
		if(!found){
			oldBody.add(new int[]{block.getTypeId(),block.getData()});
		}
		
		// A non-safe block is painted as the head and owned (replaceOld true). A safe block is
		// left as it is and marked false, so it is never rewritten when the tail passes.
		if(!isSafeBlock(block)){
			// Without a bite the tail is trimmed first, so the length stays the same. The tail is
			// restored only if the snake owns it, and its entry is then dropped from all three
			// lists.
			if(!eat){
				if(replaceOld.get(0)){
					if(!safeMode){
						body.get(0).setTypeIdAndData(oldBody.get(0)[0], (byte)oldBody.get(0)[1], true);
					}else{
						body.get(0).setTypeIdAndData(oldBody.get(0)[0], (byte)oldBody.get(0)[1], true);
					}
					
				}
				body.remove(0);
				replaceOld.remove(0);
				oldBody.remove(0);
			}
			
			block.setTypeIdAndData(headTypeId[0], (byte) headTypeId[1], true);
			body.add(block);
			replaceOld.add(true);
			// The previous head is repainted as body only if the snake owns that block.
			Block neck = body.get(body.size()-2);
			if(replaceOld.get(replaceOld.size()-2)){
				neck.setTypeIdAndData(bodyTypeId[0], (byte) bodyTypeId[1], true);
			}
		}else{
			if(!eat){
				if(replaceOld.get(0)){
					if(!safeMode){
						// On this path the non-safe mode clears the tail block to air instead of
						// restoring it.
						body.get(0).setTypeId(0);
					}else{
						body.get(0).setTypeIdAndData(oldBody.get(0)[0], (byte)oldBody.get(0)[1], true);
					}
					
				}
				body.remove(0);
				replaceOld.remove(0);
				oldBody.remove(0);
			}
			body.add(block);
			replaceOld.add(false);
			Block neck = body.get(body.size()-2);
			if(replaceOld.get(replaceOld.size()-2)){
				neck.setTypeIdAndData(bodyTypeId[0], (byte) bodyTypeId[1], true);
			}
		}
	}
	
	/**
	 * Restores the tail block only if the snake painted it, then drops index 0 from all three
	 * lists. It needs a non-empty body.
	 */
	@SuppressWarnings("deprecation")
	public void removeTailBlock(){
		if(replaceOld.get(0)){
			if(!safeMode){
				body.get(0).setTypeId(0);
			}else{
				body.get(0).setTypeIdAndData(oldBody.get(0)[0], (byte)oldBody.get(0)[1], true);
			}
			
		}
		replaceOld.remove(0);
		oldBody.remove(0);
		body.remove(0);
	}
	
	/**
	 * Trims the body to two blocks, drops three diamonds at the tail, and paints the last two
	 * blocks as dead body and dead head. Removing itself from plugin.snakes means the next
	 * DynmapModule.update shows no marker for it.
	 */
	@SuppressWarnings("deprecation")
	public void killSnake(){
		if(!body.isEmpty()){
			while(body.size() > 2){
				removeTailBlock();
			}
			
			body.get(0).getWorld().dropItemNaturally(body.get(0).getLocation(), new ItemStack(Material.DIAMOND, 3));
			
			body.get(0).setTypeIdAndData(bodyTypeId_dead[0], (byte)bodyTypeId_dead[1], true);
			replaceOld.remove(0);
			body.remove(0);
			if(!body.isEmpty()){
				replaceOld.remove(0);
				body.get(0).setTypeIdAndData(headTypeId_dead[0], (byte)headTypeId_dead[1], true);
				body.remove(0);
			}
		}
		Bukkit.getScheduler().cancelTask(PID);
		plugin.snakes.remove(this);
	}
	
	/**
	 * Sets the target directly, without the 75-block anchor check that targetNearestEntity
	 * applies.
	 */
	public void setTarget(LivingEntity player){
		target = player;
	}
	
	public Entity getTarget(){
		return target;
	}
	public int getPID(){
		return PID;
	}
	
}
