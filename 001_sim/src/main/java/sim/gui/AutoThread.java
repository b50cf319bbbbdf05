package sim.gui;

import java.util.logging.Logger;

/**
 * Thread that only sleeps, so a caller can join on it to wait a fixed number of seconds.
 */
public class AutoThread extends Thread {

	private static final Logger LOGGER = Logger.getLogger(AutoThread.class
			.getName());
	private int x;

	/**
	 * Constructor for AutoThread class Sets the delay time in seconds
	 * 
	 * @param xs
	 *            : sleep time for thread
	 */
	AutoThread(final int xs) {
		x = xs;
	}

	/**
	 * Sleeps for the configured number of seconds.
	 */
	@Override
	public void run() {
		try {
			// Multiplies seconds into milliseconds in int arithmetic; for example 5 gives 5000.
			// Values above about 2147483 seconds overflow, and a negative result makes sleep
			// throw.
			sleep(x * 1000);
		} catch (InterruptedException e) {
			// An interrupt ends the sleep early; it is logged and the thread finishes without
			// restoring the interrupt flag.
			LOGGER.severe(e + e.getMessage());
		}
	}
}
