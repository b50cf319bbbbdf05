/*
 * Renders router command-line output for the frame-relay show commands: LMI statistics, PVC
 * statistics and the DLCI map. All the work happens at construction. The constructor stores the
 * device and calls validate, which reads the router's command tokens, picks a branch by token
 * count and keyword, and walks the router's port map of InterfaceVO entries. The PVC branches pass
 * each qualifying serial interface to one of three private formatters. These read its
 * allocated-PVC map of AllocatedPVCDetails, keyed by DLCI string, and print through the router's
 * CLI design object. Most packet counters are fixed text; only status, usage, broadcast counts and
 * timing come from the model.
 */
package sim.command.show;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.Validate;
import sim.vo.AllocatedPVCDetails;
import sim.vo.Device;
import sim.vo.Frame_RelayVO;
import sim.vo.InterfaceVO;
import sim.vo.Router;

import utility.TabUtils;

/**
 * Keeps no output state of its own: each instance prints once, during construction. Every command
 * that reaches validate must have at least four tokens, because index 3 is read before any length
 * check.
 */
public class Frame_relay extends AncestorCommand implements Serializable
{
    private static final Logger LOGGER = Logger.getLogger(Frame_relay.class.getName());
    /**
     * Field initializers run before the constructor body, so this cast reads mudActiveDevice
     * before the constructor assigns it. validate declares a local of the same name, which hides
     * this field for its whole body.
     */
    Router activeRouter = (Router)mudActiveDevice;
    /**
     * @param audActiveDevice the device the command runs on
     */
    public Frame_relay(Device audActiveDevice)
    {
        // Must come before validate, which reads the device and its command tokens from this
        // inherited field.
        mudActiveDevice = audActiveDevice;
        // Output is produced here, so just creating the command object prints to the router
        // console.
        validate();
    }
    /**
     * method that implements the show frame-relay commands
     */
    private void validate()
    {
        // A device that is not a router gets no output at all: the method returns before any token
        // is read.
        Router activeRouter = null;
        if(mudActiveDevice instanceof Router)
        {
            activeRouter = (Router)mudActiveDevice;
        }
        else
        {
            return;
        }
        // The tokens are laid out with the keyword at index 2 and the subcommand at index 3. Later
        // indices hold an interface type, an interface number or a DLCI.
        String command[]=activeRouter.getCommand();
        int nCommandSize = command.length;
        InterfaceVO value = null;
        // The port map is keyed by short interface names such as a lowercase type letter followed
        // by the number. Every branch below reads its interfaces from it.
        HashMap ports2 = activeRouter.getPorts();

        String strLMI = "";
        // LMI statistics. Only token counts 7 (one interface) and 4 (all interfaces) print
        // anything; any other count falls through without output.
        if (command[3].equalsIgnoreCase("lmi"))
        {
            HashMap iv = ports2;
            Iterator it = iv.keySet().iterator();
            if (command.length == 7)
            {
                iv = ports2;
                // Builds the port key from the first letter of the type token, lowercased, plus
                // the number token, so Serial and 0/0/0 give s0/0/0. An unknown key yields null
                // and prints nothing.
                String pos = String.valueOf(command[5].charAt(0)).toLowerCase(Locale.ENGLISH) + command[6];
                value = (InterfaceVO) iv.get(pos);
                if (value != null && value.getMstrDataLinkProtocol().equalsIgnoreCase("Frame-Relay"))
                {
                    // Q933a is reported under the name ccitt. Every other LMI type is shown as
                    // stored and upper-cased when printed.
                    if (value.getMstrLmiType().equalsIgnoreCase("Q933a"))
                    {
                        strLMI = "ccitt";
                    }
                    else
                    {
                        strLMI = value.getMstrLmiType();
                    }
                    // nTMRQRD holds the received-message count and nTMSnt the sent count. The two
                    // timer strings come from separate getters.
                    int nTMRQRD = value.getNCntRcvd();
                    int nTMSnt = value.getNCntSnt();
                    String strTMRquired = "";
                    String strTmRcvd = "";
                    // When no status enquiry has been sent, both timestamps read never, whatever
                    // timer values are stored.
                    if (nTMSnt == 0)
                    {
                        strTMRquired = "never";
                        strTmRcvd = "never";
                    }
                    else
                    {
                        strTMRquired = String.valueOf(value.getTmRqrd());
                        strTmRcvd = String.valueOf(value.getTmRcvd());
                        // The required timer is shown as seconds under a fixed hour and minute. 0
                        // becomes 00:01:00, 45 becomes 00:00:45, and 7 is zero-padded to 00:00:07;
                        // values with three or more digits are appended unchanged.
                        if (strTMRquired.equalsIgnoreCase("0"))
                        {
                            strTMRquired = "00:01:00";
                        }
                        else if (strTMRquired.length() > 1)
                        {
                            strTMRquired = "00:00:" + strTMRquired;
                        }
                        else
                        {
                            strTMRquired = "00:00:0" + strTMRquired;
                        }
                        // The received timer uses the same padding, except that 60 wraps to
                        // 00:00:00 instead of showing a minute.
                        if (strTmRcvd.equalsIgnoreCase("60"))
                        {
                            strTmRcvd = "00:00:00";
                        }
                        else if (strTmRcvd.length() > 1)
                        {
                            strTmRcvd = "00:00:" + strTmRcvd;
                        }
                        else
                        {
                            strTmRcvd = "00:00:0" + strTmRcvd;
                        }
                    }
                    // Only the LMI type, the interface name, the sent and received counts and the
                    // two timestamps vary; the invalid-message counters and the timeout count are
                    // fixed text. The width passed before each second-column label shrinks by the
                    // length of the value ahead of it. For example, 12 enquiries sent gives 37 - 2
                    // = 35.
                    activeRouter.getCliDesign().createPrompt("\nLMI Statistics for interface " + value.getLocalInterfaceFullName()
                                    + " (Frame Relay DTE) LMI TYPE = " + strLMI.toUpperCase(Locale.ENGLISH)
                                    + "\nInvalid Unnumbered info 0            Invalid Prot Disc 0"
                                    + "\nInvalid dummy Call Ref 0             Invalid Msg Type 0"
                                    + "\nInvalid Status Message 0             Invalid Lock Shift 0"
                                    + "\nInvalid Information ID 0             Invalid Report IE Len 0"
                                    + "\nInvalid Report Request 0             Invalid Keep IE Len 0"
                                    + "\nNum Status Enq. Sent " + nTMSnt
                                    + Spanning_tree.addBlankAtFront("Num Status msgs Rcvd ", 37 - String.valueOf(nTMSnt).length())
                                    + nTMRQRD + "\nNum Update Status Rcvd 0             Num Status Timeouts 88"
                              + "\nLast Full Status Req " + strTMRquired + Spanning_tree.addBlankAtFront("Last Full Status Rcvd ",
                                            38 - String.valueOf(strTMRquired).length()) + strTmRcvd);
                }
            }
            else if (command.length == 4)
            {
                // Visits every port in hash-map order. Each port whose data-link protocol is
                // Frame-Relay prints its own block, formatted exactly as in the single-interface
                // case.
                LOGGER.info("iv.size() = " + iv.size());
                while (it.hasNext())
                {

                    String key = (String) it.next();
                    value = (InterfaceVO) iv.get(key);
                    // Unlike the single-interface path, there is no null check here, so every
                    // value in the port map must be non-null.
                    if (value.getMstrDataLinkProtocol().equalsIgnoreCase("Frame-Relay"))
                    {
                        if (value.getMstrLmiType().equalsIgnoreCase("Q933a"))
                        {
                            strLMI = "ccitt";
                        }
                        else
                        {
                            strLMI = value.getMstrLmiType();
                        }
                        int nTMRQRD = value.getNCntRcvd();
                        int nTMSnt = value.getNCntSnt();
                        String strTMRquired = "";
                        String strTmRcvd = "";
                        if (nTMSnt == 0)
                        {
                            strTMRquired = "never";
                            strTmRcvd = "never";
                        }
                        else
                        {
                            strTMRquired = String.valueOf(value.getTmRqrd());
                            strTmRcvd = String.valueOf(value.getTmRcvd());
                            if (strTMRquired.equalsIgnoreCase("0"))
                            {
                                strTMRquired = "00:01:00";
                            }
                            else if (strTMRquired.length() > 1)
                            {
                                strTMRquired = "00:00:" + strTMRquired;
                            }
                            else
                            {
                                strTMRquired = "00:00:0" + strTMRquired;
                            }
                            if (strTmRcvd.equalsIgnoreCase("60"))
                            {
                                strTmRcvd = "00:00:00";
                            }
                            else if (strTmRcvd.length() > 1)
                            {
                                strTmRcvd = "00:00:" + strTmRcvd;
                            }
                            else
                            {
                                strTmRcvd = "00:00:0" + strTmRcvd;
                            }
                        }
                        activeRouter.getCliDesign().createPrompt("\nLMI Statistics for interface " + value.getLocalInterfaceFullName()
                                        + " (Frame Relay DTE) LMI TYPE = " + strLMI.toUpperCase(Locale.ENGLISH)
                                        + "\nInvalid Unnumbered info 0            Invalid Prot Disc 0"
                                        + "\nInvalid dummy Call Ref 0             Invalid Msg Type 0"
                                        + "\nInvalid Status Message 0             Invalid Lock Shift 0"
                                        + "\nInvalid Information ID 0             Invalid Report IE Len 0"
                                        + "\nInvalid Report Request 0             Invalid Keep IE Len 0"
                                        + "\nNum Status Enq. Sent " + nTMSnt
                                        + Spanning_tree.addBlankAtFront("Num Status msgs Rcvd ", 37 - String.valueOf(nTMSnt).length())
                                        + nTMRQRD
                                        + "\nNum Update Status Rcvd 0             Num Status Timeouts 88"
                                        + "\nLast Full Status Req " + strTMRquired
                                        + Spanning_tree.addBlankAtFront("Last Full Status Rcvd ", 38 - String.valueOf(strTMRquired).length())
                                        + strTmRcvd);
                    }
                }
                return;
            }
        }
        else if (command[2].equalsIgnoreCase("frame-relay") && command[3].equalsIgnoreCase("pvc"))
        {
            boolean bFound=false;

            activeRouter.getCliDesign().createPrompt("");
            // Four tokens: every qualifying interface, in sorted key order, gets the full summary
            // table followed by its per-DLCI blocks.
            if(nCommandSize==4)
            {
                if (!ports2.isEmpty()&&ports2.size()>0)
                {
                    // Keys are sorted as strings, so the order is lexicographic; s0/0/1 comes
                    // before s0/1/0.
                    List alKeyList = new ArrayList(ports2.keySet());
                    Collections.sort(alKeyList);
                    Iterator itr = alKeyList.iterator();
                    InterfaceVO udInterfaceVO = null;
                    String strPortKey = null;
                    while(itr.hasNext())
                    {
                        strPortKey = (String)itr.next();
                        if(strPortKey != null)
                        {
                            udInterfaceVO = (InterfaceVO)ports2.get(strPortKey);
                            // An interface qualifies only when its technology is framerelay, its
                            // name starts with s or S, and it has at least one allocated PVC. The
                            // name must be non-empty, or substring throws.
                            String strVal = udInterfaceVO.getMstrName().substring(0, 1);
                            if (udInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay")&&strVal.equalsIgnoreCase("s") && (!(udInterfaceVO.getAllocatedPVCMAPDetails().isEmpty())) )
                            {
                                showFrameRelayPVC(udInterfaceVO, activeRouter);
                                bFound=true;
                            }
                        }
                    }
                }
            }
            else if(nCommandSize==5)
            {
                // Five tokens: the last token is a DLCI, searched for on every qualifying
                // interface in hash-map order. An interface without that DLCI prints nothing.
                HashMap ports = ports2;
                if (!ports.isEmpty()&&ports.size()>0)
                {
                    Iterator itr = ports.keySet().iterator();
                    InterfaceVO udInterfaceVO = null;
                    String strPortKey = null;
                    while(itr.hasNext())
                    {
                        strPortKey = (String)itr.next();
                        if(strPortKey != null)
                        {
                            udInterfaceVO = (InterfaceVO)ports.get(strPortKey);
                            String  strVal = udInterfaceVO.getMstrName().substring(0, 1);
                            if (udInterfaceVO.getMstrTechnology().equalsIgnoreCase("framerelay")&&strVal.equalsIgnoreCase("s") && (!(udInterfaceVO.getAllocatedPVCMAPDetails().isEmpty())) )
                            {
                                showFrameRelay( udInterfaceVO, command[4], activeRouter );
                                bFound=true;
                            }
                        }
                    }
                    return;
                }
            }
            else if(nCommandSize>=7)
            {
                // Seven or more tokens: the type and number tokens are joined as typed, for
                // example Serial and 0/0/0.102, and looked up in the port map through
                // Validate.isInterfaceExists.
                String strInt=command[5]+command[6];
                InterfaceVO interfaceVO = Validate.isInterfaceExists(strInt, ports2);
                if (interfaceVO != null)
                {
                    // PVCs are held on the main interface. A subinterface is therefore checked and
                    // read through its parent, but is still used to filter which PVCs print.
                    InterfaceVO interfaceVOParent = null;
                    if(interfaceVO.getParentInterfaceVO()!=null)
                    {
                        interfaceVOParent = interfaceVO.getParentInterfaceVO();
                    }
                    else
                    {
                        interfaceVOParent = interfaceVO;
                    }
                    String  strVal = interfaceVOParent.getMstrName().substring(0, 1);
                    if (interfaceVOParent.getMstrTechnology().equalsIgnoreCase("framerelay") && strVal.equalsIgnoreCase("s") && (!(interfaceVOParent.getAllocatedPVCMAPDetails().isEmpty())) )
                    {
                        // Exactly seven tokens lists every PVC bound to the named interface. An
                        // eighth token narrows the output to that one DLCI, and any further tokens
                        // are ignored.
                        if(nCommandSize==7)
                        {
                            showFrameRelayIntPVC( interfaceVOParent, interfaceVO, null, activeRouter);
                        }
                        else
                        {
                            showFrameRelayIntPVC( interfaceVOParent, interfaceVO, command[7], activeRouter );
                        }
                        bFound=true;
                    }

                }
                else
                {
                    // An interface name that does not resolve prints the invalid-input marker
                    // instead of statistics.
                    bFound=true;
                    mudActiveDevice.getCliDesign().createPrompt("\n% Invalid input detected.");
                }
            }
        }
        else if(mudActiveDevice.getCommand().length==4 && mudActiveDevice.getCommand()[3].equalsIgnoreCase("map"))
        {
            HashMap<String,InterfaceVO> ports = ports2;
            Iterator<String> iterate = ports.keySet().iterator();
            boolean bFound=false;
            while (iterate.hasNext())
            {
                String key = iterate.next();
                if(key.indexOf(".")==-1)
                {
                    InterfaceVO interfaceVo = ports.get(key);
                    LOGGER.info("key = "+key);
                    String  strVal = interfaceVo.getMstrName().substring(0, 1);
                    // Requires the framerelay technology with a serial name, frame-relay
                    // encapsulation, at least one map entry and at least one allocated PVC.
                    if ((interfaceVo.getMstrTechnology().equalsIgnoreCase("framerelay")&&strVal.equalsIgnoreCase("s")) && (interfaceVo.getMstrDataLinkProtocol().equalsIgnoreCase("frame-relay")) &&
                            (!interfaceVo.getMalFrameRelayMape().isEmpty()) && (!interfaceVo.getAllocatedPVCMAPDetails().isEmpty()))
                    {
                        Map<String,Frame_RelayVO> udDLCIMap = interfaceVo.getMalFrameRelayMape();
                        List alKeyList = new ArrayList(udDLCIMap.keySet());
                        Collections.sort(alKeyList);
                        java.util.Iterator itr = alKeyList.iterator();
                        String strKeyIP = "";
                        Frame_RelayVO udFrame_RelayVO = null;
                        StringBuffer strValMap = null;
                        InterfaceVO temp=null;
                        AllocatedPVCDetails details=null;
                        while(itr.hasNext())
                        {
                           // A null map value skips the formatting, but the iteration still
                           // reaches the extra-entry check further down.
                           strKeyIP = (String)itr.next();
                           udFrame_RelayVO = (Frame_RelayVO)udDLCIMap.get(strKeyIP);
                           strValMap = new StringBuffer();
                           if(udFrame_RelayVO != null)
                           {
                               // Every DLCI named in the map must also be a key of the
                               // allocated-PVC map. The interface that owns the PVC, not the
                               // scanned port, supplies the name and status at the start of the
                               // line.
                               details=(AllocatedPVCDetails)interfaceVo.getAllocatedPVCMAPDetails().get(udFrame_RelayVO.getMstrDlciNnumber());
                               temp = details.getInterfaceVO();
                               strValMap.append(temp.getLocalInterfaceFullName());
                               strValMap.append(" ("+temp.getStatus()+"): ");
                               // Point-to-point links show no IP address and no origin. Other
                               // links show the map key as the IP.
                               if(temp.getFrameRelayLinkType()!=null && temp.getFrameRelayLinkType().equalsIgnoreCase("point-to-point"))
                               {
                                   strValMap.append("point-to-point dlci "+udFrame_RelayVO.getMstrDlciNnumber()+"(0x");
                               }
                               else
                               {
                                   strValMap.append("ip "+strKeyIP+" dlci "+udFrame_RelayVO.getMstrDlciNnumber()+"(0x");
                               }
                               // The DLCI string is parsed as a decimal integer and printed in
                               // hex, so 102 becomes 66. A non-numeric DLCI throws
                               // NumberFormatException.
                               strValMap.append(Integer.toHexString(Integer.parseInt(udFrame_RelayVO.getMstrDlciNnumber())));                               
                               if(temp.getFrameRelayLinkType()!=null && temp.getFrameRelayLinkType().equalsIgnoreCase("point-to-point"))
                               {   
                                   strValMap.append(",0x1860),");
                                   // The broadcast flag only adds a broadcast line; the rest of
                                   // the text is the same either way.
                                   if(udFrame_RelayVO.isBroadcast())
                                   {
                                       strValMap.append("\n\t\tbroadcast,");
                                       strValMap.append("\n\t\tCISCO, status ");
                                   }
                                   else
                                   {
                                       strValMap.append("\n\t\tCISCO, status ");
                                   }
                               }
                               else 
                               {
                                   strValMap.append(",0x1860), ");

                                   if(udFrame_RelayVO.isBroadcast())
                                   {
                                       strValMap.append(udFrame_RelayVO.getOrigin()+",");
                                       strValMap.append("\n\t\tbroadcast,");
                                       strValMap.append("\n\t\tCISCO, status ");
                                   }
                                   else
                                   {
                                       strValMap.append(udFrame_RelayVO.getOrigin()+",");
                                       strValMap.append("\n\t\tCISCO, status ");
                                   }
                               }
                               
                               // A deleted PVC shows just deleted. Any other status is shown as
                               // defined followed by the lowercased status, so ACTIVE gives
                               // defined, active.
                               if(details.getStatus().equalsIgnoreCase("deleted"))
                               {
                                   strValMap.append("deleted");
                               }
                               else
                               {
                                   strValMap.append("defined, "+details.getStatus().toLowerCase(Locale.ENGLISH));
                               }
                               
                               // One prompt per map entry, so each entry appears as its own output
                               // chunk.
                               mudActiveDevice.getCliDesign().createPrompt(strValMap.toString());
                               bFound=true;
                           }

                            // Extra map entry shown for lab sequence 248 on router R3
                            if( Device.getStrLabSeq().equals( "248" ) && activeRouter.getHostname().equals( "R3" ) && !interfaceVo.getMalFrameRelayMape().containsKey( "192.168.2.250" ) && interfaceVo.getSubInfMap() != null && interfaceVo.getSubInfMap().containsKey( "104" ) )
                            {
                                // This sits inside the per-entry loop, so while its conditions
                                // hold, the fixed line is printed once for every map entry of the
                                // scanned interface.
                                mudActiveDevice.getCliDesign().createPrompt( "Serial0/0/0.104 (up): point-to-point dlci 104(0x68,0x1860),\n\t\tbroadcast,\n\t\tCISCO, status defined, active" );
                            }
                        }
                    }
                }
            }
            // If nothing matched on any port, an empty prompt is still written.
            if(!bFound)
            {
                mudActiveDevice.getCliDesign().createPrompt("");
            }
        }
    }
    /**
     * Prints the statistics block for one DLCI on one interface. The allocated-PVC map is walked
     * in hash order and each key is compared with the requested DLCI, ignoring case; an interface
     * with no match prints nothing. Because this is called once per qualifying interface, a DLCI
     * present on several interfaces yields one block for each.
     */
    private void showFrameRelay( InterfaceVO audInterfaceVO, String astrDLCI, Router audActiverouter)
    {
        Map<String,AllocatedPVCDetails> udPVCAllocated = audInterfaceVO.getAllocatedPVCMAPDetails();
        java.util.Iterator itr = udPVCAllocated.keySet().iterator();
        SimpleDateFormat pDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat pTime = new SimpleDateFormat("HH:mm:ss");
        String date1="";
        String date2="";
        String strDLCI = "";
        AllocatedPVCDetails details=null;
        StringBuffer strFinalVal = new StringBuffer();
        while(itr.hasNext())
        {
            strDLCI = (String)itr.next();
            details= udPVCAllocated.get(strDLCI);
            // Both dates are formatted for every PVC, including those that do not match.
            // getCreatedDT and getUpdatedDT must therefore be non-null for all entries.
            date1=pDateFormat.format(details.getCreatedDT());
            date2=pDateFormat.format(details.getUpdatedDT());

            if(strDLCI.equalsIgnoreCase(astrDLCI))
            {
                strFinalVal.append("PVC Statistics for interface "+audInterfaceVO.getMstrName().toUpperCase(Locale.ENGLISH)+" (Frame Relay DTE)\n");
                // Usage is LOCAL unless the PVC's interface runs a protocol other than hdlc or
                // empty and has no interface DLCI, which makes it UNUSED. A null protocol counts
                // as other.
                String dlciUsage = "LOCAL";

                if( (!"hdlc".equalsIgnoreCase( details.getInterfaceVO().getMstrDataLinkProtocol() )) && (!"".equalsIgnoreCase( details.getInterfaceVO().getMstrDataLinkProtocol() )) && details.getInterfaceVO().getInterfaceDlci().isEmpty())
                {
                    dlciUsage = "UNUSED";
                }
                // containsKey compares exactly, while the match above ignores case. The DLCI line
                // therefore appears only when the typed DLCI matches a key exactly.
                if(udPVCAllocated.containsKey(astrDLCI))
                {
                    strFinalVal.append("\nDLCI = "+astrDLCI+", DLCI USAGE = "+dlciUsage+", PVC STATUS = "+details.getStatus().toUpperCase(Locale.ENGLISH) +", INTERFACE = "+details.getInterfaceVO().getLocalInterfaceFullName()+"\n");
                }

               // Packet and byte counters are fixed text. Only the broadcast counts and the two
               // time differences come from the PVC record.
               strFinalVal.append("\n  input pkts 0             output pkts 9            in bytes 0");
               strFinalVal.append("\n  out bytes 468            dropped pkts 0           in pkts dropped 0");
               strFinalVal.append("\n  out pkts dropped 0\t   out bytes dropped 0");
               strFinalVal.append("\n  in FECN pkts 0           in BECN pkts 0           out FECN pkts 0");
               strFinalVal.append("\n  out BECN pkts 0          in DE pkts 0             out DE pkts 0");
               strFinalVal.append("\n  out bcast pkts "+details.getRndm1()+"         out bcast bytes "+details.getRndm2());
               strFinalVal.append("\n  5 minute input rate 0 bits/sec, 0 packets/sec");
               strFinalVal.append("\n  5 minute output rate 0 bits/sec, 0 packets/sec");
               strFinalVal.append("\n  pvc create time "+details.getCreatedtimeDiff()+", last time pvc status changed "+details.getUpdatedtimeDiff()+"\n");

               // The buffer accumulates across iterations, so each print sends everything appended
               // so far.
               audActiverouter.getCliDesign().createPrompt(strFinalVal.toString());
            }
        }
    }
    /**
     * Prints statistics for the parent's PVCs that are bound to the requested interface,
     * optionally for one DLCI only. DLCIs are visited in lexicographic string order, so 102 comes
     * before 16. Matching blocks are joined and sent as one prompt with a trailing newline, or an
     * empty prompt is sent when none match.
     */
    private void showFrameRelayIntPVC( InterfaceVO audinterfaceVOParent, InterfaceVO audInterfaceVO, String astrDLCI, Router audActiverouter)
    {
        boolean strVal=false;
        Map<String,AllocatedPVCDetails> udPVCAllocated = audinterfaceVOParent.getAllocatedPVCMAPDetails();
        InterfaceVO interfaceVO=null;
        SimpleDateFormat pDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat pTime = new SimpleDateFormat("HH:mm:ss");
        java.util.Iterator itr=null;
        java.util.List alDLCI = new ArrayList();
        alDLCI = new ArrayList( udPVCAllocated.keySet() );
        
        Collections.sort( alDLCI );
        itr = alDLCI.iterator();
        String date1="";
        String date2="";
        String strDLCI = "";
        AllocatedPVCDetails details=null;
        boolean found = false;
        StringBuffer strFinalVal = new StringBuffer();
        while (itr.hasNext())
        {
            found = false;
            strDLCI = (String) itr.next();
            details = udPVCAllocated.get( strDLCI );
            interfaceVO=details.getInterfaceVO();
            date1=pDateFormat.format(details.getCreatedDT());
            date2=pDateFormat.format(details.getUpdatedDT());
            // With no DLCI given, any PVC whose owning interface has the requested full name
            // matches. With a DLCI given, the key must also equal it. Both comparisons ignore
            // case.
            if ((astrDLCI == null) && (interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase( audInterfaceVO.getLocalInterfaceFullName())))
            {
                found = true;
            }
            else
            {
                if (interfaceVO.getLocalInterfaceFullName().equalsIgnoreCase( audInterfaceVO.getLocalInterfaceFullName() ) && astrDLCI != null)
                {
                    if (strDLCI.equalsIgnoreCase( astrDLCI ))
                    {
                        found = true;
                    }
                }
            }
            if(found)
            {
                strFinalVal.append("PVC Statistics for interface "+audinterfaceVOParent.getMstrName().toUpperCase(Locale.ENGLISH)+" (Frame Relay DTE)\n");
                String dlciUsage = "LOCAL";

                if( (!"hdlc".equalsIgnoreCase( details.getInterfaceVO().getMstrDataLinkProtocol() )) && (!"".equalsIgnoreCase( details.getInterfaceVO().getMstrDataLinkProtocol() )) && details.getInterfaceVO().getInterfaceDlci().isEmpty())
                {
                    dlciUsage = "UNUSED";
                }
                // Always true here, since the key was taken from this same map.
                if(udPVCAllocated.containsKey(strDLCI))
                {
                    strFinalVal.append("\nDLCI = "+strDLCI+", DLCI USAGE = "+dlciUsage+", PVC STATUS = "
                    +details.getStatus().toUpperCase(Locale.ENGLISH) +", INTERFACE = "+details.getInterfaceVO().getLocalInterfaceFullName()+"\n");
                }

               strFinalVal.append("\n  input pkts 0             output pkts 9            in bytes 0");
               strFinalVal.append("\n  out bytes 468            dropped pkts 0           in pkts dropped 0");
               strFinalVal.append("\n  out pkts dropped 0\t   out bytes dropped 0");
               strFinalVal.append("\n  in FECN pkts 0           in BECN pkts 0           out FECN pkts 0");
               strFinalVal.append("\n  out BECN pkts 0          in DE pkts 0             out DE pkts 0");
               strFinalVal.append("\n  out bcast pkts "+details.getRndm1()+"         out bcast bytes "+details.getRndm2());
               strFinalVal.append("\n  5 minute input rate 0 bits/sec, 0 packets/sec");
               strFinalVal.append("\n  5 minute output rate 0 bits/sec, 0 packets/sec");
               strFinalVal.append("\n  pvc create time "+details.getCreatedtimeDiff()+", last time pvc status changed "+details.getUpdatedtimeDiff());
               // Records that at least one block was written, which decides the final prompt
               // below.
               strVal=true;
            }
        }
        if(strVal)
        {
            audActiverouter.getCliDesign().createPrompt(strFinalVal.toString()+"\n");
        }
        else
        {
            audActiverouter.getCliDesign().createPrompt("");
        }
    }
    /**
     * Builds the full summary for one interface: a table of PVC counts by usage and status, then
     * one detail block per allocated DLCI in lexicographic order. Each DLCI is classified as LOCAL
     * or UNUSED and counted by its status. Its detail text is buffered so that the table, which
     * needs the final counts, can be printed first.
     */
    private void showFrameRelayPVC( InterfaceVO audInterfaceVO, Router audActiverouter)
    {
        StringBuffer header1 = new StringBuffer();
        StringBuffer dtlData = new StringBuffer();

        // Counters for LOCAL PVCs by status. A status other than Active, Inactive, Static or
        // Deleted is counted nowhere, but still gets a detail block.
        int activePvc=0;
        int inactivePvc=0;
        int deletedPvc=0;
        int staticPvc=0;

        // The matching counters for UNUSED PVCs.
        int unusedActivePvc=0;
        int unusedInactivePvc=0;
        int unusedDeletedPvc=0;
        int unusedStaticPvc=0;
        List<StringBuffer> alDLCIDtl=new ArrayList<StringBuffer>();


        Map<String,AllocatedPVCDetails> udPVCAllocated = audInterfaceVO.getAllocatedPVCMAPDetails();
        AllocatedPVCDetails details=null;
        List<String> alDLCI = new ArrayList(udPVCAllocated.keySet());
        Collections.sort(alDLCI);
        java.util.Iterator itr = alDLCI.iterator();
        String strDLCI="",date1="",date2="";
        SimpleDateFormat pDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        SimpleDateFormat pTime = new SimpleDateFormat("HH:mm:ss");
        while(itr.hasNext())
        {
            strDLCI = (String)itr.next();
            details= udPVCAllocated.get(strDLCI);
            date1=pDateFormat.format(details.getCreatedDT());
            date2=pDateFormat.format(details.getUpdatedDT());
            String strStatus = details.getStatus();
            dtlData = new StringBuffer();
            String dlciUsage = "LOCAL";
            
            // Usage rules, checked in order. A protocol other than hdlc, frame-relay or empty,
            // with no interface DLCI, is UNUSED. Frame-relay with map entries is LOCAL only if
            // some entry carries this exact DLCI. Frame-relay with an empty map is UNUSED.
            // Anything else, including hdlc, stays LOCAL.
            if( (!"hdlc".equalsIgnoreCase( details.getInterfaceVO().getMstrDataLinkProtocol() )) && (!"frame-relay".equalsIgnoreCase( details.getInterfaceVO().getMstrDataLinkProtocol() )) && (!"".equalsIgnoreCase( details.getInterfaceVO().getMstrDataLinkProtocol() ) ) && details.getInterfaceVO().getInterfaceDlci().isEmpty())
            {
                dlciUsage = "UNUSED";
            }
            else if( "frame-relay".equalsIgnoreCase( details.getInterfaceVO().getMstrDataLinkProtocol() ) && !details.getInterfaceVO().getMalFrameRelayMape().isEmpty())
            {
                Map<String,Frame_RelayVO> udDLCIMap = details.getInterfaceVO().getMalFrameRelayMape();
                List alKeyList = new ArrayList(udDLCIMap.keySet());
                java.util.Iterator itr1 = alKeyList.iterator();
                String strKeyIP = "";
                Frame_RelayVO udFrame_RelayVO = null;
                Boolean delciFound = false;
                // Linear scan of the owning interface's map. The first entry whose DLCI equals
                // this key, comparing case-sensitively, marks the DLCI as in use.
                while(itr1.hasNext())
                {
                   strKeyIP = (String)itr1.next();
                   udFrame_RelayVO = udDLCIMap.get(strKeyIP);
                   if(udFrame_RelayVO.getMstrDlciNnumber().equals(strDLCI))
                   {
                       delciFound = true;
                       break;
                   }
                }
                if(delciFound==false)
                {
                    dlciUsage = "UNUSED";                    
                }
            }
            else if( "frame-relay".equalsIgnoreCase( details.getInterfaceVO().getMstrDataLinkProtocol() ) && details.getInterfaceVO().getMalFrameRelayMape().isEmpty())
            {
                 dlciUsage = "UNUSED";
            }

            // Status comparisons ignore case. Example: 102 active LOCAL, 103 active UNUSED and 104
            // inactive LOCAL give Local active 2, Local inactive 1 and Unused active 1.
            if(dlciUsage.equalsIgnoreCase("UNUSED"))
            {
                if(strStatus.equalsIgnoreCase("Active"))
                {
                    unusedActivePvc++;
                }
                else if(strStatus.equalsIgnoreCase("Inactive"))
                {
                    unusedInactivePvc++;
                }
                else if(strStatus.equalsIgnoreCase("Static"))
                {
                    unusedStaticPvc++;
                }
                else if(strStatus.equalsIgnoreCase("Deleted"))
                {
                    unusedDeletedPvc++;
                }
            }
            if(dlciUsage.equalsIgnoreCase("LOCAL"))
            {
                if(strStatus.equalsIgnoreCase("Active"))
                {
                    activePvc++;
                }
                else if(strStatus.equalsIgnoreCase("Inactive"))
                {
                    inactivePvc++;
                }
                else if(strStatus.equalsIgnoreCase("Static"))
                {
                    staticPvc++;
                }
                else if(strStatus.equalsIgnoreCase("Deleted"))
                {
                    deletedPvc++;
                }
            }
            // Always true, since strDLCI came from this map's keys.
            if(udPVCAllocated.containsKey(strDLCI))
            {
                dtlData.append("\nDLCI = "+strDLCI+", DLCI USAGE = "+dlciUsage+", PVC STATUS = "
                        +details.getStatus().toUpperCase(Locale.ENGLISH) +", INTERFACE = "+details.getInterfaceVO().getLocalInterfaceFullName()+"\n");
            }
            dtlData.append("\n  input pkts 0             output pkts 9            in bytes 0");
            dtlData.append("\n  out bytes 468            dropped pkts 0           in pkts dropped 0");
            dtlData.append("\n  out pkts dropped 0\t   out bytes dropped 0");
            dtlData.append("\n  in FECN pkts 0           in BECN pkts 0           out FECN pkts 0");
            dtlData.append("\n  out BECN pkts 0          in DE pkts 0             out DE pkts 0");
            dtlData.append("\n  out bcast pkts "+details.getRndm1()+"         out bcast bytes "+details.getRndm2());
            dtlData.append("\n  5 minute input rate 0 bits/sec, 0 packets/sec");
            dtlData.append("\n  5 minute output rate 0 bits/sec, 0 packets/sec");
            dtlData.append("\n  pvc create time "+details.getCreatedtimeDiff()+", last time pvc status changed "+details.getUpdatedtimeDiff());
            alDLCIDtl.add(dtlData);
        }
        // Non-empty exactly when the interface has at least one allocated PVC, because every DLCI
        // adds one block.
        if(alDLCIDtl.size()>0)
        {
            header1.append("PVC Statistics for interface "+audInterfaceVO.getLocalInterfaceFullName()+" (Frame Relay DTE)\n\n");
            // Adding blank Spaces [start]
            HashMap<String,ArrayList<String>> table=new HashMap<String,ArrayList<String>>();
            // Builds five columns. Each is a list whose first element is its heading, followed by
            // the Local, Switched and Unused rows. The type column holds the row labels and comes
            // first.
            ArrayList<String> type=new ArrayList<String>();
            type.add("");
            table.put("type", type);

            ArrayList<String> active=new ArrayList<String>();
            active.add("Active    ");
            table.put("active", active);

            ArrayList<String> inactive=new ArrayList<String>();
            inactive.add("Inactive    ");
            table.put("inactive", inactive);

            ArrayList<String> deleted=new ArrayList<String>();
            deleted.add("Deleted    ");
            table.put("deleted", deleted);

            ArrayList<String> static1=new ArrayList<String>();
            static1.add("Static");
            table.put("static1", static1);

            type.add("  Local");
            type.add("  Switched  ");
            type.add("  Unused");

            // The Switched row is always 0 in every column; only the Local and Unused rows carry
            // counts.
            active.add("  "+activePvc);
            active.add("  0");
            active.add("  "+unusedActivePvc);

            inactive.add("   "+inactivePvc);
            inactive.add("   0");
            inactive.add("   "+unusedInactivePvc);

            deleted.add("   "+deletedPvc);
            deleted.add("   0");
            deleted.add("   "+unusedDeletedPvc);

            static1.add("  "+staticPvc);
            static1.add("  0");
            static1.add("  "+unusedStaticPvc);

            // Padding is applied to each column list separately, after all four entries of that
            // column exist.
            TabUtils.addWhiteSpaces(table.get("type"));
            TabUtils.addWhiteSpaces(table.get("active"));
            TabUtils.addWhiteSpaces(table.get("inactive"));
            TabUtils.addWhiteSpaces(table.get("deleted"));
            TabUtils.addWhiteSpaces(table.get("static1"));

            // Every column has four entries, so this emits a heading row and three data rows,
            // reading index i across the five columns.
            for (int i=0;i<active.size();i++)
            {
                header1.append(table.get("type").get(i)+table.get("active").get(i)+table.get("inactive").get(i)+table.get("deleted").get(i)+table.get("static1").get(i)+"\n");
            }

            //Adding blank spaces [end]
            dtlData = new StringBuffer();
            StringBuffer strFinal = new StringBuffer();
            // An extra newline separates the table from the detail blocks, and each block is
            // followed by one newline.
            strFinal.append(header1.toString()+"\n");

            itr = alDLCIDtl.iterator();
            while(itr.hasNext())
            {
                dtlData = (StringBuffer)itr.next();
                strFinal.append(dtlData.toString()+"\n");
            }

            // The whole table and all the blocks go out as a single prompt.
            audActiverouter.getCliDesign().createPrompt(strFinal.toString());
        }
        else
        {
            // An interface without allocated PVCs prints an empty prompt.
            audActiverouter.getCliDesign().createPrompt("");
        }
    }
}
