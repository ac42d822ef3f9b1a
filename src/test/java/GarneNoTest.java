/*
 * Drives Example line by line and checks what it prints, the [id, data] of world blocks and the
 * plug-in's snakes list. Before each test, System.out is swapped for a buffer and a fresh Example
 * is built on a temporary plugins folder without dynmap, so the plug-in writes its config there;
 * after each test the real stream is put back. run clears the buffer first and so returns only the
 * output of its own lines, while out.toString() also holds anything printed since the last clear.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import garneno.GarneNo;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.dynmap.markers.MarkerSet;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each job through the example's server, as a player or admin starts it, then the rules beneath. */
public class GarneNoTest {
	private static final PrintStream STDOUT = System.out;
	/**
	 * Block [id, data] pairs as found at an empty spot, a live body block and a live head.
	 */
	private static final int[] AIR = {0, 0}, BODY = {35, 5}, HEAD = {35, 14};

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Example ex;

	@Before
	public void start() throws Exception {
		// Swapped before Example is built, so output from enabling the plug-in is caught too.
		System.setOut(new PrintStream(out, true));
		ex = new Example(folder.getRoot(), false);
	}

	@After
	public void restore() {
		System.setOut(STDOUT);
	}

	private String run(String... lines) {
		out.reset();
		for (String line : lines) {
			ex.run(line);
		}
		return out.toString();
	}

	private int[] at(int x, int y, int z) {
		return ex.world.getBlockData(x, y, z);
	}

	private GarneNo plugin() {
		return (GarneNo) ex.server.getPluginManager().getPlugin("GarneNo");
	}

