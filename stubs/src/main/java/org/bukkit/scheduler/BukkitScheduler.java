// Stand-in for the server API: runs tasks as the stand-in server advances ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;
    private int nextId = 1;

    public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
        BukkitTask scheduled = new BukkitTask(nextId++, plugin, task, currentTick + Math.max(1, delay), period);
        tasks.add(scheduled);
        return scheduled;
    }

    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
        return runTaskTimer(plugin, task, delay, -1);
    }

    public BukkitTask runTask(Plugin plugin, Runnable task) {
        return runTaskLater(plugin, task, 1);
    }

    public void cancelTask(int taskId) {
        for (BukkitTask task : tasks) {
            if (task.getTaskId() == taskId) {
                task.cancel();
            }
        }
    }

    public List<BukkitTask> getPendingTasks() {
        List<BukkitTask> pending = new ArrayList<>();
        for (BukkitTask task : tasks) {
            if (!task.isCancelled()) {
                pending.add(task);
            }
        }
        return pending;
    }

    /** Advances one tick and runs every task that is due. */
    public void tick() {
        currentTick++;
        for (BukkitTask task : new ArrayList<>(tasks)) {
            if (task.isCancelled()) {
                tasks.remove(task);
            } else if (task.nextRun <= currentTick) {
                // A period of 0 or less runs once here, while the CraftBukkit scheduler raises a 0
                // period to 1 and repeats every tick.
                if (task.period > 0) {
                    task.nextRun = currentTick + task.period;
                } else {
                    task.cancel();
                }
                task.runnable.run();
            }
        }
    }
}
