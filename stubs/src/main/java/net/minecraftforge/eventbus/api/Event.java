// Stand-in for Forge 47 (host): plain working replacement, not the real class.
package net.minecraftforge.eventbus.api;

public class Event {
    /**
     * Forge's Event also has getResult and setResult; here only the enum exists.
     */
    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean canceled;

    public boolean isCancelable() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass())
            if (c.isAnnotationPresent(Cancelable.class)) return true;
        return false;
    }

    public boolean isCanceled() { return canceled; }

    public void setCanceled(boolean cancel) {
        if (!isCancelable()) throw new UnsupportedOperationException("Event " + getClass().getName() + " is not cancelable");
        canceled = cancel;
    }
}
