/*
 * Handles a line command on a router or switch. It looks up the next CLI mode and prompt through
 * ReadFromXmlDAO, stores them on the active device, and rebuilds the shared CLIDesign.mstrPrompt
 * as hostname plus prompt. For vty lines it also records the selected line range on the device.
 * The constructor runs the whole check, so building a Line is what applies the command. The stored
 * range is read back by Login through getMnRangeStart and getMnRangeEnd.
 */
package sim.command;

import java.io.Serializable;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.Switch;

public class Line extends AncestorCommand implements Serializable {

    private static final Logger lg = Logger.getLogger(Line.class.getName());

    /**
     * Sets the inherited mudActiveDevice field before validate runs, since every step below reads
     * the command, mode and hostname from it.
     */
    public Line(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        validate();
    }

    private void validate() {
        validateLine();
    }

    private void validateLine() {

        CommandLevels commandLevels = null;
        try {
            ReadFromXmlDAO audReadFromXmlDAO = null;
            audReadFromXmlDAO = new ReadFromXmlDAO();

            // The char passed to getModeAndPrompt tells the lookup which kind of device it is for:
            // 'r' here, 's' for switches. A device that is neither type is left unchanged.
            if (mudActiveDevice instanceof sim.vo.Router) {

                char mDeviceTp = 'r';

                String command[] = mudActiveDevice.getCommand();
                // command[2] is read for logging before any length check, so a command reaching
                // here needs at least three tokens. Otherwise an ArrayIndexOutOfBoundsException
                // escapes, because the catch below only handles ClassNotFoundException.
                lg.info("command.length = " + command.length + " command[2] = " + command[2]);
                // A four-token console command only changes mode and prompt; no range is stored
                // for the console.
                if (command.length == 4 && "console".equalsIgnoreCase(command[2])) {
                    lg.info("command[1] = " + command[1]);
                    // The lookup is keyed by the query string and the current mode. The new mode
                    // is set before the prompt, and the shared prompt is built last so it reads
                    // the prompt just stored.
                    commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
                    mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                    mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                    CLIDesign.mstrPrompt = String.valueOf(mudActiveDevice.getHostname()) + mudActiveDevice.getPrompt();

                } else if (command.length == 4 && "vty".equalsIgnoreCase(command[2])) {
                    commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
                    mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                    mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                    CLIDesign.mstrPrompt = String.valueOf(mudActiveDevice.getHostname()) + mudActiveDevice.getPrompt();
                    // With four tokens, the single line number in command[3] becomes both ends of
                    // the range, so "2" gives start 2 and end 2. A non-numeric token throws
                    // NumberFormatException, which is not caught here.
                    sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
                    activeRouter.setMnRangeEnd(Integer.parseInt(command[3]));
                    activeRouter.setMnRangeStart(Integer.parseInt(command[3]));

                } else {
                    // Every other shape lands here, including console commands of other lengths,
                    // and needs at least five tokens. Start comes from command[3] and end from
                    // command[4], so tokens "0" and "4" give the range 0 to 4. Start is not
                    // compared with end here; Login treats an end not above start as the start
                    // line alone.
                    commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
                    mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                    mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                    CLIDesign.mstrPrompt = String.valueOf(mudActiveDevice.getHostname()) + mudActiveDevice.getPrompt();
                    sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
                    activeRouter.setMnRangeEnd(Integer.parseInt(command[4]));
                    activeRouter.setMnRangeStart(Integer.parseInt(command[3]));
                }
            } else if (mudActiveDevice instanceof Switch) {
                // Same flow as the router branch with device type 's'; mode, prompt and range are
                // stored on the Switch.
                char mDeviceTp = 's';

                String command[] = mudActiveDevice.getCommand();
                lg.info("command.length = " + command.length + " command[2] = " + command[2]);
                if (command.length == 4 && "console".equalsIgnoreCase(command[2])) {
                    lg.info("command = " + command[1]);
                    commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
                    mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                    mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                    CLIDesign.mstrPrompt = String.valueOf(mudActiveDevice.getHostname()) + mudActiveDevice.getPrompt();
                } else if (command.length == 4 && "vty".equalsIgnoreCase(command[2])) {
                    commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
                    mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                    mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                    CLIDesign.mstrPrompt = String.valueOf(mudActiveDevice.getHostname()) + mudActiveDevice.getPrompt();
                    // As in the router branch, a single vty line on a switch sets both start and end.
                    // The range then covers that one line.
                    Switch activeSwitch = (Switch) mudActiveDevice;
                    activeSwitch.setMnRangeEnd(Integer.parseInt(command[3]));
                    activeSwitch.setMnRangeStart(Integer.parseInt(command[3]));
                } else {
                    commandLevels = audReadFromXmlDAO.getModeAndPrompt(mudActiveDevice.getMstrQueryString(), mudActiveDevice.getMode(), mDeviceTp);
                    mudActiveDevice.setMode(commandLevels.getMstrModeTo());
                    mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
                    CLIDesign.mstrPrompt = String.valueOf(mudActiveDevice.getHostname()) + mudActiveDevice.getPrompt();
                    Switch activeSwitch = (Switch) mudActiveDevice;
                    activeSwitch.setMnRangeEnd(Integer.parseInt(command[4]));
                    activeSwitch.setMnRangeStart(Integer.parseInt(command[3]));
                }
            }
        } catch (ClassNotFoundException e) {
            lg.severe(e + e.getMessage());

        }

    }

}
