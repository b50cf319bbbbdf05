/*
 * Checks FeedbackForm through its named components. Each test builds the form on the event thread
 * with a fresh JFrame owner, finds components by name through GradingGUITest.find and types into
 * fields on that thread. The owner's enabled state shows whether the form still holds it. The lab
 * list comes from the static CustomUI.treeList. Feedback.log in the temporary directory shows
 * whether anything was sent.
 */
package sim.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import org.junit.Test;

/**
 * The feedback form offers the loaded labs, gives its owner back when closed, and sends only a
 * complete form.
 */
public class FeedbackFormTest {

	/**
	 * The log's length before and after a submit shows nothing was written, and its text is
	 * searched for a submitted name.
	 */
	private static final File LOG = new File(System.getProperty("java.io.tmpdir"), "Feedback.log");

	@Test
	public void listsTheLabsAndGivesTheOwnerBack() throws Exception {
		// The shared static list feeds the combo box, so the entry is removed again at the end of
		// the test.
		CustomUI.treeList.add("Lab 1");
		final JFrame udOwner = new JFrame();
		final FeedbackForm udForm = open(udOwner);
		assertFalse(udOwner.isEnabled());
		JComboBox udLabs = (JComboBox) GradingGUITest.find(udForm, "labComboBx");
		// Two items: the "--None--" placeholder first, then the one lab added above.
		assertEquals(2, udLabs.getItemCount());
		assertEquals("--None--", udLabs.getItemAt(0));
		assertEquals("Lab 1", udLabs.getItemAt(1));
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				udForm.dispatchEvent(new WindowEvent(udForm, WindowEvent.WINDOW_CLOSING));
			}
		});
		assertTrue(udOwner.isEnabled());
		CustomUI.treeList.remove("Lab 1");
		udOwner.dispose();
	}

	@Test
	public void aMissingNameSendsNothing() throws Exception {
		final JFrame udOwner = new JFrame();
		final FeedbackForm udForm = open(udOwner);
		final long nLogLength = LOG.length();
		type(udForm, "emailIdTxtFld", "a@b.c");
		type(udForm, "feedbackTxtArea", "Fine.");
		final JButton udSubmit = (JButton) GradingGUITest.find(udForm, "submitBtn");
		// invokeLater, because the alert blocks doClick until it is closed, so this thread must
		// stay free to find and dispose it.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				udSubmit.doClick();
			}
		});
		JDialog udAlert = null;
		// Polls up to 100 times, 100 ms apart (about 10 seconds), for any showing JDialog.
		for (int i = 0; i < 100 && udAlert == null; i++) {
			Thread.sleep(100);
			for (Window udWindow : Window.getWindows()) {
				if (udWindow instanceof JDialog && udWindow.isShowing()) {
					udAlert = (JDialog) udWindow;
				}
			}
		}
		assertTrue(udAlert != null);
		final JOptionPane udPane = (JOptionPane) udAlert.getContentPane().getComponent(0);
		assertEquals("Please enter your name.", udPane.getMessage());
		udAlert.dispose();
		// The empty task returns only after the events queued before it have run, including the
		// end of the click handler, so the checks below see its final state.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertEquals(nLogLength, LOG.length());
		assertTrue(udForm.isShowing());
		assertFalse(udOwner.isEnabled());
		udForm.dispose();
		udOwner.dispose();
	}

	@Test
	public void aFullFormReachesTheFeedbackService() throws Exception {
		final JFrame udOwner = new JFrame();
		final FeedbackForm udForm = open(udOwner);
		// nanoTime makes the name unique, so a match in a log that may hold earlier entries comes
		// from this submit.
		final String strName = "Tester " + System.nanoTime();
		type(udForm, "nameTxtFld", strName);
		type(udForm, "emailIdTxtFld", "a@b.c");
		type(udForm, "feedbackTxtArea", "Fine.");
		final JButton udSubmit = (JButton) GradingGUITest.find(udForm, "submitBtn");
		// invokeAndWait is enough here because a complete form raises no alert; once it returns,
		// the form is closed and the owner enabled.
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				udSubmit.doClick();
			}
		});
		assertTrue(new String(Files.readAllBytes(LOG.toPath())).contains("name: " + strName));
		assertTrue(udOwner.isEnabled());
		assertFalse(udForm.isDisplayable());
		udOwner.dispose();
	}

	/**
	 * Builds the form on the event thread, as the program does.
	 */
	private static FeedbackForm open(final JFrame audOwner) throws Exception {
		// The one-element array lets the Runnable hand the form back to this thread.
		final FeedbackForm[] udForm = new FeedbackForm[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				udForm[0] = new FeedbackForm(audOwner);
			}
		});
		return udForm[0];
	}

	/**
	 * Types a text into the named field on the event thread.
	 */
	private static void type(final FeedbackForm audForm, final String astrField, final String astrText)
			throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				((JTextComponent) GradingGUITest.find(audForm, astrField)).setText(astrText);
			}
		});
	}
}
