/*
 * Simulates a router's PPP authentication debug command, printing CHAP trace text through the
 * router's CLI prompt. When the typed command has four tokens and the last is authentication, each
 * port of the active router is passed to debugPPP. The constructor runs this check, so creating
 * the command is what executes it. For each port with a connected peer, debugPPP increments one of
 * two counters, depending on which end carries the PPP flag, and those counts become the id
 * numbers shown in the trace. It then compares both ends' encapsulation and authentication
 * settings, and the user table entries each router holds for this router's hostname, to choose
 * which trace to print, if any.
 */
package sim.command.debug;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.logging.Logger;

import sim.command.AncestorCommand;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Router;
import sim.vo.UserTableVO;

public class Ppp extends AncestorCommand implements Serializable 
{
	/**
	 * Count of traced ports whose local interface carries the PPP flag; shown as the CHAP id when
	 * the trace is written for the local side.
	 */
	private int nLCnt = 0;
	/**
	 * Count of traced ports where only the connected interface carries the PPP flag; shown as the
	 * CHAP id when the trace is written for the peer side.
	 */
	private int nCCnt = 0;
	private static final Logger LOGGER = Logger.getLogger(Ppp.class.getName());
	
	
	/******************************************************************************
	 * PURPOSE : public constructor 
	 *  		 
	 * PARAMETER : Device
	 ******************************************************************************/
	
