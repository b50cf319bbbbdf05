package sim.command;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import sim.common.Validate;
import sim.vo.Device;
import sim.vo.IPV6AddressVO;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Switch;

import utility.TabUtils;

/**
 * This class contains tracert functioning of PCs.
*/
public class Tracert extends AncestorCommand implements Serializable{

	/**
	 * Static and read by Ping too; it is true only while a trace to an IPv6 address runs, and
	 * such a trace takes the IPv6 source address for the reachability check.
	 */
	public static boolean tracertFlag=false;	
	/**
	 * This is the constructor of the class
	 * @param activeDevice The device on which command is triggered
	 */
	public Tracert(Device activeDevice){
		// The device must be stored before validate runs, because validate reads its command
		// tokens.
		mudActiveDevice=activeDevice;
		validate();
		// validate sets the static flag for the trace; clearing it here leaves it false once this
		// command has finished.
		tracertFlag = false;
	}

	/**
	 * This method calls other methods to validate the command
	 */
	private void validate() {

		String[] command=mudActiveDevice.getCommand();

		// The target is taken from index 2, so only a three-token command is handled; any other
		// count prints nothing.
		if (command.length != 3)
		{
			return;
		}

		// Only PCs produce output; for any other device type the command does nothing.
		if (mudActiveDevice instanceof Pc)
		{
			Pc activePc=(Pc)mudActiveDevice;

			boolean blPinged=false;
			int validIpv6Address = Validate.isValidIPV6Address(mudActiveDevice.getCommand()[2]);
			// A result of 2 from isValidIPV6Address is taken throughout as meaning the target is
			// IPv6.
			tracertFlag=(validIpv6Address == 2);
			String strMyIp=activePc.getPorts("00").getIp();

			// The local hop's times are built by string joining, so each reads 50 to 54 ms: the
			// literal 5 is followed by a digit from 0 to 4, e.g. "5"+3 gives "53ms".
			if(command[2].equals(strMyIp) || command[2].equals("127.0.0.1"))
			{
				activePc.getCliDesign().createPrompt("Tracing route to "+ command[2] +" over a maximum of 30 hops:\n");
				activePc.getCliDesign().createPrompt(" 1\t\t5"+(int)(Math.random( )*5)+"ms\t"+5+(int)(Math.random( )*5)+"ms\t"
						+5+(int)(Math.random( )*5)+"ms\t"+command[2]);
				activePc.getCliDesign().createPrompt("\nTrace complete.\n");				
				return;
			}

			StringBuffer disp= new StringBuffer();

			ArrayList<InterfaceVO> arrLst= new ArrayList<InterfaceVO>();
			String protocol="icmp";

			// Besides the hop path, this Ping supplies the isHsrp, isGlbp, blGatewayFound and
			// blNetworkFound fields that decide below whether the target counts as reached.
			Ping png = new Ping(mudActiveDevice,false,command[2], protocol, arrLst,null,false,null,"tracert");
			png.setShowflag(false);
			// The walk below treats the last index as the hop nearest this PC and index 0 as the
			// target end.
			ArrayList<InterfaceVO> arrlst=mudActiveDevice.getArrInVO();

			activePc.getCliDesign().createPrompt("Tracing route to "+ command[2] +" over a maximum of 30 hops:\n");
			// Each of the three columns starts at 5 to 9 ms, and each printed hop normally adds
			// another 5 to 9 ms, so the times keep rising down the trace.
			int x = 5+(int)(Math.random( )*5);
			int y =5+(int)(Math.random( )*5);
			int z =5+(int)(Math.random( )*5);
			int nInterfaceLoop=1;
			int size=arrlst.size();
			String tb="";
			Device previousDevice=null;
			ArrayList<String> col1 = new ArrayList<String>();
			ArrayList<String> col2 = new ArrayList<String>();
			ArrayList<String> col3 = new ArrayList<String>();
			ArrayList<String> col4 = new ArrayList<String>();
			ArrayList<String> col5 = new ArrayList<String>();
			int hoplabel=0;
			String strGateway=activePc.getGateway();

			// A trailing entry that belongs to this PC is dropped, so the first printed hop is the
			// next device.
			if((size > 0) && arrlst.get(size-1).getParentDevice() ==  mudActiveDevice)
			{
				arrlst.remove(size-1);
				size=arrlst.size();
			}
			int nLoop=0;

			// Searches from the PC end for the gateway's interface. With no gateway set, the loop
			// stops at size-1 and nothing is removed. If no entry matches, nLoop ends at -1 and
			// the list stays whole.
			for(nLoop=size-1; nLoop >= 0; nLoop--)
			{
				if(strGateway == null || strGateway.equals(""))
				{
					break;	
				}
				if(strGateway.equals(arrlst.get(nLoop).getIp()))
				{
					break;	
				}
			}
			
			if(nLoop>=0)
			{
				// Removes every entry past the gateway's. For example, with size 5 and the gateway
				// at index 2, indexes 4 and 3 are removed, which leaves 3 entries.
				for(int i=size-1; i>nLoop; i--)
				{
					arrlst.remove(i);
				}
				size=arrlst.size();
			}

			// The target counts as reached when the target-end entry is a switch whose v1 port
			// holds the target address, when that interface's primary or secondary address equals
			// the target, or when Ping reported HSRP or GLBP. The size check guards get(0).
			if(size != 0 && ((arrlst.get(0).getParentDevice() instanceof Switch &&((Switch)arrlst.get(0).getParentDevice()).getPorts("v1").getIp().equals(command[2]))||arrlst.get(0).getIp().equals(command[2])||(arrlst.get(0).getIpSecondaryAddress().equals(command[2])) || png.isHsrp || png.isGlbp))
			{
				blPinged=true;
			}

			if(!blPinged)
			{
				// For an IPv6 target, it also counts as reached when any interface on the path has
				// an IPv6 address in the target's /64. Both sides are expanded to complete form
				// before they are compared.
				for(InterfaceVO intf:arrlst){
					if(intf.getIpv6Info() != null){
						for(IPV6AddressVO ipv6Addr:intf.getIpv6Info().getIpv6AddressList()){
							if(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(ipv6Addr.getIpv6Address()), 64).equalsIgnoreCase(Validate.getIpv6Subnet(Validate.getCompleteIPV6Address(command[2]), 64))){
								blPinged = true;
								break;
							}   
						}
					}
					if(blPinged){
						break;
					}
				}

			}
			if(!blPinged){
				// A one-entry path to an IPv6 target is treated as reached.
				if(Validate.isValidIPV6Address(command[2]) == 2 && size==1)
					blPinged=true;
			}
			
			for(int i=size-1;i>=0;i--)
			{
				// Consecutive entries on the same device collapse into a single hop; the empty
				// statement skips them.
				if(previousDevice == arrlst.get(i).getParentDevice());
				else
				{
					
					// When indexes 1 and 0 share a device, the walk jumps to 0, so that device is
					// printed as the final hop.
					if(i == 1 && arrlst.get(i).getParentDevice() == arrlst.get(0).getParentDevice())
					{
						i--;
					}
					if(arrlst.get(i).getIp().length() > 0 && 2-arrlst.get(i).getIp().length()/8 == 2)
					{
						tb="\t\t";
					}
					else if(arrlst.get(i).getIp().length() > 0 && 2-arrlst.get(i).getIp().length()/8 == 1)
					{
						tb="\t";
					}
					// When the target is unreached, the final hop is printed only if a reply path
					// leads back to this PC.
					if(!blPinged && i==0  )
					{
						// the last hop is shown only if it can reach back to this PC
						String strSourceIp="";
						ArrayList<InterfaceVO> tmpList= new ArrayList<InterfaceVO>();
						if(tracertFlag){
							strSourceIp = activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Address();
						}else{
							strSourceIp = activePc.getPorts("00").getIp();
						}
						tmpList.clear();
						// Pings from the final hop's device back to this PC's address, IPv6 when
						// tracertFlag is set, and collects the result in tmpList.
						new Ping(arrlst.get(i).getParentDevice(),false,strSourceIp, protocol, tmpList,null,false,null,"tracert");
				
						// As a fallback, a router that is the PC's connected router is treated as
						// able to reach the PC.
						if(tmpList.size()==0 && arrlst.get(i).getParentDevice() instanceof sim.vo.Router){
							sim.vo.Router connectedRouter = Validate.getConnectedRouter(activePc);
							if(connectedRouter.getHostname().equalsIgnoreCase(arrlst.get(i).getParentDevice().getHostname()))
								tmpList.add(activePc.getPorts("00"));
						}
						if(tmpList.size()!=0 && tmpList.get(0).getParentDevice()==activePc){
							if(arrlst.get(i).getParentDevice() instanceof Switch)
							{
								// The first row separates columns with double tabs; later rows use
								// single tabs.
								if(nInterfaceLoop==1)
								{
									activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+x+"ms"+"\t\t"+y+"ms"+"\t\t"+z+"ms"+
											"\t\t"+((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIp() + tb);
								}
								else
								{
									activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+x+"ms"+"\t"+y+"ms"+"\t"+z+"ms"+
											"\t"+((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIp() + tb);
								}
							}
							else if(nInterfaceLoop==1)
							{
								activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+x+"ms"+"\t\t"+y+"ms"+"\t\t"+z+"ms"+
										"\t\t"+arrlst.get(i).getIp() + tb);
							}
							else if(Validate.isValidIPV6Address(command[2]) == 2 && arrlst.get(i).getParentDevice() instanceof sim.vo.Router){
								col1.add(Integer.toString(nInterfaceLoop));
								col2.add(x+"ms");
								col3.add(y+"ms");
								col4.add(z+"ms");
								// Takes the address of the hop at i, and requires an IPv6 entry
								// there. IPv6 rows are held back
								// so the columns can be aligned.
								col5.add(Validate.getCompleteIPV6Address(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()));
							}
							else
							{
								activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+x+"ms"+"\t"+y+"ms"+"\t"+z+"ms"+
										"\t"+arrlst.get(i).getIp() + tb);
							}
							// This branch increases only the hop number; the times are not
							// increased.
							nInterfaceLoop++;
						}
					}
					else 
					{
						// The final hop of a reached trace prints the target itself, or queues an
						// IPv6 row for it. With GLBP this branch is skipped, and the device's own
						// address is printed by the branches below.
						if(i==0 && !png.isGlbp){
							if(Validate.isValidIPV6Address(command[2]) == 2){
								col1.add(Integer.toString(nInterfaceLoop));
								col2.add(x+"ms");
								col3.add(y+"ms");
								col4.add(z+"ms");
								col5.add(Validate.getCompleteIPV6Address(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()));
							}else{
								activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+x+"ms"+"\t"+y+"ms"+"\t"+z+"ms"+
										"\t"+command[2] + tb);
							}
						}
						else if(arrlst.get(i).getParentDevice() instanceof Switch)
						{
							if(nInterfaceLoop==1)
							{
								activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+x+"ms"+"\t\t"+y+"ms"+"\t\t"+z+"ms"+
										"\t\t"+((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIp() + tb);
							}
							else
							{
								activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+x+"ms"+"\t"+y+"ms"+"\t"+z+"ms"+
										"\t"+((Switch)arrlst.get(i).getParentDevice()).getPorts("v1").getIp() + tb);
							}
						}
						else if(nInterfaceLoop==1)
						{
							if(Validate.isValidIPV6Address(command[2]) == 2){
								col1.add(Integer.toString(nInterfaceLoop));
								col2.add(x+"ms");
								col3.add(y+"ms");
								col4.add(z+"ms");
								col5.add(Validate.getCompleteIPV6Address(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()));
							}else{
							activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+x+"ms"+"\t\t"+y+"ms"+"\t\t"+z+"ms"+
									"\t\t"+arrlst.get(i).getIp() + tb);
							}
						}
						else if((Validate.isValidIPV6Address(command[2]) == 2) && (arrlst.get(i).getParentDevice() instanceof sim.vo.Router)){
							col1.add(Integer.toString(nInterfaceLoop));
							col2.add(x+"ms");
							col3.add(y+"ms");
							col4.add(z+"ms");
							col5.add(Validate.getCompleteIPV6Address(arrlst.get(i).getIpv6Info().getIpv6AddressList().get(0).getIpv6Address()));
						}else
						{
							activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+x+"ms"+"\t"+y+"ms"+"\t"+z+"ms"+
									"\t"+arrlst.get(i).getIp() + tb);
						}
						// The times are increased only after a printed hop on the reached path,
						// which keeps them cumulative.
						x = x+5+(int)(Math.random( )*5);
						y = y+5+(int)(Math.random( )*5);
						z = z+5+(int)(Math.random( )*5);
						nInterfaceLoop++;
					}
				}
				previousDevice=arrlst.get(i).getParentDevice();
				hoplabel++;
			}
			// IPv6 rows are printed together after TabUtils pads each column, so the columns line
			// up. The last row gets no trailing newline.
			if(Validate.isValidIPV6Address(command[2]) == 2){
				TabUtils.addWhiteSpaces(col1);
				TabUtils.addWhiteSpaces(col2);
				TabUtils.addWhiteSpaces(col3);
				TabUtils.addWhiteSpaces(col4);
				TabUtils.addWhiteSpaces(col5);
				StringBuffer tracertOp = new StringBuffer();
				for(int k=0;k<col1.size();k++){
					if(k == col1.size()-1){
						tracertOp.append(col1.get(k)+"\t"+col2.get(k)+"\t"+col3.get(k)+"\t"+col4.get(k) + "\t" + col5.get(k));
					}else{
						tracertOp.append(col1.get(k)+"\t"+col2.get(k)+"\t"+col3.get(k)+"\t"+col4.get(k) + "\t" + col5.get(k) + "\n");
					}
				}

				activePc.getCliDesign().createPrompt(tracertOp.toString());
				// A single queued IPv6 row that is not the target is followed by three timed-out
				// rows, numbered from the next hop.
				if(blPinged && col1.size()==1 && !col5.get(0).trim().equalsIgnoreCase(Validate.getCompleteIPV6Address(command[2]))){

					activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
							"\t\t"+"Request timed out." );

					activePc.getCliDesign().createPrompt(" "+(nInterfaceLoop+1)+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
							"\t\t"+"Request timed out." );

					activePc.getCliDesign().createPrompt(" "+(nInterfaceLoop+2)+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
							"\t\t"+"Request timed out." );

				}

			}



			// If the target is unreached, each branch below prints three timed-out rows numbered
			// nInterfaceLoop to nInterfaceLoop+2 and then "Trace complete."
			if(blPinged)
			{
				activePc.getCliDesign().createPrompt("\nTrace complete.");
			}

			else if(png.blGatewayFound && !png.blNetworkFound)
			{
				// These checks compare the PC's IPv4 network, and then its first IPv6 network,
				// with the target's network under the PC's own mask.
				if(activePc.getPorts("00").getIp().equals("") || !(Validate.getNetwork(activePc.getPorts("00").getIp(),
						activePc.getPorts("00").getSubnet())).equals(Validate.getNetwork(command[2], activePc.getPorts("00").getSubnet())))
				{
					if((activePc.getPorts("00").getIpv6Info() == null) || (activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Address().equals(""))
							|| !(Validate.getIpv6Network(activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Address(),
									String.valueOf(activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask()))).equals(Validate.getIpv6Network(command[2], String.valueOf(activePc.getPorts("00").getIpv6Info().getIpv6AddressList().get(0).getIpv6Mask())))){
						activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
								"\t\t"+"Request timed out." );

						activePc.getCliDesign().createPrompt(" "+(nInterfaceLoop+1)+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
								"\t\t"+"Request timed out." );

						activePc.getCliDesign().createPrompt(" "+(nInterfaceLoop+2)+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
								"\t\t"+"Request timed out.\nTrace complete." );
					}
					else{
						activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
								"\t\t"+"Request timed out." );

						activePc.getCliDesign().createPrompt(" "+(nInterfaceLoop+1)+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
								"\t\t"+"Request timed out." );

						activePc.getCliDesign().createPrompt(" "+(nInterfaceLoop+2)+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
								"\t\t"+"Request timed out.\nTrace complete." );
					}
				}
				else
				{
					activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
							"\t\t"+"Request timed out." );

					activePc.getCliDesign().createPrompt(" "+(nInterfaceLoop+1)+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
							"\t\t"+"Request timed out." );

					activePc.getCliDesign().createPrompt(" "+(nInterfaceLoop+2)+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
							"\t\t"+"Request timed out.\nTrace complete." );
				}
			}

			else 
			{
				activePc.getCliDesign().createPrompt(" "+nInterfaceLoop+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
						"\t\t"+"Request timed out." );

				activePc.getCliDesign().createPrompt(" "+(nInterfaceLoop+1)+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
						"\t\t"+"Request timed out." );

				activePc.getCliDesign().createPrompt(" "+(nInterfaceLoop+2)+"\t\t"+"*"+"\t\t"+"*"+"\t\t"+"*"+
						"\t\t"+"Request timed out.\nTrace complete." );
			}
			activePc.getCliDesign().createPrompt(disp.toString());
			return;

		}
	}
}
