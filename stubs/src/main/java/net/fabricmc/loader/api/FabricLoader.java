// Stand-in for Fabric Loader's API: a mod is loaded when a fabric.mod.json with its id is on the class path.
package net.fabricmc.loader.api;

import host.Loader;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        try {
            return Loader.fabricMods().stream().anyMatch(mod -> id.equals(mod.get("id").getAsString()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
