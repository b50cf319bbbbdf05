/*
 * Records the commands typed on a simulated device and reads them back. The six-argument
 * constructor does all its work at once. createLogFile picks the device name by type and rewrites
 * IPv6 and DHCP network arguments in the command array in place. It then appends the record both
 * to a text file named after the device under CommonConstants.CLI_LOG_PATH and to the device's
 * in-memory log buffer. A record is the command tokens followed by "~~" fields for the target mode
 * and the device mode, and super commands are spliced in after the last "~~". readLogFle parses
 * such a file back into a list of "text#command" strings.
 */
package sim.common;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.Pc;
import sim.vo.Router;
import sim.vo.Switch;

//===============================================================
//
//  Public Class CommandLogger
//
//===============================================================
public class CommandLogger implements Serializable {

    ///////////////////////////////////////////////////////////////////
    //
    //  Private Class Constants
    //
    ///////////////////////////////////////////////////////////////////
    /**
     * The logger
     */
    private static final Logger LOGGER = Logger.getLogger(CommandLogger.class.getName());
    ///////////////////////////////////////////////////////////////////
    //
    //  Constructors
    //
    ///////////////////////////////////////////////////////////////////

    public CommandLogger(String[] astrArrayCommand, String astrCommand, boolean abSuperCommand, Device audDevice, String[] astrArrayCommandQuery,String astrModeTo) {
        createLogFile(astrArrayCommand, astrCommand, abSuperCommand, audDevice,astrArrayCommandQuery,astrModeTo);
    }

    /**
     * The no-argument form does no logging, and readLogFle needs no state from a constructor.
     */
    public CommandLogger() {
    }
    ///////////////////////////////////////////////////////////////////
    //
    //  Methods
    //
    ///////////////////////////////////////////////////////////////////

