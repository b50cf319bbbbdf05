/*
 * Builds a GradingGUI on the Swing event thread from a grade file name that does not exist and
 * three command buffers. It then checks the status label and that the owner is disabled, clicks
 * OK, and checks the UngradingUI frame left showing. The find helper walks the component tree for
 * both lookups.
 */
package sim.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JTextPane;

import org.junit.Test;

/**
 * A grading with nothing executed fails; OK gives the owner back and lists the ungraded,
 * running-config and startup-config commands.
 */
public class GradingGUITest {

	@Test
	public void failThenOkListsTheUngradedCommands() throws Exception {
		final CustomUI udOwner = new CustomUI();
		// A one-element array lets the anonymous Runnable pass the dialog out, since captured
		// locals must stay final.
		final GradingGUI[] udGrading = new GradingGUI[1];
		// invokeAndWait blocks until the dialog is built on the event thread, so the asserts below
		// see it finished.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				udGrading[0] = new GradingGUI(udOwner, "no-such-grade.xml", new StringBuffer("R1>show clock"),
						new StringBuffer("R1#hostname R1"), new StringBuffer("R1#copy run start"), "Lab 1");
			}
		});
		assertEquals(" Grading Status : Fail", udGrading[0].getGradingLabel().getText());
		assertFalse(udOwner.isEnabled());
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				((JButton) find(udGrading[0], "jOk")).doClick();
			}
		});
		assertTrue(udOwner.isEnabled());
		UngradingUI udUngrading = null;
		// If several UngradingUI frames are showing, the last one wins; if none is, the title
		// check throws NullPointerException.
		for (Frame udFrame : Frame.getFrames()) {
			if (udFrame instanceof UngradingUI && udFrame.isShowing()) {
				udUngrading = (UngradingUI) udFrame;
			}
		}
		assertEquals("Ungraded Commands : Lab 1", udUngrading.getTitle());
		String strText = ((JTextPane) find(udUngrading, null)).getText();
		assertTrue(strText, strText.matches("(?s)Ungraded commands\\s+R1>show clock\\s+Running-config commands\\s+"
				+ "R1#hostname R1\\s+Startup-config commands\\s+R1#copy run start\\s*"));
		udUngrading.dispose();
		udGrading[0].dispose();
	}

	/**
	 * Returns the component with the given name, or the first text pane when no name is given.
	 */
	static Component find(Container audContainer, String astrName) {
		for (Component udChild : audContainer.getComponents()) {
			// A null name matches the first JTextPane instead of comparing names.
			if (astrName == null ? udChild instanceof JTextPane : astrName.equals(udChild.getName())) {
				return udChild;
			}
			Component udFound = udChild instanceof Container ? find((Container) udChild, astrName) : null;
			if (udFound != null) {
				return udFound;
			}
		}
		return null;
	}
}
