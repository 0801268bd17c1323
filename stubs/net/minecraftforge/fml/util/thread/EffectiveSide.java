// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.fml.util.thread;

import net.minecraftforge.fml.LogicalSide;

// The side the current work runs for. The host runs server work by default and switches while it runs client work.
public class EffectiveSide {
	private static LogicalSide side = LogicalSide.SERVER;

	/**
	 * Forge checks the calling thread instead.
	 */
	public static LogicalSide get() { return side; }

	public static void run(LogicalSide on, Runnable work) { // host
		LogicalSide before = side;
		side = on;
		try {
			work.run();
		} finally {
			side = before;
		}
	}
}