    /**
     * Appends the command to the device's log file and log buffer.
     */
    private void createLogFile(String[] astrArrayCommand, String astrCommand, boolean abSuperCommand, Device audDevice, String[] astrArrayCommandQuery,String astrModeTo) {
        try {

            FileOutputStream fOut;
            String mstrDeviceName = "";
            // Only Router, Switch and Pc are recognized. Any other device leaves the name empty,
            // so the file is just ".txt" under the log path.
            if (audDevice instanceof Router) {
                Router activeRouter = (Router) audDevice;
                mstrDeviceName = activeRouter.getMstrDeviceName();
            } else if (audDevice instanceof Switch) {
                Switch activeSwitch = (Switch) audDevice;
                mstrDeviceName = activeSwitch.getMstrDeviceName();
            } else if (audDevice instanceof Pc) {
                Pc activePc = (Pc) audDevice;
                mstrDeviceName = activePc.getDisplayDeviceName();
            }
             
           
            File file = new File(CommonConstants.CLI_LOG_PATH);
            if(!file.exists())
            {
                // mkdir creates only the last directory level, so the parent of the log path must
                // already exist. A failed open below is caught and logged.
                file.mkdir();
            }
            // The file is opened in append mode, so earlier records in the device's file are kept.
            fOut = new FileOutputStream(CommonConstants.CLI_LOG_PATH + mstrDeviceName + ".txt", true);
            String logFileName = CommonConstants.CLI_LOG_PATH + mstrDeviceName + ".txt";
            
            // Normalize IPv6 arguments to their compressed form
            for (int nLen = 0; nLen < astrArrayCommandQuery.length; nLen++) {
                // Only positions whose query token is one of the two IPv6 placeholders are
                // rewritten. The query array is indexed in step with the command array, so it must
                // not be longer than the command array.
                if (astrArrayCommandQuery[nLen].equalsIgnoreCase("X:X:X:X::X/<0-128>") || astrArrayCommandQuery[nLen].equalsIgnoreCase("X:X:X:X::X")) {
                    // For the prefixed form, the part after "/" is kept in ipv6Arr[1] and
                    // re-attached at the end.
                    String[] ipv6Arr = astrArrayCommand[nLen].split("/");
                    String strSubnetId = Validate.getCompleteIPV6Address(ipv6Arr[0].toString());
                    String[] splitArr = strSubnetId.split(":");
                    StringBuffer buffer = new StringBuffer();
                    // Strips leading zeros from each group, and an all-zero group ends as "0". For
                    // example, 0db8 becomes db8, and 0001 becomes 01 and then 1. Every group gets
                    // a trailing colon, so the built string ends with ":".
                    for (int g = 0; g < splitArr.length; g++) {
                        splitArr[g] = splitArr[g].replaceAll("0000", "0");
                        if (splitArr[g].startsWith("000")) {
                            splitArr[g] = splitArr[g].replaceAll("000", "0");
                        }
                        if (splitArr[g].startsWith("00")) {
                            splitArr[g] = splitArr[g].replaceAll("00", "0");
                        }
                        if (splitArr[g].startsWith("0") && splitArr[g].length() > 1) {
                            splitArr[g] = splitArr[g].substring(1, splitArr[g].length());
                        }
                        buffer.append(splitArr[g] + ":");
                    }
                    strSubnetId = buffer.toString();
                    // Collapses zero groups into "::", trying runs of four to six first, then
                    // three, then two. For an expanded 2001:0db8:0000:0000:0000:0000:0000:0001 the
                    // buffer is 2001:db8:0:0:0:0:0:1:, and the first replacement gives
                    // 2001:db8::1:, which loses its final colon below.
                    if (strSubnetId.indexOf("::") == -1) {
                        String str4Oc = strSubnetId.replaceAll("(:0){4,6}:", "::");
                        String str3Oc = null;
                        String str2Oc = null;
                        if (str4Oc.equals(strSubnetId)) {
                            str3Oc = strSubnetId.replaceAll("(:0){3}:", "::");
                            if (str3Oc.equals(strSubnetId)) {
                                str2Oc = strSubnetId.replaceAll("(:0){2}:", "::");
                                if (str2Oc.lastIndexOf("::") == str2Oc.indexOf("::")) {
                                    strSubnetId = str2Oc;
                                } else {
                                    // A second "::" would make the address ambiguous, so every
                                    // earlier run is expanded back to zeros and only the last one
                                    // is kept.
                                    int lastIndex = str2Oc.lastIndexOf("::");
                                    strSubnetId = str2Oc.substring(0, lastIndex).replaceAll("::", ":0:0:") + str2Oc.substring(lastIndex, str2Oc.length());
                                }
                            } else {
                                if (str3Oc.lastIndexOf("::") == str3Oc.indexOf("::")) {
                                    strSubnetId = str3Oc;

                                } else {
                                    // For example, 1:0:0:0:2:0:0:0: becomes 1::2:: and is then
                                    // rebuilt as 1:0:0:0:2::, keeping only the last run.
                                    int lastIndex = str3Oc.lastIndexOf("::");
                                    strSubnetId = str3Oc.substring(0, lastIndex).replaceAll("::", ":0:0:0:") + str3Oc.substring(lastIndex, str3Oc.length());
                                }
                            }

                        } else {
                            strSubnetId = str4Oc;
                        }
                        // A result ending in "::" keeps both colons. Otherwise the trailing colon
                        // added by the loop is dropped.
                        if (!strSubnetId.endsWith("::")) {
                            strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                        }
                    } else {
                        strSubnetId = strSubnetId.substring(0, strSubnetId.length() - 1);
                    }
                    if (astrArrayCommandQuery[nLen].equalsIgnoreCase("X:X:X:X::X/<0-128>")) {
                        astrArrayCommand[nLen] = strSubnetId + "/" + ipv6Arr[1];
                    } else {
                        astrArrayCommand[nLen] = strSubnetId;
                    }
                }
            }

            // In DHCP pool configuration, a network argument written with a prefix such as /24 is
            // replaced by the mask Validate.prefixMask returns for the number after the slash,
            // with each "000" shortened to "0". This needs at least four tokens.
            if (astrModeTo.equals("dhcppoolconfig")
                  && astrArrayCommand[1].equals("network") &&  astrArrayCommand[3].contains("/")) {
                  String maskIp = "";
                  if(astrArrayCommand[3].split("/").length > 1)
                  {
                      maskIp = Validate.prefixMask(astrArrayCommand[3].split("/")[1].toString().trim());
                      maskIp = maskIp.replaceAll("000", "0");
                      astrArrayCommand[3] = maskIp;
                  }
                       
            }


            // The stream is closed once the record has been written.
            PrintStream pstr = new PrintStream(fOut);

            StringBuffer strBufferLog = new StringBuffer();
            StringBuffer strLogFileDataBuffer = new StringBuffer();




            // A normal command becomes a new record: the tokens joined by spaces, then "~~" and
            // the target mode, "~~" and the device's current mode, and a closing "~~". For
            // example, "hostname R1" sent to mode X from mode Y is stored as "hostname R1
            // ~~X~~Y~~".
            if (!abSuperCommand) {
                for (int nLen = 0; nLen < astrArrayCommand.length; nLen++) {
                    // For a four-token interface range command, spaces inside the range token are
                    // removed, so a list such as "f0/1 - 2" is stored as one word.
                    if (astrArrayCommand.length == 4 && nLen == 3 && astrArrayCommand[1].equalsIgnoreCase("interface") && astrArrayCommand[2].equalsIgnoreCase("range")) {
                        strBufferLog.append(astrArrayCommand[3].replaceAll(" ", ""));
                    } else {
                        strBufferLog.append(astrArrayCommand[nLen]);
                    }
                    strBufferLog.append(" ");
                }
                // The newline goes before the record rather than after it. The file's last record
                // therefore ends with "~~", so a later super command appended to the file lands
                // right after it, matching the buffer insert.
                pstr.println();
                strBufferLog.trimToSize();
                strBufferLog.append("~~" + astrModeTo);

                strBufferLog.append("~~" + audDevice.getMode() + "~~");
                strBufferLog.trimToSize();


                if (audDevice instanceof Router) {
                    Router activeRouter = (Router) audDevice;
                    // The in-memory buffer instead ends each record with a newline.
                    activeRouter.getLogBuffer().append(strBufferLog.toString() + "\n");

                } else if (audDevice instanceof Switch) {
                    Switch activeSwitch = (Switch) audDevice;
                    activeSwitch.getLogBuffer().append(strBufferLog.toString() + "\n");

                } else if (audDevice instanceof Pc) {
                    Pc activePc = (Pc) audDevice;
                    activePc.getLogBuffer().append(strBufferLog.toString() + "\n");
                }

                pstr.print(strBufferLog);
            } else if (abSuperCommand) {

                // A super command is inserted into the buffer right after the last "~~", so it
                // follows the last record's trailing delimiter. The word "ciscopress"
                // itself is never logged, but the following space still is.
                if (!astrCommand.equalsIgnoreCase("ciscopress")) {
                    strBufferLog.append(astrCommand);
                }
                strBufferLog.append(" ");
                strBufferLog.trimToSize();
                if (audDevice instanceof Router) {
                    Router activeRouter = (Router) audDevice;
                    // superCommandIndex points just past the last "~~", which in the buffer sits
                    // before the record's newline. The super command text is therefore joined to
                    // the end of the latest record.
                    activeRouter.getLogBuffer().insert(superCommandIndex(activeRouter.getLogBuffer().toString()), strBufferLog.toString());
                } else if (audDevice instanceof Switch) {
                    Switch activeSwitch = (Switch) audDevice;
                    activeSwitch.getLogBuffer().insert(superCommandIndex(activeSwitch.getLogBuffer().toString()), strBufferLog.toString());
                } else if (audDevice instanceof Pc) {
                    Pc activePc = (Pc) audDevice;
                    activePc.getLogBuffer().insert(superCommandIndex(activePc.getLogBuffer().toString()), strBufferLog.toString());
                }
                pstr.print(strBufferLog);
            }
            pstr.close();


           

        } catch (Exception ex) {
            // Any failure, whether a file error or a command array too short for the checks above,
            // is only logged and nothing is rethrown to the caller.
            LOGGER.severe(ex + ex.getMessage());
        }
    }

