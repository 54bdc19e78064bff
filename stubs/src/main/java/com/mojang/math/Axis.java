// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis giving JOML quaternions for an angle. */
public interface Axis {
    Axis f_252529_ = angle -> new Quaternionf().rotationX(angle);
    Axis f_252436_ = angle -> new Quaternionf().rotationY(angle);
    Axis f_252403_ = angle -> new Quaternionf().rotationZ(angle);

    Quaternionf rotation(float radians);

    default Quaternionf m_252977_(float degrees) {
        return rotation(degrees * ((float) Math.PI / 180f));
    }
}
