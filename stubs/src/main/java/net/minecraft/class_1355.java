package net.minecraft;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

// Stand-in for Minecraft's GoalSelector (class_1355), written for this project.
public class class_1355 {
    private final List<Object[]> goals = new ArrayList<>();

    /** add */
    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Object[]{priority, goal});
        goals.sort(Comparator.comparingInt(g -> (Integer) g[0]));
    }

    public List<class_1352> getGoals() {
        List<class_1352> out = new ArrayList<>();
        for (Object[] g : goals) out.add((class_1352) g[1]);
        return out;
    }

    public void tick() {
        // Ticks every goal; the game ticks only started goals.
        for (class_1352 g : getGoals()) g.tick();
    }
}
