// Stand-in for Minecraft's Registry; only its identity is used.
package net.minecraft.core;

public class Registry<T> {
}
