/*
 * Prints the show protocols output for a router: each interface's status, line protocol and
 * address with mask, including sub-interfaces. It runs only when the first command token is "-".
 * With three tokens it lists global routing and then every port followed by its sub-interfaces.
 * Otherwise it needs five tokens naming one interface, with a dotted id selecting a sub-interface.
 * Ports come from the router's port map, keyed by type letter plus id, and each port's
 * sub-interfaces from its own map, keyed by the part after the dot.
 */
package sim.command.show;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Router;

/**
 * This class implements the functionality of 'show protocols' command.
 */
public class Protocols extends AncestorCommand implements Serializable {

	public Protocols(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();

	}

	/**
	 * This function process the incoming request as per the supplied values
	 */
	private void validate() {
		
		String[] mstrArrComm = mudActiveDevice.getCommand();
		
		if (mudActiveDevice instanceof Router) {
			
			Router activeRouter = (Router)mudActiveDevice;
			String mstrPrefix= "";
			String mstrKey = "";
			InterfaceVO mudInterfaceVO = null;
			InterfaceVO subInterfaceVO = null;
			boolean bFlag = false;
			boolean bFlagInter = false;
			
			String strPrompt = "";

			// A first token other than "-", or a device that is not a router, produces no output.
			if(mstrArrComm[0].equalsIgnoreCase("-")){
				if(mstrArrComm.length == 3){
					
					StringBuffer strBuffer = new StringBuffer();
					
					HashMap<String, InterfaceVO> hmPorts = activeRouter.getPorts();
					Iterator<String> iterator = hmPorts.keySet().iterator();
					strBuffer.append("Global values:\n  Internet Protocol routing is enabled\n");
					while (iterator.hasNext()){
						String intKey = (String) iterator.next();
						mudInterfaceVO = (InterfaceVO) hmPorts.get(intKey);
						// The formatted mask is appended directly after the IP on the address
						// line.
						mstrPrefix = mudInterfaceVO.getFormattedMask();
						strBuffer.append(mudInterfaceVO.getLocalInterfaceFullName()+" "+ "is " + mudInterfaceVO.getStatus() + ", line protocol is " + mudInterfaceVO.getProtocolStatus()+"\n");
						// The address line appears only when the IP is non-null and non-empty.
						if(mudInterfaceVO.getIp()!=null &&  !mudInterfaceVO.getIp().equals(""))
							strBuffer.append("  Internet address is "+mudInterfaceVO.getIp()+mstrPrefix+"\n");
						
						// Sub-interfaces are listed right after their parent, in map iteration
						// order.
						HashMap<String, InterfaceVO> subInfMap = mudInterfaceVO.getSubInfMap();
						Iterator<String> subIterator = subInfMap.keySet().iterator();
						while (subIterator.hasNext()){
							String subKey = (String) subIterator.next();
							subInterfaceVO = (InterfaceVO)subInfMap.get(subKey);
							mstrPrefix = subInterfaceVO.getFormattedMask();
							strBuffer.append(subInterfaceVO.getLocalInterfaceFullName()+" "+ "is " + subInterfaceVO.getStatus() + ", line protocol is " + subInterfaceVO.getProtocolStatus()+"\n");
							if(subInterfaceVO.getIp() != null &&  !subInterfaceVO.getIp().equals(""))
								strBuffer.append("  Internet address is "+subInterfaceVO.getIp()+mstrPrefix+"\n");
						}
						
					}
					activeRouter.getCliDesign().createPrompt(strBuffer.toString());
				}else{					
					// A four-token command cannot name an interface, so it reports an incomplete
					// command.
					if (mstrArrComm.length < 5) {
						activeRouter.getCliDesign().createPrompt("% Incomplete command.");
						return;
					}
					// Type letter plus id, e.g. "Serial" and "0/0.1" give "S0/0.1".
					mstrKey = mstrArrComm[3].charAt(0)+""+mstrArrComm[4];
					HashMap<String, InterfaceVO> hmPorts = activeRouter.getPorts();
					// Exactly one dot means a sub-interface: for "S0/0.1" the parent is looked up
					// as "S0/0", and its sub map is searched for "1", ignoring case. Ids with no
					// dot, or more than one, are looked up whole.
					if(mstrArrComm[4].split("\\.").length == 2){
						mudInterfaceVO = hmPorts.get(mstrKey.split("\\.")[0]);
						if (mudInterfaceVO != null) {
							HashMap<String, InterfaceVO> subInfMap = mudInterfaceVO.getSubInfMap();
							Iterator<String> subIterator = subInfMap.keySet().iterator();
							while (subIterator.hasNext()){
								String subKey = (String) subIterator.next();
								// The loop does not break, so if several keys match ignoring case,
								// the last one seen is kept.
								if(mstrKey.split("\\.")[1].equalsIgnoreCase(subKey)){
									subInterfaceVO = (InterfaceVO)subInfMap.get(subKey);
									bFlag = true;
								}
							}
						}
					}else{						
						bFlagInter = true;
						mudInterfaceVO = hmPorts.get(mstrKey);
					}
					// A missing parent or plain interface is reported as an invalid interface
					// type.
					if (mudInterfaceVO == null) {
						activeRouter.getCliDesign().createPrompt("Invalid interface type- " + mstrArrComm[3] + " " + mstrArrComm[4]);
						return;
					} else if (subInterfaceVO != null){
						mstrPrefix = subInterfaceVO.getFormattedMask();
						// The name echoes the typed tokens joined without a space, e.g.
						// "Serial0/0.1", rather than the full local name used by the list form.
						strPrompt = mstrArrComm[3] + mstrArrComm[4] +" "+ "is " + subInterfaceVO.getStatus() + ", line protocol is " + subInterfaceVO.getProtocolStatus();
						if(subInterfaceVO.getIp() != null &&  !subInterfaceVO.getIp().equals(""))
							strPrompt += "\n  Internet address is "+subInterfaceVO.getIp()+mstrPrefix;
						
						activeRouter.getCliDesign().createPrompt(strPrompt);
						return;
					} else if(bFlagInter){
						mstrPrefix = mudInterfaceVO.getFormattedMask();
						strPrompt = mstrArrComm[3] + mstrArrComm[4] +" "+ "is " + mudInterfaceVO.getStatus() + ", line protocol is " + mudInterfaceVO.getProtocolStatus();
						if(mudInterfaceVO.getIp()!=null &&  !mudInterfaceVO.getIp().equals(""))
							strPrompt += "\n  Internet address is "+mudInterfaceVO.getIp()+mstrPrefix;
						activeRouter.getCliDesign().createPrompt(strPrompt);
						
						HashMap<String, InterfaceVO> subInfMap = mudInterfaceVO.getSubInfMap();
						Iterator<String> subIterator = subInfMap.keySet().iterator();
						while (subIterator.hasNext()){
							String subKey = (String) subIterator.next();
							InterfaceVO subInterfaceVo = (InterfaceVO)subInfMap.get(subKey);
							if(subInterfaceVo != null){
								mstrPrefix = subInterfaceVo.getFormattedMask();
								strPrompt = mstrArrComm[3] + mstrArrComm[4] +"."+subKey +" "+ "is " + subInterfaceVo.getStatus() + ", line protocol is " + subInterfaceVo.getProtocolStatus();
								if(subInterfaceVo.getIp()!=null &&  !subInterfaceVo.getIp().equals(""))
									strPrompt += "\n  Internet address is "+subInterfaceVo.getIp()+mstrPrefix;
								activeRouter.getCliDesign().createPrompt(strPrompt);
							}
						}
						return;
					} else{
						activeRouter.getCliDesign().createPrompt("Invalid interface type- " + mstrArrComm[3] + " " + mstrArrComm[4]);
						return;
					}
				}			
			}
		}
	}

}
