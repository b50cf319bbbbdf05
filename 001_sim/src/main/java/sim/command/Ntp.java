/*
 * Handles NTP master, server and peer configuration on a router, along with their "no" forms, by
 * adding or removing NtpAssociationVO records on the router. A server or peer address is checked
 * by isServerIPvalid and resolved to a router by getRouterWithIP, and the two routers are then
 * linked as client or peer. refreshSeverIps repeats that resolution for the associations of all
 * routers. Addresses that matched no router when they were configured can therefore be bound
 * later, once some router interface carries them.
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.common.Validate;
import sim.common.io.EngineIOcontroller;
import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.NtpAssociationVO;

/**
 * <code>ntp</code> command is implemented from this class
 */
public class Ntp extends AncestorCommand implements Serializable {

    private static final Logger LOGGER = Logger.getLogger(Ntp.class.getName());
    /** static reference of MASTER_CLOCK */
    public static final String MASTER_CLOCK_REF = "127.127.1.1";

    /**
     * The constructor runs validate immediately, so creating the object applies the command.
     */
    public Ntp(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        this.validate();
    }

    /**
     * This implements the following commands and their 'no' forms:
     * # server {ip}
     * # peer {ip}
     * # master [stratum]
     */
    public void validate() {
        try {
            if (mudActiveDevice instanceof sim.vo.Router) {
                sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
                String command[] = activeRouter.getCommand();

                // Tokens are read as [0] "no" or another prefix, [2] the keyword and [3] the
                // address or stratum; a missing token raises an exception that the catch below
                // reports.
                if (command[0].equals("no")) {
                    // When the router has no associations at all, every "no" form only prints the
                    // not-initialized message.
                    if (activeRouter.getNtpAssociations().size() == 0) {
                        activeRouter.getCliDesign().createPrompt("%NTP is not initialized");
                    } else if (command[2].equals("master")) {
                        activeRouter.setMaster(false);
                        // The master association is stored under the fixed local-clock address, so
                        // removing it searches by MASTER_CLOCK_REF rather than by a typed address.
                        boolean masterFound = activeRouter.removeAssociation(MASTER_CLOCK_REF, command[2], true);
                        if (!masterFound) {
                            activeRouter.getCliDesign().createPrompt("%NTP: No master clock");
                        }
                    } else if (command[2].equals("server") || command[2].equals("peer")) {
                        String serverIP = command[3];
                        boolean peerFound = activeRouter.removeAssociation(serverIP, command[2], true);
                        if (!peerFound) {
                            activeRouter.getCliDesign().createPrompt("%NTP: unrecognized peer");
                        }
                    }
                } else {
                    if (command[2].equals("master")) {
                        // The stored stratum is one less than the typed or default value: the bare
                        // master form records 7, and a typed 3 records 2.
                        int stratum = 8;
                        if (command.length > 3) {
                            stratum = Integer.parseInt(command[3]);
                        }
                        activeRouter.setMaster(true);

                        NtpAssociationVO association = new NtpAssociationVO();
                        association.setAddress(MASTER_CLOCK_REF);
                        association.setStratum(stratum - 1);
                        association.setRefClock(".LOCL.");
                        association.setAssociationType("master");
                        activeRouter.addAssociation(association);
                    } else if (command[2].equals("server") || command[2].equals("peer")) {
                        String serverIP = command[3];
                        if (isServerIPvalid(serverIP)) {
                            sim.vo.Router serverRouter = getRouterWithIP(serverIP);

                            // A server registers the active router as a client of the addressed
                            // router, while a peer is added to the active router's own peers.
                            if (serverRouter != null) {
                                if (command[2].equals("server")) {
                                    serverRouter.addNtpClient(activeRouter);
                                } else {
                                    activeRouter.addNtpPeer(serverRouter);
                                }
                            }

                            // The association is added even when no router owns the address, with
                            // a null server router, so refreshSeverIps can bind it later.
                            NtpAssociationVO association = new NtpAssociationVO();
                            association.setServerRouter(serverRouter);
                            association.setAddress(serverIP);
                            association.setAssociationType(command[2]);
                            activeRouter.addAssociation(association);
                        } else {
                            activeRouter.getCliDesign().createPrompt("% Invalid address");
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing token or a non-numeric stratum, is logged and sent
            // through EngineIOcontroller.sendError instead of propagating.
            LOGGER.severe(e + e.getMessage());
            e.printStackTrace();
            EngineIOcontroller.sendError(e.toString(), "");
        }
    }

    /**
     * Checks whether the given address can be used as an NTP server or peer.
     *
     * @param serverIP dotted IPv4 address
     * @return true if the address is acceptable
     */
    private boolean isServerIPvalid(String serverIP) {
        try {
            if (!Validate.isABCD(serverIP)) {
                return false;
            }
            String ipArr[] = serverIP.split("\\.");
            int value = Integer.parseInt(ipArr[0]);
            if (value < 1 || value > 233) {
                return false;
            }
            value = Integer.parseInt(ipArr[1]);
            if (value < 0 || value > 255) {
                return false;
            }
            value = Integer.parseInt(ipArr[2]);
            if (value < 0 || value > 255) {
                return false;
            }
            value = Integer.parseInt(ipArr[3]);
            if (value < 1 || value > 255) {
                return false;
            }
        } catch (Exception e) {
            // A parse failure is reported like other errors and treated as an invalid address.
            LOGGER.severe(e + e.getMessage());
            e.printStackTrace();
            EngineIOcontroller.sendError(e.toString(), "");
            return false;
        }
        return true;
    }

    /**
     * Re-resolves the server router of every NTP association of every router.
     *
     * @return true if any association changed
     */
    public static boolean refreshSeverIps() {
        boolean isModified = false;

        sim.vo.Router tmpRouterRef[] = Device.getRouters();
        for (int nTmp = 0; nTmp < tmpRouterRef.length; nTmp++) {

            sim.vo.Router router = tmpRouterRef[nTmp];

            NtpAssociationVO ntp;
            Iterator<NtpAssociationVO> iterator = router.getNtpAssociations().iterator();
            while (iterator.hasNext()) {
                ntp = iterator.next();
                sim.vo.Router serverRouter = getRouterWithIP(ntp.getAddress());
                // Routers are compared by reference. A changed result, including null for an
                // address that no router owns any longer, replaces the stored router and counts as
                // a modification.
                if (serverRouter != ntp.getServerRouter()) {
                    ntp.setServerRouter(serverRouter);
                    if (serverRouter != null) {
                        // Only the "server" type links the router as an NTP client; every other
                        // type, master included, takes the peer path when a router is found.
                        if (ntp.getAssociationType().equals("server")) {
                            serverRouter.addNtpClient(router);
                        } else {
                            router.addNtpPeer(serverRouter);
                        }
                    }
                    isModified = true;
                }
            }
        }

        return isModified;
    }

    /**
     * Returns the first router, in Device.getRouters() order, that has an interface whose IP
     * string equals the given address exactly, or null when none matches. The match is a plain
     * text comparison, so differently written forms of the same address do not match.
     */
    private static sim.vo.Router getRouterWithIP(String ip) {
        sim.vo.Router audRouterName;
        sim.vo.Router tmpRouterRef[] = Device.getRouters();

        // search every router interface for the address
        for (int nTmp = 0; nTmp < tmpRouterRef.length; nTmp++) {
            audRouterName = tmpRouterRef[nTmp];

            HashMap<String, InterfaceVO> ports = audRouterName.getPorts();

            Iterator<String> iterate = ports.keySet().iterator();

            String strKey;
            InterfaceVO audInterface;
            while (iterate.hasNext()) {
                strKey = iterate.next();
                audInterface = ports.get(strKey);
                if (audInterface.getIp() != null && audInterface.getIp().equals(ip)) {
                    return audRouterName;
                }
            }
        }
        return null;
    }
}
