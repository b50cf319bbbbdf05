/*
 * Handles the spanning-tree family of show commands for a simulated switch and writes each report
 * as text through the switch's CLI design prompt. The constructor stores the device and calls
 * validate at once, so creating the object runs the command. validate chooses a report builder
 * from the token count and keywords. The builders read shared state: the switch's VLAN table, its
 * per-VLAN details (STP flag and priority), its per-VLAN spanning tree tables, and the static map
 * from VLAN id to the switches carrying that VLAN, which is used to find the root bridge. Summary
 * reports loop over sorted VLAN ids and call the per-VLAN builders, while the padding helpers
 * align columns and findWrongPosition places the error marker for an unknown port name.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.common.Validate;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.SpanningTreeTable;
import sim.vo.Switch;
import sim.vo.VlanAccessVoicleList;
import sim.vo.VlanDetailsVO;

/**
 * The Class Spanning_tree.
 */
public class Spanning_tree extends AncestorCommand implements Serializable
{

	  /**
	   * Used only by findWrongPosition, to log the exception raised when its character comparison
	   * runs past the end of a string.
	   */
	  private static final Logger LOGGER = Logger.getLogger(Spanning_tree.class.getName());

	/**
	 * Instantiates a new spanning_tree.
	 *
	 * @param audActiveDevice the aud active device
	 */
	public Spanning_tree(Device audActiveDevice)
	{
		// mudActiveDevice is inherited from AncestorCommand and must be set before validate runs,
		// because validate reads the command tokens from it.
		this.mudActiveDevice = audActiveDevice;
		validate();
	}

	/**
	 * validates the spanning_tree command.
	 */
	public void validate()
	{
		// Index 2 is read unconditionally, so the token array must hold at least three entries.
		// Devices that are not a Switch produce no output at all.
		String[]					command			= this.mudActiveDevice.getCommand();
		Switch						abstractSwitch	= null;
		int							size			= command.length;
		if(this.mudActiveDevice instanceof Switch)
		{
			abstractSwitch = (Switch)this.mudActiveDevice;
			if("spanning-tree".equalsIgnoreCase(command[2]))
			{
				// The bare form reports every STP-enabled VLAN; the empty prompt writes a blank
				// line before the report.
				if(size == 3)
				{
					abstractSwitch.getCliDesign().createPrompt("");
					showRequest(abstractSwitch, "spanning-tree");
				}
				else if("interface".equalsIgnoreCase(command[3]) && size == 6)
				{
					// The port key is built from the first letter of the interface-type token plus
					// the number token, or the first two letters when the type begins with "P".
					// For example, "FastEthernet" "0/1" gives "F0/1" and "Port-channel" "1" gives
					// "Po1". showSTPInterface lower-cases the key before the lookup.
					if(command[4].startsWith("P"))
					{
						showSTPInterface(abstractSwitch, command[4].substring(0, 2) + command[5]);
					}
					else
					{
						showSTPInterface(abstractSwitch, command[4].substring(0, 1) + command[5]);
					}
				}
				else if("interface".equalsIgnoreCase(command[3]) && size == 7)
				{
					// Seven tokens select the portfast report. Here the key always keeps a single
					// type letter, and the seventh token is not examined.
					showPortFast(abstractSwitch, command[4].substring(0, 1) + command[5]);
				}
				else if("vlan".equalsIgnoreCase(command[3]) && size == 5)
				{
					// validateVlan checks token 4 against this device; when it fails, this method
					// stops without writing anything further.
					if( ! Validate.validateVlan(command[4], this.mudActiveDevice, 4))
					{
						return;
					}
					abstractSwitch.getCliDesign().createPrompt("");
					// A lone "-" is rejected here because parseInt below would throw on it.
					if(command[4].equalsIgnoreCase("-"))
					{
						abstractSwitch.getCliDesign().createPrompt("% Invalid input detected.");
						return;
					}
					// parseInt is reached only after validateVlan has accepted the token.
					// validateVlanNumber returns an error text, or null when the number is
					// allowed.
					Integer	nVlan		= Integer.parseInt(command[4]);
					String	strError	= Validate.validateVlanNumber(nVlan, true);
					if(strError != null)
					{
						abstractSwitch.getCliDesign().createPrompt(strError);
						return;
					}
					StringBuffer stringBuffer = new StringBuffer();
					// Passing true as the header flag makes showVlanTree print a "does not exist"
					// line when the VLAN has no usable tree. Passing false for wrapping makes it
					// print its own report instead of leaving it in the buffer.
					showVlanTree(abstractSwitch, command[4], true, stringBuffer, false);
				}
				else if(size == 4 && "root".equalsIgnoreCase(command[3]))
				{
					abstractSwitch.getCliDesign().createPrompt("");
					// For root and bridge summaries the column header is printed by the helper,
					// and only for the first STP VLAN; showRequest controls that.
					showRequest(abstractSwitch, "root");
				}
				else if(size == 4 && "bridge".equalsIgnoreCase(command[3]))
				{
					abstractSwitch.getCliDesign().createPrompt("");
					showRequest(abstractSwitch, "bridge");
				}
				else if(size == 6 && "vlan".equalsIgnoreCase(command[3]))
				{
					// The six-token form "vlan <id> root|bridge" repeats the same VLAN checks as
					// the five-token form before choosing the report.
					if( ! Validate.validateVlan(command[4], this.mudActiveDevice, 4))
					{
						return;
					}
					abstractSwitch.getCliDesign().createPrompt("");
					if(command[4].equalsIgnoreCase("-"))
					{
						abstractSwitch.getCliDesign().createPrompt("% Invalid input detected.");
						return;
					}
					Integer	nVlan		= Integer.parseInt(command[4]);
					String	strError	= Validate.validateVlanNumber(nVlan, true);
					if(strError != null)
					{
						abstractSwitch.getCliDesign().createPrompt(strError);
						return;
					}
					if("root".equalsIgnoreCase(command[5]))
					{
						// The header is written here and false is passed, so the helper does not
						// print it a second time. Any sixth token other than root or bridge leaves
						// only the blank line.
						abstractSwitch.getCliDesign().createPrompt("                                        Root    Hello Max Fwd\nVlan                   Root ID          Cost    Time  Age Dly  Root Port\n---------------- -------------------- --------- ----- --- ---  ------------");
						showVlanRoot(abstractSwitch, command[4], false);
					}
					else if("bridge".equalsIgnoreCase(command[5]))
					{
						abstractSwitch.getCliDesign().createPrompt("                                                   Hello  Max  Fwd\nVlan                         Bridge ID              Time  Age  Dly  Protocol\n---------------- --------------------------------- -----  ---  ---  --------");
						showVlanBridge(abstractSwitch, command[4], false);
					}
				}
			}
		}
	}

