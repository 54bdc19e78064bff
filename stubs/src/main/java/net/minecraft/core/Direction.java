// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.core;

import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(1, "down", Axis.Y, 0, -1, 0),
    UP(0, "up", Axis.Y, 0, 1, 0),
    NORTH(3, "north", Axis.Z, 0, 0, -1),
    SOUTH(2, "south", Axis.Z, 0, 0, 1),
    WEST(5, "west", Axis.X, -1, 0, 0),
    EAST(4, "east", Axis.X, 1, 0, 0);

    private final int opposite, stepX, stepY, stepZ;
    private final String name;
    private final Axis axis;

    Direction(int opposite, String name, Axis axis, int sx, int sy, int sz) {
        this.opposite = opposite; this.name = name; this.axis = axis;
        this.stepX = sx; this.stepY = sy; this.stepZ = sz;
    }

    public Direction m_122424_() { return values()[opposite]; }
    public Axis m_122434_() { return axis; }
    public int m_122429_() { return stepX; }
    public int m_122430_() { return stepY; }
    public int m_122431_() { return stepZ; }
    @Override public String m_7912_() { return name; }

    /** Clockwise seen from above: north, east, south, west. */
    public Direction m_122427_() {
        return switch (this) {
            case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this);
        };
    }

    public Direction m_122428_() {
        return switch (this) {
            case NORTH -> WEST; case WEST -> SOUTH; case SOUTH -> EAST; case EAST -> NORTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this);
        };
    }

    /** The direction whose step points closest along (x, y, z). */
    public static Direction m_122372_(float x, float y, float z) {
        Direction best = NORTH;
        float bestDot = Float.MIN_VALUE;
        for (Direction d : values()) {
            float dot = x * d.stepX + y * d.stepY + z * d.stepZ;
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }

    @Override public String toString() { return name; }

    public enum Axis implements StringRepresentable {
        X("x"), Y("y"), Z("z");
        private final String name;
        Axis(String name) { this.name = name; }
        @Override public String m_7912_() { return name; }
    }
}
