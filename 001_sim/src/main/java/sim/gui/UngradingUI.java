package sim.gui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

/**
 * Window that GradingGUI's OK button opens: it lists the lab's ungraded commands, then its
 * running-config and startup-config commands, each under a bold heading. Close disposes it; the
 * calling window stays enabled.
 */
public class UngradingUI extends JFrame implements Serializable {

	private static final Logger LOGGER = Logger.getLogger(UngradingUI.class.getName());

	private JTextPane jTextPane1 = new JTextPane();
	private JButton closeBtn = new JButton("Close");

	/**
	 * Builds the list from the three buffers and shows the window centred on the calling one.
	 */
	public UngradingUI(JFrame ciscoFrame, StringBuffer ungradedCommands, StringBuffer runningConfigCommands,
			StringBuffer startupConfigCmd, String launchLabName) {
		setTitle("Ungraded Commands : " + launchLabName);
		jTextPane1.setEditable(false);
		StyledDocument doc = jTextPane1.getStyledDocument();
		Style style = jTextPane1.addStyle("Bold", null);
		StyleConstants.setBold(style, true);
		try {
			addCommands(doc, style, "Ungraded commands", ungradedCommands);
			addCommands(doc, style, "Running-config commands", runningConfigCommands);
			addCommands(doc, style, "Startup-config commands", startupConfigCmd);
		} catch (BadLocationException e) {
			LOGGER.severe(e + e.getMessage());
		}
		closeBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dispose();
			}
		});
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(closeBtn);
		getContentPane().add(new JScrollPane(jTextPane1), BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		setSize(530, 450);
		setLocationRelativeTo(ciscoFrame);
		setVisible(true);
	}

	/**
	 * Appends the heading in the given style, then the commands as plain text.
	 */
	private void addCommands(StyledDocument aDoc, Style aStyle, String astrHeading, StringBuffer audCommands)
			throws BadLocationException {
		aDoc.insertString(aDoc.getLength(), astrHeading + "\n", aStyle);
		aDoc.insertString(aDoc.getLength(), audCommands + "\n\n", null);
	}
}
