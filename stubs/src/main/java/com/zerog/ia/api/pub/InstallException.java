// Stand-in for the installer host's API (com.zerog.ia.api.pub), not the real one: only what the
// 002_installer actions use.
package com.zerog.ia.api.pub;

/**
 * Thrown by an action to make the host fail the step.
 */
public class InstallException extends Exception {
}
