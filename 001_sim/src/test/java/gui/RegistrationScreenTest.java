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
		RegistrationScreen.main(new String[0]);
		final RegistrationScreen[] udScreen = new RegistrationScreen[1];
		final InstallorScreen[] udInstallor = new InstallorScreen[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				for (Frame udFrame : Frame.getFrames()) {
					if (udFrame instanceof RegistrationScreen && udFrame.isShowing()) {
						udScreen[0] = (RegistrationScreen) udFrame;
					}
				}
				assertEquals("Network Simulator", udScreen[0].getTitle());
				assertFalse(find(udScreen[0], "nextBtn").isEnabled());
				// No password: refused with a message, Next stays off.
				((JTextComponent) find(udScreen[0], "emailAddressTextFld")).setText("user@example.com");
				((JTextComponent) find(udScreen[0], "passwrodTextFld")).setText("");
				((JButton) find(udScreen[0], "signInBtn")).doClick();
				assertFalse(find(udScreen[0], "nextBtn").isEnabled());
				assertFalse(((JLabel) find(udScreen[0], "successMsgLable")).getText().isEmpty());
				((JTextComponent) find(udScreen[0], "passwrodTextFld")).setText("secret");
				((JButton) find(udScreen[0], "signInBtn")).doClick();
				assertTrue(find(udScreen[0], "nextBtn").isEnabled());
				((JButton) find(udScreen[0], "nextBtn")).doClick();
				for (Frame udFrame : Frame.getFrames()) {
					if (udFrame instanceof InstallorScreen && udFrame.isShowing()) {
						udInstallor[0] = (InstallorScreen) udFrame;
					}
				}
				assertNotNull(udInstallor[0]);
				udInstallor[0].dispose();
				udScreen[0].dispose();
			}
		});
	}

	private static Component find(Container audContainer, String astrName) {
		for (Component udChild : audContainer.getComponents()) {
			if (astrName.equals(udChild.getName())) {
				return udChild;
			}
			if (udChild instanceof Container && find((Container) udChild, astrName) != null) {
				return find((Container) udChild, astrName);
			}
		}
		return null;
	}
}
