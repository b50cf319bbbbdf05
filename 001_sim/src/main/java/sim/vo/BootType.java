package sim.vo;

import java.io.Serializable;

/**
 * One "boot system" entry of a router's boot sequence. Only the fields of the entry's own form are
 * set (rom, flash with a file, or a protocol with a file and server address); the rest stay
 * null, which is how Boot, Reload and show commands tell the forms apart.
 */
public class BootType implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * "ROM" for "boot system rom".
	 */
	private String mstrRom;
	/**
	 * The flash device word for "boot system flash".
	 */
	private String mstrFlash;
	/**
	 * The image file name.
	 */
	private String mstrFiles;
	/**
	 * The network protocol, such as "tftp".
	 */
	private String mstrProtocol;
	/**
	 * The server address of a network boot entry.
	 */
	private String mstrIp;

	/**
	 * Returns the rom marker.
	 */
	public String getRom() {
		return mstrRom;
	}

	/**
	 * Sets the rom marker.
	 */
	public void setRom(String astrRom) {
		this.mstrRom = astrRom;
	}

	/**
	 * Returns the flash device.
	 */
	public String getFlash() {
		return mstrFlash;
	}

	/**
	 * Sets the flash device.
	 */
	public void setFlash(String astrFlash) {
		this.mstrFlash = astrFlash;
	}

	/**
	 * Returns the file name.
	 */
	public String getFiles() {
		return mstrFiles;
	}

	/**
	 * Sets the file name.
	 */
	public void setFiles(String astrFiles) {
		this.mstrFiles = astrFiles;
	}

	/**
	 * Returns the protocol.
	 */
	public String getProtocol() {
		return mstrProtocol;
	}

	/**
	 * Sets the protocol.
	 */
	public void setProtocol(String astrProtocol) {
		this.mstrProtocol = astrProtocol;
	}

	/**
	 * Returns the server address.
	 */
	public String getIp() {
		return mstrIp;
	}

	/**
	 * Sets the server address.
	 */
	public void setIp(String astrIp) {
		this.mstrIp = astrIp;
	}
}
