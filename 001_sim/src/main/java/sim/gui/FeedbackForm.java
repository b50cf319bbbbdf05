/*
 * Shows a feedback window on top of an owner frame and keeps that owner disabled until the window
 * goes away. Labels, the title and the topic list come from the LoadFormProperty singleton, and
 * the lab list is "--None--" followed by CustomUI.treeList. The constructor needs a fixed order:
 * load the properties, build and pack the components, add the image panel, then position and show
 * the window. Submit checks the name, email and feedback fields and hands every field to
 * FeedbackService.send. Closing the window, confirming Cancel or a successful submit all end in
 * close(), which disposes the form and re-enables the owner.
 */
package sim.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import sim.common.LoadFormProperty;

/**
 * Always built through the constructor, which shows the window at once; callers do not call
 * setVisible themselves.
 */
public class FeedbackForm extends JFrame {
	private LoadFormProperty loadFormProperty;
	/**
	 * The frame that was disabled while this form is open; close() restores it.
	 */
	private final JFrame ciscoFrame;
	
	/** Creates new form feedbackform */
	public FeedbackForm(JFrame aCiscoFrame) {
		super();	
		this.ciscoFrame=aCiscoFrame;
		// Disabling the owner keeps input on this form; without the matching setEnabled(true) in
		// close() the owner would stay locked.
		ciscoFrame.setEnabled(false);
		
		// Must run before initComponents, which reads every label and the topic list from this
		// object.
		loadFormProperty = LoadFormProperty.getInstance();
		setTitle(loadFormProperty.getProperty("formTitle"));
		
		initComponents();
		setResizable(false);
		// The path is resolved from the working directory, so a working directory of /app gives
		// /app/sim/common/images/NetworkSimulator1.gif. It must follow initComponents, because
		// mainPanal is created there.
		ImagePanel introPanel = new ImagePanel(new ImageIcon(new File("").getAbsolutePath()+File.separatorChar+ "sim"+File.separatorChar+"common"+File.separatorChar+"images"+ File.separatorChar+ "NetworkSimulator1.gif" ).getImage());
		mainPanal.add(introPanel);
		mainPanal.setBackground(new Color(63, 72, 89));
		final WindowListener listener = new WindowAdapter() {

			@Override
			public void windowClosing(final WindowEvent w) {

				// The closing handler runs as the window closes, with the same release as the Yes
				// branch of the cancel button.
				close();
				
			}

		};

		// Only windowClosing is overridden, so only the close request reaches close().
		this.addWindowListener(listener);
		
		// Set after initComponents has called pack(), so the window already has its size when it
		// is placed at this fixed screen point.
		setLocation(207, 172);

		setVisible(true);
	}
	
	/**
	 * Field initializers run after super() and before the rest of the constructor body, so this
	 * reference is already set when any listener can call close().
	 */
	private JFrame feedbackForm = this;
	
	
	  private String getAccessCode(){
		  String accessCode="";
		  
		
		return accessCode;
		  
	  }
	  private String getSimTitle(){
		  String title="";
		  
		
		return title;
		  
	  }
	  
		/**
		 * osName is filled by getProperties; the other three are not assigned anywhere in this
		 * class.
		 */
		String mstrSimTitle=null;
		String mstrBuildVersion="";
		String osName=null;
		String isbn=null;
	  
	// Variables declaration - do not modify
	private JButton submitBtn;
	private JButton cancelBtn;
	private JButton resetBtn;
	private JComboBox topicComboBx;
	private JComboBox labComboBx;
	private JLabel feedbackFormTitleLbl;
	private JLabel accessCodeLbl;
	private JLabel emailIdLbl;
	private JLabel nameLbl;
	private JLabel selectTopicLbl;
	private JLabel feedbackLabl;
	private JLabel labNameLbl;;
	private JLabel jLabel8;

	private JPanel mainPanal;
	private JScrollPane jScrollPane1;
	private JTextArea feedbackTxtArea;
	private JTextField accessCodeTxtFld;
	private JTextField nameTxtFld;
	private JTextField emailIdTxtFld;
	private JTextField labNameNoTxtFld;

	// End of variables declaration

