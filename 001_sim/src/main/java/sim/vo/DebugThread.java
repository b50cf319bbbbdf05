/*
 * Runs an endless background loop that, every two seconds, walks the ports of one router and
 * writes simulated PPP and CHAP debug lines to the consoles of that router and of the router at
 * the far end of each link. A port is examined only if its interface is "Up" and its connected
 * interface belongs to another Router. The lines printed depend on several checks: protocol
 * status, the local interface's shut/no-shut flag, whether each router's user table holds the
 * other's hostname with an equal password, and whether both ends use "ppp" with authentication
 * set. A successful handshake sequence is printed or one of three failure sequences is chosen. Two
 * counters kept across passes supply the CHAP id numbers, and the local interface's shut/no-shut
 * flag is flipped so that a success sequence prints once, while a failure sequence repeats on each
 * pass until the configuration changes.
 */
package sim.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

/**
 *  DebugThread- Generates the Periodic Debug Prints 
 */
public class DebugThread extends Thread implements Serializable{

	/**
	 * Used only to report an interrupted sleep in run().
	 */
	private static final Logger LOGGER = Logger.getLogger(DebugThread.class.getName());
	/**
	 * Router whose ports are scanned and whose console receives the "O" side of each exchange; set
	 * once by the constructor.
	 */
	Router activeRouter = null;
	/**
	 * CHAP id printed on the local side and on the success lines; starts at 1, advances after each
	 * success sequence and after each failure pass where the local interface is ppp with
	 * authentication set, and is reset to 0 before it can reach Integer.MAX_VALUE.
	 */
	int nFailCount = 1;
	/**
	 * Separate id used for responses and failures in the failure sequences; it advances only on
	 * failure passes where the connected interface is ppp with authentication set.
	 */
	int nFailCountConnected = 1;
	/**
	 * blHostname, blEncapsulation and blConnevtedDown are set back to true after each success
	 * sequence.
	 */
	boolean blHostname = true;
	boolean blEncapsulation = true;
	boolean blPass = true;
	boolean blConnevtedDown = true;

	/**
	 * Only stores the router; no scanning happens until the thread is started.
	 */
	public DebugThread(Router activeRouter){
		this.activeRouter = activeRouter;
	}
	
