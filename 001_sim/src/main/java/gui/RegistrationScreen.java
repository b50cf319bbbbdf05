/*
 * Shows a non-resizable sign-in window that collects an email address and password, checks their
 * form locally and passes them to a sign-in service; on success it keeps the returned account id,
 * logs the event and enables Next. Next hides the window and hands that id to an installer screen,
 * Back replaces the window with a fresh copy, and Cancel asks for confirmation before disposing
 * it. Both constructors first resolve the product name used as window and dialog title, then load
 * form text through a shared property loader, build the components, add an image panel and show
 * the window. Two labels act as links that open web pages through the operating system's shell.
 */
package gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import sim.common.CommonConstants;
import sim.common.LoadFormProperty;

import utility.CISCOPRESS_PATCH;

/**
 * Frame that owns all sign-in state: the product version and name, the flag handed on to later
 * screens, the account id from the last sign-in attempt and a log writer opened on first use.
 */
public class RegistrationScreen extends javax.swing.JFrame {
    private LoadFormProperty loadFormProperty;
    /**
     * Parsed from CommonConstants.PROD_VERSION by the product-name lookup; only the values 1 to 11
     * select a name.
     */
    private int iPROD_VERSION = 0;
    /**
     * Used as the window title and the Cancel dialog title; stays empty when the version is
     * outside 1 to 11 or the properties cannot be read.
     */
    private String strPROD_NAME = "";
    private JFrame thsObj = this;