	@Test
	public void enableWritesTheBundledConfig() throws Exception {
		assertArrayEquals(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())),
				Files.readAllBytes(new File(folder.getRoot(), "GarneNo/config.yml").toPath()));
	}

	@Test
	public void onStacksASnakeAboveThePlayerOnly() {
		// Console commands, a bare garneno and an unknown subcommand print nothing and place no
		// snake.
		assertEquals("", run("garneno on", "/garneno", "/garneno foo"));
		assertArrayEquals(AIR, at(0, 66, 0));
		assertEquals("[broadcast] Snake is now targeting a PLAYER\n[Steve reads] <GREEN>Omg! It be a snake!\n", run("/garneno on"));
		// With the player at y 64, seven body blocks run from 66 to 72 under the head at 73, eight
		// blocks in all.
		for (int y = 66; y < 73; y++) {
			assertArrayEquals(BODY, at(0, y, 0));
		}
		assertArrayEquals(HEAD, at(0, 73, 0));
		assertArrayEquals(AIR, at(0, 74, 0));
	}

	@Test
	public void crawlStepsTheHeadAndPutsTheTailBack() {
		// The first step lands on tick 80: the bottom block clears and the head moves down to 72,
		// with a body block above it.
		run("/garneno on", "tick 79");
		assertArrayEquals(BODY, at(0, 66, 0));
		run("tick");
		assertArrayEquals(AIR, at(0, 66, 0));
		assertArrayEquals(HEAD, at(0, 72, 0));
		assertArrayEquals(BODY, at(0, 73, 0));
		// Steps across, then climbs after the player.
		assertTrue(run("tp 6 76 0", "tick 55").contains("Steve takes 10 damage"));
	}

	@Test
	public void biteHurtsThePlayer() {
		ex.world.getBlockAt(2, 64, 0).setTypeId(41);
		assertTrue(run("/garneno on", "tick 125").contains("Steve takes 10 damage, health 10"));
		assertEquals(10, ex.steve.getHealth());
		// After two bites on one block, the tail still puts back what it passed.
		run("tick 10", "spawn PIG 20 64 0", "tick 100");
		assertArrayEquals(new int[] {41, 0}, at(2, 64, 0));
	}

	@Test
	public void armourHalvesIntoTheBite() {
		// With all four armour slots filled, the bite leaves 13 health, a loss of 7 instead of 10.
		run("armor 298 299 300 301", "/garneno on", "tick 125");
		assertEquals(13, ex.steve.getHealth());
	}

	@Test
	public void breakingShortensTheSnakeUntilItDies() {
		// A body break is cancelled and shortens the snake from the bottom; five head breaks then
		// take it from 7 blocks to 2, left as the dead pairs at 72 and 73.
		assertTrue(run("/garneno on", "break 0 70 0").endsWith("[Steve sees] GHAST_SHOOT at 0 73 0\nThe break is cancelled\n"));
		assertArrayEquals(BODY, at(0, 70, 0));
		assertArrayEquals(AIR, at(0, 66, 0));
		String seen = run("break 0 73 0", "break 0 73 0", "break 0 73 0", "break 0 73 0", "break 0 73 0");
		assertTrue(seen.contains("GHAST_SHRIEK at 0 73 0"));
		assertTrue(seen.contains("Dropped 3 x 264 at 0 72 0"));
		assertArrayEquals(new int[] {35, 7}, at(0, 72, 0));
		assertArrayEquals(new int[] {35, 15}, at(0, 73, 0));
		assertTrue(plugin().snakes.isEmpty());
		run("tick 200");
		assertArrayEquals(new int[] {35, 15}, at(0, 73, 0));
		assertEquals(20, ex.steve.getHealth());
	}

	@Test
	public void aDeadTargetLosesItsDropsAndTheSnakeTurns() {
		// The cow is killed outside the snake and keeps its bone (352); out still holds that drop
		// because run is not called afterwards.
		LivingEntity cow = (LivingEntity) ex.world.spawnEntity(new Location(ex.world, 30, 64, 0), EntityType.COW);
		String seen = run("spawn PIG 6 64 0", "/garneno on", "tick 160");
		assertTrue(seen.contains("PIG dies"));
		assertFalse(seen.contains("352"));
		assertEquals(ex.steve, plugin().snakes.get(0).getTarget());
		cow.damage(20);
		assertTrue(out.toString().contains("Dropped 1 x 352"));
	}

	@Test
	public void chunksUnderASnakeStayLoaded() {
		// The DOTALL pattern drops everything up to the snake message, leaving only the two unload
		// results; x and z of 40 fall in chunk 2, away from the snake.
		assertEquals("Chunk stays loaded\nChunk unloaded\n", run("/garneno on", "unload 0 0", "unload 40 40").replaceAll("(?s).*snake!\n", ""));
	}

	@Test
	public void killEndsEverySnake() {
		assertTrue(run("/garneno on", "tp 20 64 0", "/garneno on", "/garneno kill").endsWith("<DARK_AQUA>Removed 8 blocks from snake. \nDropped 3 x 264 at 20 72 0\n[Steve reads] <GREEN>Killed 2 snakes.\n"));
		assertTrue(plugin().snakes.isEmpty());
		assertArrayEquals(new int[] {35, 15}, at(20, 73, 0));
	}

	@Test
	public void reloadKillsAndReadsTheEditedConfig() throws Exception {
		run("/garneno on");
		File config = new File(folder.getRoot(), "GarneNo/config.yml");
		// Swaps every [35, 14] in the written config for [35, 1] before reload reads it.
		Files.write(config.toPath(), new String(Files.readAllBytes(config.toPath()), "UTF-8").replace("[35, 14]", "[35, 1]").getBytes("UTF-8"));
		assertTrue(run("/garneno reload").contains("Killed 1 snakes."));
		assertTrue(plugin().snakes.isEmpty());
		run("tp 20 64 0", "/garneno on", "break 20 73 0");
		assertArrayEquals(new int[] {35, 1}, at(20, 73, 0));
		assertArrayEquals(BODY, at(20, 67, 0));
		assertArrayEquals(AIR, at(20, 66, 0));
	}

	@Test
	public void executeGivesWoolTheFrictionOfIce() {
		run("/garneno execute");
		// WOOL is a static object, so this value stays for later tests in the same JVM.
		assertEquals(0.98F, net.minecraft.server.Block.WOOL.frictionFactor, 0);
	}

	@Test
	public void disableEndsEverySnake() {
		run("/garneno on");
		ex.server.stop();
		assertTrue(out.toString().contains("Removed 8 blocks from snake. \nDropped 3 x 264 at 0 72 0\nKilled 1 snakes."));
		assertArrayEquals(new int[] {35, 7}, at(0, 72, 0));
	}

	@Test
	public void dynmapShowsOneMarkerPerLiveSnake() throws Exception {
		// This Example replaces the one from start, and its server becomes Bukkit's.
		ex = new Example(folder.getRoot(), true);
		String seen = run("/garneno on", "tick 20", "markers");
		assertTrue(seen.contains("Layer garneno.snakes \"Snakes\" priority 10 shown by default\n  snake0 \"Snake\" at world 0 73 0 icon garneno.snake\n"));
		// After 120 ticks, the marker has moved down to y 65.
		assertTrue(run("tick 100", "markers").contains("at world 0 65 0"));
		seen = run("/garneno reload", "tp 20 64 0", "/garneno on", "tp 40 64 0", "/garneno on", "tick 20", "markers");
		assertEquals(1, ex.dynmap.getMarkerAPI().getMarkerSets().size());
		assertTrue(seen.contains("at world 20 73 0") && seen.contains("at world 40 73 0"));
		assertFalse(run("/garneno kill", "tick 20", "markers").contains("snake0"));
	}

	@Test
	public void safeBlocksArePassedThroughAndLeft() {
		ex.world.getBlockAt(3, 64, 0).setTypeId(8);
		run("spawn PIG 6 64 0", "/garneno on", "tick 145");
		assertArrayEquals(new int[] {8, 0}, at(3, 64, 0));
		assertTrue(run("tick 15").contains("PIG dies"));
	}

	@Test
	public void theSnakeGoesForTheNearestOtherLivingThing() {
		// The cow at x 5 is nearer than the pig at x 10, so it is chosen.
		run("spawn PIG 10 64 0", "spawn COW 5 64 0", "/garneno on");
		assertEquals(EntityType.COW, plugin().snakes.get(0).getTarget().getType());
	}
}
