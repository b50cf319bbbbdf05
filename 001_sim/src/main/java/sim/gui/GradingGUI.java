/*
 * Shows a grading result window over an owner frame. It builds a colored report from three command
 * maps read from a GradingDAO, and derives a pass, conditional pass or fail status from their
 * counts. Each constructor calls initComponents before getGradList, because getGradList writes
 * into the text pane and labels that initComponents creates. The owner frame is disabled while
 * this window is up. The Close button or window closing re-enables it, and so does OK, which also
 * hands the stored command buffers and lab name to an UngradingUI.
 */
package sim.gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import sim.common.LoadFormProperty;
import sim.model.GradingDAO;
import sim.model.TransFormFlatFileToXML;

/**
 * Registers itself as window, focus and state listener; windowClosing is the only handler with a
 * body.
 */
public class GradingGUI extends JFrame implements Serializable,WindowListener,WindowFocusListener,WindowStateListener{
	private  LoadFormProperty loadFormProperty ;
	/**
	 * Used by main. It leaves mCiscoFrame and mstrGradingFilePath null and registers no window
	 * listeners, so getGradList passes a null path to the DAO.
	 */
	public GradingGUI() {
		loadFormProperty  = LoadFormProperty.getInstance();
		initComponents();
		this.setVisible(true);
		getGradList();
		getOkButtonEvent();
	}
	/**
	 * Alias of this so the anonymous listeners can reach the frame; the constructors assign it the
	 * same object again.
	 */
	JFrame jframe=this;
	GradingDAO mudGradingDAO=new GradingDAO();
	/**
	 * Each map goes from a key, written as a heading line, to an ArrayList of command entries.
	 * getGradList fills them from the DAO, and they stay null until then or if the DAO returns
	 * null.
	 */
	Map executeList=null;
	Map missingList=null;
	Map extraList=null;
	/**
	 * Never placed in the layout; it carries the same reason as reasonLbl1 but as plain text
	 * without HTML, read through getAutoReasonLbl1.
	 */
	private JLabel autoReasonLbl1=new JLabel();
	