	/**
	 * this method shows the requested spanning-tree report for every STP enabled VLAN.
	 *
	 * @param audActiveDevice the aud active device
	 * @param astrType        the string type
	 */
	private void showRequest(Switch audActiveDevice, String astrType)
	{
		String											strVLanID					= "";
		Map<String, VlanAccessVoicleList>				alVlanMap					= audActiveDevice.getHashMapVlanTable();
		// This is the global map from VLAN id to the switches carrying it. Its size matters only
		// for the spanning-tree type: when the map is empty, each STP VLAN produces a blank line
		// instead of a report.
		Map<String, Set<Switch>>						vlanList					= Switch.getVlanSwitch();
		int												size						= vlanList.size();
		if( !alVlanMap.isEmpty())
		{
			List<String>	alVlanList	= new ArrayList<String>(alVlanMap.keySet());
			// The ids are sorted as strings, so they come out as "1", "10", "2" rather than in
			// numeric order.
			Collections.sort(alVlanList);
			if(alVlanList.size() > 0)
			{
				Iterator	<String> itr		= alVlanList.iterator();
				String		vlanID				= "";
				// first stays true until the first STP-enabled VLAN is handled, so only that call
				// asks showVlanRoot or showVlanBridge to print the column header.
				boolean		first				= true;
				// Once toWrape is set, showVlanTree appends each VLAN block to stringBuffer
				// instead of printing it, and the combined text is printed once after the loop.
				boolean toWrape = false;
				StringBuffer stringBuffer = new StringBuffer();
				while(itr.hasNext())
				{
					vlanID = itr.next();
					if(vlanID != null)
					{
						Map<String, VlanDetailsVO> vLanDtls2 = null;
						vLanDtls2 = audActiveDevice.getVlanDetails();
						boolean isAvailable = false;
						// A VLAN with no details entry, or whose details have STP turned off, is
						// skipped completely.
						if( vLanDtls2.containsKey(vlanID))
						{
						isAvailable = vLanDtls2.get(vlanID).isStp();
						}
						if(isAvailable)
						{
							if(astrType.equalsIgnoreCase("root"))
							{
								showVlanRoot(audActiveDevice, vlanID, first);
							}
							else if(astrType.equalsIgnoreCase("bridge"))
							{
								showVlanBridge(audActiveDevice, vlanID, first);
							}
							else if(astrType.equalsIgnoreCase("spanning-tree"))
							{
								if(size<1)
								{
									audActiveDevice.getCliDesign().createPrompt("");
								}
								else
								{
								toWrape = true;
								showVlanTree(audActiveDevice, vlanID, false, stringBuffer, toWrape);
                                 }
							}
							if(first)
							{
								first = false;
							}
						}
					}
				}
				// Every block from showVlanTree starts with "\n\n", and substring(2) removes the
				// leading blank lines of the first block. A buffer of 50 characters or fewer is
				// not printed.
				if(toWrape && stringBuffer.length() > 50)
				{
				     audActiveDevice.getCliDesign().createPrompt(stringBuffer.toString().substring(2));
				}

			}
		}
		else if(astrType.equalsIgnoreCase("spanning-tree"))
		{
			// This is reached only when the switch's VLAN table is empty. The root and bridge
			// types print nothing in that case.
			audActiveDevice.getCliDesign().createPrompt("No spanning tree instance exists.");
		}
	}

