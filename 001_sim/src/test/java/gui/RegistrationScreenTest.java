/*
 * Drives the registration start through its named components on the Swing event thread. A sign-in
 * with no password is refused with a message and leaves Next off, one with a password turns Next
 * on, and Next then brings up a showing InstallorScreen frame.
 */
package gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * The registration start shows its screen; Next to the installer stays off until a sign-in is accepted.
 */
public class RegistrationScreenTest {

	@Test
	public void signInTurnsNextOnAndNextOpensTheInstaller() throws Exception {
		// Started as the application starts; the checks below run afterwards on the event thread.
		RegistrationScreen.main(new String[0]);
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				Frame udScreen = showing(RegistrationScreen.class);
				assertEquals("Network Simulator", udScreen.getTitle());
				assertFalse(find(udScreen, "nextBtn").isEnabled());
				// No password: refused with a message, Next stays off.
				((JTextComponent) find(udScreen, "emailAddressTextFld")).setText("user@example.com");
				((JTextComponent) find(udScreen, "passwrodTextFld")).setText("");
				((JButton) find(udScreen, "signInBtn")).doClick();
				// A refused sign-in leaves Next disabled and puts some text in the message label;
				// the wording is not checked.
				assertFalse(find(udScreen, "nextBtn").isEnabled());
				assertFalse(((JLabel) find(udScreen, "successMsgLable")).getText().isEmpty());
				((JTextComponent) find(udScreen, "passwrodTextFld")).setText("secret");
				((JButton) find(udScreen, "signInBtn")).doClick();
				assertTrue(find(udScreen, "nextBtn").isEnabled());
				((JButton) find(udScreen, "nextBtn")).doClick();
				Frame udInstallor = showing(InstallorScreen.class);
				assertNotNull(udInstallor);
				udInstallor.dispose();
				udScreen.dispose();
			}
		});
	}

	/**
	 * Frame.getFrames also lists frames already disposed, so only a showing frame counts; null
	 * when none of the class shows.
	 */
	private static Frame showing(Class<?> audClass) {
		for (Frame udFrame : Frame.getFrames()) {
			if (audClass.isInstance(udFrame) && udFrame.isShowing()) {
				return udFrame;
			}
		}
		return null;
	}

	private static Component find(Container audContainer, String astrName) {
		for (Component udChild : audContainer.getComponents()) {
			if (astrName.equals(udChild.getName())) {
				return udChild;
			}
			// Depth-first search by component name through nested containers: the first match
			// wins, and null means no component in the tree has that name.
			if (udChild instanceof Container && find((Container) udChild, astrName) != null) {
				return find((Container) udChild, astrName);
			}
		}
		return null;
	}
}
