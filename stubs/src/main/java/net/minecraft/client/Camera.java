// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

/** Where the view is; the host sets the position. */
public class Camera {
    public Vec3 position = new Vec3(0, 0, 0);

    public Vec3 m_90583_() {
        return position;
    }
}