	/**
	 * this method shows spanning-tree root port by using vlan id,header should be true for root.
	 *
	 * @param audActiveDevice the aud active device
	 * @param astrvLanID      the string vlan identification
	 * @param abHeaderFlag    the boolean header flag
	 */
	private void showVlanRoot(Switch audActiveDevice, String astrvLanID, boolean abHeaderFlag)
	{
		Map<String, Set<Switch>>					vlanList					= Switch.getVlanSwitch();
		SpanningTreeTable							udTreeTable					= null;
		SpanningTreeTable							udTreeTable2				= null;
		Iterator<Switch>							itr							= null;
		// This is null when no switch carries the VLAN; the check before the root search handles
		// that case.
		Set<Switch>									pdSwitchSet					= vlanList.get(astrvLanID);
		VlanAccessVoicleList						udVAVL						= null;
		VlanDetailsVO								udVlanDetailsVO				= null;
		if(audActiveDevice.getHashMapVlanTable().containsKey(astrvLanID))
		{
			udVAVL = audActiveDevice.getHashMapVlanTable().get(astrvLanID);
			udVlanDetailsVO = audActiveDevice.getVlanDetails().get(astrvLanID);
			Switch										sw							= null;
			VlanDetailsVO								udRootVlanDetailsVO			= null;
			Map<String, VlanDetailsVO> vLanDtls2 = null;
			vLanDtls2 = audActiveDevice.getVlanDetails();
			boolean isAvailable = false;
			if( vLanDtls2.containsKey(astrvLanID))
			{
			  isAvailable = vLanDtls2.get(astrvLanID).isStp();
			}
			// A row is built only for a VLAN that appears in both the VLAN table and the details
			// map and has STP enabled.
			if(isAvailable && udVAVL != null && udVlanDetailsVO != null)
			{
				udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
				// The array position identifies a switch. Comparing it with the root's position
				// tells whether this switch is itself the root bridge.
				int switchPOS = audActiveDevice.getArrayPosition();
				if(udTreeTable != null && (pdSwitchSet != null && ! pdSwitchSet.isEmpty()))
				{
					int sPOS = -1;
					itr = pdSwitchSet.iterator();
					// The loop scans the VLAN's switches for the one whose tree table is marked
					// root. After the break, sw and sPOS refer to that switch.
					while(itr.hasNext())
					{
						sw = itr.next();
						sPOS = sw.getArrayPosition();
						udTreeTable2 = sw.getSptTable().get(astrvLanID);
						if(udTreeTable2 != null && udTreeTable2.isRoot())
						{
							udRootVlanDetailsVO = sw.getVlanDetails().get(astrvLanID);
							break;
						}
					}
					// If no root is found, or the root has no details for this VLAN, nothing is
					// printed, including the header.
					if(udRootVlanDetailsVO == null)
					{
						return;
					}
					StringBuffer strContent = new StringBuffer();
					String strVal = udVAVL.getVlanName();
					// Column layout: the VLAN name is padded to 17; the root's priority is
					// right-aligned in 5 and followed by the root's base MAC, with that field
					// padded to 21.
					strContent.append(addBlankAtRear(strVal, 17));
					strVal = addBlankAtFront(udRootVlanDetailsVO.getStpPriority().toString(), 5);
					strVal = strVal + " " + sw.getMstrBaseMac();
					strContent.append(addBlankAtRear(strVal, 21));
					// When this switch is the root, the cost shown is 0 and no root port is
					// listed. Hello, max age and forward delay are always shown as 2, 20 and 15.
					if(sPOS == switchPOS)
					{
						if(abHeaderFlag)
						{
							audActiveDevice.getCliDesign().createPrompt("                                        Root    Hello Max Fwd\nVlan                   Root ID          Cost    Time  Age Dly  Root Port\n---------------- -------------------- --------- ----- --- ---  ------------");
						}
						strVal = "0";
						strContent.append(addBlankAtFront(strVal, 9));
						strContent.append("    2   20  15 ");
						audActiveDevice.getCliDesign().createPrompt(strContent.toString());
						return;
					}
					InterfaceVO udInterfaceVO = udTreeTable.getRootPort();
					// A non-root row needs a root port that has a full path cost entry; otherwise
					// nothing is printed for this VLAN.
					if(udInterfaceVO != null && udTreeTable.getFullPathCost().containsKey(udInterfaceVO))
					{
						if(abHeaderFlag)
						{
							audActiveDevice.getCliDesign().createPrompt("                                        Root    Hello Max Fwd\nVlan                   Root ID          Cost    Time  Age Dly  Root Port\n---------------- -------------------- --------- ----- --- ---  ------------");
						}
						// The cost is right-aligned in 9 columns, followed by the fixed timers and
						// the root port's short name.
						strVal = (udTreeTable.getFullPathCost().get(udInterfaceVO)).toString();
						strContent.append(addBlankAtFront(strVal.trim(), 9));
						strContent.append("    2   20  15  " + udInterfaceVO.getMstrLclIntrfcSmllNm());
						audActiveDevice.getCliDesign().createPrompt(strContent.toString());
					}
					return;
				}
			}
		}
	}

	/**
	 * this method shows spanning-tree bridge port by using vlan id,header should be true for bridge.
	 *
	 * @param audActiveDevice the aud active device
	 * @param astrvLanID      the string vlan identification
	 * @param abHeaderFlag    the boolean header flag
	 */
	private void showVlanBridge(Switch audActiveDevice, String astrvLanID, boolean abHeaderFlag)
	{
		Map<String, Set<Switch>>					vlanList					= Switch.getVlanSwitch();
		SpanningTreeTable							udTreeTable					= null;
		Set<Switch>									pdSwitchSet					= vlanList.get(astrvLanID);
		VlanAccessVoicleList						udVAVL						= null;
		VlanDetailsVO								udVlanDetailsVO				= null;
		if(audActiveDevice.getHashMapVlanTable().containsKey(astrvLanID))
		{
			udVAVL = audActiveDevice.getHashMapVlanTable().get(astrvLanID);
			udVlanDetailsVO = audActiveDevice.getVlanDetails().get(astrvLanID);
			Map<String, VlanDetailsVO> vLanDtls2 = null;
			vLanDtls2 = audActiveDevice.getVlanDetails();
			boolean isAvailable = false;
			if( vLanDtls2.containsKey(astrvLanID))
			{
			 isAvailable = vLanDtls2.get(astrvLanID).isStp();
			}
			if(isAvailable && udVAVL != null && udVlanDetailsVO != null)
			{
				udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
				// The switch set must be non-empty here, even though this method does not
				// otherwise use it.
				if(udTreeTable != null && (pdSwitchSet != null && ! pdSwitchSet.isEmpty()))
				{
					StringBuffer strContent = new StringBuffer();
					String strVal = udVAVL.getVlanName();
					strContent.append(addBlankAtRear(strVal, 16) + " ");
					// The stored priority includes the VLAN id as the system id extension;
					// subtracting the id gives the configured priority. For example, a stored
					// 32778 on VLAN 10 gives 32768. parseLong requires the id to be numeric.
					Long lActualPriority = udVlanDetailsVO.getStpPriority() - Long.parseLong(astrvLanID);
					strVal = addBlankAtFront(udVlanDetailsVO.getStpPriority().toString(), 5);
					// The stored priority is right-aligned in 5, then the configured priority and
					// the VLAN id go in brackets with widths 5 and 4. For example, "32778(32768,
					// 10) " is followed by this switch's own base MAC.
					strVal = strVal + "(" + addBlankAtFront(lActualPriority.toString(), 5) + ", " + addBlankAtFront(astrvLanID, 4) + ") ";
					strVal = strVal + addBlankAtFront(audActiveDevice.getMstrBaseMac(), 14);
					strContent.append(strVal + " ");
					// Hello 2, max age 20, forward delay 15 and protocol "ieee" are fixed and do
					// not follow the switch's STP mode.
					strContent.append(" " + addBlankAtFront("", 2) + "2");
					strContent.append(addBlankAtFront("", 4) + "20");
					strContent.append(addBlankAtFront("", 3) + "15" + addBlankAtFront("", 2) + "ieee");

					// The header is printed just before the data row, and only when the caller
					// asks for it.
					if(abHeaderFlag)
					{
						audActiveDevice.getCliDesign().createPrompt("                                                   Hello  Max  Fwd\nVlan                         Bridge ID              Time  Age  Dly  Protocol\n---------------- --------------------------------- -----  ---  ---  --------");
					}
					audActiveDevice.getCliDesign().createPrompt(strContent.toString());
				}
			}
		}
	}

