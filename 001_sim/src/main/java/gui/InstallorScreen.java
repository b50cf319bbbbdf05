/*
 * Runs a Swing installer wizard in one fixed-size frame, with a registration note, an access code
 * screen that can fall back to asking for MAC addresses, a license screen, a folder picker and a
 * progress screen, each built on its own JPanel. Button listeners drive navigation, and each
 * screen method first hides the other panels, then adds its components at absolute bounds and
 * shows its own panel. Shared fields carry data between screens: the trimmed access code, the
 * folder chosen by Browse, and the HTML panels that the progress screen adds and run() later
 * removes. Once a folder is chosen, Next starts run() on a new thread; it calls startUpdate to
 * unzip image/installer.dat with a platform script, then writes the access code, encoded hardware
 * details and a copy of the temp Install.log into that folder. Messages go to Install.log in the
 * temp directory through log(), which reopens the writer whenever the constructor has already
 * closed it.
 */
package gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.plaf.BorderUIResource;

import utility.Cripto;
import utility.MacAddressInfo;
import utility.NetworkInfo;
import utility.ScreenStyle;
import utility.TitleReader;
import utility.WebServiceUtility;

/**
 * Implements Runnable so that startThread can run the install in run() on its own thread while the
 * frame keeps showing the progress screen.
 */
public class InstallorScreen extends JFrame implements Runnable
{
	private int iPROD_VERSION 			= 0;
	/**
	 * Used as the window title by every screen method and as the title of the exit confirmation
	 * dialog in cancelOption.
	 */
	private String strPROD_NAME 		= "";
	/**
	 * Name of the HTML page that addpanIntroFirst renders into the introduction screen through
	 * htmlPagePanel.
	 */
	private String strIntroductionScreen = "";
	private TitleReader titleReader = new TitleReader();
	/**
	 * Shared renderer for most HTML pages; addpanCDKeyThird, addpanRegNoteFirst and getMac create
	 * local instances of their own instead.
	 */
	private HtmlPagePanel htmlPagePanel = new HtmlPagePanel();
	
	/**
	 * Install destination: set by Browse, cleared by previousMacBtn and by a failed run(), and
	 * read by startUpdate and run() as the folder to unzip into and write files into.
	 */
	private File selectedFile 		= null;
	/**
	 * Read into astrJarName by startUpdate and set back to null when run() fails.
	 */
	private String filename 		= null;
	private JTextField txtFldFile 	= null;
	/**
	 * Read once at construction; startUpdate tests its prefix ("Mac" or "Win") to pick the unzip
	 * script, and any other value leaves the exit status at -1, so the install counts as failed.
	 */
	private String os 				= System.getProperty( "os.name" );

	/* Data member initialization */
    private JPanel panIntroFirst;
    /**
     * Each wizard screen lives on its own panel. Navigation toggles their visibility instead of
     * removing them, which is why every screen method hides the others before showing its own.
     */
    private JPanel panLicenseSecond;
    private JPanel panCDKeyThird;
    private JPanel panMacInstallScreen1;
    private JPanel panMacFirst; 
    private JPanel panMacProgress;
    private JPanel panMacQuery;   
    /**
     * Image-backed panels hold each screen's background and its absolutely positioned children;
     * cdKeyPanel serves both the registration note and the access code screen.
     */
    private ImagePanel introPanel;
	private ImagePanel licensePanel;
	private ImagePanel cdKeyPanel;
	private ImagePanel cdMacProgressPanel;
	private ImagePanel cdMacPanel;
	private JLabel introHeadingLabel;
	private JLabel licenseHeadingLable;
	/**
	 * These buttons exist before any screen is built, so the constructor can attach their
	 * listeners up front. cancelBtnCD and nextBtnCD are created later by the screen methods and
	 * get their listeners after those calls.
	 */
	private JButton cancelBtnIntro 	= new JButton( "Cancel" );
	private JButton nextIntroBtn 	= new JButton( "Next" );
	private JButton btnNext 		= new JButton( "Next" );
    private JButton nextBtnLicense 	= new JButton( "Next" );
	private JButton cancelBtnLicense= new JButton("Cancel");
    private JButton previousLicenseBtn = new JButton("Previous");
    private JButton BtnBrowse = new JButton("Browse");
    private JButton cancelBtnCD;
	private JButton nextBtnCD;
    private JButton previousCDBtn = new JButton("Previous");    
    private JButton previousMacBtn = new JButton("Previous");
    
    private JLabel cdkeyLabel;
    private JTextField accessCodeText;
    private JLabel cdkeyLabelHeading;
    private JLabel cdkeyLabelHeading2;   
    private JLabel cdMacLabelHeading;
    /**
     * Trimmed text of the access code field, captured when Next is pressed on the access code
     * screen and used again by run() when writing the access code files.
     */
    private String accessCodeString;

    private JTextArea licenseTextArea 	= new JTextArea();	
	/**
	 * Groups Accept and Deny so only one can be selected; Deny starts selected, so Next stays
	 * disabled until the user accepts.
	 */
	private ButtonGroup btnGroup 		= new ButtonGroup();
	private JRadioButton acceptcheck 	= new JRadioButton( "Accept",false );
	private JRadioButton denycheck 		= new JRadioButton( "Deny",true );
	
	/**
	 * Appends to Install.log in the temp directory. When null, log() opens a new writer in append
	 * mode before writing.
	 */
	private PrintWriter mflLogWriter	= null;
	private boolean mbSecurity 			= false;
	public static JFrame frmTmp			= null;
	/**
	 * Created on the first Next press of the access code screen and reused afterwards, so a MAC
	 * address stored on one press is still there on the next.
	 */
	private WebServiceUtility webservice = null;
	/**
	 * Stays null until getMac builds the MAC query screen; once set, Next on that screen validates
	 * the typed MAC list instead of opening the query screen again.
	 */
	JTextArea txtAreaMac				= null;
	
