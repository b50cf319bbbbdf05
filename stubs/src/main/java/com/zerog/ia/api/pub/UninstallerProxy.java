// Stand-in for the installer host's API (com.zerog.ia.api.pub), not the real one: only what the
// 002_installer actions use.
package com.zerog.ia.api.pub;

/**
 * The host as an action sees it on uninstall; it keeps variables the same way as on install.
 */
public class UninstallerProxy extends InstallerProxy {
}
