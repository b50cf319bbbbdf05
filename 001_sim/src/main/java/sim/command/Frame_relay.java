/*
 * Handles frame-relay configuration and negation commands for the interface that is active on a
 * simulated device. The constructor stores the device and runs the parser at once. The parser
 * reads the query string to tell a plain command ("-") from a "no" command, and reads the command
 * tokens to choose interface-dlci, lmi-type or map. Shared PVC state lives on the parent
 * interface, or on the active interface when it has no parent: the address-to-map table, the DLCI
 * allocation table, the deleted-map record and the topology DLCI status. The active interface
 * keeps its own DLCI pool, DLCI table, map command text and FR map token set. The IPv4 and IPv6
 * map processors share one decision tree over token count, existing address entry, topology status
 * and PVC owner; an accepted map runs a fixed update sequence that ends in isSame, and
 * callMapCommand reuses the IPv4 processor from outside the parser.
 */
package sim.command;

import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.model.ReadFromXmlDAO;
import sim.vo.AllocatedPVCDetails;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.Frame_RelayVO;
import sim.vo.InterfaceVO;
import sim.vo.Pc;
import sim.vo.Switch;

/**
 * This class is responsible for Frame-Relay commands.
 *
 */
public class Frame_relay extends AncestorCommand implements Serializable {

	// Fields
	private static final Logger LOGGER = Logger.getLogger(Frame_relay.class.getName());

	/**
	 * Constructor Method of this class
	 */
	public Frame_relay() {
	}

	/**
	 * Parameterized Constructor Method of this class
	 *
	 * @param activeRouter
	 *            Device object
	 *
	 */
	public Frame_relay(final Device activeRouter) {
		// The field must be set before validate runs, because the parser reads the active
		// interface and the command tokens from it on entry.
		mudActiveDevice = activeRouter;
		// Building the object executes the command, since parsing and applying both happen inside
		// construction; constructing twice for one command applies it twice.
		validate();
	}

	/**
	 * This method will call only once,to check the validity of input command
	 */
	private void validate() {
		// validate only forwards to the parser; no other check runs before the state changes.
		validateFrame_relay();
	}

