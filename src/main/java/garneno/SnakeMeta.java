/*
 * Metadata value that carries one ownership flag for GarneNo. The boolean forms return the flag,
 * each numeric form maps true to 1 and false to 0, and the string form is the same whatever the
 * flag.
 */
package garneno;

import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class SnakeMeta implements MetadataValue {
    private final GarneNo plugin;
    private final boolean owned;
    
    public SnakeMeta(GarneNo plugin, boolean owned) {
        this.plugin = plugin;
        this.owned = owned;
    }

    public Object value() {
        return owned;
    }

    public int asInt() {
        if(owned){
            return 1;
        }
        return 0;
    }

    public float asFloat() {
        if(owned){
            return 1;
        }
        return 0;
    }

    public double asDouble() {
        if(owned){
            return 1;
        }
        return 0;
    }

    public long asLong() {
        if(owned){
            return 1;
        }
        return 0;
    }

    public short asShort() {
        if(owned){
            return 1;
        }
        return 0;
    }

    public byte asByte() {
        if(owned){
            return 1;
        }
        return 0;
    }

    public boolean asBoolean() {
        return owned;
    }

    /**
     * Returns the fixed word whatever the flag is.
     */
    public String asString() {
        return "owned";
    }
    public Plugin getOwningPlugin() {
        return this.plugin;
    }

    public void invalidate() {
        // Only prints a line; no stored value is cleared or rebuilt.
        System.out.println("invalidate? DA HELL??");
    }
}
