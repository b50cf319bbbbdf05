package sim.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import utility.Installation;

/**
 * The launcher refuses on the expiry check and never reaches LoadController; the installer launch
 * finds what to open on Windows.
 */
public class LaunchSIMTest {

	/**
	 * A log handler that adds each message to the list given.
	 */
	private static Handler collectInto(final List<String> lstMessages) {
		return new Handler() {
			public void publish(LogRecord audRecord) {
				lstMessages.add(audRecord.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
	}

	@Test
	public void refusesOnExpiry() {
		List<String> lstMessages = new ArrayList<String>();
		Handler udHandler = collectInto(lstMessages);
		Logger.getLogger(LaunchSIM.class.getName()).addHandler(udHandler);
		LaunchSIM.main(new String[0]);
		Logger.getLogger(LaunchSIM.class.getName()).removeHandler(udHandler);
		assertEquals("[The product has expired.]", lstMessages.toString());
		// LoadController.main opens its launch log first.
		assertNull(LoadController.mflLogWriter);
	}

	@Test
	public void installOpensTheZipOnWindows() throws Exception {
		List<String> lstMessages = new ArrayList<String>();
		Handler udHandler = collectInto(lstMessages);
		// The JDK's process launcher reads os.name once, so it is loaded before the name is changed.
		Class.forName("java.lang.ProcessImpl");
		String strOs = System.getProperty("os.name");
		String strVersion = CommonConstants.PROD_VERSION;
		Logger.getLogger(Installation.class.getName()).addHandler(udHandler);
		System.setProperty("os.name", "Windows 10");
		CommonConstants.PROD_VERSION = "11";
		try {
			new Installation().install();
		} finally {
			System.setProperty("os.name", strOs);
			CommonConstants.PROD_VERSION = strVersion;
			Logger.getLogger(Installation.class.getName()).removeHandler(udHandler);
		}
		// No explorer here, but it is the program that install tried to run.
		assertEquals(1, lstMessages.size());
		assertTrue(lstMessages.get(0), lstMessages.get(0).startsWith("java.io.IOException: Cannot run program \"explorer\""));
	}
}