	/**
	 * this method shows spanning-tree detailed report  by using vlan id,header should be true.
	 *
	 * @param audActiveDevice the aud active device
	 * @param astrvLanID      the string vlan identification
	 * @param abHeaderFlag    the boolean header flag
	 * @param strFinalVal     collects the report text
	 * @param abToWrape       true if the caller prints the collected report itself
	 */
	private void showVlanTree(Switch audActiveDevice, String astrvLanID, boolean abHeaderFlag,StringBuffer strFinalVal, boolean abToWrape)
	{
		Map<String, Set<Switch>>					vlanList					= Switch.getVlanSwitch();
		SpanningTreeTable							udTreeTable					= null;
		SpanningTreeTable							udTreeTable2				= null;
		Iterator<Switch>							itr							= null;
		Set<Switch>									pdSwitchSet					= vlanList.get(astrvLanID);
		VlanAccessVoicleList						udVAVL						= null;
		VlanDetailsVO								udVlanDetailsVO				= null;
		VlanDetailsVO								udVlanDetailsVO2			= null;
		// nFlag becomes 1 once a report has been appended. At the end it decides between the "does
		// not exist" message and printing the report.
		int nFlag = 0;
		if(audActiveDevice.getHashMapVlanTable().containsKey(astrvLanID))
		{
			udVAVL = audActiveDevice.getHashMapVlanTable().get(astrvLanID);
			udVlanDetailsVO = audActiveDevice.getVlanDetails().get(astrvLanID);
			if(udVAVL != null && udVlanDetailsVO != null)
			{
				udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
				int switchPOS = audActiveDevice.getArrayPosition();
				// && binds tighter than ||, so the table qualifies in two cases: it marks this
				// switch as root, or advertised cost, full cost and connected interfaces are all
				// non-empty and a root port is set. In both cases the switch set must also be
				// non-empty.
				if(udTreeTable != null && (udTreeTable.isRoot() || ! udTreeTable.getAdvertisedPathCost().isEmpty() && ! udTreeTable.getFullPathCost().isEmpty() && ! udTreeTable.getConnectedInterfaces().isEmpty() && udTreeTable.getRootPort() != null) && (pdSwitchSet != null && ! pdSwitchSet.isEmpty()))
				{
					int sPOS = -1;
					boolean bRootBridge = false;
					itr = pdSwitchSet.iterator();
					Switch sw = null;
					// This is the same root search as in showVlanRoot, but without a found flag.
					// If no switch is root, the loop ends on the last switch in the set, and that
					// switch's priority and MAC are reported as the root.
					while(itr.hasNext())
					{
						sw = itr.next();
						sPOS = sw.getArrayPosition();
						udTreeTable2 = sw.getSptTable().get(astrvLanID);
						if(udTreeTable2 != null && udTreeTable2.isRoot())
						{
							break;
						}
					}
					udVlanDetailsVO2 = sw.getVlanDetails().get(astrvLanID);
					if(udVlanDetailsVO2 != null)
					{
						String strVal = udVAVL.getVlanName();


						// Each VLAN block opens with two newlines; callers strip the first two
						// characters so the output starts with the VLAN name.
						strFinalVal.append("\n\n" + strVal);
						strFinalVal.append("\n Spanning tree enabled protocol ieee");
						strVal = "   Root ID \t" + addBlankAtRear("Priority", 12) + udVlanDetailsVO2.getStpPriority();
						strFinalVal.append("\n" + strVal);
						strVal = "  \t\t" + addBlankAtRear("Address", 12) + sw.getMstrBaseMac();
						strFinalVal.append("\n" + strVal);
						// Equal positions mean this switch is the root bridge, so it reports no
						// cost or port, only the timer line.
						if(sPOS == switchPOS)
						{
							bRootBridge = true;
						}
						if(bRootBridge)
						{
							strVal = "  \t\tThis bridge is the root";
							strFinalVal.append("\n" + strVal);
							strVal = "  \t\tHello Time   2 sec Max Age ";
							// The root timer line shows Max Age 6 for "rpvst" and 20 for "pvst" or
							// any other mode. Hello and Forward Delay are fixed at 2 and 15.
							if(audActiveDevice.getStpMode().equalsIgnoreCase("pvst"))
							{
								strVal = strVal + "20 sec Forward Delay 15 sec";
							}
							else if(audActiveDevice.getStpMode().equalsIgnoreCase("rpvst"))
							{
								strVal = strVal + "6 sec Forward Delay 15 sec";
							}
							else
							{
								strVal = strVal + "20 sec Forward Delay 15 sec";
							}
							strFinalVal.append("\n" + strVal + "\n");
						}
						else
						{
							// For a non-root switch, the cost is the full path cost through the
							// root port. The port line shows the root port's number and full
							// interface name.
							strVal = "  \t\t" + addBlankAtRear("Cost", 12) + udTreeTable.getFullPathCost().get(udTreeTable.getRootPort());
							strFinalVal.append("\n" + strVal);
							strVal = String.valueOf(udTreeTable.getRootPort().getPortNumber());
							strVal = "  \t\t" + addBlankAtRear("Port", 12) + strVal + " (" + udTreeTable.getRootPort().getLocalInterfaceFullName() + ")";
							strFinalVal.append("\n"+ strVal);
							strVal = "  \t\tHello Time   2 sec Max Age ";
							if(audActiveDevice.getStpMode().equalsIgnoreCase("pvst"))
							{
								strVal = strVal + "20 sec Forward Delay 15 sec";
							}
							else if(audActiveDevice.getStpMode().equalsIgnoreCase("rpvst"))
							{
								strVal = strVal + "6 sec Forward Delay 15 sec";
							}
							else
							{
								strVal = strVal + "20 sec Forward Delay 15 sec";
							}
							strFinalVal.append("\n" + strVal + "\n");
						}
						strVal = "   Bridge ID \t" + addBlankAtRear("Priority", 12) + udVlanDetailsVO.getStpPriority();
						// The priority minus the VLAN id gives the configured priority; for
						// example, 32769 on VLAN 1 shows "(priority 32768 sys-id-ext 1)". The
						// bridge timer line that follows is fixed and ignores the STP mode.
						strVal = strVal + "  (priority " + (udVlanDetailsVO.getStpPriority() - Integer.parseInt(astrvLanID)) + " sys-id-ext " + astrvLanID + ")";
						strFinalVal.append("\n"+ strVal);
						strVal = "  \t\t" + addBlankAtRear("Address", 12) + audActiveDevice.getMstrBaseMac();
						strFinalVal.append("\n" + strVal);
						strVal = "  \t\tHello Time   2 sec Max Age 20 sec Forward Delay 15 sec";
						strFinalVal.append("\n" + strVal);
						strVal = "  \t\tAging Time 300";
						strFinalVal.append("\n" + strVal);
						strFinalVal.append("\n");
						strVal = "Interface        Role Sts Cost      Prio.Nbr Type";
						strFinalVal.append("\n" + strVal);
						strVal = "---------------- ---- --- --------- -------- --------------------------------";
						strFinalVal.append("\n" + strVal);
						// Interface rows cover ports connected to other switches and non-switch
						// ports. The set keeps a port that appears in both lists only once.
						Set<InterfaceVO> setIntfc = new HashSet<InterfaceVO>();
						setIntfc.addAll( udTreeTable.getConnectedInterfaces().keySet());
						 setIntfc.addAll(udTreeTable.getNonSwitchPort());
						 Iterator<InterfaceVO>  itrInterface = setIntfc.iterator();
						InterfaceVO udIntrfcVO = null;
						String strInterfacePortNumber = "";
						Long nVal = null;
						Map<String ,StringBuffer> interFCDTL = new HashMap<String , StringBuffer>();
						while(itrInterface.hasNext())
						{
							StringBuffer strContent = new StringBuffer();
							udIntrfcVO = itrInterface.next();
							strVal = addBlankAtRear(udIntrfcVO	.getMstrLclIntrfcSmllNm(), 16) + " ";
							strContent.append(strVal);
							// The role is chosen in this order: designated port, then blocked
							// port, then any port when the table has no root port, then the root
							// port itself. Each cost comes from the table's path cost entry for
							// that interface, followed by "128." and the port number.
							if(udTreeTable.getDesignatedPort().contains(udIntrfcVO))
							{
								nVal = udTreeTable	.getPathCost().get(udIntrfcVO);
								strVal = "Desg FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
							}
							else if(udTreeTable.getBlockedState().contains(udIntrfcVO))
							{
								nVal = udTreeTable.getPathCost().get(udIntrfcVO);
								strVal = "Altn BLK " + addBlankAtRear(nVal.toString(), 9) + " 128.";
							}
							else if(udTreeTable.getRootPort() == null)
							{
								nVal = udTreeTable.getPathCost().get(udIntrfcVO);
								strVal = "Desg FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
							}
							else if(udTreeTable.getRootPort().equals(udIntrfcVO))
							{
								nVal = udTreeTable	.getPathCost().get(udIntrfcVO);
								strVal = "Root FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
							}
							strContent.append(strVal);

							// The port number is padded to 4 and followed by " P2p"; port 1
							// therefore ends the row with "128.1    P2p".
							strInterfacePortNumber = addBlankAtRear(String.valueOf(udIntrfcVO	.getPortNumber()), 4);
							strContent.append(strInterfacePortNumber + " P2p");
							// Rows are keyed by the interface key and sorted as strings, so the
							// listing order does not depend on HashSet order. A second interface
							// with the same key replaces the first.
							interFCDTL.put(udIntrfcVO.getMStrKey(), strContent);
						}
						List<String> intFName = new ArrayList<String>(interFCDTL.keySet());
						Collections.sort(intFName);
						 Iterator<String> itrIntF = intFName.iterator();
						 while(itrIntF.hasNext())
						 {
							 strFinalVal.append("\n" + interFCDTL.get( itrIntF.next()).toString());
						 }
						 nFlag = 1;
					}
				}
			}
		}
		// When no report was built, only single-VLAN callers, which pass the header flag, get a
		// message; summary callers stay silent for that VLAN.
		if(nFlag == 0 )
		{
			if(abHeaderFlag)
			{
				audActiveDevice.getCliDesign().createPrompt("Spanning tree instance(s) for vlan " + astrvLanID + " does not exist.");
			}
		}
		else
			if(!abToWrape)
			{
			// When the caller is not collecting blocks, the report is printed here with its
			// leading "\n\n" removed.
			audActiveDevice.getCliDesign().createPrompt(strFinalVal.toString().substring(2));
			}
	}