    /**
     * Creates new form RegistrationScreen
     */
    public RegistrationScreen() {
        try {
            // Must run before initComponents, because initComponents sets the title from
            // strPROD_NAME.
            loadCiscoProperty();
            // Must be set before initComponents, which reads the text of every label and button
            // from it.
            loadFormProperty = LoadFormProperty.getInstance();
            initComponents();
            setResizable(false);
            // The path is built from new File("").getAbsolutePath(), the current working
            // directory, so the image is found only when the program is started from the folder
            // that holds sim/common/images.
            ImagePanel introPanel = new ImagePanel(new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images"
                    + File.separatorChar
                    + "NetworkSimulator1.gif").getImage());
            jPanel1.add(introPanel);
            jPanel1.setBackground(new Color(63, 72, 89));
            // Fixed screen position in pixels; the size was already fixed by pack at the end of
            // initComponents.
            setLocation(207, 172);
            setVisible(true);
        } catch (Exception e) {
            // Any failure, including a non-numeric product version that escapes the lookup's own
            // catch, is only printed; the frame then stays hidden because setVisible(true) is not
            // reached.
            e.printStackTrace();
        }
    }
    /**
     * Passed unchanged to the screen opened by Back or Next; the no-argument constructor leaves it
     * false.
     */
    private boolean aSecurity = false;
    /**
     * Set to the service's result on every sign-in attempt that passes the local checks, so a
     * refused attempt sets it back to null; Next hands it to the installer screen.
     */
    String userId;
    /**
     * Same steps as the no-argument constructor, except that it stores the flag first and calls
     * setResizable after the image panel is added.
     */
    public RegistrationScreen(boolean bSecurity) {
        try {
            aSecurity = bSecurity;
            loadCiscoProperty();
            loadFormProperty = LoadFormProperty.getInstance();
            initComponents();
            ImagePanel introPanel = new ImagePanel(new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images"
                    + File.separatorChar
                    + "NetworkSimulator1.gif").getImage());
            jPanel1.add(introPanel);
            jPanel1.setBackground(new Color(63, 72, 89));
            setResizable(false);
            setLocation(207, 172);
            setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the numeric product version to one property key per value from 1 to 11 and reads the
     * display name from the patch properties. For example a version string of " 11 " trims to 11
     * and selects the last branch; 0 or 12 match no branch and leave the name empty.
     */
    private void loadCiscoProperty() {
        try {
            // trim tolerates surrounding spaces; a non-numeric value throws NumberFormatException,
            // which the IOException catch below does not handle, so it reaches the constructor's
            // catch.
            iPROD_VERSION = Integer.parseInt(CommonConstants.PROD_VERSION.trim());
            if (iPROD_VERSION == 1) {
                strPROD_NAME = CISCOPRESS_PATCH.getInstance().getProperty("PROD_CCNA_640-802_ITT_Edition");
            } else if (iPROD_VERSION == 2) {
                strPROD_NAME = CISCOPRESS_PATCH.getInstance().getProperty("PROD_CCENT_640-822_ICND1");
            } else if (iPROD_VERSION == 3) {
                strPROD_NAME = CISCOPRESS_PATCH.getInstance().getProperty("PROD_CCNA_ICND2_640-816_Upgrade");
            } else if (iPROD_VERSION == 4) {
                strPROD_NAME = CISCOPRESS_PATCH.getInstance().getProperty("PROD_CCNA_640-802_ICND2");
            } else if (iPROD_VERSION == 5) {
                strPROD_NAME = CISCOPRESS_PATCH.getInstance().getProperty("PROD_CCNA_640-802_ICND2_DV");
            } else if (iPROD_VERSION == 6) {
                strPROD_NAME = CISCOPRESS_PATCH.getInstance().getProperty("PROD_CCNA_640-802_ICND2_SC1");
            } else if (iPROD_VERSION == 7) {
                strPROD_NAME = CISCOPRESS_PATCH.getInstance().getProperty("PROD_CCENT_640-802_ICND1_SC2");
            } else if (iPROD_VERSION == 8) {
                strPROD_NAME = CISCOPRESS_PATCH.getInstance().getProperty("PROD_CCNA_640-802_Academic");
            } else if (iPROD_VERSION == 9) {
                strPROD_NAME = CISCOPRESS_PATCH.getInstance().getProperty("PROD_CCNA_640-802_Lite1");
            } else if (iPROD_VERSION == 10) {
                strPROD_NAME = CISCOPRESS_PATCH.getInstance().getProperty("PROD_CCNA_640-802_Lite2");
            } else if (iPROD_VERSION == 11) {
                strPROD_NAME = CISCOPRESS_PATCH.getInstance().getProperty("PROD_CCNA_640-802_SecondEdition1");
            }
        } catch (IOException ioe) {
            // Only an IOException from reading the properties is handled here; the name then keeps
            // its earlier value, normally empty.
            ioe.printStackTrace();
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All components are created before any is configured; Back starts hidden and Next
        // disabled, so Next can only be pressed after the sign-in handler enables it.
        jPanel1 = new JPanel();
        emailAddress = new JLabel();
        Font fontLabel = new Font("SansSerif", Font.BOLD,11);
        emailAddress.setFont(fontLabel);
        password = new JLabel();
        password.setFont(fontLabel);
        emailAddressTextFld = new JTextField();
        passwrodTextFld = new JPasswordField();
        signInBtn = new JButton();
        accntCreateLinkLable = new JLabel();
        centerLable = new JLabel();
        centerLable.setFont(fontLabel);
        accntAssistanceLinkLable = new JLabel();
        topLable = new JLabel();
        topLable.setFont(fontLabel);
        backBtn = new JButton();
        backBtn.setVisible(false);
        nextBtn = new JButton();
        nextBtn.setEnabled(false);
        cancelBtn = new JButton();
        successMsgLable = new JLabel();
        successMsgLable.setFont(fontLabel);

        // Closing the window ends the whole JVM, whereas Cancel only disposes this frame.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        // strPROD_NAME must already be loaded here, which is why both constructors do the
        // product-name lookup first.
        setTitle(strPROD_NAME);

        jPanel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel1.setName("jPanel1"); // NOI18N

        // Every visible text comes from the form properties under the component's key, so wording
        // changes belong in that file rather than here.
        emailAddress.setText(loadFormProperty.getProperty("emailAddress.text")); // NOI18N
        emailAddress.setName("emailAddress"); // NOI18N

        password.setText(loadFormProperty.getProperty("password.text")); // NOI18N
        password.setName("password"); // NOI18N

        emailAddressTextFld.setText(loadFormProperty.getProperty("emailAddressTextFld.text")); // NOI18N
        emailAddressTextFld.setName("emailAddressTextFld"); // NOI18N

        // The password field is pre-filled from the properties as well, using the same key pattern
        // as the other components.
        passwrodTextFld.setText(loadFormProperty.getProperty("passwrodTextFld.text")); // NOI18N
        passwrodTextFld.setName("passwrodTextFld"); // NOI18N

        signInBtn.setText(loadFormProperty.getProperty("signInBtn.text")); // NOI18N
        signInBtn.setName("signInBtn"); // NOI18N
        signInBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                signInBtnActionPerformed(evt);
            }
        });

        accntCreateLinkLable.setName("accntCreateLinkLable"); // NOI18N
        // Opaque and background are each set twice on this label; the later false and WHITE calls
        // win, so the label paints no background of its own.
        accntCreateLinkLable.setOpaque(true);
        accntCreateLinkLable.setBackground(Color.blue);
        accntCreateLinkLable.setText(loadFormProperty.getProperty("accntCreateLinkLable.text")); // NOI18N
        accntCreateLinkLable.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        accntCreateLinkLable.setOpaque(false);
        accntCreateLinkLable.setBackground(Color.WHITE);
        accntCreateLinkLable.setToolTipText("https://members.example/my_account/register.aspx?partner=68 ");
        accntCreateLinkLable.addMouseMotionListener(new MouseMotionListener() {
            @Override
            public void mouseDragged(MouseEvent e) {
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                // Sets a hand cursor on each mouse move over the label so it reads as a link; the
                // label keeps that cursor afterwards.
                accntCreateLinkLable.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
        });
        accntCreateLinkLable.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // getClickCount() is at least 1 for every click event, so any single click opens
                // the page.
                if (evt.getClickCount() > 0) {
                    try {
                        // Tries the Windows shell start command first and falls back to the macOS
                        // open command only if exec throws; a command that launches but fails to
                        // open the page does not throw, so no fallback happens then.
                        Runtime.getRuntime().exec("cmd.exe /c start https://members.example/my_account/register.aspx?partner=68");
                    } catch (Exception ex) {
                        try {
                            Runtime.getRuntime().exec("open https://members.example/my_account/register.aspx?partner=68");
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    }
                }
            }
        });

        centerLable.setText(loadFormProperty.getProperty("centerLable.text")); // NOI18N
        centerLable.setName("centerLable"); // NOI18N

        accntAssistanceLinkLable.setText(loadFormProperty.getProperty("accntAssistanceLinkLable.text")); // NOI18N
        accntAssistanceLinkLable.setName("accntAssistanceLinkLable"); // NOI18N
        accntAssistanceLinkLable.setOpaque(true);
        accntAssistanceLinkLable.setBackground(Color.blue);
        accntAssistanceLinkLable.setText(loadFormProperty.getProperty("accntAssistanceLinkLable.text")); // NOI18N
        accntAssistanceLinkLable.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        accntAssistanceLinkLable.addMouseMotionListener(new MouseMotionListener() {
            @Override
            public void mouseDragged(MouseEvent e) {
            }

            @Override
            public void mouseMoved(MouseEvent e) {
                accntAssistanceLinkLable.setCursor(new Cursor(Cursor.HAND_CURSOR));
            }
        });
        accntAssistanceLinkLable.setOpaque(false);
        accntAssistanceLinkLable.setBackground(Color.WHITE);
        accntAssistanceLinkLable.setToolTipText("https://members.example/my_account/login.aspx?partner=68");
        accntAssistanceLinkLable.addMouseListener(new java.awt.event.MouseAdapter() {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                if (evt.getClickCount() > 0) {
                    try {
                        Runtime.getRuntime().exec("cmd.exe /c start https://members.example/my_account/login.aspx?partner=68");
                    } catch (IOException ex) {
                        try {
                            Runtime.getRuntime().exec("open https://members.example/my_account/login.aspx?partner=68");
                        } catch (Exception er) {
                            er.printStackTrace();
                        }
                    }
                }
            }
        });

        // Inner panel: the center label spans the full width, the email and password labels sit in
        // one column with their fields in the next, the sign-in button and the status label share
        // a row, and the two link labels follow below.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(centerLable, GroupLayout.DEFAULT_SIZE, 632, Short.MAX_VALUE)
                .add(accntAssistanceLinkLable, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
                .add(accntCreateLinkLable, GroupLayout.PREFERRED_SIZE, 186, GroupLayout.PREFERRED_SIZE)
                .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(emailAddress)
                .add(password))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                .add(passwrodTextFld)
                .add(emailAddressTextFld, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE))
                .add(278, 278, 278))
                .add(jPanel1Layout.createSequentialGroup()
                .add(signInBtn)
                .addPreferredGap(LayoutStyle.RELATED, 26, Short.MAX_VALUE)
                .add(successMsgLable, GroupLayout.PREFERRED_SIZE, 458, GroupLayout.PREFERRED_SIZE)
                .add(9, 9, 9)))))
                .addContainerGap())
                );
        // Vertical order: center label fixed at 120 px, email row, password row, sign-in row, then
        // the create-account link and the help link; BASELINE groups align each label with the
        // text in its field.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(centerLable, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(emailAddress)
                .add(emailAddressTextFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(password)
                .add(passwrodTextFld, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(signInBtn)
                .add(successMsgLable))
                .add(26, 26, 26)
                .add(accntCreateLinkLable)
                .add(18, 18, 18)
                .add(accntAssistanceLinkLable)
                .addContainerGap(39, Short.MAX_VALUE))
                );

        topLable.setText(loadFormProperty.getProperty("topLable.text")); // NOI18N
        topLable.setName("topLable"); // NOI18N

        backBtn.setText(loadFormProperty.getProperty("backBtn.text")); // NOI18N
        backBtn.setName("backBtn"); // NOI18N
        backBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backBtnActionPerformed(evt);
            }
        });

        nextBtn.setName("nextBtn"); // NOI18N
        nextBtn.setIcon(new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images"
                + File.separatorChar
                + "btnNext.png"));
        nextBtn.setBorder(null);
        nextBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nextBtnActionPerformed(evt);
            }
        });

        cancelBtn.setName("cancelBtn"); // NOI18N
        cancelBtn.setIcon(new ImageIcon(new File("").getAbsolutePath() + File.separatorChar + "sim" + File.separatorChar + "common" + File.separatorChar + "images"
                + File.separatorChar
                + "btnCancel.png"));
        cancelBtn.setBorder(null);
        cancelBtn.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelBtnActionPerformed(evt);
            }
        });

        successMsgLable.setName("successMsgLable"); // NOI18N

        // Outer layout: the top label above jPanel1, then Back, Next and Cancel in one row; the
        // leading gap of at least 437 px pushes the buttons to the right edge.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(topLable, GroupLayout.DEFAULT_SIZE, 656, Short.MAX_VALUE)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap(437, Short.MAX_VALUE)
                .add(backBtn)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(nextBtn)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cancelBtn)
                .addContainerGap())
                .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .add(topLable, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(layout.createParallelGroup(GroupLayout.BASELINE)
                .add(cancelBtn)
                .add(nextBtn)
                .add(backBtn))
                .addContainerGap())
                );

        // pack sizes the frame from the preferred sizes above; the constructors then move it to a
        // fixed position.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hides this frame without disposing it and opens a fresh copy with the same flag; the new
     * frame's constructor already makes it visible, so the setVisible call below repeats that.
     */
    private void backBtnActionPerformed(java.awt.event.ActionEvent evt) { // GEN-FIRST:event_backBtnActionPerformed
        setVisible(false);
        RegistrationScreen registrationScreen = new RegistrationScreen(aSecurity);
        registrationScreen.setVisible(true);
    } // GEN-LAST:event_backBtnActionPerformed

    private void nextBtnActionPerformed(java.awt.event.ActionEvent evt) { // GEN-FIRST:event_nextBtnActionPerformed
        // userId is non-null here, because Next is enabled only after an accepted sign-in and
        // every later attempt disables it again before checking.
        setVisible(false);
        InstallorScreen installorScreen = new InstallorScreen(aSecurity);
        installorScreen.setUserId(userId);
    } // GEN-LAST:event_nextBtnActionPerformed

    private void cancelBtnActionPerformed(java.awt.event.ActionEvent evt) { // GEN-FIRST:event_cancelBtnActionPerformed
        // A temporary frame parents the confirmation dialog and is disposed as soon as the dialog
        // returns.
        JFrame dialogParent = new JFrame();
        int nConfi = JOptionPane.showConfirmDialog(dialogParent, "Do you wish to exit the Cisco Installer?", strPROD_NAME, JOptionPane.YES_NO_OPTION);
        dialogParent.dispose();
        // Only Yes disposes this frame; No or closing the dialog leaves the window open. Disposing
        // does not exit the JVM the way the window's close button does.
        if (nConfi == JOptionPane.YES_OPTION) {
            dispose();
        }
    } // GEN-LAST:event_cancelBtnActionPerformed

    private void signInBtnActionPerformed(java.awt.event.ActionEvent evt) {
        // The email is trimmed, but the password is taken exactly as typed, spaces included.
        String email = emailAddressTextFld.getText().trim();
        String password = new String(passwrodTextFld.getPassword());
        // Next stays off unless the sign-in service accepts the account below.
        nextBtn.setEnabled(false);
        // isStringEmpty returns true when the value is NOT empty. isContainSpecialCharacter flags
        // '@' too, so it checks the address without its one '@'. The service returns the account
        // id, or null when it refuses the sign-in.
        if (!isStringEmpty(email) || !isStringEmpty(password)) {
            successMsgLable.setText("Please enter your email address and password.");
        } else if (email.indexOf('@') < 1 || isContainSpecialCharacter(email.replaceFirst("@", ""))) {
            successMsgLable.setText("Please enter a valid email address.");
        } else if ((userId = service.SignInService.signIn(email, password)) == null) {
            successMsgLable.setText("Sign in failed: the email address or password is not correct.");
        } else {
            successMsgLable.setText("You are signed in. Click Next to continue.");
            // Only accepted sign-ins are logged, with the time and the address; the password is
            // not written.
            log(new java.util.Date() + " Sign In \t\t : " + email + " signed in");
            nextBtn.setEnabled(true);
        }
    }
    /**
     * Opened by log on its first call and then kept open for the rest of the frame's life.
     */
    private PrintWriter mflLogWriter = null;
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton backBtn;
    private JButton nextBtn;
    private JButton cancelBtn;
    private JButton signInBtn;
    private JLabel topLable;
    private JLabel emailAddress;
    private JLabel password;
    private JLabel accntCreateLinkLable;
    private JLabel centerLable;
    private JLabel accntAssistanceLinkLable;
    private JPanel jPanel1;
    private JTextField emailAddressTextFld;
    private JPasswordField passwrodTextFld;
    private JLabel successMsgLable;

    // End of variables declaration//GEN-END:variables

    private void log(String astrLogString) {
        // On the first call opens Install.log in the system temp directory in append mode, so
        // entries from earlier runs are kept; the flush after each line writes it out at once. Any
        // error, including failure to open the file, is ignored and the sign-in still completes.
        try {
            if (mflLogWriter != null) {
                mflLogWriter.println(astrLogString);
            } else {
                mflLogWriter = new PrintWriter(
                        new BufferedWriter(new FileWriter(System.getProperty("java.io.tmpdir") + File.separatorChar + "Install.log", true)));

                mflLogWriter.println(astrLogString);
            }

            mflLogWriter.flush();
        } catch (Exception e) {
        }
    }

    /**
     * Returns true only for a non-null value with at least one non-whitespace character; null or a
     * value of nothing but spaces gives false.
     */
    private boolean isStringEmpty(String value) {
        if (value != null) {
            if (value.trim().length() > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Expects a non-null string; it trims first, so leading and trailing spaces are not flagged,
     * then returns true at the first character found in the fixed list. Letters, digits, '.', '-'
     * and '_' pass, so "ab.c" gives false.
     */
    private boolean isContainSpecialCharacter(String checkString) {
        checkString = checkString.trim();
        for (int i = 0; i < checkString.length(); i++) {
            char ch = checkString.charAt(i);
            if (ch == ' ' || ch == '~' || ch == '`' || ch == '!' || ch == '@' || ch == '#' || ch == '$' || ch == '%' || ch == '^' || ch == '&' || ch == '*' || ch == '('
                    || ch == ')' || ch == '+' || ch == '=' || ch == '\\' || ch == '/' || ch == '|' || ch == '\"' || ch == '<' || ch == '>' || ch == '?' || ch == ','
                    || ch == '\'' || ch == '\t' || ch == ';' || ch == ':') {
                return true;
            }
        }
        return false;
    }

    public static void main(String args[]) {
        // loadCiscoProperty needs a product version; this is the one NetworkSimulator sets.
        CommonConstants.PROD_VERSION = "11";
        // Builds the frame on the Swing event thread, as Swing components should be created there.
        java.awt.EventQueue.invokeLater(new Runnable() {

            public void run() {
                // The constructor already shows the frame, so this setVisible call repeats that.
                new RegistrationScreen().setVisible(true);
            }
        });
    }
}