	/**
	 * Owner window; it is disabled while this frame is open and re-enabled by OK, Close and
	 * windowClosing.
	 */
	JFrame mCiscoFrame=null;
	String mstrGradingFilePath=null;
	/**
	 * These buffers and launchLabName are not read here; they are only passed on to UngradingUI
	 * when OK is pressed.
	 */
	private StringBuffer ungradedCommands;
	private StringBuffer runningConfigCommands;
	private StringBuffer startupConfigCmd;
	private String launchLabName;
	private JButton closeBtn;
	private JLabel executeLbl;
	private JLabel gradingLabel;
	private JLabel extraLbl;
	private JButton jOk;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JScrollPane jScrollPane1;
	private JTextPane jTextPane1;
	private JLabel legendLbl;
	private JLabel missingLbl;
	private JLabel reasonLbl1;
	private JTextField textBlack;
	private JTextField textBlue;
	private JTextField textRed;
	/**
	 * Disables the owner, grades the file, resets the owner's cursor to default, then shows a
	 * fixed 530 by 450 frame. The command buffers stay unset here, so OK hands nulls to
	 * UngradingUI.
	 */
	public GradingGUI(JFrame ciscoFrame,String astrGradingFilePath)
	{
		loadFormProperty  = LoadFormProperty.getInstance();
		setTitle("Grading");
		mCiscoFrame=ciscoFrame;
		mstrGradingFilePath=astrGradingFilePath;
		mCiscoFrame.setEnabled(false);
		jframe=this;
		initComponents();
		getGradList();
		// Runs only after getGradList returns, so the default cursor comes back once grading is
		// finished.
		ciscoFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));
		addWindowListener(this);
		addWindowFocusListener(this);
		addWindowStateListener(this);
		getOkButtonEvent();
		// Called after initComponents' pack(), so this fixed size replaces the packed one.
		setSize(530,450);
		setResizable(false);
		jframe.setEnabled(true);
		jframe.setVisible(true);

	}

	/**
	 * Stores the three command buffers and startLabName for the OK handler. It then follows the
	 * same steps as the two-argument constructor, but keeps the packed size and places the frame
	 * at 200,100.
	 */
	public GradingGUI(CustomUI ciscoFrame, String astrGradingFilePath,StringBuffer ungradedCommands,StringBuffer runningConfigCommands,StringBuffer startupConfigCmd,String startLabName) {
		loadFormProperty  = LoadFormProperty.getInstance();
		this.ungradedCommands=ungradedCommands;
		this.runningConfigCommands=runningConfigCommands;
		this.launchLabName=launchLabName;
		this.startupConfigCmd=startupConfigCmd;
		this.launchLabName=startLabName;
		setTitle("Grading");
		mCiscoFrame=ciscoFrame;
		mstrGradingFilePath=astrGradingFilePath;
		mCiscoFrame.setEnabled(false);
		jframe=this;
		initComponents();
		getGradList();
		ciscoFrame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR ));
		addWindowListener(this);
		addWindowFocusListener(this);
		addWindowStateListener(this);
		getOkButtonEvent();
		setResizable(false);
		jframe.setEnabled(true);
		jframe.setLocation(200, 100);
		jframe.setVisible(true);

	}
	/**
	 * OK re-enables the owner, opens an UngradingUI with the stored buffers and lab name, and
	 * hides this frame without disposing it.
	 */
	private void getOkButtonEvent() {
		jOk.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent ae) {
				mCiscoFrame.setEnabled(true);
				UngradingUI audUngradingUI=new UngradingUI(mCiscoFrame,ungradedCommands, runningConfigCommands,
						startupConfigCmd, launchLabName);
				jframe.setEnabled(false);
				jframe.setVisible(false);
			}
		});

	}
	
	/**
	 * Loads the grading file into the DAO and takes its executed, missing and extra maps. It
	 * appends one section per map to the text pane: executed in bold black, missing in blue, extra
	 * in bold italic red. Keys whose list is empty add nothing, not even their heading. Afterwards
	 * the counts choose the status text. missingCntr and extraCntr count single entries, while
	 * executeCnt counts keys.
	 */
	private void getGradList() {
		TransFormFlatFileToXML audTransFormFlatFileToXML = new TransFormFlatFileToXML();
		audTransFormFlatFileToXML.createFinalConfigXMLFile();
		mudGradingDAO.getUserGradFile(mstrGradingFilePath);
		ArrayList arrList=null;
		executeList=mudGradingDAO.getExecuteCommandList();
		missingList=mudGradingDAO.getMissingCommandList();
		extraList=mudGradingDAO.getExtraCommandList();
		String keys=null;
		int missingCntr=0;
		int extraCntr=0;
		int executeCnt=0;
		try {
			// Every insert goes at doc.getLength(), so the sections appear as executed, missing,
			// extra. Within a section, order follows the map's keySet iteration.
			StyledDocument doc=jTextPane1.getStyledDocument();
			if(executeList!=null)
			{
				Style style =jTextPane1.addStyle("Black", null);
				StyleConstants.setForeground(style, Color.BLACK);
				StyleConstants.setItalic(style, false);
				StyleConstants.setBold(style, true);
				Iterator itr=executeList.keySet().iterator();
				doc.setParagraphAttributes(0, executeList.keySet().size(), style, false);
				while(itr.hasNext())
				{
					keys=itr.next().toString();
					
					// Counted before the emptiness check, so a map with one key and an empty list
					// still gives executeCnt 1.
					executeCnt=executeCnt+1;
					arrList=(ArrayList)executeList.get(keys);

					if(arrList.size()!=0)
					{
						// Each heading and entry is also echoed to standard output.
						System.out.println(keys);
						doc.insertString(doc.getLength(), keys+"\n", style);
						for(int i=0;i<arrList.size();i++)
						{
							System.out.println(arrList.get(i).toString());
							doc.insertString(doc.getLength(), arrList.get(i).toString()+"\n", style);
						}
					}

				}
			}
			if(missingList!=null)
			{
				Iterator itr=missingList.keySet().iterator();
				Style style= jTextPane1.addStyle("blue", null);
				StyleConstants.setItalic(style, false);
				StyleConstants.setBold(style, false);
				StyleConstants.setForeground(style, Color.BLUE);
				doc.setParagraphAttributes(0, missingList.keySet().size(), style, false);

				while(itr.hasNext())
				{
					keys=itr.next().toString();
					arrList=(ArrayList)missingList.get(keys);
					if(arrList.size()!=0)
					{
						System.out.println(keys);
						doc.insertString(doc.getLength(), keys+"\n", style);
						for(int i=0;i<arrList.size();i++)
						{

							System.out.println(arrList.get(i).toString());
							// Counts entries, not keys. For example, key A with two entries and
							// key B with none give missingCntr 2.
							missingCntr=missingCntr+1;
							doc.insertString(doc.getLength(), arrList.get(i).toString()+"\n", style);
						}
					}
				}
			}
			if(extraList!=null)
			{
				Style style = jTextPane1.addStyle("Red",null);
				StyleConstants.setBold(style, true);
				StyleConstants.setItalic(style, true);
				// Decodes to pure red, matching the Color.RED swatch in the legend.
				StyleConstants.setForeground(style, Color.decode("0xff0000"));
				ArrayList extraList1;
				int index=3;
				Iterator itr=extraList.keySet().iterator();
				doc.setParagraphAttributes(0, extraList.keySet().size(), style, false);

				while(itr.hasNext())
				{
					String keys1=itr.next().toString();
					extraList1=(ArrayList)extraList.get(keys1);
					if(extraList1.size()!=0)
					{
						System.out.println(keys1);
						doc.insertString(doc.getLength(), keys1+"\n", style);
						for(int i=0;i<extraList1.size();i++)
						{
							System.out.println(extraList1.get(i).toString());
							extraCntr=extraCntr+1;
							doc.insertString(doc.getLength(), extraList1.get(i).toString()+"\n", style);
							index=index+1;
						}
					}
				}
			}
			// Checked in this order. Any missing entry means Fail, even when extras exist.
			// Otherwise no executed keys means Fail. Then extras give Conditional pass, and no
			// extras give Pass. Example: 2 executed keys, 0 missing, 3 extra gives Conditional
			// pass.
			if(missingCntr!=0)
			{
				gradingLabel.setText(" Grading Status : Fail");
				// reasonLbl1 shows this HTML form inside the bordered label; autoReasonLbl1 gets
				// the same sentence as plain text.
				String lbl="<html>&nbsp;Reason : The user omitted at least 1 of the required commands for the lab exercise.</html>";
				reasonLbl1.setText(lbl);
				autoReasonLbl1.setText("Reason : The user omitted at least 1 of the required commands for the lab exercise.");

			}
			else if (executeCnt==0){
				gradingLabel.setText(" Grading Status : Fail");
				// The &nbsp; runs indent the wrapped second line inside the fixed-width HTML
				// label.
				String lbl="<html>&nbsp;Reason : The user omitted at least 1 of the required commands for the lab <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; exercise.</html>";
				reasonLbl1.setText(lbl);
				autoReasonLbl1.setText("Reason : The user omitted at least 1 of the required commands for the lab exercise.");
			}
			else if (missingCntr==0 && extraCntr!=0 && executeCnt!=0 ){
				gradingLabel.setText(" Grading Status : Conditional pass");
				String lbl="<html>&nbsp;Reason : The user configured the devices as per the lab exercise, plus <br> &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; added at least 1 other configuration command on any device.</html>";
				reasonLbl1.setText(lbl);
				autoReasonLbl1.setText("Reason : The user configured the devices as per the lab exercise, plus added at least 1 other configuration command on any device.");
			}
			else if(missingCntr==0 && extraCntr==0 && executeCnt!=0){
				gradingLabel.setText(" Grading Status : Pass");
				String lbl="<html>&nbsp;Reason : The user configured the devices as per the lab exercise. </html>";
				reasonLbl1.setText(lbl);
				autoReasonLbl1.setText("Reason : The user configured the devices as per the lab exercise.");
			}
			else if(missingCntr==0 && extraCntr==0 && executeCnt==0){
				gradingLabel.setText(" Grading Status : Fail");
				String lbl="<html>&nbsp;Reason : The user omitted at least 1 of the required commands for the lab <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp; exercise.</html>";
				reasonLbl1.setText(lbl);
				autoReasonLbl1.setText("Reason : The user omitted at least 1 of the required commands for the lab exercise");
			}

		} catch (Exception e) {
			// A BadLocationException from insertString, or a failed cast or lookup on a map value,
			// ends up here. The status is set only after all three sections are written, so the
			// labels then keep the text initComponents gave them.
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as the Close button: re-enable and refocus the owner, then dispose this frame.
	 */
	public void windowClosing(WindowEvent e) {
		mCiscoFrame.setEnabled(true);
		mCiscoFrame.setFocusable(true);
		jframe.dispose();
		jframe.setEnabled(false);
		jframe.setVisible(false);
		mCiscoFrame.setFocusable(true);
	}
	/**
	 * The remaining window, focus and state handlers are required by the interfaces and do
	 * nothing.
	 */
	public void windowClosed(WindowEvent e) {
	}
	public void windowOpened(WindowEvent e) {

	}
	public void windowIconified(WindowEvent e) {
	}
	public void windowDeiconified(WindowEvent e) {
	}
	public void windowActivated(WindowEvent e) {
	}
	public void windowDeactivated(WindowEvent e) {

	}
	public void windowGainedFocus(WindowEvent e) {

	}
	public void windowLostFocus(WindowEvent e) {

	}
	public void windowStateChanged(WindowEvent e) {

	}
	/**
	 * Creates every widget and lays it out with the org.jdesktop GroupLayout. jPanel1 stacks the
	 * status label, reason label and scrolling text pane. jPanel2 holds the color legend. The
	 * content pane stacks jPanel1, a row with the legend label, OK and Close, and then jPanel2.
	 * Texts come from LoadFormProperty keys.
	 */
	private void initComponents() {

		jPanel1 = new JPanel();
		gradingLabel = new JLabel();
		reasonLbl1 = new JLabel();
		jScrollPane1 = new JScrollPane();
		jTextPane1 = new JTextPane();
		jPanel2 = new JPanel();
		textBlack = new JTextField();
		executeLbl = new JLabel();
		missingLbl = new JLabel();
		extraLbl = new JLabel();
		textBlue = new JTextField();
		textRed = new JTextField();
		jOk = new JButton();
		closeBtn = new JButton();
		legendLbl = new JLabel();

		// Style 1 is Font.BOLD and 0 is Font.PLAIN.
		Font fontLabel = new Font("TimesNewRoman", 1, 11);
		Font fontField = new Font("TimesNewRoman", 0, 11);

		// Runs after the constructors' setTitle("Grading"), so the property value is the title
		// that stays.
		setTitle(loadFormProperty.getProperty("Form.title"));
		setName("Form");

		jPanel1.setBorder(BorderFactory.createEtchedBorder());
		jPanel1.setName("jPanel1");

		gradingLabel.setFont(fontLabel);
		gradingLabel.setName("gradingLabel");

		reasonLbl1.setFont(fontLabel);
		reasonLbl1.setText(loadFormProperty.getProperty("reasonLbl1.text"));

		reasonLbl1.setBorder(BorderFactory.createEtchedBorder());
		reasonLbl1.setName("reasonLbl1");

		jScrollPane1.setName("jScrollPane1");

		jTextPane1.setName("jTextPane1");
		jScrollPane1.setViewportView(jTextPane1);

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
								.add(reasonLbl1, GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE)
								.add(gradingLabel, GroupLayout.PREFERRED_SIZE, 461, GroupLayout.PREFERRED_SIZE)
								.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE))
								.addContainerGap())
				);
		jPanel1Layout.setVerticalGroup(
				jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
				.add(jPanel1Layout.createSequentialGroup()
						.addContainerGap()
						.add(gradingLabel, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(reasonLbl1, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.UNRELATED)
						.add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
						.add(20, 20, 20))
				);

		jPanel2.setBorder(BorderFactory.createEtchedBorder());
		jPanel2.setName("jPanel2");

		// The three 13-pixel swatches use the same colors getGradList uses for the executed,
		// missing and extra sections.
		textBlack.setBackground(Color.BLACK);
		textBlack.setText(loadFormProperty.getProperty("textBlack.text"));
		textBlack.setBorder(null);
		textBlack.setName("textBlack");

		executeLbl.setFont(fontField);
		executeLbl.setText(loadFormProperty.getProperty("executeLbl.text"));
		executeLbl.setName("executeLbl");

		missingLbl.setFont(fontField);
		missingLbl.setText(loadFormProperty.getProperty("missingLbl.text"));
		missingLbl.setName("missingLbl");

		extraLbl.setFont(fontField);
		extraLbl.setText(loadFormProperty.getProperty("extraLbl.text"));
		extraLbl.setName("extraLbl");

		textBlue.setBackground(Color.BLUE);
		textBlue.setForeground(Color.BLUE);
		textBlue.setBorder(null);
		textBlue.setName("textBlue");

		textRed.setBackground(Color.RED);
		textRed.setBorder(null);
		textRed.setName("textRed");

		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
				.add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
						.addContainerGap()
						.add(textBlack, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(executeLbl)
						.addPreferredGap(LayoutStyle.RELATED, 85, Short.MAX_VALUE)
						.add(textBlue, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(missingLbl)
						.add(63, 63, 63)
						.add(textRed, GroupLayout.PREFERRED_SIZE, 13, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(extraLbl)
						.addContainerGap())
				);
		jPanel2Layout.setVerticalGroup(
				jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
				.add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel2Layout.createSequentialGroup()
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
								.add(extraLbl)
								.add(textBlack, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(missingLbl)
								.add(textBlue, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.add(executeLbl)
								.add(textRed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addContainerGap())
				);

		jOk.setFont(fontLabel);
		jOk.setText(loadFormProperty.getProperty("jOk.text"));
		jOk.setName("jOk");

		closeBtn.setFont(fontLabel);
		closeBtn.setText(loadFormProperty.getProperty("closeBtn.text"));
		closeBtn.setName("closeBtn");
		closeBtn.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				closeBtnActionPerformed(evt);
			}
		});

		legendLbl.setText(loadFormProperty.getProperty("legendLbl.text"));
		legendLbl.setName("legendLbl");

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(layout.createParallelGroup(GroupLayout.LEADING, false)
								.add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.add(layout.createSequentialGroup()
										.add(legendLbl, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
										.add(130, 130, 130)
										.add(jOk)
										.addPreferredGap(LayoutStyle.RELATED)
										.add(closeBtn))
										.add(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
										.addContainerGap())
				);
		layout.setVerticalGroup(
				layout.createParallelGroup(GroupLayout.LEADING)
				.add(layout.createSequentialGroup()
						.addContainerGap()
						.add(jPanel1, GroupLayout.PREFERRED_SIZE, 265, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(layout.createParallelGroup(GroupLayout.TRAILING)
								.add(layout.createParallelGroup(GroupLayout.BASELINE)
										.add(jOk)
										.add(closeBtn))
										.add(legendLbl))
										.addPreferredGap(LayoutStyle.RELATED)
										.add(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addContainerGap(18, Short.MAX_VALUE))
				);
		// Sizes the frame from the preferred sizes above; the two-argument constructor later
		// overrides this with setSize.
		pack();

	}

	/**
	 * Re-enables and refocuses the owner before disposing, so the owner is usable again once this
	 * frame goes away.
	 */
	private void closeBtnActionPerformed(java.awt.event.ActionEvent evt) {
		mCiscoFrame.setEnabled(true);
		mCiscoFrame.setFocusable(true);
		jframe.dispose();
		jframe.setEnabled(false);
		jframe.setVisible(false);
		mCiscoFrame.setFocusable(true);
	}



	/**
	 * Builds the frame on the event dispatch thread; the no-argument constructor has already made
	 * it visible.
	 */
	public static void main(String args[]) {

		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new GradingGUI().setVisible(true);
			}
		});
	}

	/**
	 * These getters return the maps exactly as getGradList last took them from the DAO, or null.
	 */
	public Map getExecuteList() {
		return executeList;
	}

	public Map getExtraList() {
		return extraList;
	}

	public JLabel getMissingLbl() {
		return missingLbl;
	}

	public Map getMissingList() {
		return missingList;
	}

	public JLabel getReasonLbl1() {
		return reasonLbl1;
	}

	public JLabel getGradingLabel() {
		return gradingLabel;
	}

	public JLabel getAutoReasonLbl1() {
		return autoReasonLbl1;
	}

	/**
	 * Replaces the label object. getGradList writes only to the label held when it runs, and the
	 * constructors have already run it.
	 */
	public void setAutoReasonLbl1(JLabel autoReasonLbl1) {
		this.autoReasonLbl1 = autoReasonLbl1;
	}



}
