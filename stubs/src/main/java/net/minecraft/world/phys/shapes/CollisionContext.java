// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.phys.shapes;

/** Who asks for a shape; the stand-in has one empty context. */
public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() { };

    static CollisionContext m_82749_() { return EMPTY; }
}
