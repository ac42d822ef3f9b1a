package net.minecraft.server;

/** Stand-in for the server's block table: the blocks whose friction is read or changed here. */
public class Block {
	public static final Block ICE = new Block(0.98F);
	public static final Block WOOL = new Block(0.6F);

	public float frictionFactor;

	public Block(float frictionFactor) {
		this.frictionFactor = frictionFactor;
	}
}
