// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Subscribes the static @SubscribeEvent methods of a class, once. */
    void register(Class<?> target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Calls each listener whose type the event is, until one cancels it; true if cancelled. */
    boolean post(Event event);
}
