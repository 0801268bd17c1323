// Stand-in for the host (Minecraft 1.20.1 / Forge 47): only the members this mod calls.
package net.minecraftforge.fml;

public class DistExecutor {
	/** This host is the client (with its integrated server), so client work runs. */
	public static void unsafeRunWhenOn(net.minecraftforge.api.distmarker.Dist dist, java.util.function.Supplier<Runnable> toRun) {
		if (dist == net.minecraftforge.api.distmarker.Dist.CLIENT) toRun.get().run();
	}
}
