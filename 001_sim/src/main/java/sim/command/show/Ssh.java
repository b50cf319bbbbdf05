/*
 * Renders the SSH session table for the active device and sends it to the device's CLI design as a
 * prompt. The constructor stores the device and runs validate, which calls displaySessions, so
 * output happens during construction. displaySessions keeps only the sessions flagged as SSH from
 * getTelnetFromList and reads the device's RSA key size. The key size chooses between a
 * five-column table with one row per session and a seven-column table with an IN and an OUT row
 * per session. Columns are lists with a header at index 0, joined row by row with tabs.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Router;
import sim.vo.Switch;
import sim.vo.TelnetVO;

import utility.TabUtils;

public class Ssh extends AncestorCommand implements Serializable {
    private static final Logger LOGGER = Logger.getLogger(Ssh.class.getName());

    public Ssh(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        validate();
    }

    public void validate() {
        displaySessions();
    }

    public void displaySessions() {
        ArrayList<String> col1 = new ArrayList<String>();
        ArrayList<String> col2 = new ArrayList<String>();
        ArrayList<String> col3 = new ArrayList<String>();
        ArrayList<String> col4 = new ArrayList<String>();
        ArrayList<String> col5 = new ArrayList<String>();
        ArrayList<String> col6 = new ArrayList<String>();
        ArrayList<String> col7 = new ArrayList<String>();
        StringBuffer output = new StringBuffer();
        HashMap<Integer, TelnetVO> telnetList = mudActiveDevice.getTelnetFromList();
        Iterator<Integer> iterAllSessions = telnetList.keySet().iterator();
        // Only sessions whose SSH flag is set are copied, keeping their ids. telnetList is then
        // rebound to this filtered map, so every later step sees SSH sessions only.
        HashMap<Integer, TelnetVO> sshList = new HashMap<Integer, TelnetVO>();
        while (iterAllSessions.hasNext()) {
            Integer tmpInt = iterAllSessions.next();
            TelnetVO udTmpSession = telnetList.get(tmpInt);
            if (udTmpSession.isMblSshSession()) {
                sshList.put(tmpInt, udTmpSession);
            }
        }
        telnetList = sshList;
        if (telnetList.size() != 0) {
            // 512 is the fallback when the key value cannot be parsed, and since it is below 768
            // it selects the short layout.
            int nKeysize = 512;
            try {
                String keyValue = "";
                // Devices that are neither Router nor Switch keep an empty string, which makes
                // parseInt throw, as does a null or non-numeric value. The exception is only
                // logged and nKeysize stays 512.
                if (this.mudActiveDevice instanceof Router) {
                    keyValue = ((Router) this.mudActiveDevice).getMstrCryptoRsaValue();
                } else if (this.mudActiveDevice instanceof Switch) {
                    keyValue = ((Switch) this.mudActiveDevice).getMstrCryptoRsaValue();
                }
                nKeysize = Integer.parseInt(keyValue);
            } catch (Exception ex) {
                LOGGER.severe(ex + ex.getMessage());
            }
            Iterator<Integer> iterTelnet = telnetList.keySet().iterator();

            // RSA keys below 768 bits are shown in the SSHv1 layout
            if (nKeysize < 768) {
                col1.add("Connection");
                col2.add("Version");
                col3.add("Encryption");
                col4.add("State");
                col5.add("Username");
            } else {
                col1.add("Connection");
                col2.add("Version");
                col3.add("Mode");
                col4.add("Encryption");
                col5.add("Hmac");
                col6.add("State");
                col7.add("Username");
            }
            InterfaceVO udRemoteInterface = null;
            String strUsername = "";
            HashSet<String> hshStTmp = new HashSet<String>();
            // The TreeSet orders the session ids, so rows are printed in ascending id order
            // regardless of HashMap iteration order.
            TreeSet<Integer> SrtdSetTmp = new TreeSet<Integer>();
            Date dtLastAccessed = null;
            Integer sessionLastAccessed = null;
            while (iterTelnet.hasNext()) {
                Integer tmpInt = iterTelnet.next();
                SrtdSetTmp.add(tmpInt);
                if (dtLastAccessed == null) {
                    dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
                    sessionLastAccessed = tmpInt;
                } else if (dtLastAccessed.before(telnetList.get(tmpInt).getMdtTelnetAccessedOn())) {
                    dtLastAccessed = telnetList.get(tmpInt).getMdtTelnetAccessedOn();
                    sessionLastAccessed = tmpInt;
                }
            }
            Iterator<Integer> iter = SrtdSetTmp.iterator();
            StringBuffer strBfrTmp = new StringBuffer();
            // Short layout: one row per session with fixed 3DES encryption and state, followed by
            // a trailer saying no SSHv2 connections are running.
            if (nKeysize < 768) {
                while (iter.hasNext()) {
                    String strTab = "";
                    Integer tmpInt = iter.next();
                    udRemoteInterface = telnetList.get(tmpInt).getMudTelnettedToInterface();
                    strUsername = "";
                    strUsername = telnetList.get(tmpInt).getMstrUsername();
                    // The short layout shows the active device's own SSH version.
                    String sshVersion = getSshVersion(this.mudActiveDevice);
                    col1.add(tmpInt.toString());
                    col2.add(sshVersion);
                    col3.add("3DES");
                    col4.add("Session started");
                    col5.add(strUsername);
                }
                // TabUtils.addWhiteSpaces is applied once per column after all rows are added. The
                // join loop then reads index i from every column, relying on each column having as
                // many entries as col1.
                TabUtils.addWhiteSpaces(col1);
                TabUtils.addWhiteSpaces(col2);
                TabUtils.addWhiteSpaces(col3);
                TabUtils.addWhiteSpaces(col4);
                TabUtils.addWhiteSpaces(col5);
                for (int i = 0; i < col1.size(); i++) {
                    output.append(col1.get(i) + "\t");
                    output.append(col2.get(i) + "\t");
                    output.append(col3.get(i) + "\t");
                    output.append(col4.get(i) + "\t");
                    output.append(col5.get(i) + "\n");
                }
                mudActiveDevice.getCliDesign().createPrompt(output.toString() + "%No SSHv2 server connections running.");
            } else {
                // Long layout: each session adds two rows, direction IN and OUT, with identical
                // fixed cipher, HMAC and state values. Two sessions therefore give four data rows
                // under the header.
                while (iter.hasNext()) {
                    String strTab = "";
                    Integer tmpInt = iter.next();
                    udRemoteInterface = telnetList.get(tmpInt).getMudTelnettedToInterface();
                    strUsername = "";
                    strUsername = telnetList.get(tmpInt).getMstrUsername();
                    // The SSH version comes from the device the remote interface's parent was
                    // telnetted from.
                    String sshVersion = getSshVersion(udRemoteInterface.getParentDevice().getTelnettedFrom());
                    col1.add(tmpInt.toString());
                    col2.add(sshVersion);
                    col3.add("IN");
                    col4.add("aes128-cbc");
                    col5.add("hmac-sha1");
                    col6.add("Session started");
                    col7.add(strUsername);
                    col1.add(tmpInt.toString());
                    col2.add(sshVersion);
                    col3.add("OUT");
                    col4.add("aes128-cbc");
                    col5.add("hmac-sha1");
                    col6.add("Session started");
                    col7.add(strUsername);
                }
                TabUtils.addWhiteSpaces(col1);
                TabUtils.addWhiteSpaces(col2);
                TabUtils.addWhiteSpaces(col3);
                TabUtils.addWhiteSpaces(col4);
                TabUtils.addWhiteSpaces(col5);
                TabUtils.addWhiteSpaces(col6);
                TabUtils.addWhiteSpaces(col7);
                for (int i = 0; i < col1.size(); i++) {
                    output.append(col1.get(i) + "\t");
                    output.append(col2.get(i) + "\t");
                    output.append(col3.get(i) + "\t");
                    output.append(col4.get(i) + "\t");
                    output.append(col5.get(i) + "\t");
                    output.append(col6.get(i) + "\t");
                    output.append(col7.get(i) + "\n");
                }
                // The long-layout trailer reports no SSHv1 connections, the counterpart of the
                // short layout's SSHv2 trailer.
                mudActiveDevice.getCliDesign().createPrompt(output.toString() + "%No SSHv1 server connections running.");
            }
        } else {
            // With no SSH sessions, no table is built and both trailer lines are printed.
            mudActiveDevice.getCliDesign().createPrompt("%No SSHv2 server connections running.\n" + "%No SSHv1 server connections running.");
        }
    }

    /**
     * A Router's configured SSH version; any other device always runs 1.99, as a Switch's crypto
     * key generation reports.
     */
    private static String getSshVersion(Device audDevice) {
        return audDevice instanceof Router ? ((Router) audDevice).getSshVersionValue() : "1.99";
    }
}
