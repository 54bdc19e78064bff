// Stand-in for Minecraft 1.20.1 (host): plain working replacement, not the real class.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

/**
 * Declares only a handful of the block state properties that Minecraft's class holds.
 */
public class BlockStateProperties {
    public static final BooleanProperty f_61443_ = BooleanProperty.m_61465_("lit");
    public static final DirectionProperty f_61374_ = DirectionProperty.m_156018_("facing",
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    public static final BooleanProperty f_61368_ = BooleanProperty.m_61465_("north");
    public static final BooleanProperty f_61369_ = BooleanProperty.m_61465_("east");
    public static final BooleanProperty f_61370_ = BooleanProperty.m_61465_("south");
    public static final BooleanProperty f_61371_ = BooleanProperty.m_61465_("west");
    public static final BooleanProperty f_61366_ = BooleanProperty.m_61465_("up");
    public static final BooleanProperty f_61367_ = BooleanProperty.m_61465_("down");
    public static final IntegerProperty f_153483_ = IntegerProperty.m_61631_("level", 1, 3);
    public static final IntegerProperty f_61422_ = IntegerProperty.m_61631_("level", 0, 15);
}
