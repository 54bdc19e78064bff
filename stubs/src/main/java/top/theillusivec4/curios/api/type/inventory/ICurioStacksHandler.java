// Stand-in for Curios API (1.20.1): plain working replacement, not the real class.
package top.theillusivec4.curios.api.type.inventory;

/** The slots of one curio slot type. */
public interface ICurioStacksHandler {
    IDynamicStackHandler getStacks();

    int getSlots();
}
