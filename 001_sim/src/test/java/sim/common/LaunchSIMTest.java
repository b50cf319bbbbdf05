package sim.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

/**
 * The launcher refuses on the expiry check and never reaches LoadController.
 */
public class LaunchSIMTest {

	@Test
	public void refusesOnExpiry() {
		final List<String> lstMessages = new ArrayList<String>();
		Handler udHandler = new Handler() {
			// Keeps every message logged through LaunchSIM's logger while main runs.
			public void publish(LogRecord audRecord) {
				lstMessages.add(audRecord.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Logger.getLogger(LaunchSIM.class.getName()).addHandler(udHandler);
		LaunchSIM.main(new String[0]);
		// Removed before the asserts so records logged by later tests are not collected.
		Logger.getLogger(LaunchSIM.class.getName()).removeHandler(udHandler);
		assertEquals("[The product has expired.]", lstMessages.toString());
		// LoadController.main opens its launch log first.
		assertNull(LoadController.mflLogWriter);
	}
}
