/*
 * Turns router debugging on and off from a tokenized command. The device-based constructor reads
 * the command array and, for a Router, sets the PPP authentication, RIP or OSPF adjacency flags,
 * starts or pauses the router's debug thread, and prints a confirmation prompt. The PPP path also
 * starts the debug threads of routers wired directly to the active router's ports. The "no ...
 * all" form calls all(), which clears every flag. all() also reads the static DEBUG flag, set
 * through the boolean constructor, to decide whether to print its prompt.
 */
package sim.command;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.logging.Logger;

import sim.vo.Device;
import sim.vo.InterfaceVO;
import sim.vo.Router;

public class Debug extends AncestorCommand implements Serializable {
    private static final Logger LOGGER = Logger.getLogger(Debug.class.getName());
    /**
     * Set only when the active device is a Router; for any other device both fields stay null and
     * all() cannot be used.
     */
    Router activeRouter = null;
    StringBuffer restrictBuffer = null;

    /**
     * Static, so turning PPP authentication debugging on affects every instance; no branch in this
     * class sets it back to false.
     */
    public static boolean blAuthenticate = false;

    public Debug(Device audActiveDevice) {

        mudActiveDevice = audActiveDevice;
        String strCmdArr[] = mudActiveDevice.getCommand();

        if (this.mudActiveDevice instanceof Router) {

            this.activeRouter = (Router) this.mudActiveDevice;
            this.restrictBuffer = this.activeRouter.getCliDesign().getRestrictBuffer();

            // Index 0 selects the form, where "-" turns debugging on and "no" turns it off. Index
            // 2 names the subject and index 3 the detail, while index 1 is not examined. A command
            // shorter than the indexes read here throws ArrayIndexOutOfBoundsException.
            if (strCmdArr[0].equals("-")) {
                if (strCmdArr[2].equals("ppp")) {

                    if (strCmdArr[3].equalsIgnoreCase("authentication")) {

                        blAuthenticate = true;
                        this.activeRouter.setBlDebugOn(true);
                        // A thread is started only when it is not alive. A thread that has already
                        // run to completion cannot be started again, so start throws
                        // IllegalThreadStateException and the catch logs it and calls stop.
                        if (!this.activeRouter.getDebugThread().isAlive()) {
                            try {
                                this.activeRouter.getDebugThread().start();
                            } catch (Exception e) {
                                LOGGER.severe(e + e.getMessage());
                                this.activeRouter.getDebugThread().stop();
                            }
                            InterfaceVO udInterface, udConnectedInterface;
                            String mstrKey;
                            Router udConnectedRouter = null;
                            // Starts the debug thread of each router reached through a connected
                            // port of the active router. Unconnected ports, links to non-router
                            // devices and neighbours whose thread is already alive are skipped.
                            Iterator<String> portIter = this.activeRouter.getPorts().keySet().iterator();
                            while (portIter.hasNext()) {
                                mstrKey = portIter.next();
                                udInterface = this.activeRouter.getPorts().get(mstrKey);
                                udConnectedInterface = udInterface.getConnectedInterface();

                                if (udConnectedInterface != null && udConnectedInterface.getParentDevice() instanceof Router) {
                                    udConnectedRouter = (Router) udConnectedInterface.getParentDevice();
                                    if (!udConnectedRouter.getDebugThread().isAlive()) {
                                        try {

                                            udConnectedRouter.getDebugThread().start();
                                        } catch (Exception e) {
                                            LOGGER.severe(e + e.getMessage());
                                            udConnectedRouter.getDebugThread().stop();
                                        }

                                    }
                                }

                            }
                            this.activeRouter.getCliDesign().createPrompt("PPP authentication debugging is on");

                        } else {
                            // If the thread was already alive, only the prompt is shown and no
                            // neighbour threads are started.
                            this.activeRouter.getCliDesign().createPrompt("PPP authentication debugging is on");
                        }
                        // Runs in both branches, so a thread paused by an earlier "no" PPP
                        // authentication command (which calls suspend) continues once debugging is
                        // switched back on.
                        this.activeRouter.getDebugThread().resume();
                    }
                } else if (strCmdArr[2].equalsIgnoreCase("ip")) { //for rip debugging
                    if (strCmdArr[3].equalsIgnoreCase("rip")) {
                        this.activeRouter.setRipDebug(true);
                        this.activeRouter.getCliDesign().createPrompt("RIP protocol debugging is on");

                    }

                    else if (strCmdArr[3].equalsIgnoreCase("ospf") && strCmdArr[4].equalsIgnoreCase("adj")) {
                        this.activeRouter.setOspfDebug(true);
                        this.activeRouter.getCliDesign().createPrompt("OSPF adjacency debugging is on");
                    }
                }
            } else if (strCmdArr[0].equals("no")) {
                if (strCmdArr[2].equals("ppp")) {

                    if (strCmdArr[3].equalsIgnoreCase("authentication")) {
                        // The thread is paused rather than ended, so a later "-" form can resume
                        // it without starting it again.
                        this.activeRouter.getDebugThread().suspend();
                        this.activeRouter.setBlDebugOn(false);
                        this.activeRouter.getCliDesign().createPrompt("PPP authentication debugging is off");
                    }

                } else if (strCmdArr[2].equalsIgnoreCase("all")) {
                    this.all();

                } else if (strCmdArr[2].equalsIgnoreCase("ip")) {
                    if (strCmdArr[3].equalsIgnoreCase("rip")) {
                        this.activeRouter.setRipDebug(false);
                        // Empties the buffer obtained from the CLI design in place, leaving its
                        // length 0 instead of creating a new buffer.
                        this.restrictBuffer.delete(0, this.restrictBuffer.length());
                        this.activeRouter.getCliDesign().createPrompt("RIP protocol debugging is off");
                    }
                }

            }

        }

    }

    /**
     * Static, so a value set through the boolean constructor stays in effect for every later Debug
     * object until it is set again.
     */
    public static boolean DEBUG = false;

    // Sets the global debug flag
    public Debug(boolean debugOn) {
        this.DEBUG = debugOn;
    }

    /**
     * Clears RIP, Frame Relay, PPP and OSPF debugging, pauses the PPP debug thread and empties the
     * restricted buffer. It assumes activeRouter is set, which only happens when the device-based
     * constructor got a Router. The confirmation prompt appears only while DEBUG is false.
     */
    public void all() {
        this.activeRouter.setRipDebug(false);
        this.restrictBuffer.delete(0, this.restrictBuffer.length());
        this.activeRouter.setFrameRelayDebug(false);
        this.activeRouter.setPppDebug(false);
        this.activeRouter.setOspfDebug(false);
        this.activeRouter.getDebugThread().suspend();
        this.activeRouter.setBlDebugOn(false);
        StringBuffer strLogMessage = new StringBuffer();
        strLogMessage.append("[");
        strLogMessage.append(new Date());
        strLogMessage.append("] ");
        strLogMessage.append("Info :: ");

        if (this.DEBUG == false) {
            strLogMessage.append("All possible debugging has been turned off");

            // mudActiveDevice is the same object as activeRouter, so this check holds whenever the
            // calls above completed.
            if (this.mudActiveDevice instanceof Router) {
                ((Router) this.mudActiveDevice).getCliDesign().createPrompt("All possible debugging has been turned off");
            }

        }

    }

}
