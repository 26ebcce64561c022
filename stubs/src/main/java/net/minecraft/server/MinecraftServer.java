// Stand-in for the integrated server, also the context of each payload it receives.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class MinecraftServer implements IPayloadContext {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    public ServerPlayer player;

    @Override
    public ServerPlayer player() {
        return player;
    }

    // The work runs on the server's next tick.
    @Override
    public CompletableFuture<Void> enqueueWork(Runnable task) {
        return CompletableFuture.runAsync(task, tasks::add);
    }

    public void runAllTasks() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) {
            task.run();
        }
    }
}