    /**
     * Returns the index just after the last "~~", or 0 when the buffer has none, so a super
     * command on an empty buffer goes at the start. For "ping ~~a~~b~~\n" the result is the index
     * of the newline.
     */
    private static int superCommandIndex(String strBuffer) {
        int nIndex = strBuffer.lastIndexOf("~~");
        return nIndex > -1 ? nIndex + 2 : 0;
    }

    /**
     * Reads the logged commands from the given log file.
     */
    public ArrayList readLogFle(String strfStrin) {

        FileInputStream fis = null;
        BufferedInputStream bis = null;
        DataInputStream dis = null;
        ArrayList arrlst = new ArrayList();

        StringBuffer strCommand = new StringBuffer();
        String[] strsplit = null;
        String strRecord = "";
        int nHashIndex = 0;
        try {
            fis = new FileInputStream(strfStrin);
            bis = new BufferedInputStream(fis);
            dis = new DataInputStream(bis);
            // An empty file yields an empty list without reading.
            if (dis.available() != 0) {
                while ((strRecord = dis.readLine()) != null) {
                    // Lines of one character or less after trimming, such as the blank line before
                    // the first record, are skipped.
                    if (strRecord.trim().length() > 1) {
                        String mstrCommand = "";
                        // Field 0 holds the command text and field 1 the target mode, and split
                        // removes every "~~".
                        String[] astr2 = strRecord.split("~~");

                        String[] astrActCommand = astr2[0].split(" ");
                        // The dash position is taken from the first field and applied to that
                        // field.
                        nHashIndex = astr2[0].indexOf("-");
                        String strCommandActualVal = "";
                        String strCommandformat = "";
                        if (nHashIndex > -1) {
                            strCommandActualVal = astr2[0].substring(nHashIndex);
                        } else {
                            strCommandActualVal = astr2[0];
                        }
                        nHashIndex = strCommandActualVal.indexOf("*");
                        // When the command holds "*", mstrCommand keeps the text from the first
                        // dash onward, including the star, and it becomes the text before "#" in
                        // the entry. Without "*" that text is empty.
                        if (nHashIndex > -1) {
                            mstrCommand = strCommandActualVal;
                            strCommandActualVal = strCommandActualVal.substring(0, nHashIndex);
                        }

                        if (astr2.length > 1) {
                            nHashIndex = astr2[1].indexOf("-");
                            if (nHashIndex > -1) {
                                strCommandformat = astr2[1].substring(nHashIndex);
                            } else {
                                strCommandformat = astr2[1];
                            }
                            nHashIndex = strCommandformat.indexOf("~~");
                            if (nHashIndex > -1) {
                                strCommandformat = strCommandformat.substring(0, nHashIndex);
                            }
                        }
                        strCommandActualVal = strCommandActualVal.trim();
                        strCommandformat = strCommandformat.trim();
                        // An erase command discards every entry gathered so far, so only lines
                        // after the last erase contribute.
                        if (astr2[0].toLowerCase(Locale.ENGLISH).contains("erase")) {
                            arrlst = new ArrayList();
                        }
                        // When a saved lab is being opened, copy tftp flash lines are kept whole,
                        // even though the filter below drops other copy lines.
                        if (CommonConstants.isOpenSavedLab) {
                            if (astr2[0].toLowerCase(Locale.ENGLISH).contains("copy tftp flash")) {
                                arrlst.add(strRecord);
                            }

                        }
                        // Copy, reload, write and erase commands are not returned as entries. The
                        // check is a substring test on the lower-cased text, so any command
                        // containing these words is dropped too.
                        if (!astr2[0].toLowerCase(Locale.ENGLISH).contains("copy")
                                && !astr2[0].toLowerCase(Locale.ENGLISH).contains("reload")
                                && !astr2[0].toLowerCase(Locale.ENGLISH).contains("write")
                                && !astr2[0].toLowerCase(Locale.ENGLISH).contains("erase")) {
                            String strTemp = "";
                            nHashIndex = astr2[0].indexOf("~~");
                            if (nHashIndex > -1) {
                                strTemp = astr2[0].substring(0, nHashIndex);
                            } else {
                                strTemp = astr2[0];
                            }
                            if (mstrCommand.startsWith("~~")) {
                            } else {
                                String[] mstrArrComm = mstrCommand.split("\\~~");
                                // A command starting with "-" keeps only its first two
                                // dash-separated parts, so "-a-b-c" gives "#a-b".
                                if (strTemp.startsWith("-")) {
                                    String[] strA = strTemp.split("-");
                                    if (strA.length >= 3 && !"".equals(strA[2])) {
                                        arrlst.add(mstrArrComm[0] + "#" + strTemp.split("-")[1] + "-" + strA[2]);
                                    } else {
                                        arrlst.add(mstrArrComm[0] + "#" + strTemp.split("-")[1]);
                                    }
                                } else {
                                    // Otherwise the whole first field is kept, so the record
                                    // "hostname R1 ~~X~~Y~~" yields "#hostname R1 " with its
                                    // trailing space.
                                    arrlst.add(mstrArrComm[0] + "#" + strTemp);
                                }
                            }
                        }
                    }
                }//while
            }//available
            fis.close();
            bis.close();
            dis.close();

        } // try
        catch (FileNotFoundException e) {
            LOGGER.severe(e + e.getMessage());
        } catch (IOException e) {
            LOGGER.severe(e + e.getMessage());
        }
        // Entries are raw strings in file order. On a read error, the entries gathered so far are
        // returned.
        return arrlst;
    }
}//end of class
