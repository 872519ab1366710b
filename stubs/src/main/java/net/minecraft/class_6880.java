package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's RegistryEntry (intermediary class_6880): an entry known by its key. */
@FunctionalInterface
public interface class_6880 {
    Optional<class_5321> method_40230();
}
