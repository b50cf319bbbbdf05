package sim.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JComboBox;
import javax.swing.JFrame;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import sim.common.CommonConstants;

/**
 * The feedback form offers the loaded labs and gives its owner back when closed.
 */
public class FeedbackFormTest {

	private static final File FL_PROPERTIES = new File(CommonConstants.RESOURCES_PATH + "CiscoResources.properties");
	private static boolean mblCreated;

	/** The form needs a topic list; one is written only where the resources are not shipped. */
	@BeforeClass
	public static void writeTopics() throws Exception {
		if (!FL_PROPERTIES.exists()) {
			FL_PROPERTIES.getParentFile().mkdirs();
			FileWriter out = new FileWriter(FL_PROPERTIES);
			out.write("topicList=General\n");
			out.close();
			mblCreated = true;
		}
	}

	@AfterClass
	public static void removeTopics() {
		if (mblCreated) {
			FL_PROPERTIES.delete();
			FL_PROPERTIES.getParentFile().delete();
			FL_PROPERTIES.getParentFile().getParentFile().delete();
		}
	}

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
