package sim.gui;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 *
 *This class creates the About dialog.
 */
public class AboutFrame extends JDialog {
	/**
	 * Fixed serial version so serialized instances stay compatible while the class shape does not
	 * change.
	 */
	private static final long serialVersionUID = 7053080588309958273L;
	/*
	 * Creates the dialog owned by the given frame with the given title
	 */
	public AboutFrame(JFrame aboutFrm,String title) {
		// The dialog belongs to the given frame, so it stays above it and closes with it.
		super(aboutFrm,title);
	}
}
