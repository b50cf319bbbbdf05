// Stand-in for the installer host's API (com.zerog.ia.api.pub), not the real one: only what the
// 002_installer actions use.
package com.zerog.ia.api.pub;

/**
 * An entry for the install log: messages and errors are collected, then written on log().
 */
public class CustomError {

	/** The severity that the actions pass for a fatal error. */
	private static final int FATAL = 96;

	private final StringBuilder msbEntry = new StringBuilder();
	private String mstrLogDescription;

	/**
	 * Adds a message to the entry.
	 * @param astrMessage the message
	 */
	public void appendMessage(String astrMessage) {
		msbEntry.append("message: ").append(astrMessage).append('\n');
	}

	/**
	 * Adds an error to the entry.
	 * @param astrError the error text
	 * @param aiSeverity 96 for a fatal error, otherwise a non-fatal one
	 */
	public void appendError(String astrError, int aiSeverity) {
		msbEntry.append(aiSeverity == FATAL ? "fatal error: " : "error: ").append(astrError).append('\n');
	}

	/**
	 * Sets the entry's description.
	 * @param astrDescription the description
	 */
	public void setLogDescription(String astrDescription) {
		mstrLogDescription = astrDescription;
	}

	/**
	 * Writes the entry to the install log (standard output here).
	 */
	public void log() {
		System.out.print("[install log] " + (mstrLogDescription == null ? "" : mstrLogDescription) + "\n" + msbEntry);
	}
}
