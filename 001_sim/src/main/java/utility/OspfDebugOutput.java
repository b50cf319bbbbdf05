/*
 * Builds canned, multi-line OSPF adjacency debug text for interface and process events: a new
 * process, an interface shutdown, a shut/no shut seen from each side, removal of the router
 * process, and Fa variants that add DR/BDR election lines. Every method is static and shares no
 * state; each builds its own local StringBuffer and returns its text. Each entry is prefixed with
 * "\n*", the logDate, a fixed "%OSPF-10 ADJ" tag and the out interface's full name. Only these
 * parts vary with input: router ids, interface addresses, the MASTER/SLAVE choice made through
 * Validate.ipComparison, and, in the Fa process output, the DR and BDR ids looked up through
 * OSPFUtil.
 */
package utility;

import sim.common.OSPFUtil;
import sim.common.Validate;
import sim.vo.InterfaceVO;
import sim.vo.Router;

/**
 * The Class OspfDebugOutput is used to generate the OSPF debug output .
 */
public class OspfDebugOutput {

	/**
	 * Method to provide the Debug Output on the out interface when a new Ospf
	 * v2 process comes up
	 * 
	 * @param outIntVo :-Out InterfaceVo
	 * @param connIntVo :---Connecting InterfaceVo
	 * @param outRouterId ::-Out Router Id
	 * @param connRouterId:-Connecting Router Id
	 * @param logDate:-logDate
	 * @return New Ospf Process v2
	 */
	public static String getNewOspfV2ProcessOutput(InterfaceVO outIntVo,
			InterfaceVO connIntVo, String outRouterId, String connRouterId,
			String logDate) {
		StringBuffer outputString = new StringBuffer();
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Interface going Up");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "2 Way Communication to " + connRouterId + ", state 2WAY");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Nbr " + connRouterId + ": Prepare dbase exchange");
		// The seq, opt, flag, len and mtu values in these DBD entries are fixed text and are not
		// derived from any argument. Every call prints the same numbers whatever routers or
		// interfaces are passed in.
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send DBD to "
				+ connRouterId + " seq 0x2108 opt 0x52 flag 0x7 len 32");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Rcv DBD from"
				+ connRouterId + " seq 0x135E opt 0x52 flag 0x7 len 32  mtu 1500 "
						+ "state EXSTART");

		// This branch is the only place where the wording depends on the inputs and not just on
		// substituted values. A false result from Validate.ipComparison(outRouterId, connRouterId)
		// prints MASTER, and any other result prints SLAVE. The out id is always passed first, as
		// in every other method here, so reordering the arguments would change which role is
		// reported.
		if (!Validate.ipComparison(outRouterId, connRouterId)) {
			outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
					+ outIntVo.getLocalInterfaceFullName() + ": "
					+ "NBR Negotiation Done. We are the MASTER");
		} else {
			outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
					+ outIntVo.getLocalInterfaceFullName() + ": "
					+ "NBR Negotiation Done. We are the SLAVE");
		}

		// The summary list size is a literal 0 here, whereas both shut/no shut outputs print a
		// literal size of 2.
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Nbr "
				+ connRouterId + ": Summary list built, size 0");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send DBD to "
				+ connRouterId + " seq 0x135E opt 0x52 flag 0x0 len 32");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Rcv DBD from "
				+ connRouterId
				+ " seq 0x135F opt 0x52 flag 0x1 len 52  mtu 1500 "
				+ "state EXCHANGE");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Exchange Done with " + connRouterId);
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Send LS REQ to " + connRouterId + " length 36 LSA count 1");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send DBD to "
				+ connRouterId + " seq 0x135F opt 0x52 flag 0x0 len 32");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Rcv LS UPD from " + connRouterId + " length 64 LSA count 1");
		// FULL is the last state reached. The clean-up entry that follows ends with its own "\n",
		// so this method's text both starts and ends with a newline.
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Synchronized with " + connRouterId + ", state FULL");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + " " + "Nbr "
				+ connRouterId + ": Clean-up dbase exchange\n");
		return outputString.toString();
	}

	/**
	 * Method to provide the Debug Output on the out interface when the Ospf v2
	 * Interface is shut down
	 * 
	 * @param outIntVo
	 *            :-Out InterfaceVo
	 * @param connIntVo
	 *            :---Connecting InterfaceVo
	 * @param outRouterId
	 *            ::-Out Router Id
	 * @param connRouterId
	 *            :-Connecting Router Id
	 * @param logDate
	 *            :-logDate
	 * @return Ospf V2 Interface Shut Down
	 */
	public static String getOspfV2InterfaceShutdownOutput(InterfaceVO outIntVo,
			InterfaceVO connIntVo, String outRouterId, String connRouterId,
			String logDate) {
		// Emits the shutdown sequence as five entries. It reads both interfaces' addresses via
		// getIp: the neighbor (connRouterId with connIntVo's address) is declared dead first, then
		// the local router (outRouterId with outIntVo's address). String concatenation turns a
		// null id or address into the text "null" instead of failing.
		StringBuffer outputString = new StringBuffer();
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Route adjust notification: DOWN/DOWN");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Interface going down");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ connRouterId + " address "+connIntVo.getIp()+" is dead, state DOWN");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ outRouterId  + " address "+outIntVo.getIp()+" is dead, state DOWN");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Interface "
				+ "state change to DOWN, new ospf state DOWN");

		// The last entry carries no trailing newline, so unlike the new-process text the result
		// ends directly after "new ospf state DOWN".
		return outputString.toString();
	}

	/**
	 * Method to provide the Debug Output on the out interface when the Ospf v2
	 * Interface is shut and brought up again (no shut)
	 * 
	 * @param outIntVo
	 *            :-Out InterfaceVo
	 * @param connIntVo
	 *            :---Connecting InterfaceVo
	 * @param outRouterId
	 *            ::-Out Router Id
	 * @param connRouterId
	 *            :-Connecting Router Id
	 * @param logDate
	 *            :-logDate
	 * @return Ospf V2 Interface Shut No shut on Out Interface
	 */
	public static String getOspfV2InterfaceShutNoShutOutputOnOutIntf(
			InterfaceVO outIntVo, InterfaceVO connIntVo, String outRouterId,
			String connRouterId, String logDate) {
		// Brings the out side back up. It first prints an UP/UP route notification and a P2P state
		// change, then runs the exchange with two received EXSTART DBDs ahead of the role
		// decision. All DBD and LS numbers are fixed literals.
		StringBuffer outputString = new StringBuffer();
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Route adjust notification: UP/UP");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Interface going up");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Interface state change to UP, new ospf state P2P");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "2 Way Communication to " + connRouterId + ", state 2WAY");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Nbr "
				+ connRouterId + ": Prepare dbase exchange");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send DBD to "
				+ connRouterId + " seq 0x190D opt 0x52 flag 0x7 len 32");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Rcv DBD from"
				+ connRouterId + " seq 0x13C1 opt 0x52 flag 0x7 len 32  mtu 1500 "
						+ "state EXSTART");
		// This entry is appended unconditionally, before and independent of the MASTER/SLAVE
		// decision below.
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "First DBD and we are not SLAVE");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Rcv DBD from"
				+ connRouterId
				+ " seq 0x190D opt 0x52 flag 0x2 len 72  mtu 1500 state EXSTART");
		// Uses the same role rule as the new-process output: false from ipComparison with the out
		// id first gives MASTER, otherwise SLAVE.
		if (!Validate.ipComparison(outRouterId, connRouterId)) {
			outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
					+ outIntVo.getLocalInterfaceFullName() + ": "
					+ "NBR Negotiation Done. We are the MASTER");
		} else {
			outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
					+ outIntVo.getLocalInterfaceFullName() + ": "
					+ "NBR Negotiation Done. We are the SLAVE");
		}

		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Nbr "
				+ connRouterId + ": Summary list built, size 2");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send DBD to "
				+ connRouterId + " seq 0x190E opt 0x52 flag 0x1 len 72");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Rcv LS REQ from " 
				+ connRouterId + " length 36 LSA count 1");
		// The LS UPD entry addresses the neighbor by connIntVo.getIp() rather than by router id.
		// It is the only place in this method that connIntVo is read, so a null address here
		// prints as "null".
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send LS UPD to " 
				+ connIntVo.getIp() + " length 52 LSA count 1");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Rcv DBD from " 
				+ connRouterId + " seq 0x190E opt 0x52 flag 0x0 len 32  mtu 1500 "
						+ "state EXCHANGE");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Exchange Done with "
				+ connRouterId);
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send LS REQ to " 
				+ connRouterId + " length 36 LSA count 1");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Rcv LS UPD from "
				+ connRouterId + " length 52 LSA count 1");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Synchronized with "
				+ connRouterId + ", state FULL");
		// The output ends with the clean-up entry and its trailing "\n", matching the shape of
		// getNewOspfV2ProcessOutput.
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + " " + "Nbr "
				+ connRouterId + ": Clean-up dbase exchange\n");
		return outputString.toString();
	}

	/**
	 * Method to provide the Debug Output on the connecting side when the Ospf
	 * v2 Interface is shut and brought up again (no shut)
	 * 
	 * @param outIntVo
	 *            :-Out InterfaceVo
	 * @param connIntVo
	 *            :---Connecting InterfaceVo
	 * @param outRouterId
	 *            ::-Out Router Id
	 * @param connRouterId
	 *            :-Connecting Router Id
	 * @param logDate
	 *            :-logDate
	 * @return Ospf V2 Interface Shut No shut on Connecting Interface
	 */
	public static String getOspfV2InterfaceShutNoShutOutputOnConnIntf(
			InterfaceVO outIntVo, InterfaceVO connIntVo, String outRouterId,
			String connRouterId, String logDate) {
		// Describes the connecting side of a shut/no shut, but every entry is still labelled with
		// outIntVo's name and the role still compares outRouterId against connRouterId. The report
		// is therefore always from the viewpoint of whatever interface and id are passed in the
		// out positions. It differs from the out-side version mainly by omitting the "First DBD"
		// entry and the LS UPD it sends.
		StringBuffer outputString = new StringBuffer();
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Route adjust notification: UP/UP");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Interface going up");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Interface state change to UP, new ospf state P2P");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "2 Way Communication to " + connRouterId + ", state 2WAY");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Nbr "
				+ connRouterId + ": Prepare dbase exchange");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Send DBD to " + connRouterId
				+ " seq 0x190D opt 0x52 flag 0x7 len 32");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Rcv DBD from"
				+ connRouterId + " seq 0x13C1 opt 0x52 flag 0x7 len 32  "
						+ "mtu 1500 state EXSTART");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Rcv DBD from"
				+ connRouterId
				+ " seq 0x190D opt 0x52 flag 0x2 len 72  mtu 1500 state EXSTART");

		// The MASTER/SLAVE rule is the same as in the other methods. Only the ordering of the two
		// ids passed here decides which role is printed.
		if (!Validate.ipComparison(outRouterId, connRouterId)) {
			outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
					+ outIntVo.getLocalInterfaceFullName() + ": "
					+ "NBR Negotiation Done. We are the MASTER");
		} else {
			outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
					+ outIntVo.getLocalInterfaceFullName() + ": "
					+ "NBR Negotiation Done. We are the SLAVE");
		}
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Nbr "
				+ connRouterId + ": Summary list built, size 2");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send DBD to "
				+ connRouterId + " seq 0x190E opt 0x52 flag 0x1 len 72");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Rcv DBD from "
				+ connRouterId
				+ " seq 0x190E opt 0x52 flag 0x0 len 32  mtu 1500 state EXCHANGE");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Exchange Done with " + connRouterId);
		// The LS REQ is sent right after the exchange finishes, and a further DBD with the opening
		// sequence literal follows before the LS UPD arrives. All of these values are fixed text.
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send LS REQ to "
				+ connRouterId + " length 36 LSA count 1");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send DBD to "
				+ connRouterId + " seq 0x190D opt 0x52 flag 0x7 len 32");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Rcv LS UPD from " + connRouterId + " length 52 LSA count 1");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Synchronized with " + connRouterId + ", state FULL");
		// The sequence ends with an incoming LS REQ after FULL and has no clean-up entry. The
		// returned text therefore ends without a trailing newline.
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Rcv LS REQ from " + connRouterId + " length 36 LSA count 1");
		return outputString.toString();
	}

	/**
	 * Method to provide the Debug Output on the out interface when the Ospf
	 * router process is removed
	 * 
	 * @param outIntVo
	 *            :-Out InterfaceVo
	 * @param connIntVo
	 *            :---Connecting InterfaceVo
	 * @param outRouterId
	 *            ::-Out Router Id
	 * @param connRouterId
	 *            :-Connecting Router Id
	 * @param logDate
	 *            :-logDate
	 * @return Ospf V2 Route Pro Remove
	 */
	public static String getOspfV2RouterProcessRemovedOutput(
			InterfaceVO outIntVo, InterfaceVO connIntVo, String outRouterId,
			String connRouterId, String logDate) {
		// Removing the router process produces four entries: clean-up first, then interface down,
		// then the neighbor and the local router declared dead with their addresses. Unlike the
		// shutdown output, no final interface state-change entry is written.
		StringBuffer outputString = new StringBuffer();
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Nbr "
				+ connRouterId + ": Clean-up dbase exchange");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Interface going down");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ connRouterId + " address "+connIntVo.getIp()+" is dead, state DOWN");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ outRouterId  + " address "+outIntVo.getIp()+" is dead, state DOWN");

		return outputString.toString();
	}

	/**
	 * Method to provide the Debug Output on the out Fa interface when a new
	 * Ospf v2 process comes up, including the DR/BDR election
	 * 
	 * @param outIntVo
	 *            :-Out InterfaceVo
	 * @param connIntVo
	 *            :---Connecting InterfaceVo
	 * @param outRouterId
	 *            ::-Out Router Id
	 * @param connRouterId
	 *            :-Connecting Router Id
	 * @param logDate
	 *            :-logDate
	 * @return new Ospf V2 Process
	 */
	public static String getNewOspfV2ProcessOutputforFaIntf(
			InterfaceVO outIntVo, InterfaceVO connIntVo, String outRouterId,
			String connRouterId, String logDate) {
		// A fresh OSPFUtil is created on each call, and the DR and BDR ids are resolved before any
		// text is built. Each lookup starts from outIntVo's parent device cast to Router, takes
		// the returned interface's parent device, casts that to Router too and reads its master
		// router id. A null anywhere in the chain throws NullPointerException, and a parent that
		// is not a Router throws ClassCastException.
		OSPFUtil ospfUtil = new OSPFUtil();
		String dr_RouterId = ((Router) ospfUtil.getDRInterfaceVo(
				(Router) outIntVo.getParentDevice(), outIntVo)
				.getParentDevice()).getMstrRouterId();
		String bdr_RouterId = ((Router) ospfUtil.getBDRInterfaceVo(
				(Router) outIntVo.getParentDevice(), outIntVo)
				.getParentDevice()).getMstrRouterId();

		StringBuffer outputString = new StringBuffer();
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Interface going Up");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "2 Way Communication to " + connRouterId + ", state 2WAY");
		// The backup-seen entry is fixed text and is printed on every call, whatever the lookups
		// returned.
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "backup seen event before WAIT timer");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "DR/BDR election");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Elect BDR " + bdr_RouterId );
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Elect DR " + dr_RouterId );
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Elect BDR " + bdr_RouterId);
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Elect DR " + dr_RouterId);
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "DR: " + dr_RouterId + " (Id)    BDR: " + bdr_RouterId
				+ " (Id)");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Nbr "
				+ connRouterId + ": Prepare dbase exchange");
		// The first DBD pair uses its own literals. From the summary list onward, the sequence
		// values are the same literals as in getNewOspfV2ProcessOutput, so both outputs print
		// identical later DBD entries.
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send DBD to "
				+ connRouterId + " seq 0x11D6 opt 0x52 flag 0x7 len 32");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Rcv DBD from"
				+ connRouterId + " seq 0xAEC opt 0x52 flag 0x7 len 32  mtu 1500 state "
						+ "EXSTART");

		// The role rule is unchanged: the out id goes first, a false result prints MASTER and
		// anything else prints SLAVE.
		if (!Validate.ipComparison(outRouterId, connRouterId)) {
			outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
					+ outIntVo.getLocalInterfaceFullName() + ": "
					+ "NBR Negotiation Done. We are the MASTER");
		} else {
			outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
					+ outIntVo.getLocalInterfaceFullName() + ": "
					+ "NBR Negotiation Done. We are the SLAVE");
		}
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Nbr "
				+ connRouterId + ": Summary list built, size 0");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send DBD to "
				+ connRouterId + " seq 0x135E opt 0x52 flag 0x0 len 32");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Rcv DBD from "
				+ connRouterId
				+ " seq 0x135F opt 0x52 flag 0x1 len 52  mtu 1500 "
				+ "state EXCHANGE");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Exchange Done with " + connRouterId);
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Send LS REQ to " + connRouterId + " length 36 LSA count 1");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Send DBD to "
				+ connRouterId + " seq 0x135F opt 0x52 flag 0x0 len 32");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Rcv LS UPD from " + connRouterId + " length 64 LSA count 1");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Synchronized with " + connRouterId + ", state FULL");
		// The clean-up entry ends with "\n" and the neighbor-change entry is appended on the same
		// source line starting with "\n*". Together they leave an empty line in the output before
		// the second election block begins.
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + " " + "Nbr "
				+ connRouterId + ": Clean-up dbase exchange\n");outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
						+ outIntVo.getLocalInterfaceFullName() + ": " + "Neighbor change event");		
		// The second election repeats the Elect BDR and Elect DR entries once with the same
		// looked-up ids and ends on the DR/BDR summary. The result has no trailing newline.
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "DR/BDR election");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Elect BDR " + bdr_RouterId );
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Elect DR " + dr_RouterId );
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "DR: " + dr_RouterId + " (Id)    BDR: " + bdr_RouterId
				+ " (Id)");
		
		return outputString.toString();
	}

	/**
	 * Method to provide the Debug Output on the out Fa interface when the Ospf
	 * v2 Interface is shut down.
	 * 
	 * @param outIntVo
	 *            :-Out InterfaceVo
	 * @param connIntVo
	 *            :---Connecting InterfaceVo
	 * @param outRouterId
	 *            ::-Out Router Id
	 * @param connRouterId
	 *            :-Connecting Router Id
	 * @param oldDRId
	 *            :-old DR Router Id
	 * @param logDate
	 *            :-logDate
	 * @return Ospf V2 Shuts Down on Fa Interface
	 */
	public static String getOspfV2InterfaceShutdownOutputForFaIntf(
			InterfaceVO outIntVo, InterfaceVO connIntVo, String outRouterId,
			String connRouterId, String oldDRId, String logDate) {
		// Emits the Fa shutdown sequence. oldDRId is read only for the "Remember old DR" entry and
		// is printed verbatim, so a null prints as "null". Both interfaces' addresses are read for
		// the dead-neighbor entries, in the same neighbor-then-local order as the plain shutdown
		// output.
		StringBuffer outputString = new StringBuffer();
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Route adjust notification: DOWN/DOWN");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Interface going down");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ connRouterId + " address "+connIntVo.getIp()+" is dead, state DOWN");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ outRouterId + " address "+outIntVo.getIp()+" is dead, state DOWN");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Neighbor change event");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "DR/BDR election");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Elect BDR 0.0.0.0" );
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Elect DR 0.0.0.0" );
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "DR: none" + "    BDR: none" );
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Remember old DR " + oldDRId + " (Id)" );
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ outRouterId + " address "+outIntVo.getIp()+" is dead, state DOWN");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Neighbor change event");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "DR/BDR election");
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Elect BDR 0.0.0.0" );
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": "
				+ "Elect DR 0.0.0.0" );
		// The last entry has no trailing newline, which matches getOspfV2InterfaceShutdownOutput.
		// Callers joining several outputs see the next text start on its own leading "\n*".
		outputString.append("\n*" + logDate + ": %OSPF-10 ADJ "
				+ outIntVo.getLocalInterfaceFullName() + ": " + "Interface "
				+ "state change to DOWN, new ospf state DOWN");
		return outputString.toString();
	}

	/**
	 * Debug Output for an Ospf v2 shut / no shut on the out Fa interface;
	 * currently always returns null.
	 * 
	 * @param outIntVo
	 *            :-Out InterfaceVo
	 * @param connIntVo
	 *            :---Connecting InterfaceVo
	 * @param outRouterId
	 *            ::-Out Router Id
	 * @param connRouterId
	 *            :-Connecting Router Id
	 * @return null
	 */
	public static String getOspfV2InterfaceShutNoShutOutputOnOutFaIntf(
			InterfaceVO outIntVo, InterfaceVO connIntVo, String outRouterId,
			String connRouterId) {

		return null;
	}

	/**
	 * Debug Output for an Ospf v2 shut / no shut on the connecting Fa
	 * interface; currently always returns null.
	 * 
	 * @param outIntVo
	 *            :-Out InterfaceVo
	 * @param connIntVo
	 *            :---Connecting InterfaceVo
	 * @param outRouterId
	 *            ::-Out Router Id
	 * @param connRouterId
	 *            :-Connecting Router Id
	 * @return null
	 */
	public static String getOspfV2InterfaceShutNoShutOutputOnConnFaIntf(
			InterfaceVO outIntVo, InterfaceVO connIntVo, String outRouterId,
			String connRouterId) {

		return null;
	}

}
