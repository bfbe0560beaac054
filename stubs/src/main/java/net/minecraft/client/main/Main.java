// Stand-in for the game's start: the loader starts the mods, as it does when the real game starts.
package net.minecraft.client.main;

import host.Loader;

public final class Main {
    public static void main(String[] args) throws Exception {
        Loader.startMods();
    }
}