	/**
	 * This method will check the validity of the input command
	 */
	private void validateFrame_relay() {
		final InterfaceVO activeInterfaceVO = mudActiveDevice.getActiveInterface();
		// getConnectedInterface is called on the active interface straight away, so a device with
		// no selected interface fails here before any branch runs.
		final InterfaceVO connectedInterface = activeInterfaceVO.getConnectedInterface();
		CommandLevels cmdLevels = null;
		final ReadFromXmlDAO xmlDAO = new ReadFromXmlDAO();
		// recvCommand only decides the mode: its first token is compared with "-" for
		// configuration and "no" for negation, and any other value leaves all state untouched.
		final String[] recvCommand = mudActiveDevice.getMstrQueryString();
		// mudCommand carries the indexed tokens: [2] picks the subcommand; [3] is the DLCI, the
		// LMI type or the address family; [4] is the address; [5] the DLCI for map; [6] an
		// optional keyword. Index 2 is read with no length check, so at least three tokens are
		// expected.
		final String[] mudCommand = mudActiveDevice.getCommand();
		sim.vo.Router currRouter = null;
		char switchChar = 'r';// default device type
		// currRouter stays null unless the device is a Router; the lmi-type branches and the "no
		// interface-dlci" refusal print through it, so they expect a router.
		if (mudActiveDevice instanceof sim.vo.Router) {
			currRouter = (sim.vo.Router) mudActiveDevice;
			switchChar = 'r';
		} else if (mudActiveDevice instanceof Switch) {
			switchChar = 's';
		} else if (mudActiveDevice instanceof Pc) {
			switchChar = 'p';
		}

		// frameRelayVO is reused as a scratch reference by the negation branches below.
		Frame_RelayVO frameRelayVO = null;
		// for configuration commands
		if (recvCommand[0].equals("-")) {
			// Read Framerelay commands
			if (mudCommand[2].equalsIgnoreCase("interface-dlci")) {
				// The DLCI is recorded in the active interface's pool here and again, further
				// down, in the parent's pool; on a main interface the parent is the interface
				// itself.
				activeInterfaceVO.getDLCIPool().add(mudCommand[3]);
				// The parent is resolved the same way throughout: a subinterface defers to its
				// parent and a main interface acts as its own parent, so the shared PVC tables are
				// read and written on the physical interface.
				InterfaceVO parentInterfaceVO = null;
				if (activeInterfaceVO.getParentInterfaceVO() != null) {
					parentInterfaceVO = activeInterfaceVO.getParentInterfaceVO();
				} else {
					parentInterfaceVO = activeInterfaceVO;
				}
				// add to cache;
				parentInterfaceVO.getDLCIPool().add(mudCommand[3]);
				// The allocation table maps a DLCI to an AllocatedPVCDetails holding the owning
				// interface and a Calendar. An existing record is re-pointed at the active
				// interface and keeps its original time; only a DLCI with no record gets one
				// stamped with the current time.
				AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails().get(mudCommand[3]);
				if (apd == null) {
					apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
				} else {
					apd.setInterfaceVO(activeInterfaceVO);
				}
				// Writing the record back stores a newly created one; for a reused record it
				// rewrites the same key.
				parentInterfaceVO.getAllocatedPVCMAPDetails().put(mudCommand[3], apd);

				// Five tokens mean an encapsulation keyword follows the DLCI. Example: [3]="102"
				// and [4]="ietf" map 102 to "ietf" in the DLCI table and set the interface's DLCI
				// encapsulation to "ietf"; any other keyword, such as "cisco", stores that word in
				// the table but sets the encapsulation to "cisco".
				if (mudCommand.length == 5) {
					if (activeInterfaceVO.getInterfaceDlci().containsKey(mudCommand[3])) {
						activeInterfaceVO.getInterfaceDlci().put(mudCommand[3], mudCommand[4]); // update
					} else {
						activeInterfaceVO.getInterfaceDlci().put(mudCommand[3], mudCommand[4]);
					}

					activeInterfaceVO.getDLCIPool().add(mudCommand[3]); // add the
																		// user
																		// specified
																		// DLCI

					if (mudCommand[4].equalsIgnoreCase("ietf")) {
						activeInterfaceVO.setMstrDlciNumber("ietf");
					} else {
						activeInterfaceVO.setMstrDlciNumber("cisco");
					}
				} else {
					// With four tokens the DLCI is entered with a null value, which also replaces
					// a keyword stored by an earlier command for the same DLCI.
					if (activeInterfaceVO.getInterfaceDlci().containsKey(mudCommand[3])) {
						activeInterfaceVO.getInterfaceDlci().put(mudCommand[3], null); // update
					} else {
						activeInterfaceVO.getInterfaceDlci().put(mudCommand[3], null);
					}
				}

				if (parentInterfaceVO.getTopoDLCIStatus().containsKey(mudCommand[3])) {
					final Boolean flag = (Boolean) parentInterfaceVO.getTopoDLCIStatus().get(mudCommand[3]);
					if (flag == true) {
						parentInterfaceVO.getTopoDLCIStatus().put(mudCommand[3], true);
					}
				}
				// Inverse ARP state is recomputed through the static Device helper once the DLCI
				// tables have changed.
				Device.reConvergeInARP();
				Device.reConvergeInARP();
			}
			// frame-relay lmi-type cisco
			else if (mudCommand[2].equalsIgnoreCase("lmi-type")) {
				// The requested LMI type is judged against the parent's default type. The parent's
				// admin and protocol status pick one of three cases: a match keeps or restores the
				// line protocol, a mismatch on a live line brings it down, and on an admin-down
				// line the type is only stored.
				InterfaceVO parentInterfaceVO = null;
				if (activeInterfaceVO.getParentInterfaceVO() != null) {
					parentInterfaceVO = activeInterfaceVO.getParentInterfaceVO();
				} else {
					parentInterfaceVO = activeInterfaceVO;
				}
				// Case one, admin and protocol both up. Example: default "cisco" and "ansi"
				// entered; no pair matches, so the protocol goes down, the parent's PVCs are
				// marked inactive, the UPDOWN "down" message is printed and "ansi" is stored on
				// the parent.
				if (parentInterfaceVO.getStatus().equalsIgnoreCase("up")
						&& parentInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
					// When the type matches, only the active interface's LMI type is set; protocol
					// and PVC state stay as they are.
					if (mudCommand[3].equalsIgnoreCase("ansi")
							&& parentInterfaceVO.getDefaultLMIType().equalsIgnoreCase("ansi")) {
						activeInterfaceVO.setMstrLmiType("ansi");
					} else if (mudCommand[3].equalsIgnoreCase("q933a")
							&& parentInterfaceVO.getDefaultLMIType().equalsIgnoreCase("q933a")) {
						activeInterfaceVO.setMstrLmiType("q933a");
					} else if (mudCommand[3].equalsIgnoreCase("cisco")
							&& parentInterfaceVO.getDefaultLMIType().equalsIgnoreCase("cisco")) {
						activeInterfaceVO.setMstrLmiType("cisco");
					} else {
						parentInterfaceVO.setProtocolStatus("down");
						Device.updatePVCStatus(parentInterfaceVO, false);
						// The console line joins "*", the router's log date, the
						// LINEPROTO-5-UPDOWN text and the parent's full interface name, and goes
						// out through restrictedCreatePrompt rather than createPrompt.
						currRouter.getCliDesign().restrictedCreatePrompt("*" + currRouter.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ parentInterfaceVO.getLocalInterfaceFullName() + ", changed state to down");
						parentInterfaceVO.setMstrLmiType(mudCommand[3]);
					}
				} else if (parentInterfaceVO.getStatus().equalsIgnoreCase("up")
						&& !parentInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
					// Case two, admin up and protocol down. A type equal to the default is stored
					// on the parent, brings the protocol up, marks the PVCs active and prints the
					// "up" message. Example: default "q933a" with "q933a" entered restores the
					// line.
					if (mudCommand[3].equalsIgnoreCase("ansi")
							&& parentInterfaceVO.getDefaultLMIType().equalsIgnoreCase("ansi")) {
						parentInterfaceVO.setMstrLmiType("ansi");
						parentInterfaceVO.setProtocolStatus("up");
						Device.updatePVCStatus(parentInterfaceVO, true);
						currRouter.getCliDesign().restrictedCreatePrompt("*" + currRouter.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ parentInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
					} else if (mudCommand[3].equalsIgnoreCase("q933a")
							&& parentInterfaceVO.getDefaultLMIType().equalsIgnoreCase("q933a")) {
						parentInterfaceVO.setMstrLmiType("q933a");
						parentInterfaceVO.setProtocolStatus("up");
						Device.updatePVCStatus(parentInterfaceVO, true);
						currRouter.getCliDesign().restrictedCreatePrompt("*" + currRouter.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ parentInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
					} else if (mudCommand[3].equalsIgnoreCase("cisco")
							&& parentInterfaceVO.getDefaultLMIType().equalsIgnoreCase("cisco")) {
						parentInterfaceVO.setMstrLmiType("cisco");
						parentInterfaceVO.setProtocolStatus("up");
						Device.updatePVCStatus(parentInterfaceVO, true);
						currRouter.getCliDesign().restrictedCreatePrompt("*" + currRouter.getLogFormattedDate()
								+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
								+ parentInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
					} else {
						// A mismatching type while the protocol is already down is only recorded,
						// so the line stays down.
						parentInterfaceVO.setMstrLmiType(mudCommand[3]);
					}
				} else {
					// Case three, admin down: the type is stored on the parent with no status
					// change and no message.
					parentInterfaceVO.setMstrLmiType(mudCommand[3]);
				}

			} else if (mudCommand[2].equalsIgnoreCase("map")) {
				// isSucess gates the address-family branches that follow; the point-to-point check
				// can clear it so that neither the ip nor the ipv6 form runs.
				boolean isSucess = true;
				// A null link type counts as not point-to-point, so map is accepted on such
				// interfaces.
				if (((activeInterfaceVO.getFrameRelayLinkType() != null)
						&& activeInterfaceVO.getFrameRelayLinkType().equalsIgnoreCase("point-to-point"))) {

					// A point-to-point interface refuses the map form with an advisory prompt; its
					// DLCI is set with the interface-dlci form instead.
					mudActiveDevice.getCliDesign().createPrompt(
							" Only frame-relay interface-dlci command should be used on point-to-point interfaces, not frame-relay map");
					isSucess = false;
				}
				// frame-relay map ip A.B.C.D <Valid DLCI> Broadcast
				// frame-relay map ip A.B.C.D dlci broadcast
				// frame-relay map ip A.B.C.D dlci
				if (isSucess == true && mudCommand[3].equalsIgnoreCase("ip")) {
					// Only the IPv4 branch checks the address with Validate.isABCD; a malformed
					// address prints the invalid-input prompt and changes nothing.
					if (!Validate.isABCD(mudCommand[4])) {
						mudActiveDevice.getCliDesign().createPrompt("% Invalid input detected.");
						isSucess = false;
					} else {
						// validationReuired is true on this path, so an accepted map also updates
						// the interface's FR token set; callMapCommand passes false and skips that
						// step.
						isSucess = processMAPCpmmand(mudCommand, activeInterfaceVO, true);
						if (isSucess == true) {
							// Inverse ARP is turned off only after the processor has returned, so
							// inside the processor the interface was still seen with its earlier
							// inverse-ARP setting; that setting decides whether an existing
							// allocation of the DLCI is ignored.
							activeInterfaceVO.setInverseARPEnabled(false);
							InterfaceVO parentInterfaceVO = null;
							if (activeInterfaceVO.getParentInterfaceVO() != null) {
								parentInterfaceVO = activeInterfaceVO.getParentInterfaceVO();
							} else {
								parentInterfaceVO = activeInterfaceVO;
							}

							// MapIPDlci keeps the command text keyed by DLCI. Example: address A,
							// DLCI "102" and keyword "broadcast" store "frame-relay map ip A 102
							// broadcast"; any other length stores the text without a keyword.
							if (mudCommand.length == 7) {
								activeInterfaceVO.getMapIPDlci().put(mudCommand[5],
										"frame-relay map ip " + mudCommand[4] + " " + mudCommand[5] + " " + mudCommand[6]);
							} else {
								activeInterfaceVO.getMapIPDlci().put(mudCommand[5],
										"frame-relay map ip " + mudCommand[4] + " " + mudCommand[5]);
							}

							// A DLCI now claimed by a static map gets topology status false. The
							// processors treat a true status as free to take over without an owner
							// check, so this makes later claims go through the owner check.
							if (parentInterfaceVO.getTopoDLCIStatus().containsKey(mudCommand[5])) {
								parentInterfaceVO.getTopoDLCIStatus().put(mudCommand[5], false);
							}
						}
					}
				}
				// frame-relay map ipv6
				if (isSucess == true && mudCommand[3].equalsIgnoreCase("ipv6")) {

					// The uppercased copy serves only the prefix test and the error text; the
					// expansion further down starts again from the token as typed.
					String iPv6Address = mudCommand[4];
					iPv6Address = iPv6Address.replaceAll("a", "A");
					iPv6Address = iPv6Address.replaceAll("b", "B");
					iPv6Address = iPv6Address.replaceAll("c", "C");
					iPv6Address = iPv6Address.replaceAll("d", "D");
					iPv6Address = iPv6Address.replaceAll("e", "E");
					iPv6Address = iPv6Address.replaceAll("f", "F");

					// The first character must be 2 or 3, the leading hex digit of the global
					// unicast range 2000::/3. Example: "fe80::1" becomes "FE80::1" and is
					// rejected, and "::1" fails too because a leading "::" is not accepted. The
					// return skips all map processing.
					if (!iPv6Address.startsWith("2") && !iPv6Address.startsWith("3")) {
						mudActiveDevice.getCliDesign()
								.createPrompt("%" + activeInterfaceVO.getLocalInterfaceFullName() + ": Error: "
										+ iPv6Address + " is invalid");
						return;
					}

					// The expanded form is written back into the token array, and the IPv6
					// processor keys the parent's map table by this rewritten token.
					mudCommand[4] = Validate.getFullIPV6Address(mudCommand[4]);
					// The IPv6 processor follows the same decision tree as the IPv4 one; only its
					// condition for updating the FR token set differs.
					isSucess = processMAPCpmmandIpv6(mudCommand, activeInterfaceVO, true);

					if (isSucess == true) {
						// The follow-up after success matches the IPv4 branch: inverse ARP off,
						// command text stored by DLCI, topology status cleared.
						activeInterfaceVO.setInverseARPEnabled(false);
						InterfaceVO parentInterfaceVO = null;
						if (activeInterfaceVO.getParentInterfaceVO() != null) {
							parentInterfaceVO = activeInterfaceVO.getParentInterfaceVO();
						} else {
							parentInterfaceVO = activeInterfaceVO;
						}

						final String frameRelayIPV6Address = Validate.getFullIPV6Address(mudCommand[4]);
						// As for IPv4, the stored text carries the keyword only when there are
						// exactly seven tokens.
						if (mudCommand.length == 7) {
							activeInterfaceVO.getMapIPDlci().put(mudCommand[5], "frame-relay map ipv6 "
									+ frameRelayIPV6Address + " " + mudCommand[5] + " " + mudCommand[6]);
						} else {
							activeInterfaceVO.getMapIPDlci().put(mudCommand[5],
									"frame-relay map ipv6 " + frameRelayIPV6Address + " " + mudCommand[5]);
						}
						if (parentInterfaceVO.getTopoDLCIStatus().containsKey(mudCommand[5])) {
							parentInterfaceVO.getTopoDLCIStatus().put(mudCommand[5], false);
						}
					}
				}

			}
		}

		// for negation commands
		else if (recvCommand[0].equals("no")) {
			// no frame-relay interface-dlci number
			if (mudCommand[2].equalsIgnoreCase("interface-dlci")) {
				// The DLCI encapsulation is reset to "cisco" before the map check, so the reset
				// also takes effect when the removal is refused below.
				activeInterfaceVO.setMstrDlciNumber("cisco");
				InterfaceVO parentInterfaceVO = null;
				if (activeInterfaceVO.getParentInterfaceVO() != null) {
					parentInterfaceVO = activeInterfaceVO.getParentInterfaceVO();
				} else {
					parentInterfaceVO = activeInterfaceVO;
				}
				// The removal is refused when any static entry in the parent's map table uses this
				// DLCI; dynamic entries do not block it and are removed further down.
				boolean isDlciInMap = false;

				frameRelayVO = null;
				String strIP = "";
				// Check if DLCI is present in MAP
				for (final Iterator<String> itr = parentInterfaceVO.getMalFrameRelayMape().keySet().iterator(); itr
						.hasNext();) {
					// Keys of the parent's map table are addresses; each entry's DLCI and origin
					// are examined.
					strIP = itr.next();
					frameRelayVO = parentInterfaceVO.getMalFrameRelayMape().get(strIP);

					// Entries with a null value are skipped. The scan does not stop at the first
					// match, which leaves the outcome the same.
					if ((frameRelayVO != null)
							&& frameRelayVO.getMstrDlciNnumber().equalsIgnoreCase(mudCommand[3]) == true
							&& frameRelayVO.getOrigin().equalsIgnoreCase("static")) {
						isDlciInMap = true;
					}
				}

				// if present in Map , COMMAND
				if (isDlciInMap) {
					currRouter.getCliDesign().createPrompt("%Cannot remove PVC as being referenced by map statement");
					return;
				} else {

					// Removal undoes the add in order: active pool, parent pool, allocation record
					// and topology status, then the dynamic maps of the DLCI and the per-interface
					// DLCI table, and finally one inverse ARP recompute.
					activeInterfaceVO.getDLCIPool().remove(mudCommand[3]);

					InterfaceVO parentInterfaceVO1 = null;
					if (activeInterfaceVO.getParentInterfaceVO() != null) {
						parentInterfaceVO1 = activeInterfaceVO.getParentInterfaceVO();
					} else {
						parentInterfaceVO1 = activeInterfaceVO;
					}

					// remove from cache;
					parentInterfaceVO1.getDLCIPool().remove(mudCommand[3]);

					// Once the allocation record is gone the DLCI has no owner on this parent, so
					// a later map from another subinterface passes the owner check.
					parentInterfaceVO1.getAllocatedPVCMAPDetails().remove(mudCommand[3]);

					// The topology status is cleared only when the DLCI is already tracked; no new
					// key is created.
					if (parentInterfaceVO1.getTopoDLCIStatus().containsKey(mudCommand[3])) {
						parentInterfaceVO1.getTopoDLCIStatus().put(mudCommand[3], false);
					}

					// remove dynamic MAP entries of this DLCI
					Device.removeDynamicFRMapEntry(parentInterfaceVO1.getMalFrameRelayMape(), mudCommand[3]);

					activeInterfaceVO.getInterfaceDlci().remove(mudCommand[3]);

					// Inverse ARP is recomputed once after all the tables have changed.
					Device.reConvergeInARP();

				}

			}
			// no frame-relay lmi-type
			else if (mudCommand.length == 4 && mudCommand[2].equalsIgnoreCase("lmi-type")) {

				InterfaceVO parentInterfaceVO = null;
				if (activeInterfaceVO.getParentInterfaceVO() != null) {
					parentInterfaceVO = activeInterfaceVO.getParentInterfaceVO();
				} else {
					parentInterfaceVO = activeInterfaceVO;
				}
				// The parent returns to its default type, which matches by definition, so an
				// interface that is admin up gets its protocol back and its PVCs marked
				// active.
				parentInterfaceVO.setMstrLmiType(parentInterfaceVO.getDefaultLMIType());

				// Only the admin-up, protocol-down case needs work. With the protocol already up
				// nothing else changes, and with admin down only the restored type is kept.
				if (parentInterfaceVO.getStatus().equalsIgnoreCase("up")
						&& !parentInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
					parentInterfaceVO.setProtocolStatus("up");
					Device.updatePVCStatus(parentInterfaceVO, true);
					currRouter.getCliDesign().restrictedCreatePrompt("*" + currRouter.getLogFormattedDate()
							+ ": %LINEPROTO-5-UPDOWN: Line protocol on Interface "
							+ parentInterfaceVO.getLocalInterfaceFullName() + ", changed state to up");
				}

			} else if (mudCommand[2].equalsIgnoreCase("map")) {

				// "no map" looks the entry up by the address token [4]; the address family in [3]
				// plays no part in the lookup.
				InterfaceVO parentInterfaceVO = null;

				Map<String, Frame_RelayVO> dlciMap = null;

				if (activeInterfaceVO.getParentInterfaceVO() != null) {
					dlciMap = activeInterfaceVO.getParentInterfaceVO().getMalFrameRelayMape();
					parentInterfaceVO = activeInterfaceVO.getParentInterfaceVO();
				} else {
					dlciMap = activeInterfaceVO.getMalFrameRelayMape();
					parentInterfaceVO = activeInterfaceVO;
				}
				frameRelayVO = null;
				if (dlciMap.containsKey(mudCommand[4])) {
					frameRelayVO = dlciMap.get(mudCommand[4]);
					// The entry is taken out of the table first; the local reference still
					// supplies its DLCI for the cleanup below.
					dlciMap.remove(mudCommand[4]);

					// Cleanup needs a non-empty DLCI. The deleted-map record maps that DLCI to the
					// removed address, for example "102" to address A. The allocation record and
					// the active interface's entry in the parent's FRConnectedInterMap are then
					// dropped, which frees the PVC for the owner check.
					if ((frameRelayVO.getMstrDlciNnumber() != null) && (!frameRelayVO.getMstrDlciNnumber().isEmpty())) {
						parentInterfaceVO.getDeletedPVCMAPDetails().put(frameRelayVO.getMstrDlciNnumber(), mudCommand[4]);
						parentInterfaceVO.getAllocatedPVCMAPDetails().remove(frameRelayVO.getMstrDlciNnumber());
						parentInterfaceVO.getFRConnectedInterMap().remove(activeInterfaceVO);

						if (parentInterfaceVO.getTopoDLCIStatus().containsKey(mudCommand[3])) {
							parentInterfaceVO.getTopoDLCIStatus().put(frameRelayVO.getMstrDlciNnumber(), false);
						}

						// The command text stored by the map command is dropped under the same
						// DLCI key.
						activeInterfaceVO.getMapIPDlci().remove(frameRelayVO.getMstrDlciNnumber());
					}
				} else {
					// An unknown address prints the not-found prompt and clears the CLI design's
					// log flag; no table changes.
					mudActiveDevice.getCliDesign()
							.createPrompt("%Can't find address map for ip " + mudCommand[4]);
					mudActiveDevice.getCliDesign().setLog(false);
				}

				// Inverse ARP is recomputed in both outcomes, found or not found.
				Device.reConvergeInARP();
			}

		}
	}

	/**
	 * Executes configuration command 'frame-relay map ip ' Command
	 *
	 * @param commandTokens
	 *            command entered by user
	 * @param activeInterfaceVO
	 *            active interface
	 * @param validationReuired
	 *            boolean to indicate if the FR map set of the interface has to
	 *            be updated
	 * @return false if the PVC is already assigned to another interface
	 */
	private boolean processMAPCpmmand(final String[] commandTokens, final InterfaceVO activeInterfaceVO,
			final boolean validationReuired) {
		// isSucess starts true and is cleared only by the address-conflict and owner checks, so a
		// token count or branch that changes nothing still reports success.
		Frame_RelayVO frameRelayVO = null;
		boolean isSucess = true;

		InterfaceVO parentInterfaceVO = null;
		Map<String, Frame_RelayVO> dlciMap = null;

		// dlciMap is the parent's address-to-map table keyed by the address token [4], so all
		// subinterfaces of one physical interface share it.
		if (activeInterfaceVO.getParentInterfaceVO() != null) {
			dlciMap = activeInterfaceVO.getParentInterfaceVO().getMalFrameRelayMape();
			parentInterfaceVO = activeInterfaceVO.getParentInterfaceVO();
		} else {
			dlciMap = activeInterfaceVO.getMalFrameRelayMape();
			parentInterfaceVO = activeInterfaceVO;
		}

		// Five tokens (an address with no DLCI) only log a marker and return true with no change.
		if (commandTokens.length == 5) {
			// (A.B.C.D)#
			LOGGER.info("A.B.C.D**********");

		} else if (commandTokens.length == 6) {
			// Six tokens: address [4] and DLCI [5] with no keyword; every entry built in this
			// branch has broadcast off and no extra keyword.
			LOGGER.info("<16-1007>**********");

			// An address already in the table may only be entered again with the same DLCI.
			// Example: the address mapped to "102" and now given "103" fails with the "already in
			// map" prompt, clears the log flag and returns false.
			if (dlciMap.containsKey(commandTokens[4])) {
				frameRelayVO = dlciMap.get(commandTokens[4]);

				if (!frameRelayVO.getMstrDlciNnumber().equalsIgnoreCase(commandTokens[5])) {

					// prompt error the ip address is already in MAP

					mudActiveDevice.getCliDesign().createPrompt("%Address already in map");
					mudActiveDevice.getCliDesign().setLog(false);
					isSucess = false;

				} else {

					// Same address and same DLCI: a tracked topology status decides. True means
					// the PVC is free and is taken over without an owner check; false sends it to
					// the owner check below.
					if (parentInterfaceVO.getTopoDLCIStatus().containsKey(commandTokens[5])) {
						AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails()
								.get(commandTokens[5]);
						final Boolean flag = (Boolean) parentInterfaceVO.getTopoDLCIStatus().get(commandTokens[5]);

						if (flag == true) {
							// if it is ture; then it can be overwritten.
							frameRelayVO = new Frame_RelayVO(commandTokens[5], false, null, "static");

							// Accept sequence, repeated with small variations in the accepting
							// branches of both processors: build a static entry, drop dynamic
							// entries of the DLCI, store the entry under the address, add the DLCI
							// to the pool, re-point or create the allocation record, clear the
							// deleted-map record, fill the connected interface, set the PVC status
							// and update the token set.
							Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

							dlciMap.put(commandTokens[4], frameRelayVO);
							// add commandTokens[5] to free DLCI pool

							activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

							// An existing allocation keeps its timestamp and gets the active
							// interface as owner; only an unallocated DLCI gets a new Calendar.
							if (apd == null) {
								apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
							} else {
								apd.setInterfaceVO(activeInterfaceVO);
							}

							if (activeInterfaceVO.isInverseARPEnabled()) {
								parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
							}

							parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

							// Taking the DLCI clears the deleted-map record that "no map" may have
							// left for it.
							parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

							Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);
							// adding by default as record cache.
							activeInterfaceVO.getDLCIPool().add(commandTokens[5]);
							// PVC status follows the active interface's protocol: "up" marks the
							// PVCs active and any other value inactive, so a map entered on a down
							// interface is stored but not active.
							if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								Device.updatePVCStatus(activeInterfaceVO, true);
							} else {
								Device.updatePVCStatus(activeInterfaceVO, false);
							}

							if (validationReuired && activeInterfaceVO.getIp().length() < 4) {
								isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
							} else if (validationReuired) {
								isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
							}

						} else {
							// topo link for this PVC is assigned to some other
							// interface.
							if (parentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(commandTokens[5])) {

								// Owner check: the owner's full interface name is compared without
								// case. A different name rejects with a prompt naming the owner,
								// clears the log flag and returns false; the same name falls
								// through to the accept sequence.
								if (!activeInterfaceVO.getLocalInterfaceFullName()
										.equalsIgnoreCase(apd.getInterfaceVO().getLocalInterfaceFullName())) {
									mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "
											+ apd.getInterfaceVO().getLocalInterfaceFullName());
									mudActiveDevice.getCliDesign().setLog(false);
									isSucess = false;
								} else {

									// The active interface already owns this PVC, so the same
									// accept sequence runs.
									frameRelayVO = new Frame_RelayVO(commandTokens[5], false, null, "static");
									Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

									dlciMap.put(commandTokens[4], frameRelayVO);
									// add commandTokens[5] to free DLCI pool
									activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

									if (apd == null) {
										apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
									} else {
										apd.setInterfaceVO(activeInterfaceVO);
									}

									if (activeInterfaceVO.isInverseARPEnabled()) {
										parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
									}

									parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

									parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

									Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);
									// adding by default as record cache.
									activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

									if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
										Device.updatePVCStatus(activeInterfaceVO, true);
									} else {
										Device.updatePVCStatus(activeInterfaceVO, false);
									}

									if (validationReuired && activeInterfaceVO.getIp().length() < 4) {
										isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
									} else if (validationReuired) {
										isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
									}

								}

							}

						}

					}

					else if (parentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(commandTokens[5])) {
						// No topology status for the DLCI: only an existing allocation leads to
						// the owner check. With neither status nor allocation this branch changes
						// nothing and still returns true.
						AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails()
								.get(commandTokens[5]);

						if (!activeInterfaceVO.getLocalInterfaceFullName()
								.equalsIgnoreCase(apd.getInterfaceVO().getLocalInterfaceFullName())) {
							mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "
									+ apd.getInterfaceVO().getLocalInterfaceFullName());
							mudActiveDevice.getCliDesign().setLog(false);
							isSucess = false;
						} else {

							// The same owner re-enters the map, so the entry is rebuilt with
							// broadcast off.
							frameRelayVO = new Frame_RelayVO(commandTokens[5], false, null, "static");

							Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

							dlciMap.put(commandTokens[4], frameRelayVO);
							// add commandTokens[5] to free DLCI pool
							activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

							if (apd == null) {
								apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
							} else {
								apd.setInterfaceVO(activeInterfaceVO);
							}

							if (activeInterfaceVO.isInverseARPEnabled()) {
								parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
							}

							parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

							parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

							Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);
							// adding by default as record cache.
							activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

							if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								Device.updatePVCStatus(activeInterfaceVO, true);
							} else {
								Device.updatePVCStatus(activeInterfaceVO, false);
							}

							if (validationReuired && activeInterfaceVO.getIp().length() < 4) {
								isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
							} else if (validationReuired) {
								isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
							}

						}

					}

				}
			} else {
				// check we are allocating to same interface.
				final Map<String, AllocatedPVCDetails> mapAPD = new HashMap<>(
						parentInterfaceVO.getAllocatedPVCMAPDetails());
				// The copy lets an interface still using inverse ARP ignore this DLCI's allocation
				// during the check, without touching the parent's real table. Example: "102"
				// allocated and inverse ARP on; the copy loses "102", so the address is accepted
				// as a new mapping.
				if (activeInterfaceVO.isInverseARPEnabled()) {
					mapAPD.remove(commandTokens[5]);
				}

				// The owner check reads the record from the real table, not from the copy.
				if (mapAPD.containsKey(commandTokens[5])) {
					AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails()
							.get(commandTokens[5]);
					if (!activeInterfaceVO.getLocalInterfaceFullName()
							.equalsIgnoreCase(apd.getInterfaceVO().getLocalInterfaceFullName())) {
						mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "
								+ apd.getInterfaceVO().getLocalInterfaceFullName());
						mudActiveDevice.getCliDesign().setLog(false);
						isSucess = false;
					} else {

						// in this case i assume we have not to check against
						// is-up, as MAP is deleted.
						frameRelayVO = new Frame_RelayVO(commandTokens[5], false, null, "static");

						Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

						dlciMap.put(commandTokens[4], frameRelayVO);
						// add commandTokens[5] to free DLCI pool
						activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

						if (apd == null) {
							apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
						} else {
							apd.setInterfaceVO(activeInterfaceVO);
						}

						if (activeInterfaceVO.isInverseARPEnabled()) {
							parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
						}

						parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

						parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

						Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);

						if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
							Device.updatePVCStatus(activeInterfaceVO, true);
						} else {
							Device.updatePVCStatus(activeInterfaceVO, false);
						}
						if (validationReuired && activeInterfaceVO.getIp().length() < 4) {
							isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
						} else if (validationReuired) {
							isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
						}

					}

				} else {
					// New address with no remaining allocation: the DLCI is taken without an owner
					// check.
					frameRelayVO = new Frame_RelayVO(commandTokens[5], false, null, "static");

					Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

					dlciMap.put(commandTokens[4], frameRelayVO);
					activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

					// In this branch the copy never holds the DLCI, so a new record stamped with
					// the current time is always created here.
					AllocatedPVCDetails apd = mapAPD.get(commandTokens[5]);

					if (apd == null) {
						apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
					} else {
						apd.setInterfaceVO(activeInterfaceVO);
					}

					if (activeInterfaceVO.isInverseARPEnabled()) {
						// A first static map on an interface that still uses inverse ARP discards
						// this DLCI's earlier allocation on the parent before recording
						// the new one.
						parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
					}

					parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

					parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

					Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);

					// Only the two paths that store a wholly new mapping mark the parent's
					// technology as "framerelay".
					parentInterfaceVO.setMstrTechnology("framerelay");
					if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
						Device.updatePVCStatus(activeInterfaceVO, true);
					} else {
						Device.updatePVCStatus(activeInterfaceVO, false);
					}

					if (validationReuired && activeInterfaceVO.getIp().length() < 4) {
						isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
					} else if (validationReuired) {
						isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
					}

				}

			}

		} else if (commandTokens.length >= 7) {
			// Seven or more tokens: [6] is compared case-sensitively with "broadcast". Example:
			// tokens ending "102 broadcast" build Frame_RelayVO("102", true, null, "static"); any
			// other word builds one with broadcast off and that word in the third field.
			if (dlciMap.containsKey(commandTokens[4])) {
				frameRelayVO = dlciMap.get(commandTokens[4]);

				// Same address with same DLCI is allowed; another DLCI fails as in the six-token
				// case.
				if (frameRelayVO.getMstrDlciNnumber().equalsIgnoreCase(commandTokens[5])) {

					// An allocated DLCI goes through the owner check before the entry is rebuilt
					// with the new keyword.
					if (parentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(commandTokens[5])) {
						AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails()
								.get(commandTokens[5]);
						if (!activeInterfaceVO.getLocalInterfaceFullName()
								.equalsIgnoreCase(apd.getInterfaceVO().getLocalInterfaceFullName())) {
							mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "
									+ apd.getInterfaceVO().getLocalInterfaceFullName());
							mudActiveDevice.getCliDesign().setLog(false);
							isSucess = false;
						} else {
							// The entry is rebuilt only when there are exactly seven tokens.
							if (commandTokens.length == 7 && commandTokens[6].equals("broadcast")) {
								frameRelayVO = new Frame_RelayVO(commandTokens[5], true, null, "static");

							} else if (commandTokens.length == 7 && !commandTokens[6].equals("broadcast")) {
								frameRelayVO = new Frame_RelayVO(commandTokens[5], false, commandTokens[6], "static");
							}

							Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

							dlciMap.put(commandTokens[4], frameRelayVO);
							activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

							if (apd == null) {
								apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
							} else {
								apd.setInterfaceVO(activeInterfaceVO);
							}

							if (activeInterfaceVO.isInverseARPEnabled()) {
								parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
							}

							parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

							parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

							Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);
							if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								Device.updatePVCStatus(activeInterfaceVO, true);
							} else {
								Device.updatePVCStatus(activeInterfaceVO, false);
							}

							if (validationReuired && activeInterfaceVO.getIp().length() < 4) {
								isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
							} else if (validationReuired) {
								isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
							}

						}

					} else {
						// With no allocation record, the existing entry is updated in place with
						// broadcast on and no extra keyword, and only the pool is touched; no
						// allocation record is created on this path.
						frameRelayVO.updateDetails(frameRelayVO.getMstrDlciNnumber(), true, null, "static");
						activeInterfaceVO.getDLCIPool().add(commandTokens[5]);
					}

				} else {

					// prompt error the ip address is already in MAP

					mudActiveDevice.getCliDesign().createPrompt("%Address already in map");
					mudActiveDevice.getCliDesign().setLog(false);
					isSucess = false;

				}
			} else {
				// As in the six-token case, the copy hides this DLCI's allocation while inverse
				// ARP is still on; it is used only when the DLCI has no topology status.
				final Map<String, AllocatedPVCDetails> mapAPD = new HashMap<>(
						parentInterfaceVO.getAllocatedPVCMAPDetails());
				if (activeInterfaceVO.isInverseARPEnabled()) {
					mapAPD.remove(commandTokens[5]);
				}

				// A tracked DLCI is judged on its status; untracked ones fall to the allocation
				// checks further down.
				if (parentInterfaceVO.getTopoDLCIStatus().containsKey(commandTokens[5])) {
					AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails()
							.get(commandTokens[5]);

					Boolean flag = (Boolean) parentInterfaceVO.getTopoDLCIStatus().get(commandTokens[5]);
					// A false status with no allocation left (its map or DLCI was removed) counts as
					// free; one still allocated goes to the ownership check in the else branch.
					if (!flag && !parentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(commandTokens[5])) {
						flag = true;
					}

					// A true status, or a false one just freed, is accepted without an owner
					// check.
					if (flag == true) {
						if (commandTokens.length == 7 && commandTokens[6].equals("broadcast")) {
							frameRelayVO = new Frame_RelayVO(commandTokens[5], true, null, "static");
						} else if (commandTokens.length == 7 && !commandTokens[6].equals("broadcast")) {
							frameRelayVO = new Frame_RelayVO(commandTokens[5], false, commandTokens[6], "static");
						}

						// The accept sequence runs with the keyword-dependent entry built above.
						Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

						dlciMap.put(commandTokens[4], frameRelayVO);
						activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

						if (apd == null) {
							apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
						} else {
							apd.setInterfaceVO(activeInterfaceVO);
						}
						if (activeInterfaceVO.isInverseARPEnabled()) {
							parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
						}

						parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

						parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

						Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);

						if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
							Device.updatePVCStatus(activeInterfaceVO, true);

						} else {
							Device.updatePVCStatus(activeInterfaceVO, false);
						}

						activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

						if (validationReuired && activeInterfaceVO.getIp().length() < 4) {
							isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
						} else if (validationReuired) {
							isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
						}

					} else {

						// This branch is reached only while the DLCI is still allocated, because a
						// free DLCI was turned to true above; the owner name decides.
						if (parentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(commandTokens[5])) {

							if (!activeInterfaceVO.getLocalInterfaceFullName()
									.equalsIgnoreCase(apd.getInterfaceVO().getLocalInterfaceFullName())) {
								mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "
										+ apd.getInterfaceVO().getLocalInterfaceFullName());
								mudActiveDevice.getCliDesign().setLog(false);
								isSucess = false;
							} else {

								// The same owner re-enters the map, so the entry is rebuilt with
								// the new keyword.
								if (commandTokens.length == 7 && commandTokens[6].equals("broadcast")) {
									frameRelayVO = new Frame_RelayVO(commandTokens[5], true, null, "static");
								} else if (commandTokens.length == 7 && !commandTokens[6].equals("broadcast")) {
									frameRelayVO = new Frame_RelayVO(commandTokens[5], false, commandTokens[6],
											"static");
								}

								Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

								dlciMap.put(commandTokens[4], frameRelayVO);
								activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

								if (apd == null) {
									apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
								} else {
									apd.setInterfaceVO(activeInterfaceVO);
								}

								if (activeInterfaceVO.isInverseARPEnabled()) {
									parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
								}

								parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

								parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

								Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);
								// adding by default as record cache.
								activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

								if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
									Device.updatePVCStatus(activeInterfaceVO, true);
								} else {
									Device.updatePVCStatus(activeInterfaceVO, false);
								}

								if (validationReuired && activeInterfaceVO.getIp().length() < 4) {
									isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
								} else if (validationReuired) {
									isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
								}

							}
						}

					}

				} else if (parentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(commandTokens[5])) {
					// Untracked but allocated DLCI: the owner check runs first, then the accept
					// sequence.
					AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails()
							.get(commandTokens[5]);
					if (!activeInterfaceVO.getLocalInterfaceFullName()
							.equalsIgnoreCase(apd.getInterfaceVO().getLocalInterfaceFullName())) {
						mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "
								+ apd.getInterfaceVO().getLocalInterfaceFullName());
						mudActiveDevice.getCliDesign().setLog(false);
						isSucess = false;
					} else {
						if (commandTokens.length == 7 && commandTokens[6].equals("broadcast")) {
							frameRelayVO = new Frame_RelayVO(commandTokens[5], true, null, "static");
						} else if (commandTokens.length == 7 && !commandTokens[6].equals("broadcast")) {
							frameRelayVO = new Frame_RelayVO(commandTokens[5], false, commandTokens[6], "static");
						}

						Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

						dlciMap.put(commandTokens[4], frameRelayVO);
						activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

						if (apd == null) {
							apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
						} else {
							apd.setInterfaceVO(activeInterfaceVO);
						}

						if (activeInterfaceVO.isInverseARPEnabled()) {
							parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
						}

						parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

						parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

						Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);
						// adding by default as record cache.
						activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

						if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
							Device.updatePVCStatus(activeInterfaceVO, true);
						} else {
							Device.updatePVCStatus(activeInterfaceVO, false);
						}

						if (validationReuired && activeInterfaceVO.getIp().length() < 4) {
							isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
						} else if (validationReuired) {
							isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
						}

					}

				} else {
					// Untracked and unallocated, or hidden by the inverse-ARP copy: a wholly new
					// mapping that is accepted directly.
					if (commandTokens.length == 7 && commandTokens[6].equals("broadcast")) {
						frameRelayVO = new Frame_RelayVO(commandTokens[5], true, null, "static");
					} else if (commandTokens.length == 7 && !commandTokens[6].equals("broadcast")) {
						frameRelayVO = new Frame_RelayVO(commandTokens[5], false, commandTokens[6], "static");
					}

					Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

					dlciMap.put(commandTokens[4], frameRelayVO);
					activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

					// As in the six-token branch, the copy never holds the DLCI here, so a fresh
					// record is always created.
					AllocatedPVCDetails apd = mapAPD.get(commandTokens[5]);

					if (apd == null) {
						apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
					} else {
						apd.setInterfaceVO(activeInterfaceVO);
					}

					if (activeInterfaceVO.isInverseARPEnabled()) {
						parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
					}

					parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

					parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

					Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);

					parentInterfaceVO.setMstrTechnology("framerelay");
					if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
						Device.updatePVCStatus(activeInterfaceVO, true);
					} else {
						Device.updatePVCStatus(activeInterfaceVO, false);
					}

					if (validationReuired && activeInterfaceVO.getIp().length() < 4) {
						isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
					} else if (validationReuired) {
						isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
					}

				}

			}
		}

		// Callers use the result to decide whether to turn off inverse ARP and store the command
		// text.
		return isSucess;

	}

	/**
	 * Executes configuration command 'frame-relay map ip ' Command
	 *
	 * @param mudActiveDevice
	 *            router on which the command is run
	 *
	 */
	public void callMapCommand(final sim.vo.Router mudActiveDevice) {
		sim.vo.Router currRouter = null;
		// The parameter shadows the inherited mudActiveDevice field; prompts raised inside
		// processMAPCpmmand go through the field, not through this parameter.
		if (mudActiveDevice instanceof sim.vo.Router) {
			currRouter = mudActiveDevice;

			// The tokens come from the router's current command and use the parser's layout: [4]
			// address, [5] DLCI, [6] keyword.
			final String[] commandTokens = mudActiveDevice.getCommand();
			// Passing false skips the FR token set update that the parser's ip map path performs.
			boolean isSucess = processMAPCpmmand(commandTokens, currRouter.getActiveInterface(), false);
			if (isSucess == true) {
				// On success the same follow-up as the parser's ip path runs: inverse ARP off,
				// command text stored by DLCI, topology status cleared.
				currRouter.getActiveInterface().setInverseARPEnabled(false);
				InterfaceVO parentInterfaceVO = null;
				if (currRouter.getActiveInterface().getParentInterfaceVO() != null) {
					parentInterfaceVO = currRouter.getActiveInterface().getParentInterfaceVO();
				} else {
					parentInterfaceVO = currRouter.getActiveInterface();
				}

				// A seven-token command is recorded here with the word "broadcast" whatever [6]
				// holds.
				if (commandTokens.length == 7) {
					currRouter.getActiveInterface().getMapIPDlci().put(commandTokens[5], "frame-relay map ip "
							+ commandTokens[4] + " " + commandTokens[5] + " " + "broadcast");
				} else {
					currRouter.getActiveInterface().getMapIPDlci().put(commandTokens[5],
							"frame-relay map ip " + commandTokens[4] + " " + commandTokens[5]);
				}

				if (parentInterfaceVO.getTopoDLCIStatus().containsKey(commandTokens[5])) {
					parentInterfaceVO.getTopoDLCIStatus().put(commandTokens[5], false);
				}

			}
		}
	}

	/**
	 * checks if the interface already has the FR MAP, change it with new value
	 * if present; adds the new value if the set is empty
	 *
	 * @param mudArray
	 *            input tokens
	 * @param mapSet
	 *            set of FR MAP command tokens
	 * @param remove
	 *            boolean to indicate if the matching entry should be removed
	 *            or replaced by mudArray
	 * @return always false
	 */
	private boolean isSame(final String[] mudArray, final Set<String[]> mapSet, final boolean remove) {
		String[] mudArray1 = null;
		// Entries are token arrays, and a match is an equal address [4] or an equal DLCI [5],
		// ignoring case. Example: the set holds address A with "102" and the new tokens are
		// address B with "102"; the DLCIs match, so with remove false the old array is swapped for
		// the new one, and with remove true it is only removed.
		if (!mapSet.isEmpty()) {
			for (final Iterator<String[]> itr = mapSet.iterator(); itr.hasNext();) {
				mudArray1 = itr.next();
				// Both arrays are read up to [5], so each stored array needs at least six tokens;
				// the processors call this only on their six-or-more-token paths.
				if (mudArray1[4].equalsIgnoreCase(mudArray[4]) || mudArray1[5].equalsIgnoreCase(mudArray[5])) {

					if (remove) {
						mapSet.remove(mudArray1);
					} else {
						mapSet.remove(mudArray1);
						mapSet.add(mudArray);
					}
					// the set was modified, so the iteration cannot go on
					return false;

				}
			}

		} else {
			// An empty set takes the new tokens; a non-empty set with no match gets nothing added.
			mapSet.add(mudArray);
		}

		// Callers ignore the return value.
		return false;
	}

	/**
	 * Executes configuration command 'frame-relay map ipv6 ' Command
	 *
	 * @param commandTokens
	 *            command entered by user
	 * @param activeInterfaceVO
	 *            active interface
	 * @param validationReuired
	 *            boolean to indicate if the FR map set of the interface has to
	 *            be updated
	 * @return false if the PVC is already assigned to another interface
	 */
	private boolean processMAPCpmmandIpv6(final String[] commandTokens, final InterfaceVO activeInterfaceVO,
			final boolean validationReuired) {
		// The method follows processMAPCpmmand step for step. The address token [4] arrives
		// already expanded by the parser, so the table keys use the full form.
		Frame_RelayVO frameRelayVO = null;
		boolean isSucess = true;

		InterfaceVO parentInterfaceVO = null;
		Map<String, Frame_RelayVO> dlciMap = null;

		if (activeInterfaceVO.getParentInterfaceVO() != null) {
			dlciMap = activeInterfaceVO.getParentInterfaceVO().getMalFrameRelayMape();
			parentInterfaceVO = activeInterfaceVO.getParentInterfaceVO();
		} else {
			dlciMap = activeInterfaceVO.getMalFrameRelayMape();
			parentInterfaceVO = activeInterfaceVO;
		}

		// Five tokens change nothing and return true.
		if (commandTokens.length == 5) {
			// (A.B.C.D)#
			LOGGER.info("A.B.C.D**********");

		} else if (commandTokens.length == 6) {
			LOGGER.info("<16-1007>**********");

			// The conflict rule matches IPv4: an address already mapped to another DLCI is
			// rejected with the "already in map" prompt.
			if (dlciMap.containsKey(commandTokens[4])) {
				frameRelayVO = dlciMap.get(commandTokens[4]);

				if (!frameRelayVO.getMstrDlciNnumber().equalsIgnoreCase(commandTokens[5])) {

					// prompt error the ip address is already in MAP

					mudActiveDevice.getCliDesign().createPrompt("%Address already in map");
					mudActiveDevice.getCliDesign().setLog(false);
					isSucess = false;

				} else {

					// A tracked status decides between a free takeover (true) and the owner check
					// (false).
					if (parentInterfaceVO.getTopoDLCIStatus().containsKey(commandTokens[5])) {
						AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails()
								.get(commandTokens[5]);
						final Boolean flag = (Boolean) parentInterfaceVO.getTopoDLCIStatus().get(commandTokens[5]);

						if (flag == true) {
							// if it is ture; then it can be overwritten.
							frameRelayVO = new Frame_RelayVO(commandTokens[5], false, null, "static");

							// The accept sequence is the same as in the IPv4 processor.
							Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

							dlciMap.put(commandTokens[4], frameRelayVO);
							// add commandTokens[5] to free DLCI pool

							activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

							if (apd == null) {
								apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
							} else {
								apd.setInterfaceVO(activeInterfaceVO);
							}

							if (activeInterfaceVO.isInverseARPEnabled()) {
								parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
							}

							parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

							parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

							Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);
							// adding by default as record cache.
							activeInterfaceVO.getDLCIPool().add(commandTokens[5]);
							if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								Device.updatePVCStatus(activeInterfaceVO, true);
							} else {
								Device.updatePVCStatus(activeInterfaceVO, false);
							}

							// The token set update depends on IPv6 state: with IPv6 info present
							// and a non-empty link-local address the tokens are replaced or added;
							// otherwise, including when getIpv6Info returns null, the matching
							// tokens are removed.
							if (validationReuired && activeInterfaceVO.getIpv6Info() != null
									&& !activeInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")) {
								isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
							} else if (validationReuired) {
								isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
							}

						} else {
							// topo link for this PVC is assigned to some other
							// interface.
							if (parentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(commandTokens[5])) {

								// The owner check compares full interface names without case, as
								// for IPv4.
								if (!activeInterfaceVO.getLocalInterfaceFullName()
										.equalsIgnoreCase(apd.getInterfaceVO().getLocalInterfaceFullName())) {
									mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "
											+ apd.getInterfaceVO().getLocalInterfaceFullName());
									mudActiveDevice.getCliDesign().setLog(false);
									isSucess = false;
								} else {

									frameRelayVO = new Frame_RelayVO(commandTokens[5], false, null, "static");
									Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

									dlciMap.put(commandTokens[4], frameRelayVO);
									// add commandTokens[5] to free DLCI pool
									activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

									if (apd == null) {
										apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
									} else {
										apd.setInterfaceVO(activeInterfaceVO);
									}

									if (activeInterfaceVO.isInverseARPEnabled()) {
										parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
									}

									parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

									parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

									Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);
									// adding by default as record cache.
									activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

									if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
										Device.updatePVCStatus(activeInterfaceVO, true);
									} else {
										Device.updatePVCStatus(activeInterfaceVO, false);
									}

									if (validationReuired && activeInterfaceVO.getIpv6Info() != null
											&& !activeInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")) {
										isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
									} else if (validationReuired) {
										isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
									}

								}

							}

						}

					}

					else if (parentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(commandTokens[5])) {
						// Untracked DLCI: only an existing allocation leads to the owner check;
						// otherwise nothing changes and true is returned.
						AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails()
								.get(commandTokens[5]);

						if (!activeInterfaceVO.getLocalInterfaceFullName()
								.equalsIgnoreCase(apd.getInterfaceVO().getLocalInterfaceFullName())) {
							mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "
									+ apd.getInterfaceVO().getLocalInterfaceFullName());
							mudActiveDevice.getCliDesign().setLog(false);
							isSucess = false;
						} else {

							frameRelayVO = new Frame_RelayVO(commandTokens[5], false, null, "static");

							Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

							dlciMap.put(commandTokens[4], frameRelayVO);
							// add commandTokens[5] to free DLCI pool
							activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

							if (apd == null) {
								apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
							} else {
								apd.setInterfaceVO(activeInterfaceVO);
							}

							if (activeInterfaceVO.isInverseARPEnabled()) {
								parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
							}

							parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

							parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

							Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);
							// adding by default as record cache.
							activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

							if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								Device.updatePVCStatus(activeInterfaceVO, true);
							} else {
								Device.updatePVCStatus(activeInterfaceVO, false);
							}

							if (validationReuired && activeInterfaceVO.getIpv6Info() != null
									&& !activeInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")) {
								isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
							} else if (validationReuired) {
								isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
							}

						}

					}

				}
			} else {
				// check we are allocating to same interface.
				final Map<String, AllocatedPVCDetails> mapAPD = new HashMap<>(
						parentInterfaceVO.getAllocatedPVCMAPDetails());
				// The copy ignores this DLCI's allocation while inverse ARP is still on, as in the
				// IPv4 processor.
				if (activeInterfaceVO.isInverseARPEnabled()) {
					mapAPD.remove(commandTokens[5]);
				}

				if (mapAPD.containsKey(commandTokens[5])) {
					AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails()
							.get(commandTokens[5]);
					if (!activeInterfaceVO.getLocalInterfaceFullName()
							.equalsIgnoreCase(apd.getInterfaceVO().getLocalInterfaceFullName())) {
						mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "
								+ apd.getInterfaceVO().getLocalInterfaceFullName());
						mudActiveDevice.getCliDesign().setLog(false);
						isSucess = false;
					} else {

						// in this case i assume we have not to check against
						// is-up, as MAP is deleted.
						frameRelayVO = new Frame_RelayVO(commandTokens[5], false, null, "static");

						Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

						dlciMap.put(commandTokens[4], frameRelayVO);
						// add commandTokens[5] to free DLCI pool
						activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

						if (apd == null) {
							apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
						} else {
							apd.setInterfaceVO(activeInterfaceVO);
						}

						if (activeInterfaceVO.isInverseARPEnabled()) {
							parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
						}

						parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

						parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

						Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);

						if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
							Device.updatePVCStatus(activeInterfaceVO, true);
						} else {
							Device.updatePVCStatus(activeInterfaceVO, false);
						}
						if (validationReuired && activeInterfaceVO.getIpv6Info() != null
								&& !activeInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")) {
							isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
						} else if (validationReuired) {
							isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
						}

					}

				} else {
					frameRelayVO = new Frame_RelayVO(commandTokens[5], false, null, "static");

					Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

					dlciMap.put(commandTokens[4], frameRelayVO);
					activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

					// The copy never holds the DLCI in this branch, so a new record with the
					// current time is always created.
					AllocatedPVCDetails apd = mapAPD.get(commandTokens[5]);

					if (apd == null) {
						apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
					} else {
						apd.setInterfaceVO(activeInterfaceVO);
					}

					if (activeInterfaceVO.isInverseARPEnabled()) {
						// As in the IPv4 version, a first static map under inverse ARP clears
						// this DLCI's earlier allocation on the parent.
						parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
					}

					parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

					parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

					Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);

					// Only the wholly new mappings set the parent's technology to "framerelay".
					parentInterfaceVO.setMstrTechnology("framerelay");
					if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
						Device.updatePVCStatus(activeInterfaceVO, true);
					} else {
						Device.updatePVCStatus(activeInterfaceVO, false);
					}

					if (validationReuired && activeInterfaceVO.getIpv6Info() != null
							&& !activeInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")) {
						isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
					} else if (validationReuired) {
						isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
					}

				}

			}

		} else if (commandTokens.length >= 7) {
			// Seven or more tokens: "broadcast" in [6] turns broadcast on, and any other word is
			// stored in the entry's third field.
			if (dlciMap.containsKey(commandTokens[4])) {
				frameRelayVO = dlciMap.get(commandTokens[4]);

				if (frameRelayVO.getMstrDlciNnumber().equalsIgnoreCase(commandTokens[5])) {

					if (parentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(commandTokens[5])) {
						AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails()
								.get(commandTokens[5]);
						if (!activeInterfaceVO.getLocalInterfaceFullName()
								.equalsIgnoreCase(apd.getInterfaceVO().getLocalInterfaceFullName())) {
							mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "
									+ apd.getInterfaceVO().getLocalInterfaceFullName());
							mudActiveDevice.getCliDesign().setLog(false);
							isSucess = false;
						} else {
							if (commandTokens.length == 7 && commandTokens[6].equals("broadcast")) {
								frameRelayVO = new Frame_RelayVO(commandTokens[5], true, null, "static");

							} else if (commandTokens.length == 7 && !commandTokens[6].equals("broadcast")) {
								frameRelayVO = new Frame_RelayVO(commandTokens[5], false, commandTokens[6], "static");
							}

							Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

							dlciMap.put(commandTokens[4], frameRelayVO);
							activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

							if (apd == null) {
								apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
							} else {
								apd.setInterfaceVO(activeInterfaceVO);
							}

							if (activeInterfaceVO.isInverseARPEnabled()) {
								parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
							}

							parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

							parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

							Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);
							if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
								Device.updatePVCStatus(activeInterfaceVO, true);
							} else {
								Device.updatePVCStatus(activeInterfaceVO, false);
							}

							if (validationReuired && activeInterfaceVO.getIpv6Info() != null
									&& !activeInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")) {
								isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
							} else if (validationReuired) {
								isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
							}

						}

					} else {
						// With no allocation record, the existing entry is set to broadcast in
						// place and only the pool changes.
						frameRelayVO.updateDetails(frameRelayVO.getMstrDlciNnumber(), true, null, "static");
						activeInterfaceVO.getDLCIPool().add(commandTokens[5]);
					}

				} else {

					// prompt error the ip address is already in MAP

					mudActiveDevice.getCliDesign().createPrompt("%Address already in map");
					mudActiveDevice.getCliDesign().setLog(false);
					isSucess = false;

				}
			} else {
				final Map<String, AllocatedPVCDetails> mapAPD = new HashMap<>(
						parentInterfaceVO.getAllocatedPVCMAPDetails());
				if (activeInterfaceVO.isInverseARPEnabled()) {
					mapAPD.remove(commandTokens[5]);
				}

				// A tracked DLCI is judged on its status, with a false status and no allocation
				// counted as free.
				if (parentInterfaceVO.getTopoDLCIStatus().containsKey(commandTokens[5])) {
					AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails()
							.get(commandTokens[5]);

					Boolean flag = (Boolean) parentInterfaceVO.getTopoDLCIStatus().get(commandTokens[5]);
					// A false status with no allocation left counts as free here too; one still
					// allocated goes to the ownership check in the else branch.
					if (!flag && !parentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(commandTokens[5])) {
						flag = true;
					}

					if (flag == true) {
						if (commandTokens.length == 7 && commandTokens[6].equals("broadcast")) {
							frameRelayVO = new Frame_RelayVO(commandTokens[5], true, null, "static");
						} else if (commandTokens.length == 7 && !commandTokens[6].equals("broadcast")) {
							frameRelayVO = new Frame_RelayVO(commandTokens[5], false, commandTokens[6], "static");
						}

						Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

						dlciMap.put(commandTokens[4], frameRelayVO);
						activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

						if (apd == null) {
							apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
						} else {
							apd.setInterfaceVO(activeInterfaceVO);
						}
						if (activeInterfaceVO.isInverseARPEnabled()) {
							parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
						}

						parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

						parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

						Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);

						if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
							Device.updatePVCStatus(activeInterfaceVO, true);

						} else {
							Device.updatePVCStatus(activeInterfaceVO, false);
						}

						activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

						if (validationReuired && activeInterfaceVO.getIpv6Info() != null
								&& !activeInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")) {
							isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
						} else if (validationReuired) {
							isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
						}

					} else {

						// Reached only while the DLCI is still allocated; the owner name decides.
						if (parentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(commandTokens[5])) {

							if (!activeInterfaceVO.getLocalInterfaceFullName()
									.equalsIgnoreCase(apd.getInterfaceVO().getLocalInterfaceFullName())) {
								mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "
										+ apd.getInterfaceVO().getLocalInterfaceFullName());
								mudActiveDevice.getCliDesign().setLog(false);
								isSucess = false;
							} else {

								if (commandTokens.length == 7 && commandTokens[6].equals("broadcast")) {
									frameRelayVO = new Frame_RelayVO(commandTokens[5], true, null, "static");
								} else if (commandTokens.length == 7 && !commandTokens[6].equals("broadcast")) {
									frameRelayVO = new Frame_RelayVO(commandTokens[5], false, commandTokens[6],
											"static");
								}

								Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

								dlciMap.put(commandTokens[4], frameRelayVO);
								activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

								if (apd == null) {
									apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
								} else {
									apd.setInterfaceVO(activeInterfaceVO);
								}

								if (activeInterfaceVO.isInverseARPEnabled()) {
									parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
								}

								parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

								parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

								Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);
								// adding by default as record cache.
								activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

								if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
									Device.updatePVCStatus(activeInterfaceVO, true);
								} else {
									Device.updatePVCStatus(activeInterfaceVO, false);
								}

								if (validationReuired && activeInterfaceVO.getIpv6Info() != null
										&& !activeInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")) {
									isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
								} else if (validationReuired) {
									isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
								}

							}
						}

					}

				} else if (parentInterfaceVO.getAllocatedPVCMAPDetails().containsKey(commandTokens[5])) {
					// Untracked but allocated: the owner check runs before the accept sequence.
					AllocatedPVCDetails apd = parentInterfaceVO.getAllocatedPVCMAPDetails()
							.get(commandTokens[5]);
					if (!activeInterfaceVO.getLocalInterfaceFullName()
							.equalsIgnoreCase(apd.getInterfaceVO().getLocalInterfaceFullName())) {
						mudActiveDevice.getCliDesign().createPrompt("\n%PVC already assigned to interface "
								+ apd.getInterfaceVO().getLocalInterfaceFullName());
						mudActiveDevice.getCliDesign().setLog(false);
						isSucess = false;
					} else {
						if (commandTokens.length == 7 && commandTokens[6].equals("broadcast")) {
							frameRelayVO = new Frame_RelayVO(commandTokens[5], true, null, "static");
						} else if (commandTokens.length == 7 && !commandTokens[6].equals("broadcast")) {
							frameRelayVO = new Frame_RelayVO(commandTokens[5], false, commandTokens[6], "static");
						}

						Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

						dlciMap.put(commandTokens[4], frameRelayVO);
						activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

						if (apd == null) {
							apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
						} else {
							apd.setInterfaceVO(activeInterfaceVO);
						}

						if (activeInterfaceVO.isInverseARPEnabled()) {
							parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
						}

						parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

						parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

						Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);
						// adding by default as record cache.
						activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

						if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
							Device.updatePVCStatus(activeInterfaceVO, true);
						} else {
							Device.updatePVCStatus(activeInterfaceVO, false);
						}

						if (validationReuired && activeInterfaceVO.getIpv6Info() != null
								&& !activeInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")) {
							isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
						} else if (validationReuired) {
							isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
						}

					}

				} else {
					// A wholly new mapping is accepted directly with the keyword-dependent entry.
					if (commandTokens.length == 7 && commandTokens[6].equals("broadcast")) {
						frameRelayVO = new Frame_RelayVO(commandTokens[5], true, null, "static");
					} else if (commandTokens.length == 7 && !commandTokens[6].equals("broadcast")) {
						frameRelayVO = new Frame_RelayVO(commandTokens[5], false, commandTokens[6], "static");
					}

					Device.removeDynamicFRMapEntry(dlciMap, commandTokens[5]);

					dlciMap.put(commandTokens[4], frameRelayVO);
					activeInterfaceVO.getDLCIPool().add(commandTokens[5]);

					AllocatedPVCDetails apd = mapAPD.get(commandTokens[5]);

					if (apd == null) {
						apd = new AllocatedPVCDetails(activeInterfaceVO, Calendar.getInstance());
					} else {
						apd.setInterfaceVO(activeInterfaceVO);
					}

					if (activeInterfaceVO.isInverseARPEnabled()) {
						parentInterfaceVO.getAllocatedPVCMAPDetails().remove(commandTokens[5]);
					}

					parentInterfaceVO.getAllocatedPVCMAPDetails().put(commandTokens[5], apd);

					parentInterfaceVO.getDeletedPVCMAPDetails().remove(commandTokens[5]);

					Device.fillConnectedInterface(activeInterfaceVO, commandTokens[5], commandTokens[4]);

					parentInterfaceVO.setMstrTechnology("framerelay");
					if (activeInterfaceVO.getProtocolStatus().equalsIgnoreCase("up")) {
						Device.updatePVCStatus(activeInterfaceVO, true);
					} else {
						Device.updatePVCStatus(activeInterfaceVO, false);
					}

					if (validationReuired && activeInterfaceVO.getIpv6Info() != null
							&& !activeInterfaceVO.getIpv6Info().getLinkLocalAddress().equals("")) {
						isSame(commandTokens, activeInterfaceVO.getFRNoIP(), false);
					} else if (validationReuired) {
						isSame(commandTokens, activeInterfaceVO.getFRNoIP(), true);
					}

				}

			}
		}

		// The result drives the parser's follow-up of turning off inverse ARP and storing the
		// command text.
		return isSucess;

	}

}
