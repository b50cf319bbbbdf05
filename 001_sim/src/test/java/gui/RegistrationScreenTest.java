package gui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;

import javax.swing.JButton;

import org.junit.Test;

/**
 * The registration start shows its screen; Next to the installer stays off until a sign-in.
 */
public class RegistrationScreenTest {

	@Test
	public void showsAndWaitsForSignIn() throws Exception {
		RegistrationScreen.main(new String[0]);
		final RegistrationScreen[] udScreen = new RegistrationScreen[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				for (Frame udFrame : Frame.getFrames()) {
					if (udFrame instanceof RegistrationScreen && udFrame.isShowing()) {
						udScreen[0] = (RegistrationScreen) udFrame;
					}
				}
			}
		});
		assertNotNull(udScreen[0]);
		assertFalse(find(udScreen[0], "nextBtn").isEnabled());
		udScreen[0].dispose();
	}

	private static JButton find(Container audContainer, String astrName) {
		for (Component udChild : audContainer.getComponents()) {
			if (astrName.equals(udChild.getName())) {
				return (JButton) udChild;
			}
			if (udChild instanceof Container && find((Container) udChild, astrName) != null) {
				return find((Container) udChild, astrName);
			}
		}
		return null;
	}
}