	/**
	 * this method shows spanning-tree report information.
	 *
	 * @param audActiveDevice the abstract switch
	 * @param astrPortKey     the string port key
	 */
	private void showSTPInterface(Switch audActiveDevice, String astrPortKey)
	{
		// Port keys are looked up in lower case using the English locale, so the result does not
		// depend on the JVM's default locale.
		Set<String>									pdVlanSet					= audActiveDevice.getSptTable().keySet();
		Set<String>									pdPortSet					= audActiveDevice.getPorts().keySet();
		if(pdPortSet.contains(astrPortKey.toLowerCase(Locale.ENGLISH)))
		{
			InterfaceVO keyInterface = null;
			if(pdPortSet != null && ! pdPortSet.isEmpty() && pdPortSet.contains(astrPortKey.toLowerCase(Locale.ENGLISH)))
			{
				keyInterface = audActiveDevice.getPorts().get(astrPortKey.toLowerCase(Locale.ENGLISH));
				if(pdVlanSet != null && ! pdVlanSet.isEmpty())
				{
					// VLANs are visited in string order of their ids, the same as in showRequest.
					List<String>	alVlan	= new ArrayList<String>(pdVlanSet);
					Collections.sort(alVlan);
					Iterator		itrSTP		= alVlan.iterator();
					SpanningTreeTable udTreeTable = null;
					String		astrvLanID		= "";
					boolean		bAvailable		= false;
					boolean		bHeader			= false;
					String		strVal			= "";
					while(itrSTP.hasNext())
					{
						astrvLanID = (String)itrSTP.next();
						if(astrvLanID != null || astrvLanID.length() > 0)
						{
							udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
							VlanAccessVoicleList udVAVL = audActiveDevice.getHashMapVlanTable().get(astrvLanID);
							Map<String, VlanDetailsVO> vLanDtls2 = null;
							vLanDtls2 = audActiveDevice.getVlanDetails();
							boolean isAvailable = false;
							if( vLanDtls2.containsKey(astrvLanID))
							{
							 isAvailable = vLanDtls2.get(astrvLanID).isStp();
							}
							// Rows are considered only for VLANs that have STP enabled, a tree
							// table and a VLAN table entry.
							if(isAvailable && udTreeTable != null && udVAVL != null)
							{
								// This is the same qualification as in showVlanTree. For a
								// qualifying table, a row is printed when the port connects to
								// another switch, or when it is a non-switch port or blocked.
								if(udTreeTable.isRoot() || ! udTreeTable.getAdvertisedPathCost().isEmpty() && ! udTreeTable.getFullPathCost().isEmpty() && ! udTreeTable.getConnectedInterfaces().isEmpty() && udTreeTable.getRootPort() != null)
								{
									if(udTreeTable.getConnectedInterfaces().containsKey(keyInterface))
									{
										// The column header is printed once, before the first row,
										// and only if some VLAN produces a row.
										if(! bHeader)
										{
											strVal = "\nVlan                Role Sts Cost      Prio.Nbr Type";
											audActiveDevice.getCliDesign().createPrompt(strVal);
											strVal = "------------------- ---- --- --------- -------- --------------------------------";
											audActiveDevice.getCliDesign().createPrompt(strVal);
											bHeader = true;
										}
										String strInterfacePortNumber = "";
										Long nVal = null;
										StringBuffer strContent = new StringBuffer();
										strVal = addBlankAtRear(udVAVL.getVlanName(), 20);
										strContent.append(strVal);
										// The role order matches the interface rows in
										// showVlanTree.
										if(udTreeTable.getDesignatedPort().contains(keyInterface))
										{
											nVal = udTreeTable.getPathCost().get(keyInterface);
											strVal = "Desg FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
										}
										else if(udTreeTable.getBlockedState().contains(keyInterface))
										{
											nVal = udTreeTable.getPathCost().get(keyInterface);
											strVal = "Altn BLK " + addBlankAtRear(nVal.toString(), 9) + " 128.";
										}
										else if(udTreeTable.getRootPort() == null)
										{
											nVal = udTreeTable.getPathCost().get(keyInterface);
											strVal = "Desg FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
										}
										else if(udTreeTable.getRootPort().equals(keyInterface))
										{
											nVal = udTreeTable.getPathCost().get(keyInterface);
											strVal = "Root FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
										}
										strContent.append(strVal);
										strInterfacePortNumber = addBlankAtRear(String.valueOf(keyInterface.getPortNumber()), 4);
										strContent.append(strInterfacePortNumber + " P2p");
										audActiveDevice.getCliDesign().createPrompt(strContent.toString());
										bAvailable = true;
									}
									else if(udTreeTable.getNonSwitchPort().contains(keyInterface) || udTreeTable.getBlockedState().contains(keyInterface))
									{
										if(! bHeader)
										{
											strVal = "\nVlan                Role Sts Cost      Prio.Nbr Type";
											audActiveDevice.getCliDesign().createPrompt(strVal);
											strVal = "------------------- ---- --- --------- -------- --------------------------------";
											audActiveDevice.getCliDesign().createPrompt(strVal);
											bHeader = true;
										}
										String strInterfacePortNumber = "";
										Long nVal = null;
										StringBuffer strContent = new StringBuffer();
										strVal = addBlankAtRear(udVAVL.getVlanName(), 20);
										strContent.append(strVal);
										if(udTreeTable.getDesignatedPort().contains(keyInterface))
										{
											nVal = udTreeTable.getPathCost().get(keyInterface);
											strVal = "Desg FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
										}
										else if(udTreeTable.getBlockedState().contains(keyInterface))
										{
											nVal = udTreeTable.getPathCost().get(keyInterface);
											strVal = "Altn BLK " + addBlankAtRear(nVal.toString(), 9) + " 128.";
										}
										strContent.append(strVal);
										strInterfacePortNumber = addBlankAtRear(String.valueOf(keyInterface.getPortNumber()), 4);
										strContent.append(strInterfacePortNumber + " P2p");
										audActiveDevice.getCliDesign().createPrompt(strContent.toString());
										bAvailable = true;
									}
								}
								else if(udTreeTable.getNonSwitchPort().contains(keyInterface) || udTreeTable.getBlockedState().contains(keyInterface))
								{
									if(! bHeader)
									{
										strVal = "\nVlan                Role Sts Cost      Prio.Nbr Type";
										audActiveDevice.getCliDesign().createPrompt(strVal);
										strVal = "------------------- ---- --- --------- -------- --------------------------------";
										audActiveDevice.getCliDesign().createPrompt(strVal);
										bHeader = true;
									}
									String strInterfacePortNumber = "";
									Long nVal = null;
									StringBuffer strContent = new StringBuffer();
									strVal = addBlankAtRear(udVAVL.getVlanName(), 20);
									strContent.append(strVal);
									if(udTreeTable.getDesignatedPort().contains(keyInterface))
									{
										nVal = udTreeTable.getPathCost().get(keyInterface);
										strVal = "Desg FWD " + addBlankAtRear(nVal.toString(), 9) + " 128.";
									}
									else if(udTreeTable.getBlockedState().contains(keyInterface))
									{
										nVal = udTreeTable.getPathCost().get(keyInterface);
										strVal = "Altn BLK " + addBlankAtRear(nVal.toString(), 9) + " 128.";
									}
									strContent.append(strVal);
									strInterfacePortNumber = addBlankAtRear(String.valueOf(keyInterface.getPortNumber()), 4);
									strContent.append(strInterfacePortNumber + " P2p");
									audActiveDevice.getCliDesign().createPrompt(strContent.toString());
									bAvailable = true;
								}
							}
						}
					}
					// No VLAN produced a row for this port, so one "not available" line is
					// printed.
					if( ! bAvailable)
					{
						audActiveDevice.getCliDesign().createPrompt("no spanning tree info available for " + keyInterface.getLocalInterfaceFullName() + "\n");
					}
				}
				else
				{
					// When the switch has no tree tables at all, setLog(false) is called before
					// the message is printed.
					audActiveDevice.getCliDesign().setLog(false);
					audActiveDevice.getCliDesign().createPrompt("no spanning tree info available for " + keyInterface.getLocalInterfaceFullName());
				}
			}
			else
			{
				audActiveDevice.getCliDesign().createPrompt("%Invalid input detected.");
			}
		}
		else
		{
			// For an unknown port, the mismatch index is shifted left by the prefix length (2 for
			// keys starting with "P", 1 otherwise) so it points into the number text passed to the
			// error display. For example, "f0/9" against "f0/1" differs at index 3, which becomes
			// 2 within "0/9".
			int nWrongPos = findWrongPosition(pdPortSet, astrPortKey.toLowerCase(Locale.ENGLISH));
			if(astrPortKey.startsWith("P"))
			{
				audActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(astrPortKey.substring(2, astrPortKey.length()), (nWrongPos - 2));
			}
			else
			{
				audActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(astrPortKey.substring(1, astrPortKey.length()), (nWrongPos - 1));
			}
		}
	}

