package gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.EventQueue;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The wizard leads to the access-code page, and no access code gets past it.
 */
public class InstallorScreenTest {

	private InstallorScreen mudScreen;

	@Test
	public void noAccessCodePassesTheCheck() throws Exception {
		// The screen is built and clicked on the event thread.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// The first Next leads to the access-code page, and the second submits the code.
				mudScreen = new InstallorScreen(false);
				// The buttons show only images, so they are reached by their fields.
				((JButton) field("nextBtnCD")).doClick();
				((JTextField) field("accessCodeText")).setText("ABCD-1234");
				((JButton) field("nextBtnCD")).doClick();
			}
		});
		// Runs as a later event, so anything queued by the clicks has run before the checks.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				// The wizard is still on the access-code page, and neither page after it is
				// showing.
				assertTrue(field("accessCodeText").isShowing());
				assertFalse(field("panMacFirst").isShowing());
				assertFalse(field("panMacProgress").isShowing());
				mudScreen.dispose();
			}
		});
	}

	private Component field(String astrName) {
		try {
			// Fields are reached by name, so renaming one ends the test with
			// IllegalStateException.
			Field udField = InstallorScreen.class.getDeclaredField(astrName);
			udField.setAccessible(true);
			return (Component) udField.get(mudScreen);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