	private void getProperties() {
		// Reads the JVM's os.name and os.version, then renames three Windows Vista cases by
		// version.
		osName = System.getProperty("os.name");

		final String osVersion = System.getProperty("os.version");
		if (osName != null) {
			// Example: os.name "Windows Vista" with os.version "6.1" becomes "Windows 7". Any
			// other name, or an unlisted version, keeps the reported name, and a null name skips
			// the checks.
			if (osName.equalsIgnoreCase("Windows Vista")
					&& "6.2".equals(osVersion)) {
				osName = "Windows 8";
			} else if (osName.equalsIgnoreCase("Windows Vista")
					&& "6.1".equals(osVersion)) {
				osName = "Windows 7";

			} else if (osName.equalsIgnoreCase("Windows Vista")
					&& "6.0".equals(osVersion)) {
				osName = "Windows Vista";
			}
		}
	}

	private void initComponents() {
		
		// Bold 11-point type for every label and plain 12-point type for the editable fields; the
		// access code field gets bold 13-point instead.
		final Font fontLabel = new Font("SansSerif", Font.BOLD, 11); // NOI18N
		final Font fontField = new Font("SansSerif", Font.PLAIN, 12); // NOI18N
		jLabel8 = new javax.swing.JLabel();
		mainPanal = new javax.swing.JPanel();
		accessCodeLbl = new javax.swing.JLabel();
		accessCodeLbl.setFont(fontLabel);
		accessCodeTxtFld = new javax.swing.JTextField();
		final Font accessCodeTxtFldFont = new Font("SansSerif", Font.BOLD, 13); // NOI18N
		accessCodeTxtFld.setFont(accessCodeTxtFldFont);
		// The field is filled once, here, and disabled so the user cannot edit it; submit sends
		// its text as shown.
		accessCodeTxtFld.setText(getAccessCode());
		accessCodeTxtFld.setEnabled(false);
		nameTxtFld = new javax.swing.JTextField();
		nameTxtFld.setFont(fontField);
		emailIdTxtFld = new javax.swing.JTextField();
		emailIdTxtFld.setFont(fontField);
		emailIdLbl = new javax.swing.JLabel();
		emailIdLbl.setFont(fontLabel);
		nameLbl = new javax.swing.JLabel();
		nameLbl.setFont(fontLabel);
		selectTopicLbl = new javax.swing.JLabel();
		selectTopicLbl.setFont(fontLabel);
		topicComboBx = new JComboBox();
		topicComboBx.setFont(fontField);
		labComboBx = new JComboBox();
		labComboBx.setFont(fontField);
		feedbackLabl = new javax.swing.JLabel();
		feedbackLabl.setFont(fontLabel);
		jScrollPane1 = new javax.swing.JScrollPane();
		feedbackTxtArea = new javax.swing.JTextArea();
		feedbackTxtArea.setFont(fontField);
		labNameLbl = new javax.swing.JLabel();
		labNameLbl.setFont(fontLabel);
		feedbackTxtArea.setFont(fontField);
		cancelBtn = new javax.swing.JButton();
		feedbackFormTitleLbl = new javax.swing.JLabel();
		feedbackFormTitleLbl.setFont(fontLabel);
		submitBtn = new javax.swing.JButton();
		resetBtn = new javax.swing.JButton();

		// Each component gets its text from a property key and a name matching its field, which is
		// how it can be found by name.
		jLabel8.setText(loadFormProperty.getProperty("jLabel8.text"));
		jLabel8.setName("jLabel8");

		// Closing only hides the window by default; the dispose and the owner's release come from
		// the windowClosing listener calling close().
		setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
		setName("Form");

		mainPanal.setBorder(BorderFactory
				.createEtchedBorder());
		mainPanal.setName("mainPanal");

		accessCodeLbl.setText(loadFormProperty.getProperty("accessCodeLbl.text"));
		accessCodeLbl.setName("accessCodeLbl");

		accessCodeTxtFld.setName("accessCodeTxtFld");

		nameTxtFld.setText(loadFormProperty.getProperty("nameTxtFld.text"));
		nameTxtFld.setName("nameTxtFld");

		emailIdTxtFld.setText(loadFormProperty.getProperty("emailIdTxtFld.text"));
		emailIdTxtFld.setName("emailIdTxtFld");

		// The trailing spaces widen the label's preferred size, which shifts where the email field
		// starts in the layout.
		emailIdLbl.setText(loadFormProperty.getProperty("emailIdLbl.text")+"          ");
		emailIdLbl.setName("emailIdLbl");

		nameLbl.setText(loadFormProperty.getProperty("nameLbl.text"));
		nameLbl.setName("nameLbl");

		selectTopicLbl.setText(loadFormProperty.getProperty("selectTopicLbl.text"));
		selectTopicLbl.setName("selectTopicLbl");

		// Split on commas with no trimming, so "Bug,Idea" gives two entries and a space after a
		// comma stays in the next entry. Reset selects index 0, the first entry.
		topicComboBx.setModel(new javax.swing.DefaultComboBoxModel(
				loadFormProperty.getProperty("topicList").split(",")));
		topicComboBx.setName("topicComboBx");

		
		// "--None--" takes index 0, so Reset returns the lab choice to it. CustomUI.treeList is
		// copied when the form is built, so later changes to that list do not appear in an open
		// form.
		ArrayList<String> labList=new ArrayList<String>();
		labList.add("--None--");
		labList.addAll(CustomUI.treeList);
		labComboBx.setModel(new javax.swing.DefaultComboBoxModel(labList.toArray()));
		labComboBx.setName("labComboBx");
		
		feedbackLabl.setText(loadFormProperty.getProperty("feedbackLabl.text"));
		feedbackLabl.setName("feedbackLabl");

		jScrollPane1.setName("jScrollPane1");

		// A starting size of 20 columns by 5 rows, with wrapping at word boundaries so long
		// feedback grows downward inside the scroll pane.
		feedbackTxtArea.setColumns(20);
		feedbackTxtArea.setRows(5);
		feedbackTxtArea.setName("feedbackTxtArea");
		feedbackTxtArea.setLineWrap(true);
		feedbackTxtArea.setWrapStyleWord(true);
		jScrollPane1.setViewportView(feedbackTxtArea);

		// The key is read exactly as spelled here, so the properties must use laabNameLbl.text.
		labNameLbl.setText(loadFormProperty.getProperty("laabNameLbl.text"));
		labNameLbl.setName("labNameLbl");
		// Horizontally the panel is one column: the feedback scroll pane and its label stretch
		// from a 490-pixel preferred width, and above them the access code row, the name and topic
		// pair and the email row share one group, then an 18-pixel gap, then the lab row.
		final org.jdesktop.layout.GroupLayout mainPanalLayout = new org.jdesktop.layout.GroupLayout(mainPanal);
		mainPanal.setLayout(mainPanalLayout);
		mainPanalLayout
				.setHorizontalGroup(mainPanalLayout
						.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
						.add(
								org.jdesktop.layout.GroupLayout.TRAILING,
								mainPanalLayout
										.createSequentialGroup()
										.addContainerGap()
										.add(
												mainPanalLayout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.TRAILING)
														.add(
																org.jdesktop.layout.GroupLayout.LEADING,
																jScrollPane1,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																490,
																Short.MAX_VALUE)
														.add(
																org.jdesktop.layout.GroupLayout.LEADING,
																feedbackLabl,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																490,
																Short.MAX_VALUE)
														.add(
																org.jdesktop.layout.GroupLayout.LEADING,
																mainPanalLayout
																		.createSequentialGroup()
																		.add(
																				mainPanalLayout
																						.createParallelGroup(
																								org.jdesktop.layout.GroupLayout.TRAILING,
																								false)
																						.add(
																								mainPanalLayout
																										.createSequentialGroup()
																										.add(
																												accessCodeLbl,
																												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																												77,
																												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												accessCodeTxtFld,
																												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																												146,
																												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
																						.add(
																								mainPanalLayout
																										.createSequentialGroup()
																										.add(
																												mainPanalLayout
																														.createParallelGroup(
																																org.jdesktop.layout.GroupLayout.LEADING)
																														.add(
																																nameLbl,
																																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																																Short.MAX_VALUE)
																														.add(
																																selectTopicLbl,
																																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																																70,
																																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												mainPanalLayout
																														.createParallelGroup(
																																org.jdesktop.layout.GroupLayout.LEADING,
																																false)
																														.add(
																																nameTxtFld,
																																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																																146,
																																Short.MAX_VALUE)
																														.add(
																																topicComboBx,
																																0,
																																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																																Short.MAX_VALUE)))
																						.add(
																								18,
																								18,
																								18)
																						.add(
																								mainPanalLayout
																										.createSequentialGroup()
																										.add(
																												emailIdLbl)
																										.addPreferredGap(
																												org.jdesktop.layout.LayoutStyle.RELATED)
																										.add(
																												emailIdTxtFld,
																												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																												org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																												Short.MAX_VALUE))))
														.add(18, 18, 18)
														.add(
																mainPanalLayout
																		.createSequentialGroup()
																		.add(
																				labNameLbl)
																		.addPreferredGap(
																				org.jdesktop.layout.LayoutStyle.RELATED)
																		.add(
																				labComboBx,
																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																				org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
										.addContainerGap()));
		// Vertically the rows run access code, name, email, topic and lab, each 18 pixels apart
		// and baseline-aligned, then the feedback label and a scroll pane fixed at 138 pixels,
		// ending in a bottom gap of at least 25.
		mainPanalLayout
				.setVerticalGroup(mainPanalLayout
						.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
						.add(
								mainPanalLayout
										.createSequentialGroup()
										.addContainerGap()
										.add(
												mainPanalLayout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.BASELINE)
														.add(
																accessCodeLbl)
														.add(
																accessCodeTxtFld,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
																.add(
																		18,
																		18,
																		18)
																.add(
																		mainPanalLayout
																				.createParallelGroup(
																						org.jdesktop.layout.GroupLayout.BASELINE)
																	.add(
																			nameTxtFld,
																			org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																				org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																			org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																	.add(
																			nameLbl))
										.add(18, 18, 18)
										.add(
												mainPanalLayout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.BASELINE)
														.add(
																emailIdLbl)
														.add(
																emailIdTxtFld))
										.add(18, 18, 18)
										.add(
												mainPanalLayout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.BASELINE)
														.add(
																selectTopicLbl)
														.add(
																topicComboBx,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.add(18, 18, 18)
										.add(
												mainPanalLayout
														.createParallelGroup(
																org.jdesktop.layout.GroupLayout.BASELINE)
														.add(
																labNameLbl)
														.add(
																labComboBx,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
																org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												org.jdesktop.layout.LayoutStyle.UNRELATED)
										.add(feedbackLabl)
										.addPreferredGap(
												org.jdesktop.layout.LayoutStyle.UNRELATED)
										.add(
												jScrollPane1,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 138,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
										.addContainerGap(25, Short.MAX_VALUE)));

		// Each button shows only an image from the same working-directory path, with its border
		// removed, so a missing image leaves an empty, borderless button.
		cancelBtn.setIcon(new javax.swing.ImageIcon(new File("").getAbsolutePath()+File.separatorChar+ "sim"+File.separatorChar+ "common"+File.separatorChar+ "images"+ File.separatorChar+ "btnCancel.png"));
		cancelBtn.setName("cancelBtn");
		cancelBtn.setBorder(null);
		// The three button listeners only forward to the private handlers below.
		cancelBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(
					java.awt.event.ActionEvent evt) {
				cancelBtnActionPerformed(evt);
			}
		});

		feedbackFormTitleLbl.setText(loadFormProperty.getProperty("feedbackFormTitleLbl.text"));
		feedbackFormTitleLbl.setName("feedbackFormTitleLbl");

		submitBtn.setIcon(new javax.swing.ImageIcon(new File("").getAbsolutePath()+File.separatorChar+ "sim"+File.separatorChar+ "common"+File.separatorChar+ "images"+ File.separatorChar + "Submit.PNG"));
		submitBtn.setName("submitBtn");
		submitBtn.setBorder(null);
		submitBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(
					java.awt.event.ActionEvent evt) {
				submitBtnActionPerformed(evt);
			}
		});

		resetBtn.setName("resetBtn");
		resetBtn.setBorder(null);
		resetBtn.setIcon(new javax.swing.ImageIcon(new File("").getAbsolutePath()+File.separatorChar+ "sim"+File.separatorChar+ "common"+File.separatorChar+ "images"+ File.separatorChar + "Reset.PNG"));
		resetBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(
					java.awt.event.ActionEvent evt) {
				resetBtnActionPerformed(evt);
			}
		});
		// The window stacks the title label, 19 pixels high, then the panel, then the submit,
		// reset and cancel buttons at 88, 90 and 89 pixels wide, aligned to the right edge.
		final org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(
						layout.createSequentialGroup().addContainerGap()
								.add(
										layout
												.createParallelGroup(
														org.jdesktop.layout.GroupLayout.LEADING)
												.add(mainPanal, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 
																org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.add(
														org.jdesktop.layout.GroupLayout.TRAILING,
														layout
																.createSequentialGroup()
																.add(
																		submitBtn,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																		88,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		org.jdesktop.layout.LayoutStyle.RELATED)
																	.add(
																			resetBtn,
																			org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																			90,
																			org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
																	.addPreferredGap(
																			org.jdesktop.layout.LayoutStyle.RELATED)
																.add(
																		cancelBtn,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
																		89,
																		org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
												.add(
														org.jdesktop.layout.GroupLayout.TRAILING,
														feedbackFormTitleLbl,
														org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 514,
														Short.MAX_VALUE)).addContainerGap()));

		layout.setVerticalGroup(layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(
						org.jdesktop.layout.GroupLayout.TRAILING,
						layout.createSequentialGroup().addContainerGap().add(feedbackFormTitleLbl,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(
								mainPanal, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
								org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
								org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addPreferredGap(
								org.jdesktop.layout.LayoutStyle.RELATED, 14, 
 Short.MAX_VALUE)
								.add(
										layout.createParallelGroup(
												org.jdesktop.layout.GroupLayout.BASELINE).add(cancelBtn,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(resetBtn,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).add(submitBtn,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
												25,
												org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap()));

		// pack() sizes the window from the preferred sizes set above; the constructor then turns
		// off resizing, so this size is final.
		pack();
	}
	private void cancelBtnActionPerformed(
			java.awt.event.ActionEvent evt) {
		
		// The dialog's parent is a new JFrame rather than this form. Only Yes closes the form; No
		// or closing the dialog leaves it open with its input intact.
		final int nConfi = JOptionPane.showConfirmDialog(new JFrame(),
				"Do you wish to exit the Feedback Form?",loadFormProperty.getProperty("formTitle"),
				JOptionPane.YES_NO_OPTION);
		if (nConfi == JOptionPane.YES_OPTION) {

			close();

			}

	}

	private void resetBtnActionPerformed(
			java.awt.event.ActionEvent evt) {
			
		// Clears the three text inputs and returns both combo boxes to their first entry; the
		// access code field is left as it is.
		emailIdTxtFld.setText("");
		nameTxtFld.setText("");
		feedbackTxtArea.setText("");
		topicComboBx.setSelectedIndex(0);
		labComboBx.setSelectedIndex(0);
		

	}

	/**
	 * Frees this form and restores the owner frame; every way out of the form goes through here.
	 */
	private void close() {
		// The form is disposed before the owner is enabled, focusable and visible again, so the
		// owner never takes input while this form is still showing.
		feedbackForm.dispose();
		ciscoFrame.setEnabled(true);
		ciscoFrame.setFocusable(true);
		ciscoFrame.setVisible(true);
	}

	/**
	 * Builds a message such as "Please enter your email id." with a single Ok button; a null
	 * parent shows the dialog without tying it to this form.
	 */
	private void showAlert(final String fieldName) {
		JOptionPane
				.showOptionDialog(null, "Please enter your " + fieldName + "."
						, "Error",
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.ERROR_MESSAGE, null,
						new Object[] { "Ok" }, null);

	}

	private void submitBtnActionPerformed(
			ActionEvent evt) {  
		// The required fields are checked in the form's order; the first empty one is named and
		// nothing is sent.
		if (nameTxtFld.getText().trim().isEmpty()) {
			showAlert("name");
		} else if (emailIdTxtFld.getText().trim().isEmpty()) {
			showAlert("email id");
		} else if (feedbackTxtArea.getText().trim().isEmpty()) {
			showAlert("feedback");
		} else {
			// Text is passed untrimmed, so leading and trailing spaces that passed the checks are
			// kept. The lab value may be "--None--", and the form closes right after the call.
			service.FeedbackService.send(accessCodeTxtFld.getText(), nameTxtFld.getText(), emailIdTxtFld.getText(),
					(String) topicComboBx.getSelectedItem(), (String) labComboBx.getSelectedItem(),
					feedbackTxtArea.getText());
			close();
		}
	}

	/**
	 * Builds the form on the Swing event thread, as Swing components must be created there.
	 */
	public static void main(final String args[]) {
		
		java.awt.EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				// Stands alone here, so a new, hidden frame is the owner.
				new FeedbackForm(new JFrame());
			}
		});
		
	}

}