	@Override
	public void run() {

		// The loop has no exit condition, and the catch sits inside it, so an interrupt during the
		// sleep is logged and scanning resumes.
		while (true) {
			try {
				// The pause comes before each scan, so the first output appears about two seconds
				// after start and a failing link repeats its lines at that interval.
				Thread.sleep(2000l);
				// Reused for every port in the pass; both are reassigned for each key before use.
				InterfaceVO udInterface = null;
				InterfaceVO udConnectedInterface = null;

				// Iterates the keys and looks each one up again through getPorts(), so every value
				// read here comes from the router's port map at the time of the pass.
				for (Iterator<String> portIter = activeRouter.getPorts().keySet()
						.iterator(); portIter.hasNext();) {
					String mstrKey = portIter.next();
					// Reset per port so that a port with no router on its far side leaves this
					// null and is skipped by the check below.
					Router udConnectedRouter = null;
					udInterface = activeRouter.getPorts().get(mstrKey);
					udConnectedInterface = udInterface.getConnectedInterface();
					// An unconnected interface, or one whose peer device is not a Router, leaves
					// the peer null.
					if(udConnectedInterface != null && udConnectedInterface.getParentDevice() instanceof Router) {
						udConnectedRouter = (Router) udConnectedInterface.getParentDevice();
					}
					// Looked up below with the peer's hostname as key; each entry's password is
					// compared with the peer's entry for this router.
					HashMap<String, UserTableVO> udUserTlb = activeRouter.getUserTable();
					// Only ports that are "Up" (case-insensitive) on the local side and face a
					// router go further; all other ports print nothing on this pass.
					if (udConnectedRouter != null && udInterface.getStatus().equalsIgnoreCase("Up")) {
						HashMap<String, UserTableVO> udConnectedUserTlb = udConnectedRouter.getUserTable();
							// Success needs every condition at once. Both protocol statuses must
							// be "Up" and the local shut/no-shut flag must be true. Both user
							// tables must exist and each must hold the other router's hostname
							// with equal passwords. The peer must use "ppp", and both interfaces
							// must have authentication set. The local data-link protocol is not
							// checked here.
							if (udInterface.getProtocolStatus().equalsIgnoreCase("Up")
									&& udConnectedInterface.getProtocolStatus().equalsIgnoreCase("Up")
									&& udInterface.isBlShutNoshut() && udUserTlb != null && udConnectedUserTlb != null
									&& udConnectedUserTlb.get(activeRouter.getHostname()) != null
									&& udUserTlb.get(udConnectedRouter.getHostname()) != null
									&& udConnectedUserTlb.get(activeRouter.getHostname()).getMstrPassword()
											.equals(udUserTlb.get(udConnectedRouter.getHostname()).getMstrPassword())
									&& udConnectedInterface.getMstrDataLinkProtocol().equals("ppp")
									&& udConnectedInterface.getMstrPPPAuthentication() != null
									&& udInterface.getMstrPPPAuthentication() != null) {
									// Keeps the id from overflowing; the check runs before the id
									// is printed, so the largest value shown is
									// Integer.MAX_VALUE-2.
									if (nFailCount >= Integer.MAX_VALUE-1) {
										nFailCount = 0;
									}
									// Each line checks its router's debug flag separately and
									// starts with "*", that router's log timestamp and the local
									// interface's short name.
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign()
												.restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
														+ ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
														+ "Using default call direction");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign()
										.restrictedCreatePrompt("*" + activeRouter.getLogFormattedDate()
																				+ ": " + udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
																				+ "Treating connection as a dedicated line");
									}
									if (activeRouter.isBlDebugOn()) {

										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
												+ "Session handle[5E000028] Session id[39]");
									}
									if (activeRouter.isBlDebugOn() ) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
												+ "Authorization required\n");

									}
									// Lines marked "I" go to the peer router's console and "O"
									// lines to the local one; the peer's lines still show the
									// local interface name and the local hostname.
									if (udConnectedRouter.isBlDebugOn()){
										udConnectedRouter.getCliDesign().restrictedCreatePrompt("*"
												+ udConnectedRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "I CHALLENGE id " + nFailCount + " len 23 from \"" + activeRouter.getHostname()
												+ "\"");
									}
									if (activeRouter.isBlDebugOn() ) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "O CHALLENGE id " + nFailCount + " len 23 from \"" + activeRouter.getHostname()
												+ "\"");
									}
									if (activeRouter.isBlDebugOn() ) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "Using hostname from unknown source");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "Using password from AAA");
									}
									if (udConnectedRouter.isBlDebugOn()){
										udConnectedRouter.getCliDesign().restrictedCreatePrompt("*"
												+ udConnectedRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "I RESPONSE id " + nFailCount + " len 23 from \"" + activeRouter.getHostname()
												+ "\"");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "O RESPONSE id " + nFailCount + " len 23 from \"" + activeRouter.getHostname()
												+ "\"\n");
									}
									if (activeRouter.isBlDebugOn() ) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
												+ "Sent CHAP LOGIN Request");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
												+ "Received LOGIN Response PASS");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
												+ "Sent LCP AUTHOR Request");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
												+ "Sent IPCP AUTHOR Request");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " LCP: "
												+ "Received AAA AUTHOR Response PASS");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " IPCP: "
												+ "Received AAA AUTHOR Response PASS");
									}
									
									if (activeRouter.isBlDebugOn() ) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "O SUCCESS id " + nFailCount + " len 4");
									}
									if (udConnectedRouter.isBlDebugOn()){
										udConnectedRouter.getCliDesign().restrictedCreatePrompt("*"
												+ udConnectedRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "I SUCCESS id " + nFailCount + " len 4");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
												+ "Sent CDPCP AUTHOR Request");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
												+ "Sent IPCP AUTHOR Request");
									}		
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CDPCP: "
												+ "Received AAA AUTHOR Response PASS");
									}
									// Advancing after the sequence means the next success on any
									// port of this router shows the next id, for example 1 on the
									// first handshake and 2 on the second.
									nFailCount++;
									blEncapsulation = true;
									blHostname = true;
									blConnevtedDown = true;
									
									
									// Clearing the flag makes the success check fail on later
									// passes, so the handshake prints once. If the configuration
									// still matches, later passes fall into the silent case below.
									udInterface.setBlShutNoshut(false);
							} else {
								
							// This condition is true when both tables exist, each holds the
							// other's hostname, the passwords are equal, and the peer uses ppp
							// with authentication set. In that case nothing is printed, even if a
							// protocol status is down or the local side has no authentication. The
							// repeated null tests inside the disjunctions can never decide the
							// result once the first two terms hold.
							if (udUserTlb != null && udConnectedUserTlb != null &&
									(udUserTlb == null || udConnectedUserTlb == null || udUserTlb.get(udConnectedRouter.getHostname()) != null) &&
									(udUserTlb == null || udConnectedUserTlb == null || udConnectedUserTlb.get(activeRouter.getHostname()) != null)
											&& (udUserTlb == null || udConnectedUserTlb == null ||
													udUserTlb.get(udConnectedRouter.getHostname()) == null ||														
													udUserTlb == null || udConnectedUserTlb == null || udConnectedUserTlb.get(activeRouter.getHostname()) == null ||
													udConnectedUserTlb.get(activeRouter.getHostname()).getMstrPassword()
													.equals(udUserTlb.get(udConnectedRouter.getHostname()).getMstrPassword()))
											&& udConnectedInterface.getMstrDataLinkProtocol().equals("ppp")
											&& udConnectedInterface.getMstrPPPAuthentication() != null) {
								// no authentication mismatch to report
							} else {
								// The same wrap as on the success path; nFailCountConnected has no
								// such reset.
								if (nFailCount >= Integer.MAX_VALUE-1) {
									nFailCount = 0;
								}
								// Case of the local side using ppp with no authentication while
								// the peer has it set. Since the silent case above ignores local
								// authentication, this prints only when a user table is missing,
								// an entry is absent or the passwords differ.
								if (udInterface.getMstrPPPAuthentication() == null
										&& udInterface.getMstrDataLinkProtocol().equals("ppp")
										&& udConnectedInterface.getMstrDataLinkProtocol().equals("ppp")
										&& udConnectedInterface.getMstrPPPAuthentication() != null) {
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
												+ "Authorization required");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
												+ "No authorization without authentication");
									}
									// The peer's challenge here uses nFailCountConnected, because
									// only the peer side has authentication set.
									if (udConnectedRouter.isBlDebugOn()){
										udConnectedRouter.getCliDesign().restrictedCreatePrompt("*"
												+ udConnectedRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "I CHALLENGE id " + nFailCountConnected + " len 23 from \"" + activeRouter.getHostname()
												+ "\"");
									}
									if (activeRouter.isBlDebugOn() ) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "Unable to authenticate for peer");
									}
								} else if (udInterface.getMstrDataLinkProtocol().equals("ppp")
										&& udInterface.getMstrPPPAuthentication() != null

										&& udConnectedInterface.getMstrDataLinkProtocol().equals("ppp")
										&& udConnectedInterface.getMstrPPPAuthentication() != null
										&& udUserTlb != null
										&& udConnectedUserTlb != null
										&& (udUserTlb.get(udConnectedRouter.getHostname()) == null ||
												udConnectedUserTlb.get(activeRouter.getHostname()) == null)) {
									// Case of both ends using ppp with authentication set and both
									// tables present, but at least one table lacking the other
									// router's hostname. The challenge lines carry nFailCount and
									// the response lines nFailCountConnected.
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
												+ "Authorization required");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "O CHALLENGE id " + nFailCount + " len 23 from \"" + activeRouter.getHostname()
												+ "\"");
									}
									if (udConnectedRouter.isBlDebugOn()){
										udConnectedRouter.getCliDesign().restrictedCreatePrompt("*"
												+ udConnectedRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "I CHALLENGE id " + nFailCount + " len 23 from \"" + activeRouter.getHostname()
												+ "\"");
									}
									if (activeRouter.isBlDebugOn() ) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "O RESPONSE id " + nFailCountConnected + " len 23 from \"" + activeRouter.getHostname()
												+ "\"");
									}
									if (udConnectedRouter.isBlDebugOn()){
										udConnectedRouter.getCliDesign().restrictedCreatePrompt("*"
												+ udConnectedRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "I RESPONSE id " + nFailCountConnected + " len 23 from \"" + activeRouter.getHostname()
												+ "\"");
									}
									if (activeRouter.isBlDebugOn() ) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "Unable to authenticate for peer");
									}
		
								} else if (udInterface.getMstrDataLinkProtocol().equals("ppp")
										&& udInterface.getMstrPPPAuthentication() != null
										&& udConnectedInterface.getMstrDataLinkProtocol().equals("ppp")
										&& udConnectedInterface.getMstrPPPAuthentication() != null
										&& udUserTlb != null
										&& udConnectedUserTlb != null
										&& udUserTlb.get(udConnectedRouter.getHostname()) != null
										&& udConnectedUserTlb.get(activeRouter.getHostname()) != null
										&& !udConnectedUserTlb.get(activeRouter.getHostname()).getMstrPassword()
														.equals(udUserTlb.get(udConnectedRouter.getHostname()).getMstrPassword())) {
									// Case of both tables holding each other's hostnames with
									// different passwords. It extends the previous sequence with
									// FAILURE lines: the local "O FAILURE" shows
									// nFailCountConnected and the peer's "I FAILURE" shows
									// nFailCount.
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " PPP: "
												+ "Authorization required");
									}
									if (activeRouter.isBlDebugOn()) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "O CHALLENGE id " + nFailCount + " len 23 from \"" + activeRouter.getHostname()
												+ "\"");
									}
									if (udConnectedRouter.isBlDebugOn()){
										udConnectedRouter.getCliDesign().restrictedCreatePrompt("*"
												+ udConnectedRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "I CHALLENGE id " + nFailCount + " len 23 from \"" + activeRouter.getHostname()
												+ "\"");
									}
									if (activeRouter.isBlDebugOn() ) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "O RESPONSE id " + nFailCountConnected + " len 23 from \"" + activeRouter.getHostname()
												+ "\"");
									}
									if (udConnectedRouter.isBlDebugOn()){
										udConnectedRouter.getCliDesign().restrictedCreatePrompt("*"
												+ udConnectedRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "I RESPONSE id " + nFailCountConnected + " len 23 from \"" + activeRouter.getHostname()
												+ "\"");
									}

									if (activeRouter.isBlDebugOn() ) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "O FAILURE id " + nFailCountConnected + " len 25 msg is "
												+ "\"Authentication failed \"");
									}
									if (udConnectedRouter.isBlDebugOn()){
										udConnectedRouter.getCliDesign().restrictedCreatePrompt("*"
												+ udConnectedRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "I FAILURE id " + nFailCount + " len 25 msg is "
												+ "\"Authentication failed \"");
									}
									if (activeRouter.isBlDebugOn() ) {
										activeRouter.getCliDesign().restrictedCreatePrompt("*"
												+ activeRouter.getLogFormattedDate() + ": "
												+ udInterface.getMstrLclIntrfcSmllNm() + " CHAP: "
												+ "Unable to authenticate for peer");
									}
	
								}
								// Each counter advances only for the side that is configured for
								// authenticated ppp. For example, if the local side has no
								// authentication and the peer does, nFailCount stays put while
								// nFailCountConnected goes from 1 to 2, so the peer's next
								// challenge shows id 2.
								if(udInterface.getMstrDataLinkProtocol().equals("ppp")	&& udInterface.getMstrPPPAuthentication() != null) {
									nFailCount++;
								}
								if(udConnectedInterface.getMstrDataLinkProtocol().equals("ppp")	&& udConnectedInterface.getMstrPPPAuthentication() != null) {
									nFailCountConnected++;
								}
								// Setting the flag on every printed failure pass arms the success
								// check, so once the configuration is corrected the handshake
								// sequence prints exactly once.
								udInterface.setBlShutNoshut(true); 
								}
							}
					}

				}
			} catch (InterruptedException e) {
				// Logs the exception together with its message and prints the stack trace, then
				// the while loop sleeps again.
				LOGGER.severe(e + e.getMessage());
				e.printStackTrace();
			}

		}
	}
}
