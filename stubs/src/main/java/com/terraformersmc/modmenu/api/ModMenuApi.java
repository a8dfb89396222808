// Stand-in for Mod Menu's entrypoint type, through which a mod offers its config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
