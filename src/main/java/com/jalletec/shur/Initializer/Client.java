/*
 * Client-side Fabric entry point: when the loader initializes the mod on the game client, it hands
 * control to Manager.load.
 */
package com.jalletec.shur.Initializer;

import com.jalletec.shur.Configure.Manager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class Client implements ClientModInitializer {
	/**
	 * Runs the mod initializer on the client.
	 */
	@Override
	public void onInitializeClient() {
		Manager.load();
	}
}