	/**
	 * this method pads the value with blanks at the front.
	 *
	 * @param astrVal      the string value
	 * @param anRequired  the required length
	 * @return the padded string
	 */
	public static String addBlankAtFront(String astrVal, int anRequired)
	{
		// diff spaces are prepended to the value. When the value already has at least anRequired
		// characters, diff is zero or negative and the value comes back unchanged, never
		// truncated. For example, ("5", 3) gives "  5".
		String strVal = "";
		int diff = anRequired - astrVal.length();
		for(int x = 0; x < diff; x++)
		{
			strVal = " " + strVal;
		}
		return strVal + astrVal;
	}

	/**
	 * this method pads the value with blanks at the rear.
	 *
	 * @param astrVal      the string value
	 * @param anRequired   the required length
	 * @return the padded string
	 */
	public static String addBlankAtRear(String astrVal, int anRequired)
	{
		// The spaces go after the value, with the same no-truncation rule; ("Cost", 12) gives
		// "Cost" followed by 8 spaces.
		String strVal = "";
		int diff = anRequired - astrVal.length();
		for(int x = 0; x < diff; x++)
		{
			strVal = " " + strVal;
		}
		return astrVal + strVal;
	}

	/**
	 * This function finds the position where command is wrong.
	 *
	 * @param set      contains correct command
	 * @param astrPortKey    contains actual that is entered by user
	 * @return the int return the position where command is wrong
	 */
	public int findWrongPosition(Set set, String astrPortKey)
	{

		// Each port name is compared case-insensitively with the key, character by character up to
		// the longer length, and the first mismatch is recorded. The result is the largest
		// mismatch index over all names; for example, "f0/9" against "f0/1" and "g0/1" gives 3.
		String str = "";
		String strInputCommand = "";
		String strNextcommand = "";
		Iterator<String> itrSet = set.iterator();
		int j = 0;
		int nWrongPosition = 0;
		int nLength = 0;

		try
		{
			// The loop runs to the longer length, so charAt throws when one string is a prefix of
			// the other. The catch then ends the whole scan and returns j, the shorter length; for
			// example, "f0/1" against "f0/10" gives 4.
			while(itrSet.hasNext())
			{
				strNextcommand = itrSet.next();
				nLength = 0;
				if(strNextcommand.length() > astrPortKey.length())
				{
					nLength = strNextcommand.length();
				}
				else
				{
					nLength = astrPortKey.length();
				}

				for(j = 0; j < nLength; j++)
				{
					str = String.valueOf(astrPortKey.charAt(j));
					strInputCommand = String.valueOf(strNextcommand.charAt(j));
					if( !str.equalsIgnoreCase(strInputCommand))
					{
						if(j > nWrongPosition)
						{
							nWrongPosition = j;
						}
						break;
					}
				}
			}
		}
		catch(Exception ex)
		{
			 // The exception is logged at SEVERE, and the index reached becomes the result.
			 LOGGER.severe(ex + ex.getMessage());
			nWrongPosition = j;
		}
		return nWrongPosition;
	}

