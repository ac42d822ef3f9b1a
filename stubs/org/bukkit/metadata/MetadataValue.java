package org.bukkit.metadata;

/** Stand-in for Bukkit's MetadataValue; nothing here reads metadata, so it names no members. */
public interface MetadataValue {
}
