/*
 * Maps numeric armor item ids to their defense points, and looks up a piece's defense by id.
 */
package garneno;

public class Enums {

	public enum Armor{
		LEATHER_HEAD(298, 1),
		LEATHER_CHEST(299, 3),
		LEATHER_LEGGINGS(300,2),
		LEATHER_BOOTS(301,1),
		CHAIN_HEAD(302, 2),
		CHAIN_CHEST(303,5),
		CHAIN_LEGGINS(304,3),
		CHAIN_BOOTS(305,1),
		IRON_HEAD(306, 2),
		IRON_CHEST(307,6),
		IRON_LEGGINS(308,5),
		IRON_BOOTS(309,2),
		DIAMOND_HEAD(310, 3),
		DIAMOND_CHEST(311,8),
		DIAMOND_LEGGINS(312,6),
		DIAMOND_BOOTS(313,3),
		GOLD_HEAD(314, 2),
		GOLD_CHEST(315,5),
		GOLD_LEGGINS(316,3),
		GOLD_BOOTS(317,1);
		
		private int type;
		private int defense;
		/**
		 * For example, DIAMOND_CHEST stores id 311 and defense 8.
		 */
		Armor(int id, int defense){
			this.type = id;
			this.defense = defense;
		}
		public int getTypeId(){
			return this.type;
		}
		public int getDef(){
			return this.defense;
		}
	}
	
	/**
	 * Scans the entries in declaration order and returns the first match's defense.
	 */
	public static int getArmorDefense(int id){
		for(int i=0;i<Armor.values().length;i++){
			if(Armor.values()[i].getTypeId() == id){
				return Armor.values()[i].getDef();
			}
		}
		// Ids not in the table, such as those of non-armor items, add no defense.
		return 0;
	}
	
}
