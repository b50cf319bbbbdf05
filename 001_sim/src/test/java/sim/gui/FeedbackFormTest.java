package sim.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.Test;

/**
 * The feedback form offers the loaded labs and gives its owner back when closed.
 */
public class FeedbackFormTest {

	@Test
	public void listsTheLabsAndGivesTheOwnerBack() throws Exception {
		CustomUI.treeList.add("Lab 1");
		final JFrame udOwner = new JFrame();
		final FeedbackForm[] udForm = new FeedbackForm[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				udForm[0] = new FeedbackForm(udOwner);
			}
		});
		assertFalse(udOwner.isEnabled());
		JComboBox udLabs = (JComboBox) GradingGUITest.find(udForm[0], "labComboBx");
		assertEquals(2, udLabs.getItemCount());
		assertEquals("--None--", udLabs.getItemAt(0));
		assertEquals("Lab 1", udLabs.getItemAt(1));
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				udForm[0].dispatchEvent(new WindowEvent(udForm[0], WindowEvent.WINDOW_CLOSING));
			}
		});
		assertTrue(udOwner.isEnabled());
		CustomUI.treeList.remove("Lab 1");
		udOwner.dispose();
	}
}
