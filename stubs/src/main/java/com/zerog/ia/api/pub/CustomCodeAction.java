// Stand-in for the installer host's API (com.zerog.ia.api.pub), not the real one: only what the
// 002_installer actions use.
package com.zerog.ia.api.pub;

/**
 * An action that the installer host loads by class name and runs on install and on uninstall.
 */
public abstract class CustomCodeAction {

	/**
	 * Runs the action while installing.
	 * @param aip the host's variables and services
	 * @throws InstallException when the action fails
	 */
	public abstract void install(InstallerProxy aip) throws InstallException;

	/**
	 * Runs the action while uninstalling.
	 * @param aup the host's variables and services
	 * @throws InstallException when the action fails
	 */
	public abstract void uninstall(UninstallerProxy aup) throws InstallException;
}