	/**
	 * this method shows the spanning-tree portfast status of a particular interface.
	 *
	 * @param audActiveDevice the aud active device
	 * @param astrPortKey     the string port key
	 */
	private void showPortFast(Switch audActiveDevice, String astrPortKey)
	{
		// Port lookup and fallbacks are the same as in showSTPInterface. Here each qualifying VLAN
		// gets one line with the VLAN name and the portfast state.
		Set<String>									pdVlanSet					= audActiveDevice.getSptTable().keySet();
		Set<String>									pdPortSet					= audActiveDevice.getPorts().keySet();
		if(pdPortSet.contains(astrPortKey.toLowerCase(Locale.ENGLISH)))
		{
			InterfaceVO keyInterface = null;
			if(pdPortSet != null && ! pdPortSet.isEmpty() && pdPortSet.contains(astrPortKey.toLowerCase(Locale.ENGLISH)))
			{
				keyInterface = audActiveDevice.getPorts().get(astrPortKey.toLowerCase(Locale.ENGLISH));
				if(pdVlanSet != null && ! pdVlanSet.isEmpty())
				{
					List<String>	alVlan	= new ArrayList<String>(pdVlanSet);
					Collections.sort(alVlan);
					Iterator		itrSTP		= alVlan.iterator();
					SpanningTreeTable udTreeTable = null;
					String		astrvLanID		= "";
					boolean		bAvailable		= false;
					boolean		bHeader			= false;
					String		strVal			= "";
					while(itrSTP.hasNext())
					{
						astrvLanID = (String)itrSTP.next();
						if(astrvLanID != null || astrvLanID.length() > 0)
						{
							udTreeTable = audActiveDevice.getSptTable().get(astrvLanID);
							VlanAccessVoicleList udVAVL = audActiveDevice.getHashMapVlanTable().get(astrvLanID);
							Map<String, VlanDetailsVO> vLanDtls2 = null;
							vLanDtls2 = audActiveDevice.getVlanDetails();
							boolean isAvailable = false;
							if( vLanDtls2.containsKey(astrvLanID))
							{
							 isAvailable = vLanDtls2.get(astrvLanID).isStp();
							}
							if(isAvailable && udTreeTable != null && udVAVL != null)
							{
								if(udTreeTable.isRoot() || ! udTreeTable.getAdvertisedPathCost().isEmpty() && ! udTreeTable.getFullPathCost().isEmpty() && ! udTreeTable.getConnectedInterfaces().isEmpty() && udTreeTable.getRootPort() != null)
								{
									if( ! bHeader)
									{
										bHeader = true;
									}
									Long nVal = null;
									StringBuffer strContent = new StringBuffer();
									strVal = addBlankAtRear(udVAVL.getVlanName(), 20);
									strContent.append(strVal);
									String strStat = "";
									// An access port that is up reports its own portfast flag; a
									// trunk port that is up is always shown as disabled.
									if(keyInterface.getProtocolStatus().equals("up") && keyInterface.getMstrOperationalMode().equals("access"))
									{
										// The flag is read from keyInterface.
										if(keyInterface.getPortfast())
										{
											strStat = "enabled";
										}
										else
										{
											strStat = "disabled";
										}
									}
									else if(keyInterface.getProtocolStatus().equals("up") && keyInterface.getMstrOperationalMode().equals("trunk"))
									{
										strStat = "disabled";
									}
									else
									{
										// For any other status or mode, the message is printed and
										// the break stops the VLAN loop, so later VLANs are not
										// listed.
										audActiveDevice.getCliDesign().createPrompt("no spanning tree info available for " + keyInterface.getLocalInterfaceFullName());
										break;
									}
									// The state follows the VLAN name, which is padded to 20, and
									// a fixed run of 27 spaces.
									strContent.append(("                           ") + strStat + "\n");
									audActiveDevice.getCliDesign().createPrompt(strContent.toString());
									bAvailable = true;
								}
							}
						}
					}
				}
				else
				{
					audActiveDevice.getCliDesign().setLog(false);
					audActiveDevice.getCliDesign().createPrompt("no spanning tree info available for " + keyInterface.getLocalInterfaceFullName());
				}
			}
			else
			{
				audActiveDevice.getCliDesign().createPrompt("%Invalid input detected.");
			}
		}
		else
		{
			int nWrongPos = findWrongPosition(pdPortSet, astrPortKey.toLowerCase(Locale.ENGLISH));
			// The offset always shifts by one, because the portfast key keeps only one type
			// letter.
			audActiveDevice.getCliDesign().showErrorOnScreenForWrongCommand(astrPortKey.substring(1, astrPortKey.length()), (nWrongPos - 1));
		}
	}
}
