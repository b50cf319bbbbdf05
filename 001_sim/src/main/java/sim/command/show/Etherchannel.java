/*
 * Renders a switch's EtherChannel summary as CLI text and hands it to the switch's CLI design to
 * print as a prompt. The constructor stores the device and runs validate at once, so building the
 * object is what produces the output. validate reads the switch's port-channel set and its command
 * words. It writes a fixed flag legend, the group count and a table header. It then adds one row
 * for every port-channel, or for just the one named in the command.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Switch;

public class Etherchannel extends AncestorCommand implements Serializable
{

	/**
	 * The device is cast to Switch inside validate, so the caller must pass a Switch.
	 */
	public Etherchannel(Device activeDevice)
	{
		this.mudActiveDevice = activeDevice;
		validate();
	}

	public void validate()
	{
		Switch activeSwitch = ((Switch) mudActiveDevice);
		InterfaceVO udInterfaces;
		InterfaceVO udChannelGroup;
		Iterator<InterfaceVO> udChannelIterator;
		Iterator<InterfaceVO> allInterfacesIterator;
		// A null or empty set gives a count of 0, so the two count lines below read 0.
		Set<InterfaceVO> udChannelSet = activeSwitch.getPortChannelInterfaces();
		int nChannel = 0;
		if(udChannelSet != null && udChannelSet.size()!= 0)
		{
			nChannel = udChannelSet.size();
		}
		else
		{
			nChannel = 0;
		}
		StringBuffer buffer = new StringBuffer();
		buffer.append("Flags:  D - down        P - in port-channel\n");
		buffer.append("        I - stand-alone s - suspended\n");
		buffer.append("        H - Hot-standby (LACP only)\n");
		buffer.append("        R - Layer3      S - Layer2\n");
		buffer.append("        u - unsuitable for bundling\n");
		buffer.append("        U - in use      f - failed to allocate aggregator\n");
		buffer.append("        d - default port\n\n");
		// The same count is printed for channel-groups and for aggregators.
		buffer.append("Number of channel-groups in use: "+nChannel +"\n");
		buffer.append("Number of aggregators:           "+nChannel +"\n");
		buffer.append("Group  Port-channel  Protocol    Ports\n");
		buffer.append("------+-------------+-----------+----------------------------------------\n");
		String[] command = activeSwitch.getCommand();
		// A five-word command is read as the form naming one group, and command[3] holds its
		// number; every other length lists all groups. If the set is null, this branch lists none.
		if(command.length!=5)
		{
			udChannelIterator = (udChannelSet != null ? udChannelSet : new HashSet<InterfaceVO>()).iterator(); 
			while (udChannelIterator.hasNext()) 
			{
				udChannelGroup = udChannelIterator.next();
				// Member flags are built first in subBuffer because the row's own prefix is
				// written before the members.
				HashSet<InterfaceVO> allInterfaces= udChannelGroup.getAllInterfaces();
				StringBuffer subBuffer = new StringBuffer();
				allInterfacesIterator = allInterfaces.iterator(); 
				while (allInterfacesIterator.hasNext()) 
				{
					udInterfaces = allInterfacesIterator.next();
					// Suspension is checked before protocol status, so a suspended member shows
					// (s) even when it is up; "Up" is matched ignoring case, and any other status
					// gives (D).
					if(udInterfaces.isBlChannelSuspend())
					{
						subBuffer.append("  "+udInterfaces.getMstrLclIntrfcSmllNm()+"(s)    ");
					}
					else if(udInterfaces.getProtocolStatus().equalsIgnoreCase("Up"))
					{
						subBuffer.append("  "+udInterfaces.getMstrLclIntrfcSmllNm()+"(P)    ");
					}
					else
					{
						subBuffer.append("  "+udInterfaces.getMstrLclIntrfcSmllNm()+"(D)    ");
					}
				}
				// Only the last character of the group name fills the Group column, so a name
				// ending in 3 prints 3. The "(S" here is closed below as "(SU)" or "(SD)" from the
				// channel's own status.
				buffer.append("  "+udChannelGroup.getMstrName().charAt(udChannelGroup.getMstrName().length()-1)+"     "+udChannelGroup.getMstrLclIntrfcSmllNm()+"(S");
				if(udChannelGroup.getProtocolStatus().equalsIgnoreCase("up"))
				{
					buffer.append("U)          -      "+subBuffer.toString()+"\n");
				}
				else
				{
					buffer.append("D)          -      "+subBuffer.toString()+"\n");
				}
			}
		}	
		else
		{
			// With command[3] equal to "3" the lookup key is "po3"; if no port has that key, no
			// row is added and only the header is printed.
			String mstrKey = "po"+command[3];
			udChannelGroup = activeSwitch.getPorts().get(mstrKey);
			if(udChannelGroup!=null)
			{
				HashSet<InterfaceVO> allInterfaces= udChannelGroup.getAllInterfaces();
				StringBuffer subBuffer = new StringBuffer();
				allInterfacesIterator = allInterfaces.iterator(); 
				while (allInterfacesIterator.hasNext()) 
				{
					udInterfaces = allInterfacesIterator.next();
					if(udInterfaces.isBlChannelSuspend())
					{
						subBuffer.append("  "+udInterfaces.getMstrLclIntrfcSmllNm()+"(s)    ");
					}
					else if(udInterfaces.getProtocolStatus().equalsIgnoreCase("Up"))
					{
						subBuffer.append("  "+udInterfaces.getMstrLclIntrfcSmllNm()+"(P)    ");
					}
					else
					{
						subBuffer.append("  "+udInterfaces.getMstrLclIntrfcSmllNm()+"(D)    ");
					}
				}
				buffer.append("  "+udChannelGroup.getMstrName().charAt(udChannelGroup.getMstrName().length()-1)+"     "+udChannelGroup.getMstrLclIntrfcSmllNm()+"(S");
				if(udChannelGroup.getProtocolStatus().equalsIgnoreCase("up"))
				{
					buffer.append("U)          -      "+subBuffer.toString()+"\n");
				}
				else
				{
					buffer.append("D)          -      "+subBuffer.toString()+"\n");
				}
			}
		}
		// Output reaches the user only through this call.
		activeSwitch.getCliDesign().createPrompt(buffer.toString());
	}
}