	public Ppp(Device activeDevice) 
	{
		// Must be set before validate runs, because validate and debugPPP read the device from
		// this field.
		mudActiveDevice = activeDevice;
		validate();
	}
	
	
	/******************************************************************************
	  * PURPOSE : Validate
	  * PARAMETER : -
	  ******************************************************************************/
	 private void validate() 
	{
	  // Any device that is not a Router is ignored, so the command produces no output for it.
	  if (mudActiveDevice instanceof Router)
	  {
		Router activeRouter =(Router) mudActiveDevice;
        String [] command = activeRouter.getCommand();
        // Only a command of exactly four tokens whose last token is authentication, in any letter
        // case, starts the trace; any other length or last word does nothing.
        if(command.length == 4 && command[3].equalsIgnoreCase("authentication"))
        {
        	HashMap <String,InterfaceVO> ports =activeRouter.getPorts();
			String mstrInterface=null;
			ports = activeRouter.getPorts();
	        // HashMap iteration order is unspecified, so the order in which ports are traced, and
	        // the counter value each one receives, follows the map and not the port names.
	        Iterator <String> iterate  = ports.keySet().iterator();
	        while (iterate.hasNext())
	        {
	        	String key = iterate.next();
	        	InterfaceVO interfaceVo = ports.get(key);
	        	mstrInterface = null; 
	            if (key.charAt(0)=='s')
			    mstrInterface="serial"+key.substring(1,key.length());
			    else if (key.charAt(0)=='f')
			    mstrInterface="fastEathernet"+key.substring(1,key.length());
			    else if (key.charAt(0)=='l')
			    mstrInterface="loopback"+key.substring(1,key.length());
	            
	          	// Every port goes through debugPPP in turn, and the counters on this instance keep
	          	// growing across ports within one run.
	          	debugPPP(interfaceVo);
	        }
		}
	  	}
	 }
	 /**
	  * Assumes the active device is a Router, because it casts without checking. validate only
	  * calls it under that condition.
	  */
	 public void debugPPP(InterfaceVO mudinterfacevo)
	 {
	   Router activeRouter =(Router) mudActiveDevice;
	   if(mudinterfacevo!= null)
	   {
		InterfaceVO mudConnectedInterfaceVO = mudinterfacevo.getConnectedInterface();
		// A port with no connected peer returns here, before any counter changes or any output is
		// written.
		if(mudConnectedInterfaceVO == null)
		{
			return;
		}
		LOGGER.info("mudinterfacevo.getMstrDataLinkProtocol() = "+mudinterfacevo.getMstrDataLinkProtocol());
		LOGGER.info("mudinterfacevo.getMstrPPPAuthentication() = "+mudinterfacevo.getMstrPPPAuthentication());
		
		LOGGER.info("mudConnectedInterfaceVO.getMstrDataLinkProtocol() = "+mudConnectedInterfaceVO.getMstrDataLinkProtocol());
		LOGGER.info("mudConnectedInterfaceVO.getMstrPPPAuthentication() = "+mudConnectedInterfaceVO.getMstrPPPAuthentication());
		
		LOGGER.info("mudConnectedInterfaceVO.getAccessVlan() = "+mudConnectedInterfaceVO.getAccessVlan());
		LOGGER.info("mudinterfacevo.getAccessVlan() = "+mudinterfacevo.getAccessVlan());
		
		// The local flag is checked first, and only one counter moves per port. For example, if
		// the first port is flagged locally, nLCnt becomes 1; if the next port is flagged only at
		// the peer, nCCnt becomes 1.
		if(mudinterfacevo.isBflagppp())
   		{
	   	  nLCnt ++;
	      setNLCnt(nLCnt);
 		}
 		else if(mudConnectedInterfaceVO.isBflagppp())
 		{
 		 nCCnt ++;
 		 setNCCnt(nCCnt);
 		}
		
		// When the local side is not set to ppp encapsulation but has chap authentication, only
		// the notice that debugging is on is printed, and the peer's settings are not examined.
		if(!mudinterfacevo.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")
		&& mudinterfacevo.getMstrPPPAuthentication().equalsIgnoreCase("chap"))
		{
	   	 ((Router) mudActiveDevice).getCliDesign().createPrompt("PPP authentication debugging is on");
		}
		else if(mudConnectedInterfaceVO.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")
	 	&& mudConnectedInterfaceVO.getMstrPPPAuthentication().equalsIgnoreCase("chap")) 
	 	{
	 		// Reached when the first test fails and the peer is set to ppp with chap. The
	 		// timestamp prefix is built once so every line in this trace carries the same time.
	 		StringBuffer display=new StringBuffer();
	 		String logDate = "*" + mudActiveDevice.getLogFormattedDate() + ": ";
	 		boolean bFag=false;
	 		StringBuffer strOneDevice = new StringBuffer();
			// The challenge trace is printed only when the local side has neither ppp
			// encapsulation nor chap authentication.
			if(!mudinterfacevo.getMstrDataLinkProtocol().equalsIgnoreCase("ppp")
			&& !mudinterfacevo.getMstrPPPAuthentication().equalsIgnoreCase("chap"))
			{
				// The peer's flag is tested before the local one, so the trace names the peer
				// interface and uses the peer counter whenever the peer is flagged.
				if(mudConnectedInterfaceVO.isBflagppp())
				{
		  		display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: No authorization without authentication"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+" CHAP: I CHALLENGE id"+" " +getNCCnt()+"\n");
				display.append(mudinterfacevo.getConnectedInterface().getMstrName()+" "+"-"+mudActiveDevice.getHostname());
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"CHAP: Unable to authenticate for peer");
			  	(( Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
			 	}
				else if(mudinterfacevo.isBflagppp())
				{
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+" "+"PPP: Authorization required"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+" "+"PPP: No authorization without authentication"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName() +" "+" CHAP: I CHALLENGE id"+" "+getNLCnt()+"\n");
				display.append(mudinterfacevo.getConnectedInterface().getMstrName()+" "+"-"+mudActiveDevice.getHostname());
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+" "+"PPP: Authorization required"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+" "+"CHAP: Unable to authenticate for peer");
				(( Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
			 	}
			}
		}
		// Reads this router's own user table entry, keyed by its hostname lowercased with the
		// English locale, and logs the user name found.
		HashMap <String,UserTableVO> hmUserTableActive = activeRouter.getUserTable();
			
		String mstrConnectedHost=mudActiveDevice.getHostname();
		UserTableVO mudActiveUserTableVO;
		String mstrActivePassword="";
		String mstrActiveUserName="";
		String mstrConnPassword="";
		String mstrConnUserName="";
		mudActiveUserTableVO = hmUserTableActive.get(mstrConnectedHost.toLowerCase(Locale.ENGLISH));
		if(mudActiveUserTableVO != null) {
			mstrActivePassword = mudActiveUserTableVO.getMstrPassword();
			mstrActiveUserName = mudActiveUserTableVO.getMstrUsername();
			
			LOGGER.info("mstrActiveUserName = "+mstrActiveUserName);
		}
	  }
	  // From here on the code dereferences the interface and its connected peer, so it expects a
	  // non-null interface that has a peer.
	  UserTableVO mudActiveUserTableVO;
	  UserTableVO mudConnUserTableVO;
	  // The peer credentials come from the user table of the router at the far end of the link; a
	  // peer that is not a router has none.
	  HashMap <String,UserTableVO> hmUserTableConn = mudinterfacevo.getConnectedInterface().getParentDevice() instanceof Router ? ((Router) mudinterfacevo.getConnectedInterface().getParentDevice()).getUserTable() : new HashMap<String,UserTableVO>();
	  HashMap <String,UserTableVO> hmUserTableActive = activeRouter.getUserTable();
	  String mstrConnectedHost=mudActiveDevice.getHostname();
	  String mstrActivePassword="";
	  String mstrActiveUserName="";
	  String mstrConnPassword="";
	  String mstrConnUserName="";
	  // The local credentials are this router's entry for its own lowercased hostname. If there is
	  // no such entry, the whole block is skipped and no credential trace is printed.
	  mudActiveUserTableVO = hmUserTableActive.get(mstrConnectedHost.toLowerCase(Locale.ENGLISH));
	  if(mudActiveUserTableVO != null) 
	  {
			mstrActivePassword = mudActiveUserTableVO.getMstrPassword();
			mstrActiveUserName = mudActiveUserTableVO.getMstrUsername();
			// The peer credentials are read from the peer's table, keyed by this router's lowercased
			// hostname. If no entry is found, they stay empty.
			mudConnUserTableVO = hmUserTableConn.get(mudActiveDevice.getHostname().toLowerCase(Locale.ENGLISH));
			if(mudConnUserTableVO != null)
			{
				mstrConnPassword = mudConnUserTableVO.getMstrPassword();
				mstrConnUserName = mudConnUserTableVO.getMstrUsername();
			}
			StringBuffer display=new StringBuffer();
			String logDate = "*" + mudActiveDevice.getLogFormattedDate() + ": ";
			String strchChllng = null;
			InterfaceVO mudConnectedInterfaceVO = mudinterfacevo.getConnectedInterface();
			// User names are compared ignoring case, so R1 and r1 count as equal. If the peer has
			// no entry for this router, its user name stays empty and differs from any non-empty
			// local name, which prints the three-line challenge trace.
			if(!mstrActiveUserName.equalsIgnoreCase(mstrConnUserName))
			{
				// The peer side is checked first, and its counter supplies the id. If neither end
				// is flagged, display stays empty and nothing is prompted.
				if(mudConnectedInterfaceVO.isBflagppp()){
				

				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"CHAP:" +" "+ "I"+" " +"CHALLENGE / RESPONSE " +"id "+getNCCnt()+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"len 23 from" + "I "+ "-" +mudActiveDevice.getHostname()+"\n");
				(( Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
				}
				else if(mudinterfacevo.isBflagppp()){

				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+ "CHAP:" +" "+ "I"+" " +"CHALLENGE / RESPONSE "+"id "+getNLCnt()+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+"len 23 from" + "I "+ "-" +mudActiveDevice.getHostname()+"\n");
				(( Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
				}
			}
			else if(mstrActiveUserName.equalsIgnoreCase(mstrConnUserName) && !mstrActivePassword.equalsIgnoreCase(mstrConnPassword))
			{
				// The failure trace appears only when the peer has a non-empty stored password.
				// For example, a local password cisco against an empty peer password reaches this
				// branch, but nothing is printed. When both user names and passwords match, no
				// branch runs and no output is written.
				if((mudConnUserTableVO.getMstrPassword()).length() > 0)
				{
					// Builds a five-line trace of challenge, failure and inability to
					// authenticate, naming whichever flagged interface is found first, with the
					// peer checked before the local side.
					if(mudConnectedInterfaceVO.isBflagppp()){
					display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
					display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"CHAP:" +" "+ "I"+" " +"CHALLENGE / RESPONSE " +"id "+getNCCnt()+"\n");
					display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"len 23 from" + "I "+ "-" +mudActiveDevice.getHostname()+"\n");
					display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"CHAP: I FAILURE id"+getNCCnt()+"len 25 msg is Authentication failed"+"\n");
					display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+" CHAP: Unable to authenticate for peer");
					(( Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
					}
					else if(mudinterfacevo.isBflagppp()){

					display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
					display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+"CHAP:" +" "+ "I"+" " +"CHALLENGE / RESPONSE " +"id "+getNLCnt()+"\n");
					display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+"len 23 from" + "I "+ "-" +mudActiveDevice.getHostname()+"\n");
					display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"CHAP: I FAILURE id"+getNCCnt()+"len 25 msg is Authentication failed"+"\n");
					display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+" CHAP: Unable to authenticate for peer");
					(( Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
					}
				}
			}
			else if(!mstrActiveUserName.equalsIgnoreCase(mstrConnUserName) && !mstrActivePassword.equalsIgnoreCase(mstrConnPassword))
			{
				if(mudConnectedInterfaceVO.isBflagppp()){
			 
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"CHAP:" +" "+ "I"+" " +"CHALLENGE / RESPONSE " +"id "+getNCCnt()+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Sent CHAP LOGIN Request"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+" PPP: Received LOGIN Response PASS"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Sent LCP AUTHOR Request"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+" PPP: Sent IPCP AUTHOR Request"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+ " CHAP: I SUCCESS id" +nCCnt+" "+"len 4"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"LCP: Received AAA AUTHOR Response PASS"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"IPCP: Received AAA AUTHOR Response PASS"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+" O SUCCESS id"+nCCnt+" "+"len 4"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Sent CDPCP AUTHOR Request"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+" CDPCP: Received AAA AUTHOR Response PASS"+"\n");
				display.append(logDate + mudConnectedInterfaceVO.getLocalInterfaceFullName()+"PPP: Sent IPCP AUTHOR Request"+"\n");
				(( Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
				}
				else if(mudinterfacevo.isBflagppp()){

				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+"PPP: Authorization required"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+"CHAP:" +" "+ "I"+" " +"CHALLENGE / RESPONSE " +"id "+getNCCnt()+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+ "PPP: Sent CHAP LOGIN Request"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+" PPP: Received LOGIN Response PASS"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+"PPP: Sent LCP AUTHOR Request"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+" PPP: Sent IPCP AUTHOR Request"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+" CHAP: I SUCCESS id"+nCCnt+" "+"len 4"+"\n" );
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+"LCP: Received AAA AUTHOR Response PASS"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+"IPCP: Received AAA AUTHOR Response PASS"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+" O SUCCESS id"+nCCnt+" "+"len 4"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+"PPP: Sent CDPCP AUTHOR Request"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+" CDPCP: Received AAA AUTHOR Response PASS"+"\n");
				display.append(logDate + mudinterfacevo.getLocalInterfaceFullName()+"PPP: Sent IPCP AUTHOR Request"+"\n");
				
				(( Router) mudActiveDevice).getCliDesign().createPrompt(display.toString());
				}
			}
		 }
	   }
	  /**
	   * Read when building peer-side trace lines, so the id shown reflects how many peer-flagged
	   * ports were traced earlier in this run.
	   */
	  public int getNCCnt() {
		return nCCnt;
	}

	/**
	 * Lets debugPPP store the incremented peer count after it changes.
	 */
	public void setNCCnt(int cnt) {
		nCCnt = cnt;
	}
	/**
	 * Read when building local-side trace lines, as the id for the challenge.
	 */
	public int getNLCnt() {
		return nLCnt;
	}

	/**
	 * Lets debugPPP store the incremented local count after it changes.
	 */
	public void setNLCnt(int cnt) {
		nLCnt = cnt;
	}
		
}