    public InstallorScreen( boolean bSecurity )
    {
		mbSecurity 						= bSecurity;
    	try
    	{
    		System.out.println(System.getProperty("java.io.tmpdir"));
    		// Append mode keeps entries from earlier runs in the same Install.log.
    		mflLogWriter				= new PrintWriter(new BufferedWriter(new FileWriter(System.getProperty("java.io.tmpdir")+File.separatorChar+"Install.log",true)));	    		
    		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	    	// Size and position are fixed and resizing is off, because the panels use null layouts
	    	// with hard-coded bounds inside a 600x400 area.
	    	setSize(608,427);
	    	setResizable(false);
	    	setLocation(207, 172);
	    	
	    	// new File("").getAbsolutePath() is the current working directory, so images load only
	    	// when the installer starts from the folder that contains sim/common/images.
	    	introPanel 							= 
	    									new ImagePanel(new javax.swing.ImageIcon(new File("").getAbsolutePath()+File.separatorChar+"sim"+File.separatorChar+"common"+File.separatorChar+"images"+File.separatorChar+"NetworkSimulator.gif").getImage());	    	
	    	System.out.println(new File("").getAbsolutePath()+File.separatorChar+"sim"+File.separatorChar+"common"+File.separatorChar+"images"+File.separatorChar+"NetworkSimulator.gif");
	     	licensePanel 						= 
	    									new ImagePanel(new javax.swing.ImageIcon(new File("").getAbsolutePath()+File.separatorChar+"sim"+File.separatorChar+"common"+File.separatorChar+"images"+File.separatorChar+"NetworkSimulator.gif").getImage());	    	
			cdKeyPanel 							= 
	    									new ImagePanel(new javax.swing.ImageIcon(new File("").getAbsolutePath()+File.separatorChar+"sim"+File.separatorChar+"common"+File.separatorChar+"images"+File.separatorChar+"NetworkSimulator.gif").getImage());
			
			cdMacPanel							=
													new ImagePanel(new javax.swing.ImageIcon(new File("").getAbsolutePath()+File.separatorChar+"sim"+File.separatorChar+"common"+File.separatorChar+"images"+ "NetworkSimulator.gif").getImage());

			cdMacProgressPanel					=
													new ImagePanel(new javax.swing.ImageIcon(new File("").getAbsolutePath()+File.separatorChar+"sim"+File.separatorChar+"common"+File.separatorChar+"images"+File.separatorChar+"NetworkSimulator.gif").getImage());

	    	
	     	// The panels must exist before addpanRegNoteFirst runs, because it adds the note
	     	// content to panIntroFirst and the hiding code calls setVisible on them.
	     	panIntroFirst 						= new JPanel();
	    	panLicenseSecond 					= new JPanel();	     	
			panCDKeyThird 						= new JPanel();
			panMacProgress 						= new JPanel();
	     	panMacInstallScreen1 				= new JPanel();
			panMacFirst 						= new JPanel();
			
			// The first screen shown is the registration note. Calling it here also creates
			// cancelBtnCD, which the next statement needs.
			addpanRegNoteFirst();
	
			// This listener goes on the cancelBtnCD instance created by addpanRegNoteFirst. Later
			// screens replace that field with new buttons, which need their own listeners.
			cancelBtnCD.addActionListener( 
									    new ActionListener()
										{
											public void actionPerformed(ActionEvent ae)
									    	{
												cancelOption();
									    	}
										}
							);
	    	
	    	// Action that have to be performed while pressing nextButton placed in first panel 
	    	nextIntroBtn.addActionListener( 
									    new ActionListener()
										{
											public void actionPerformed(ActionEvent ae)
									    	{	    		
												addpanLicenseSecond(); 
												denycheck.setEnabled( true );
												acceptcheck.setForeground( Color.black );
												denycheck.setForeground( Color.black );
												nextBtnLicense.setEnabled( false );
												// Choosing Accept enables Next and disables
												// Previous, so once accepted the user can only move
												// forward or cancel.
												acceptcheck.addItemListener( 
																			new ItemListener()
																			{
																				public void itemStateChanged(ItemEvent e)
											    										{
											   												 if (acceptcheck.isSelected())
											   			   			    						{
		     			   			   			    	   								nextBtnLicense.setEnabled( true );
		     			   			   			    	   								acceptcheck.setForeground( Color.black );
																							denycheck.setForeground( Color.black );
																							previousLicenseBtn.setEnabled( false );
		     			        			     					                   }
											   		    	  		 			}
				    	   									}
													);
												// Choosing Deny undoes that: Next is disabled and
												// Previous is enabled again.
												denycheck.addItemListener( 
																			new ItemListener()
																			{
																				public void itemStateChanged(ItemEvent e)
											    								{
																					if( denycheck.isSelected() )
											   		   						  		{
											   			   			   					nextBtnLicense.setEnabled( false );
											   			   			   					previousLicenseBtn.setEnabled( true );
											   			   			   					denycheck.setForeground( Color.BLACK );
											   			   			   					acceptcheck.setForeground( Color.black );
											   		        			     		}
			   		        			     									}
		   	        			     							}
										);
												add( panLicenseSecond );
				
												// Next on the license screen hides it and builds the
												// access code screen.
												nextBtnLicense.addActionListener( 
																			new ActionListener()
																			{
																				public void actionPerformed(ActionEvent ae)
											    								{
																					panLicenseSecond.setVisible(false);//Add action That have to be performed when pressed next Button
											     							
																					addpanCDKeyThird();
											    								}
			   	                 					    							}
        											);
										}
									});
		
			// Returns from the license screen to the introduction screen.
			previousLicenseBtn.addActionListener(
											new ActionListener()
											{
												public void actionPerformed(ActionEvent ae)
										    	{
										    		addpanIntroFirst();		    
										    	}
											});
			
			// Going back from the access code screen rebuilds the license screen. Because
			// addpanLicenseSecond selects Deny and disables Next, these lines must run after it to
			// restore the accepted state.
			previousCDBtn.addActionListener(
											new ActionListener()
											{
												public void actionPerformed(ActionEvent ae)
										    	{
													addpanLicenseSecond(); 
													acceptcheck.setSelected( true );
													denycheck.setSelected( false );
													denycheck.setForeground( Color.black );
													acceptcheck.setForeground( Color.black );
													nextBtnLicense.setEnabled( true );
										    	}
											});
			
			// Forgets the chosen folder so the user has to browse again, then rebuilds the folder
			// selection screen.
			previousMacBtn.addActionListener(
											new ActionListener()
											{
												public void actionPerformed(ActionEvent ae)
										    	{
													if(selectedFile !=null)
													{
														selectedFile = null;
													}
													addMacInstallScreen1();
										    	}
											});
			
			// Opens a chooser limited to directories; an approved choice is shown in the read-only
			// path field, cancelling returns at once, and a chooser error shows a dialog.
			BtnBrowse.addActionListener(
										new ActionListener()
										{
							        		public void actionPerformed(ActionEvent ae)
							        		{
							    				JFileChooser fileChooser 	= new JFileChooser();
												fileChooser.setFileSelectionMode( JFileChooser.DIRECTORIES_ONLY );
												fileChooser.setControlButtonsAreShown( true );
												fileChooser.setApproveButtonText("Select");
												
												int stateOfFileChooser 		= fileChooser.showOpenDialog(new JFrame() );
												selectedFile 				= fileChooser.getSelectedFile();
												if (stateOfFileChooser == JFileChooser.CANCEL_OPTION )
													return;
												else if (stateOfFileChooser == JFileChooser.ERROR_OPTION) 
													JOptionPane.showOptionDialog(null, "Error occured in the selected file.", "Error", -1, JOptionPane.ERROR_MESSAGE,null,new Object[]{"Ok"},null);
												else if (stateOfFileChooser == JFileChooser.APPROVE_OPTION) 
												{
													selectedFile 		= fileChooser.getSelectedFile();
													txtFldFile.setText( selectedFile.getAbsolutePath() );
												}
							    			}
							    		});
			
			// Goes on only when a folder has been chosen. It swaps the folder screen for the
			// progress screen and starts the install thread.
			btnNext.addActionListener(
							 	    new ActionListener()
									{
										public void actionPerformed(ActionEvent ae)
								    	{
											if (selectedFile != null && selectedFile.getAbsolutePath() !=null && !selectedFile.getAbsolutePath().equals(""))
											{
												remove(panMacFirst);
												add(panMacProgress);
												addpanProgress();
												
												// startThread runs run() on a new thread, so this
												// listener returns while unzipping continues.
												startThread();
											}
								    	}
									});
			setVisible(true);
    	}
    	
    	catch(Exception e)
    	{
    		e.printStackTrace();
    		// log() reopens the log writer if needed, since the finally block below may already
    		// have closed it.
    		log( new Date() + " Error            \t : " + e.getMessage() );
    		return;
    	}
    	finally
    	{
    		// Runs on success as well as on error, so the constructor always leaves the writer
    		// closed and null, and the next log() call reopens the file in append mode.
    		if (mflLogWriter != null)
    		{
    			mflLogWriter.flush();
    			mflLogWriter.close();

				mflLogWriter				= null;
    		}
    	}
    }

//------------------------------------------------------------------------------------------------------
public void log( String astrLogString )
{
	// Writes one line to Install.log, opening the file in append mode when no writer is held.
	try 
	{
		if( mflLogWriter != null )
		{
			mflLogWriter.println( astrLogString );
		}
		else
		{	
			mflLogWriter				= new PrintWriter(new BufferedWriter(new FileWriter(System.getProperty("java.io.tmpdir")+File.separatorChar+"Install.log",true)));
			mflLogWriter.println( astrLogString );
		}
		
		// Flushing after every line gets each entry to disk even if the process exits right after.
		mflLogWriter.flush();
	} 
	catch (Exception e) 
	{
	}
}
//------------------------------------------------------------------------------------------------------
    private void cancelOption()
    {
    	// Only a Yes answer exits the application with status 0; No leaves the current screen as
    	// it is.
    	int nConfi 					= JOptionPane.showConfirmDialog(new JFrame(),"Do you wish to exit the Cisco Installer?",strPROD_NAME,JOptionPane.YES_NO_OPTION);
    	if (nConfi == JOptionPane.YES_OPTION)
    	{
    		setVisible(false);
    		System.exit(0);
    	}
    }

//------------------------------------------------------------------------------------------------------
    private void addpanIntroFirst()
    {
		// Shows the introduction screen: its HTML page, heading, Next and Cancel on introPanel
		// inside panIntroFirst.
		String introTitle        	= strPROD_NAME;
		setTitle(introTitle);
	
	    
		// Every screen method starts by hiding the other panels. The null checks matter because
		// panMacQuery exists only after getMac has run.
		if (panIntroFirst 			!= null)
			panIntroFirst.setVisible(false);
		if (panLicenseSecond 		!= null)
			panLicenseSecond.setVisible(false);
		if (panMacFirst 			!= null)
			panMacFirst.setVisible(false);
		if (panMacQuery 			!= null)
			panMacQuery.setVisible(false);
		if (panMacInstallScreen1 	!= null)
			panMacInstallScreen1.setVisible(false);
		if (panCDKeyThird 			!= null)
			panCDKeyThird.setVisible(false);
		if (panMacProgress 			!= null)
			panMacProgress.setVisible(false);

    	panIntroFirst.add(introPanel);     	       	
    	
    	panIntroFirst.setBackground(new java.awt.Color( 63, 72, 89));
    	
		// The introduction page renders into a 400x260 panel placed at x 200, y 40, to the right
		// of the background image area.
		JPanel htmlPanel 			= htmlPagePanel.showHtmlPage( strIntroductionScreen, 400, 260 );
		introPanel.add(htmlPanel);
		htmlPanel.setBounds( 200, 40, 400,260);

		introPanel.add(htmlPanel);
		htmlPanel.setBounds( 200, 40, 400, 260);
		
		introHeadingLabel 				= new JLabel("Introduction");
		Font fontintroLabel				= new Font("SansSerif",Font.BOLD,15);
		introHeadingLabel.setFont(fontintroLabel);
		introHeadingLabel.setBounds(500,8,125,30);
		introHeadingLabel.setForeground(Color.BLACK);
		introPanel.add(introHeadingLabel);     	
    	
    	introPanel.add(nextIntroBtn);
    	
    	nextIntroBtn.setAction(null);
    	// Button icons load from sim/common/images under the working directory, the same base path
    	// as the backgrounds.
    	nextIntroBtn.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnNext.png") );


    	// The bottom button row is at y 360: Cancel at x 30, Previous at x 400 and Next at x 500,
    	// each 90x25. Every screen uses these bounds.
    	nextIntroBtn.setBounds(500,360,90,25);
    	
    	cancelBtnIntro.setAction(null);
    	cancelBtnIntro.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnCancel.png") );



    	cancelBtnIntro.setBounds(30,360,90,25); 	
    	introPanel.add(cancelBtnIntro);
     	     		    		    				
    		
    	add(panIntroFirst);
    	panIntroFirst.setVisible(true);

    }
    
//------------------------------------------------------------------------------------------------------
    private void addpanLicenseSecond()
    {
		// Builds the license screen each time it is shown: Accept and Deny radios, the
		// License.html page, a heading and the Previous, Next and Cancel row.
		String licenseTitle        		= strPROD_NAME;
		setTitle(licenseTitle);
		
		
		if (panIntroFirst != null)
			panIntroFirst.setVisible(false);
		if (panLicenseSecond != null)
			panLicenseSecond.setVisible(false);
		if (panMacFirst != null)
			panMacFirst.setVisible(false);
		if (panMacQuery != null)
			panMacQuery.setVisible(false);
		if (panMacInstallScreen1 != null)
			panMacInstallScreen1.setVisible(false);
		if (panCDKeyThird != null)
			panCDKeyThird.setVisible(false);
		if (panMacProgress != null)
			panMacProgress.setVisible(false);

    	panLicenseSecond.add(licensePanel);
		
		btnGroup.add( acceptcheck );
		btnGroup.add( denycheck );
		// Next starts disabled on every visit; the Accept listener, or the previousCDBtn listener
		// afterwards, enables it.
		nextBtnLicense.setEnabled( false );
		
		Font fontlicense				= new Font("Times New Roman",Font.PLAIN,15);
		acceptcheck.setOpaque( false );
		denycheck.setOpaque( false );
		// White text is the starting colour here; the navigation listeners set both radios back to
		// black right after this method returns.
		acceptcheck.setForeground( Color.white );
		denycheck.setForeground( Color.white );
		
		// Deny is preselected so the license has to be accepted explicitly.
		denycheck.setSelected( true );
			
		licensePanel.add( acceptcheck );
		licensePanel.add( denycheck );
		
		previousLicenseBtn.setFont( fontlicense );
		licensePanel.add( previousLicenseBtn );
			
		nextBtnLicense.setFont( fontlicense );
		cancelBtnLicense.setFont( fontlicense );
		licensePanel.add( nextBtnLicense );
		cancelBtnLicense.setFont( fontlicense );
		licensePanel.add( cancelBtnLicense );
		licensePanel.add( licenseTextArea );
		
		JPanel htmlPanel 							= htmlPagePanel.showHtmlPage( "License.html", 400, 260 );
		licensePanel.add( htmlPanel );
		htmlPanel.setBounds( 200, 40, 400, 260);
		
		Font fontlicenseLabel						= new Font("SansSerif",Font.BOLD,15);
		licenseHeadingLable 						= new JLabel("License agreement");
		licensePanel.add(licenseHeadingLable);
		licenseHeadingLable.setFont(fontlicenseLabel);
		licenseHeadingLable.setBounds(440,8,160,30);
				
		// The radios sit at x 70, one above the other at y 220 and y 250, left of the 400-wide
		// license page at x 200.
		acceptcheck.setBounds( 70, 220, 80,20 );
		denycheck.setBounds( 70, 250,80,20 );
		
		cancelBtnLicense.setForeground( Color.black );
		panLicenseSecond.setBackground( new java.awt.Color( 63, 72, 89) );
			 
		denycheck.setSelected( true );		
		
		cancelBtnLicense.setAction(null);
    	cancelBtnLicense.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnCancel.png"));


    	
    	nextBtnLicense.setAction(null);
    	nextBtnLicense.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnNext.png") );


    	
    	previousLicenseBtn.setAction(null);
    	previousLicenseBtn.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnPrevious.png") );

    	nextBtnLicense.setBounds(500, 360,90,25);
		previousLicenseBtn.setBounds( 400, 360,90,25);
		cancelBtnLicense.setBounds( 30, 360,90,25);
		
    	add( panLicenseSecond );
		panLicenseSecond.setVisible(true);
	}
    
//------------------------------------------------------------------------------------------------------
    private void addpanCDKeyThird()
    {
		// Builds the access code screen on cdKeyPanel. It creates new heading, Cancel and Next
		// components on each call and attaches this screen's Next listener to the new Next button.
		String cdKeyTitle        		= strPROD_NAME;
		setTitle( cdKeyTitle );
				
		if (panIntroFirst 			!= null)
			panIntroFirst.setVisible(false);
		if (panLicenseSecond 		!= null)
			panLicenseSecond.setVisible(false);
		if (panMacFirst 			!= null)
			panMacFirst.setVisible(false);
		if (panMacQuery 			!= null)
			panMacQuery.setVisible(false);
		if (panMacInstallScreen1 	!= null)
			panMacInstallScreen1.setVisible(false);
		if (panMacProgress 			!= null)
			panMacProgress.setVisible(false);

    	cdkeyLabelHeading			= new JLabel("Registration");
    	
    	cdkeyLabel					= new JLabel("Enter Access Code:");
    	cdkeyLabel.setFont(new Font("SansSerif",Font.BOLD,12)  );  	
    	// Fresh Cancel and Next buttons carry no listeners. The note screen's Next listener
    	// attaches cancelOption to this cancelBtnCD after this method returns.
    	cancelBtnCD 				= new JButton( "Cancel" );
    	nextBtnCD 					= new JButton( "Next" );
    	
    	// A local renderer shadows the field of the same name for this page only.
    	HtmlPagePanel htmlPagePanel = new HtmlPagePanel();
		JPanel htmlPanelProgress	= htmlPagePanel.showHtmlPage( "Authentication_In_Progress.html", 420, 60 );
		cdKeyPanel.add(htmlPanelProgress);
		htmlPanelProgress.setBounds( 140, 215, 420, 60);
   	
    	// Full 600x400 content area, matching the other screens.
    	panCDKeyThird.setBounds( 0, 0, 600, 400);
    	panCDKeyThird.setVisible( true );
    	 
    	
    	panCDKeyThird.add(cdKeyPanel);
    	add(panCDKeyThird);
				    	
    	cdkeyLabel.setForeground( Color.black );
    	cdKeyPanel.setLayout(null);
		cdKeyPanel.add(cdkeyLabelHeading);
		cdKeyPanel.add(cdkeyLabel);
		// The text field is created only once, so a code typed earlier is still there when the
		// screen is rebuilt.
		if (accessCodeText == null)
		{
    		accessCodeText	= new JTextField(12);
			cdKeyPanel.add(accessCodeText);
		}

    	cdKeyPanel.add(cancelBtnCD);
    	cdKeyPanel.add( nextBtnCD);
		Font fontCDKeyHeadingLabel	= new Font("SansSerif",Font.BOLD,15);
		cdkeyLabelHeading.setFont(fontCDKeyHeadingLabel);     	
		
		cdkeyLabelHeading.setBounds(490,10,140,30);	    	
		cdkeyLabelHeading.setForeground(Color.BLACK);
				
		cdkeyLabel.setBounds(140,125,170,20);    	    	
		// The field sits on the label's row, x 300 against the label's x 140, 5 pixels higher to
		// line up with the taller field.
		accessCodeText.setBounds( 300, 120, 170, 28 );

		accessCodeText.setFocusable(true);
    	
    	panCDKeyThird.setBackground( new java.awt.Color( 63, 72, 89) );
    	
    	
    	cancelBtnCD.setAction(null);
    	cancelBtnCD.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnCancel.png") );


    	
    	nextBtnCD.setAction(null);
    	nextBtnCD.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnNext.png") );


    	
    	previousCDBtn.setAction(null);
    	previousCDBtn.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnPrevious.png") );

    	nextBtnCD.setBounds( 500, 360,90,25);
		previousCDBtn.setBounds( 400, 360,90,25);
		cancelBtnCD.setBounds( 30, 360,90,25);
    	
    	add(panCDKeyThird);
		panCDKeyThird.setVisible(true);		
		
    	nextBtnCD.addActionListener( 
    							new ActionListener()
    							{
    								public void actionPerformed(ActionEvent ae)
    								{
										// Reads and trims the typed code; surrounding spaces in "
										// AB12  " would leave "AB12" as the code kept for run().
										accessCodeString 		= accessCodeText.getText();
										accessCodeString		= accessCodeString.trim();
										
										// Built with the first code seen; later presses only
										// update the code through the setter.
										if( webservice == null )
											webservice = new WebServiceUtility( accessCodeString );

										webservice.setStrAccessCode(accessCodeString);

										// Once the MAC query screen exists, typed addresses are
										// checked. Valid input is stored with commas turned into
										// "~~" and all whitespace removed: "00-1A-2B-3C-4D-5E,
										// 00-11-22-33-44-55" becomes
										// "00-1A-2B-3C-4D-5E~~00-11-22-33-44-55".
										if( txtAreaMac != null )
										{
											if( validateMac( txtAreaMac.getText() ) )
												webservice.setStrMacAddress(txtAreaMac.getText().replaceAll(",","~~").replaceAll("\\s",""));
											else
												JOptionPane.showMessageDialog( null, "It seems that the value of the mac addresses entered is not correct. Please retry. For help, please read the note on the page.", "ERROR:", JOptionPane.ERROR_MESSAGE );
										}
										// If a MAC address is stored, the access code goes to
										// validateAccessCode. Otherwise getMac opens the query
										// screen on the first press; when that screen already
										// exists and no MAC is stored, nothing further happens and
										// the user stays on it.
										if( webservice.getStrMacAddress() != null && !webservice.getStrMacAddress().equalsIgnoreCase( "" ) )
											validateAccessCode( webservice );
										else
											if( txtAreaMac == null )
												getMac(webservice);
    								}
    								
    								// Builds the MAC query screen: a text area and note page on
    								// the left, and on the right the output of the system's
    								// network configuration command rendered as HTML.
    								public void getMac( WebServiceUtility webservice )
    								{
										log( new Date() + " MAC Address \t\t : Could not extract the system MAC address. Going to ask user to provide via screen." );
										if (panIntroFirst 			!= null){panIntroFirst.setVisible(false);}
										if (panLicenseSecond 		!= null){panLicenseSecond.setVisible(false);}
										if (panMacFirst 			!= null){panMacFirst.setVisible(false);}
										if (panMacInstallScreen1 	!= null){panMacInstallScreen1.setVisible(false);}
										if (panCDKeyThird 			!= null){panCDKeyThird.setVisible(false);}
										if (panMacProgress 			!= null){panMacProgress.setVisible(false);}
										// A new query panel is created on each call and added to
										// the frame.
										panMacQuery = new JPanel();
										
										ImagePanel cdMacPanelQuery			= new ImagePanel(new javax.swing.ImageIcon(new File("").getAbsolutePath()+File.separatorChar+"sim"+File.separatorChar+"common"+File.separatorChar+"images"+File.separatorChar+"NetworkSimulator.gif").getImage());

										panMacQuery.setBounds(0,0,600,400);
										panMacQuery.setVisible(true);
										
										panMacQuery.add(cdMacPanelQuery);
										add(panMacQuery);
										Font fontCDKeyHeadingLabel	= new Font("SansSerif",Font.BOLD,15);
										JLabel cdMacLabelHeadingQuery = new JLabel("Enter Mac Address(es):");
										cdMacLabelHeadingQuery.setFont(fontCDKeyHeadingLabel);
										
										cdMacLabelHeadingQuery.setBounds(20,30,180,30);
										cdMacLabelHeadingQuery.setForeground(Color.BLACK);
										
										cdMacPanelQuery.setLayout(null);
										cdMacPanelQuery.add(cdMacLabelHeadingQuery);
										
										// Replacing txtAreaMac here is what switches the Next
										// listener into MAC validation mode on the following
										// press.
										txtAreaMac 			= new JTextArea();
										cdMacPanelQuery.add(txtAreaMac);
										txtAreaMac.setBounds( 20 , 65, 270 , 75 );
										txtAreaMac.setBorder(new BorderUIResource.LineBorderUIResource(new Color(160,160,173)));
										
										panMacQuery.add(cdMacPanelQuery);
										panMacQuery.setBackground(new java.awt.Color( 63, 72, 89));
										
										HtmlPagePanel htmlPagePanel			= new HtmlPagePanel();
										JPanel htmlPanel 					= htmlPagePanel.showHtmlPage( "Enter_Mac_Note.html", 270, 195 );
										cdMacPanelQuery.add(htmlPanel);
										htmlPanel.setBounds( 20, 150, 270, 195 );

										try
										{										
											/*****************************************************************************
											 * code for show all system Configuration 
											 *****************************************************************************/
											String configCommand 		= "" ;
												
											StringBuffer buffer 		= new StringBuffer();
											// Windows runs "ipconfig -all" and Mac OS X runs
											// "ifconfig -a". On any other system the command stays
											// empty, Runtime.exec rejects it, and the empty catch
											// leaves the buffer empty, so the page shows no
											// configuration text.
											if( System.getProperty( "os.name" ).startsWith( "Windows" ) )
											{
												configCommand 			= "ipconfig -all";          
											}
											if( System.getProperty( "os.name" ).startsWith( "Mac OS X" ) )
											{
												configCommand 			= "ifconfig -a";          
											}
												
											try
											{
												Process p 				= Runtime.getRuntime().exec( configCommand );
												InputStream is 			= p.getInputStream();
													
												is 						= new BufferedInputStream( is );
													
												// Reads the command output one byte at a time until
												// -1 and casts each byte to a char, so output is
												// treated as single-byte characters.
												for( int character 		= is.read(); character != -1; character = is.read() )
												{
													buffer.append( (char)character );
												}
											}
											catch( Exception e)
											{
											}
												
											// The output page is written to a temp file that is
											// deleted when the JVM exits.
											File file 				= File.createTempFile( "realhowto",".html");
											file.deleteOnExit();
											FileWriter fw 			= new FileWriter(file);
												
											// Spaces become &nbsp; and newlines become <br> so the
											// command's column layout survives HTML rendering.
											fw.write( "<HTML><BODY><table width = 600><tr><td><font face = 'Courier New' size = 3>" + buffer.toString().replaceAll( " ", "&nbsp;" ).replaceAll( "\n", "<br>" ) + "</font></td></tr></table></BODY></HTML>" );
											fw.close();
											JPanel htmlPanelNote = htmlPagePanel.showHtmlPage( file.getPath(), 290, 305,true );
											cdMacPanelQuery.add(htmlPanelNote);
											htmlPanelNote.setBounds( 300, 40, 290, 305 );
										}
										catch( Exception e )
										{
											e.printStackTrace();
										}
										// The same Next and Cancel buttons move onto this screen,
										// so the next Next press runs the same listener, this time
										// with txtAreaMac set.
										cdMacPanelQuery.add(nextBtnCD);
										nextBtnCD.setBounds( 500, 360,90,25);	    	
										cdMacPanelQuery.add(cancelBtnCD);
										add(panMacQuery);
										panMacQuery.setVisible(true);
    								}
    								
    								// Accepts a comma-separated list. After trimming, each entry
    								// must split on "-" into exactly six parts, each two
    								// characters long after trim and parseable as hex; null
    								// returns false.
    								public boolean validateMac( String astrMac )
    								{
    									if( astrMac == null )
    										return false;
    									
    									// Each entry is checked on its own. For
    									// "00-1A-2B-3C-4D-5E, 00:11:22:33:44:55" the second entry
    									// has no "-", gives one part and fails, so the whole list
    									// is rejected.
    									String []arrMacs = astrMac.split( "," );
    									for( int nLoop = 0 ; nLoop < arrMacs.length ; nLoop++  )
    									{
	    									String []octets = arrMacs[nLoop].trim().split( "-" );
	    									
	    	
	    									int nOctets = octets.length; 
	    									// Any count other than six fails, including an empty
	    									// entry: "" splits into one empty part.
	    									if( nOctets != 6 )
	    										return false;
	    									
	    									try
	    									{
		    									for( int nLoop2 = 0 ; nLoop2 < nOctets ; nLoop2++ )
		    									{
		    										// The length check trims but parseInt below does
		    										// not, so an octet like "00 " in "00
		    										// -1A-2B-3C-4D-5E" passes here and then fails in
		    										// parseInt.
		    										if( octets[nLoop2] == null || octets[nLoop2].trim().length() != 2  )
		    											return false;
		    										
		    										// The parsed value is discarded; the call only
		    										// rejects non-hex characters, and its exception is
		    										// turned into false below.
		    										Integer.parseInt(octets[nLoop2], 16);
		    									}
	    									}
	    									catch(Exception e)
	    									{
	    										return false;
	    									}
    									}
    									return true;
    								}
    								
    								
    					    		public void validateAccessCode( WebServiceUtility webservice )
    					    		{
    					    		}
    	        			     }
    							);
	}
//-----------------------------------------------------------------------------------------------------//
	private void addpanRegNoteFirst()
	{
	
		// Builds the first screen shown, the registration note. It uses panIntroFirst and
		// cdKeyPanel and creates the cancelBtnCD and nextBtnCD the constructor attaches to.
		String cdKeyTitle = strPROD_NAME;
		setTitle( cdKeyTitle );
				
		if (panIntroFirst 			!= null)
			panIntroFirst.setVisible(false);
		if (panLicenseSecond 		!= null)
			panLicenseSecond.setVisible(false);
		if (panMacFirst 			!= null)
			panMacFirst.setVisible(false);
		if (panMacQuery 			!= null)
			panMacQuery.setVisible(false);
		if (panMacInstallScreen1 	!= null)
			panMacInstallScreen1.setVisible(false);
		if (panCDKeyThird 			!= null)
			panCDKeyThird.setVisible(false);
		if (panMacProgress 			!= null)
			panMacProgress.setVisible(false);

    	cdkeyLabelHeading	= new JLabel("Registration");
    	
     	cancelBtnCD = new JButton( "Cancel" );
		nextBtnCD 	= new JButton( "Next" );

    	HtmlPagePanel htmlPagePanel = new HtmlPagePanel();
		// The note page renders at x 80, y 100, 450x180, in the middle of the background.
		JPanel htmlPanelProgress	= htmlPagePanel.showHtmlPage( "Authentication_In_Progress_1.html", 450, 180 );
		cdKeyPanel.add(htmlPanelProgress);
		htmlPanelProgress.setBounds( 80, 100, 450, 180);

		panIntroFirst.setBounds( 0, 0, 600, 400);
		panIntroFirst.setVisible( true );
		panIntroFirst.add(cdKeyPanel);
		add(panIntroFirst);
		
		cdKeyPanel.setLayout(null);
		cdKeyPanel.add(cdkeyLabelHeading);

		cdKeyPanel.add(cancelBtnCD);
		cdKeyPanel.add( nextBtnCD);
		Font fontCDKeyHeadingLabel	= new Font("SansSerif",Font.BOLD,15);
		cdkeyLabelHeading.setFont(fontCDKeyHeadingLabel);     	
		
		cdkeyLabelHeading.setBounds(490,10,140,30);	    	
		cdkeyLabelHeading.setForeground(Color.BLACK);
				    	
    	panIntroFirst.setBackground( new java.awt.Color( 63, 72, 89) );
    	
    	
    	cancelBtnCD.setAction(null);
    	cancelBtnCD.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnCancel.png") );

    	
    	nextBtnCD.setAction(null);
    	nextBtnCD.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnNext.png") );


    	
    	previousCDBtn.setAction(null);
    	previousCDBtn.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnPrevious.png") );


    	nextBtnCD.setBounds( 500, 360,90,25);
		previousCDBtn.setBounds( 400, 360,90,25);
		cancelBtnCD.setBounds( 30, 360,90,25);
    	
    	add(panIntroFirst);
		panIntroFirst.setVisible(true);
		
    	// Next on the note screen clears cdKeyPanel first, because the access code screen reuses
    	// that panel and the note's page and buttons would otherwise stay. Then it builds the
    	// access code screen and attaches cancelOption to the Cancel button that screen created.
    	nextBtnCD.addActionListener( 
    							new ActionListener()
    							{
    								public void actionPerformed(ActionEvent ae)
    								{
    									cdKeyPanel.removeAll();
    									panIntroFirst.setVisible( false );
    									addpanCDKeyThird();	
    				    				
    				    				cancelBtnCD.addActionListener( 
    				    										new ActionListener()
    				    										{
    				    											public void actionPerformed(ActionEvent ae)
    				    									    	{
    				    												cancelOption();
    				    									    	}
    				    										}
    				    							);
    								}
    							}
    		);
	}

    
//------------------------------------------------------------------------------------------------------
    private void addMacInstallScreen1()
    {
		// Builds the folder selection screen: heading, Mac_Browse.html page, a read-only path
		// field, Browse, Next and Cancel, all on cdMacPanel.
		String introTitle        	= strPROD_NAME;
		setTitle(introTitle);
		
		if (panIntroFirst 			!= null)
			panIntroFirst.setVisible(false);
		if (panLicenseSecond 		!= null)
			panLicenseSecond.setVisible(false);
		if (panMacFirst 			!= null)
			panMacFirst.setVisible(false);
		if (panMacQuery 			!= null)
			panMacQuery.setVisible(false);
		if (panMacInstallScreen1 	!= null)
			panMacInstallScreen1.setVisible(false);
		if (panCDKeyThird 			!= null)
			panCDKeyThird.setVisible(false);
		if (panMacProgress 			!= null)
			panMacProgress.setVisible(false);

		panMacFirst.setBounds( 0, 0, 600, 400);
		panMacFirst.setVisible( true );

		panMacFirst.add(cdMacPanel);
    	add(panMacFirst);
    
		Font fontCDKeyHeadingLabel	= new Font("SansSerif",Font.BOLD,15);
		cdMacLabelHeading				= new JLabel("Installing");
		cdMacLabelHeading.setFont(fontCDKeyHeadingLabel);


		cdMacLabelHeading.setBounds(520,10,140,30);	    	
		cdMacLabelHeading.setForeground(Color.BLACK);

    	cdMacPanel.setLayout(null);
		cdMacPanel.add(cdMacLabelHeading);
		
			// The earlier path field is removed before a new one replaces it, so revisits do not
			// stack fields and the prompt text comes back.
			if( txtFldFile != null )
				cdMacPanel.remove( txtFldFile );
    		txtFldFile = new JTextField("Select the folder location in which the Simulator is installed.");
			cdMacPanel.add(txtFldFile);
			txtFldFile.setBounds( 200, 160, 400, 25 );
			// Read-only, so the path can only come from Browse, which also sets selectedFile.
			txtFldFile.setEditable( false );


				
		if (panLicenseSecond 	!= null)
			panLicenseSecond.setVisible(false);
		if (panCDKeyThird 	!= null)
			panCDKeyThird.setVisible(false);
		panMacFirst.add(cdMacPanel);
		panMacFirst.setBackground( new java.awt.Color( 63, 72, 89) );
		
		JPanel htmlPanel = htmlPagePanel.showHtmlPage( "Mac_Browse.html", 400, 105 );
		cdMacPanel.add(htmlPanel);
		htmlPanel.setBounds( 200, 40, 400,105);
				
		cdMacPanel.remove( btnNext );
		cdMacPanel.add(btnNext);
    	       
    	btnNext.setAction(null);
		btnNext.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnNext.png") );


    	
    	btnNext.setBounds(500,360,90,25);
    	
    	cancelBtnIntro.setAction(null);
    	cancelBtnIntro.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnCancel.png") );


    	
    	cancelBtnIntro.setBounds(30,360,90,25); 	
    	cdMacPanel.add(cancelBtnIntro);
    		
    	add(panMacFirst);
    	panMacFirst.setVisible(true);
		BtnBrowse.setFont( new Font( "Times New Roman",Font.PLAIN,15 ) );
		cdMacPanel.add( BtnBrowse );
		BtnBrowse.setBounds( 200, 190,90,25 );
		BtnBrowse.setForeground( Color.black );
    	
    }
    /**
     * Kept as fields so the progress screen and run() can remove the exact page components added
     * earlier before adding replacements.
     */
    JPanel htmlPanelProgress = null;
	JPanel htmlPanel = null;
//-----------------------------------------------------------------------------------------------------//
	private void addpanProgress()
	{	
		// Builds the progress screen: heading, Install_In_Progress.html, a Progress.html strip
		// with a status label, a disabled Previous and a disabled Finish button. run() updates
		// these when the install ends.
		String cdKeyTitle 	= strPROD_NAME;
		setTitle( cdKeyTitle );

		if (panIntroFirst != null)
			panIntroFirst.setVisible(false);
		if (panLicenseSecond != null)
			panLicenseSecond.setVisible(false);
		if (panMacFirst != null)
			panMacFirst.setVisible(false);
		if (panMacQuery != null)
			panMacQuery.setVisible(false);
		if (panMacInstallScreen1 != null)
			panMacInstallScreen1.setVisible(false);
		if (panCDKeyThird != null)
			panCDKeyThird.setVisible(false);

		Font fontCDKeyHeadingLabel	= new Font("SansSerif",Font.BOLD,15);
		cdMacLabelHeading				= new JLabel("Installing");
		cdMacLabelHeading.setFont(fontCDKeyHeadingLabel);

		cdMacLabelHeading.setBounds(520,10,140,30);	    	
		cdMacLabelHeading.setForeground(Color.BLACK);
		
		panMacProgress.setLayout(null);
		panMacProgress.add(cdMacLabelHeading);

		// Labels, the Finish button and pages from an earlier visit are removed before new ones
		// are made, so going back and retrying does not stack components.
		if( cdkeyLabelHeading2 != null )
			cdMacProgressPanel.remove( cdkeyLabelHeading2 );
    	cdkeyLabelHeading2			= new JLabel("Install in Progress");
		
		if( nextBtnCD != null )
			cdMacProgressPanel.remove( nextBtnCD );
		// nextBtnCD is replaced again; this instance is the Finish button, with the exit listener
		// added below.
		nextBtnCD 					= new JButton( "Next" );
		panMacProgress.setBounds( 0, 0, 600, 400);
		panMacProgress.setVisible( true );
		
		panMacProgress.add(cdMacProgressPanel);
		panMacProgress.setBackground( new java.awt.Color( 63, 72, 89) );
    	add(panMacProgress);
		cdMacProgressPanel.setLayout(null);
    	cdMacProgressPanel.add( nextBtnCD );
    	
    	previousMacBtn.setAction(null);
    	previousMacBtn.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnPrevious.png") );


    	nextBtnCD.setBounds( 500, 360,90,25);
		previousMacBtn.setBounds( 400, 360,90,25);
		cdMacProgressPanel.add(previousMacBtn);

		if( htmlPanel != null )
			cdMacProgressPanel.remove( htmlPanel );
		htmlPanel = htmlPagePanel.showHtmlPage( "Install_In_Progress.html", 400, 105 );
		cdMacProgressPanel.add(htmlPanel);
		htmlPanel.setBounds( 200, 40, 400,105);
		
		if( htmlPanelProgress != null )
			cdMacProgressPanel.remove( htmlPanelProgress );
		// The 21-pixel-high progress strip at y 170, with the status label just below it at y 184.
		htmlPanelProgress	= htmlPagePanel.showHtmlPage( "Progress.html", 400, 21 );
		cdMacProgressPanel.add(htmlPanelProgress);
		htmlPanelProgress.setBounds( 200, 170, 400, 21);
		Font fontCDKeyHeadingLabelProgress	= new Font("SansSerif",Font.PLAIN,12);
		cdkeyLabelHeading2.setFont(fontCDKeyHeadingLabelProgress);
		cdkeyLabelHeading2.setBounds(200,184,240,30);	    	
		cdkeyLabelHeading2.setForeground(Color.BLACK);
		cdMacProgressPanel.add(cdkeyLabelHeading2);
			    	
		panMacProgress.setBackground( new java.awt.Color( 63, 72, 89) );
		nextBtnCD.setAction(null);
    	nextBtnCD.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnFinish.png") );

		// Finish stays disabled until run() enables it on success. Previous is likewise disabled
		// until run() enables it on failure.
		nextBtnCD.setEnabled( false );
		nextBtnCD.addActionListener( 
    								new ActionListener()
    								{
    									public void actionPerformed(ActionEvent ae)
    									{
    										System.exit( 0 );
    									}
	    							}
   		);
    	
    	previousMacBtn.setAction(null);
    	previousMacBtn.setIcon( new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images" + File.separatorChar + "btnPrevious.png") );

    	nextBtnCD.setBounds( 500, 360,90,25);
		previousMacBtn.setBounds( 400, 360,90,25);
		previousMacBtn.setEnabled( false );
			
    	add( panMacProgress );
		panMacProgress.setVisible( true );
	}

    
//------------------------------------------------------------------------------------------------------
	public void startThread()
	{
		// A new thread runs this object's run() on every call.
		Thread th = new Thread(this);
		th.start();
	}
//------------------------------------------------------------------------------------------------------
	public void run()
	{
		/*Installation process*/
			startUpdate();

		/*Writing of access code and security files into the installation folder.*/
			boolean blSuccess = false;
			// Both flags are set by startUpdate: the archive exists and the unzip script returned
			// 0. Only then are the access code and security files written.
			if( blJarFound && blJarUnzipped )
			{
				blSuccess = true;
				MacAddressInfo macAddressInfo					= new MacAddressInfo();
				String macAddress								= macAddressInfo.getMacAddress();
				HashMap<String,String> macDetailMap 			= MacAddressInfo.getMacDetails();
				String memorySN									= macDetailMap.get("Memory");
				String motherboardSN							= macDetailMap.get("Motherboard");
				// TreeMap keeps the keys sorted; each value is the Cripto encoding of the matching
				// hardware detail.
				Map securityMap									= new TreeMap();
				
				Cripto cripto									= new Cripto();
				securityMap.put( "mac", cripto.encode(macAddress));
				// The "harddisk" entry holds the value stored under "Memory" in the detail map.
				securityMap.put( "harddisk", cripto.encode(memorySN));
				securityMap.put( "motherboard", cripto.encode(motherboardSN));
				
				ScreenStyle fileHandler			 				= new ScreenStyle();
				fileHandler.writeMacAccessCode( macAddress, accessCodeString );


				String strDestinationFolderPath					= "";
				// Non-null here because btnNext starts the install only after a folder was chosen.
				strDestinationFolderPath						= selectedFile.getAbsolutePath();
											
				/*register user system if there is no error occured */
				try
				{
					// If creating the access code file throws, the user sees an error dialog and
					// the application exits, so nothing else is written.
					NetworkInfo.createAccessCodeFile( accessCodeString, strDestinationFolderPath );
				}
				catch( Exception e )
				{
					e.printStackTrace();
					JOptionPane.showMessageDialog( null, "Installation could not be completed due to access restriction.\n Please contact Acme help at http://www.acme-publishing.example/about/contact_us/.", "ERROR:", JOptionPane.ERROR_MESSAGE );
					System.exit( 0 );
				}
				NetworkInfo.createSecurityXML( securityMap, strDestinationFolderPath );
				
				// Any Install.log already under db/resources in the destination is deleted, then
				// replaced by a line-by-line copy of the temp log.
				File flDestination  =  new File( strDestinationFolderPath + File.separatorChar + "db" + File.separatorChar + "resources" + File.separatorChar +"Install.log" );
				if( flDestination.exists() )
					flDestination.delete();
				
				File flsrc  	= new File( System.getProperty("java.io.tmpdir") + "Install.log" );
				BufferedReader in = null;
				PrintWriter out = null;
				// Errors while copying the log are only printed; they do not change the success
				// flag.
				try 
				{
					in  		= new BufferedReader( new FileReader( flsrc ) );
					out 		= new PrintWriter( new BufferedWriter( new FileWriter(flDestination) ) );
					for( String strTmp = in.readLine(); strTmp != null; strTmp = in.readLine() )
					{
						out.println( strTmp );
					}
					out.flush();
					out.close();
					in.close();
				} 
				catch (Exception e) 
				{
					e.printStackTrace();	
				}
			}
			else
			{
				blSuccess = false;

				// After a failure the folder choice is cleared, so Previous leads back to a screen
				// where a new folder has to be chosen.
				filename = null;
				selectedFile = null;
			}

			// The progress label, strip and page are removed before the result page goes in their
			// place.
			cdMacProgressPanel.remove( cdkeyLabelHeading2 );
			cdMacProgressPanel.remove(htmlPanelProgress );
			cdMacProgressPanel.remove(htmlPanel );

			// Success enables Finish and keeps Previous disabled; failure does the reverse so the
			// user can go back and pick another folder.
			if( blSuccess )
			{
				previousMacBtn.setEnabled( false );
				nextBtnCD.setEnabled( true );

				if( htmlPanel != null )
					cdMacProgressPanel.remove( htmlPanel );
				htmlPanel = htmlPagePanel.showHtmlPage( "Install_Successfull.html", 400, 105 );
			}
			else
			{
				previousMacBtn.setEnabled( true );
				nextBtnCD.setEnabled( false );

				htmlPanel		= htmlPagePanel.showHtmlPage( "Install_Failed.html", 400, 105 );
			}
			cdMacProgressPanel.add(htmlPanel);			
			htmlPanel.setBounds( 200, 40, 400,105);

			
		// Repaints the progress panel so the removed and added components show.
		cdMacProgressPanel.repaint();
	}
//------------------------------------------------------------------------------------------------------

		boolean blJarFound		= false;
		boolean blJarCopied 	= false;
		boolean blJarUnzipped 	= false;
		public void startUpdate()
		{
			 // The destination is the folder from Browse; the archive is image/installer.dat under
			 // the working directory.
			 File astrInstallationFolder 	= selectedFile;
			 String astrJarName 			= filename;
			 String strFileName				= "installer.dat";
	  		 
			 File 		flRoot 			= new File(new File("").getAbsolutePath() + File.separatorChar + "image" + File.separatorChar + strFileName );
			 
			 if (flRoot != null && flRoot.exists() && flRoot.isFile()) 
			 {
				 // blJarFound is set as soon as the archive exists, before the unzip is tried;
				 // blJarUnzipped is set only when the script reports exit status 0.
				 blJarFound = true;
			 
				 // A missing destination folder is created with its parents before unzipping.
				 if ( !astrInstallationFolder.exists() )
				 {
				 	astrInstallationFolder.mkdirs();
				 }
				 
				 if (astrInstallationFolder != null && astrInstallationFolder.exists())
				 {
				 	try 
				 	{
			            int stat = -1;
			            // Mac systems use unZipForMac and Windows uses unZipForWin; both return
			            // the exit value of the process they start, and 0 counts as success.
			            if( os != null && os.startsWith("Mac") )
			            {
			            	stat = unZipForMac( flRoot.getAbsolutePath(), astrInstallationFolder.getAbsolutePath());			            
			            }          
			            else if( os != null && os.startsWith("Win") )
			            {
			            	stat = unZipForWin( flRoot.getAbsolutePath(), astrInstallationFolder.getAbsolutePath());		            	
			            }            
			            
			            if(stat ==0)
			            {
			            	blJarUnzipped = true;
			            }
		            }
		            catch(Exception e)
		            {
		    	       	System.out.println("ERROR !!!!");
		    	       	e.printStackTrace();
		            }
				 }
			 }
		}
//------------------------------------------------------------------------------------------------------
       public boolean copy( FileInputStream bfrSrcRdr, FileOutputStream bfrSrcDest ) throws IOException
       {
           // Copies one byte at a time until end of stream and closes both streams, returning
           // true. A null source leaves both streams open and returns false.
           if (bfrSrcRdr != null)
           {                         
				for(int read = bfrSrcRdr.read(); read != -1; read = bfrSrcRdr.read())
				{
					bfrSrcDest.write( (char)read );
				}
				
				bfrSrcRdr.close();
				bfrSrcDest.close();
				
				return true;
		   }
		   return false;
       }
    /*---------------------------------------------------------------------------*/
    public static int unZipForWin(String astrSource, String astrDestination) throws Exception
    {
    	// Keeps the destination's drive prefix including the colon: "D:\Sim" gives "D:". With no
    	// colon, indexOf returns -1 and the prefix is empty.
    	String strDrv      		= astrDestination.substring(0,astrDestination.indexOf(':') + 1);   	
    	String strZipUtilPath 	= "";
    	strZipUtilPath 			= new File("").getAbsolutePath() + File.separatorChar + "unzip";
    	
    	String result 			= "";
    	
    	File file        		= File.createTempFile("launchUnzip",".bat");
		file.deleteOnExit();

		FileWriter fw    		= new FileWriter(file);   	

    	// Builds a batch file whose first line is a bare drive letter, which switches cmd to that
    	// drive. It is cut from the unzip folder path at the destination's colon position, which
    	// is 1 for both "C:\..." and "D:\...". The batch then changes into the unzip folder and
    	// runs wzunzip -d with the quoted source and destination, followed by the drive and a
    	// quoted jre bin path under the working directory.
    	String strBat = strZipUtilPath.substring(0,astrDestination.indexOf(':') + 1)
							+"\n" +
							"cd \"" + strZipUtilPath + "\"\n"+
							"wzunzip -d \"" + astrSource + "\" " +
							"\"" + astrDestination	+ "\" " +
							strDrv							+ " \"" +
							new File("").getAbsolutePath() + "\\jre1.5.0_14\\bin\"";
		
		fw.write( strBat );
    	fw.close();
    	
    	// The result is the exit value of cmd running the batch file; startUpdate treats 0 as
    	// success.
    	return execForWin(file.getPath());
    }
	/*---------------------------------------------------------------------------*/
	public int unZipForMac(String astrSource, String astrDestination) throws Exception
	{
    	String strZipUtilPath 	= "";
		strZipUtilPath 			= new File("").getAbsolutePath() + File.separatorChar + "unzip";

		// The command is one string that Runtime.exec splits on whitespace, so the script path,
		// source and destination each arrive as a single argument only when they contain no
		// spaces.
		return execForMac( strZipUtilPath + File.separator + "unzip.sh" + " " + astrSource + " " + astrDestination );
	}
    /*---------------------------------------------------------------------------*/
    protected static String mstrShellCmdForWin = "CMD.EXE /C ";
    /*---------------------------------------------------------------------------*/
	public static int execForWin(String astrCmd) throws Exception
	{
		String strCommand 		= mstrShellCmdForWin + astrCmd;
		Runtime rt 				= Runtime.getRuntime();
		try
		{
			Process proc 		= rt.exec( strCommand );
			// The two ConsumeStream threads get the process's output and error streams and start
			// before waitFor; each is joined for at most 5000 ms after the process exits.
			ConsumeStream gulpStdInStdOut = new ConsumeStream(proc.getInputStream(), "OUTPUT", proc.getOutputStream());
			ConsumeStream gulpStdErr      = new ConsumeStream(proc.getErrorStream(), "ERROR");
			gulpStdInStdOut.start();
			gulpStdErr.start();
			int exitVal = proc.waitFor();
			gulpStdErr.join(5000);
			gulpStdInStdOut.join(5000);
			return exitVal;
		}
		catch( SecurityException se )
		{
			// Every failure is rethrown as a plain Exception with the original as its cause, so
			// callers catch one type.
			throw new Exception( se );
		}
		catch( IllegalThreadStateException itse )
		{
			throw new Exception( itse );
		}
		catch( InterruptedException ie )
		{
			throw new Exception( ie );
		}
		catch( Exception ie )
		{
			throw new Exception( ie );
		}
	}
    /*---------------------------------------------------------------------------*/
	public int execForMac(String astrCmd) throws Exception
	{
		String strCommand 		= astrCmd;
		Runtime rt 				= Runtime.getRuntime();
		try
		{
			// Same as execForWin except the command runs directly, without a shell prefix.
			Process proc 		= rt.exec( strCommand);
			ConsumeStream gulpStdInStdOut = new ConsumeStream(proc.getInputStream(), "OUTPUT", proc.getOutputStream());
			ConsumeStream gulpStdErr      = new ConsumeStream(proc.getErrorStream(), "ERROR");
			gulpStdInStdOut.start();
			gulpStdErr.start();
			int exitVal = proc.waitFor();

			gulpStdErr.join(5000);
			gulpStdInStdOut.join(5000);

			return exitVal;
		}
		catch( SecurityException se )
		{
			throw new Exception( se );
		}
		catch( IllegalThreadStateException itse )
		{
			throw new Exception( itse );
		}
		catch( InterruptedException ie )
		{
			throw new Exception( ie );
		}
		catch( Exception ie )
		{
			throw new Exception( ie );
		}
	}
	/**
	 * Moves rather than copies: a file replaces any existing destination through rename. A
	 * directory has its children moved recursively into a created destination folder, then is
	 * deleted, which works only once it is empty. Results of rename and delete are ignored.
	 */
	public void copyRecurcivly( File flSrc, File flDest )
	{

		if (flSrc != null && flDest != null)
		{
			if (flSrc.isFile())
			{
				flDest.delete();
				flSrc.renameTo(flDest);
			}
			else if(flSrc.exists() && flSrc.isDirectory())
			{
				if (!flDest.exists())
					flDest.mkdirs();

				String[] strArrChildren = flSrc.list();
				if (strArrChildren != null)
				{
					int nChldrnLngth = strArrChildren.length;
					for(int nLoop = 0; nLoop < nChldrnLngth; nLoop++)
					{
						String strFilename = strArrChildren[nLoop];

						File flChild 		  = new File(flSrc.getAbsolutePath() 	+ File.separatorChar + strFilename);
						File flDestination 	  = new File(flDest.getAbsolutePath() + File.separatorChar + strFilename);

						copyRecurcivly(flChild, flDestination);
					}
					flSrc.delete();
				}
			}
		}
	}
//------------------------------------------------------------------------------------------------------
	public void deleteRecursively( String strFilePath )
	{
		// Deletes depth first, children before the directory itself. If listing the directory
		// returns null, the directory is left in place.
		File flTmp = new File(strFilePath);
		if (flTmp.exists())
		{
			if (flTmp.isDirectory())
			{
				String[] strArrChildren = flTmp.list();
				if (strArrChildren != null)
				{
					int nChldrnLngth = strArrChildren.length;
					for(int nLoop = 0; nLoop < nChldrnLngth; nLoop++)
					{
						String strFilename = strArrChildren[nLoop];
						deleteRecursively(flTmp.getAbsolutePath() + File.separatorChar + strFilename);
					}
					flTmp.delete();
				}
			}
			else
				flTmp.delete();
		}
	}
	
	//------------------------------------------------------------------------------------------------------
	public String getUserId()
	{
		return userId;
	}
	//------------------------------------------------------------------------------------------------------
	public void setUserId(String userId)
	{
		this.userId = userId;
	}
	/**
	 * Plain property with a getter and setter; nothing else in the class reads it.
	 */
	private String userId;
}
