/*
 * Sets the login flag of router or switch lines from a login command. The mode picks the target:
 * in vty_lineinterface it is the vty lines between the device's stored range start and end, and in
 * any other mode it is the single console entry. A leading "-" with more than two tokens stores
 * "local", a "-" with two or fewer tokens stores "on" and warns about lines without a password,
 * and "no" stores "off". The router and switch paths differ only in the device type they cast to.
 */
package sim.command;

import java.io.Serializable;

import sim.vo.Device;
import sim.vo.LineVtyTable;
import sim.vo.Switch;

public class Login extends AncestorCommand implements Serializable {

    public Login(Device audActiveDevice) {
        mudActiveDevice = audActiveDevice;
        validate();
    }

    private void validate() {
        String[] mstrArrComm = mudActiveDevice.getCommand();

        if (mudActiveDevice instanceof sim.vo.Router) {
            sim.vo.Router activeRouter = (sim.vo.Router) mudActiveDevice;
            LineVtyTable[] mudLineVtyTable = activeRouter.getLineVtyTable();
            LineVtyTable mudConLineVtyTable = activeRouter.getMudConLineVtyTable();

            // Token 0 is "-" for the positive form and "no" for the negated one; any other first
            // token changes nothing.
            if (mstrArrComm[0].equals("-")) {
                // Any third token selects the "local" flag; its value is not checked.
                if (mstrArrComm.length > 2) {
                    if ("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())) {
                        this.setVtyTableFlag(activeRouter.getMnRangeStart(), activeRouter.getMnRangeEnd(), mudLineVtyTable, "local");
                    } else {
                        this.setConVtyTableFlag(mudConLineVtyTable, "local");
                    }

                } else {
                    if ("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())) {
                        this.setLoginFlagRouter(activeRouter.getMnRangeStart(), activeRouter.getMnRangeEnd(), "on", mudLineVtyTable, activeRouter);
                    } else {
                        this.setConLoginFlagRouter("on", mudConLineVtyTable, activeRouter);
                    }

                }

            } else if (mstrArrComm[0].equals("no")) {
                if ("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())) {
                    this.setVtyTableFlag(activeRouter.getMnRangeStart(), activeRouter.getMnRangeEnd(), mudLineVtyTable, "off");
                } else {
                    this.setConVtyTableFlag(mudConLineVtyTable, "off");
                }
            }

        } else if (mudActiveDevice instanceof Switch) {
            Switch activeSwitch = (Switch) mudActiveDevice;
            LineVtyTable[] mudLineVtyTable = activeSwitch.getLineVtyTable();
            LineVtyTable mudConLineVtyTable = activeSwitch.getMudConLineVtyTable();
            if (mstrArrComm[0].equals("-")) {
                if (mstrArrComm.length > 2) {
                    if ("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())) {
                        this.setVtyTableFlag(activeSwitch.getMnRangeStart(), activeSwitch.getMnRangeEnd(), mudLineVtyTable, "local");
                    } else {
                        this.setConVtyTableFlag(mudConLineVtyTable, "local");
                    }
                } else {
                    if ("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())) {
                        this.setLoginFlagSwitch(activeSwitch.getMnRangeStart(), activeSwitch.getMnRangeEnd(), "on", mudLineVtyTable, activeSwitch);
                    } else {
                        this.setConLoginFlagSwitch("on", mudConLineVtyTable, activeSwitch);
                    }
                }

            } else if (mstrArrComm[0].equals("no")) {
                if ("vty_lineinterface".equalsIgnoreCase(mudActiveDevice.getMode())) {
                    this.setVtyTableFlag(activeSwitch.getMnRangeStart(), activeSwitch.getMnRangeEnd(), mudLineVtyTable, "off");
                } else {
                    this.setConVtyTableFlag(mudConLineVtyTable, "off");
                }
            }

        }
    }

    /**
     * Stores the value passed as astrPassword as the login flag; validate passes "local" or "off".
     * When end is above start the range is inclusive, so start 0 and end 4 change indices 0
     * through 4. When end equals or is below start, only the start line changes. The indices must
     * lie inside the array.
     */
    public void setVtyTableFlag(int anfVty, int ansVty, LineVtyTable[] mudLineVtyTables,
            String astrPassword) {
        if (ansVty > anfVty) {
            for (int i = anfVty; i <= ansVty; i++) {
                mudLineVtyTables[i].setMstrLoginFlag(astrPassword);
            }
        } else {

            mudLineVtyTables[anfVty].setMstrLoginFlag(astrPassword);
        }
    }

    /**
     * For an inclusive range, stores the flag on every line and prints a warning for each line
     * whose password is empty. For a single line (end not above start), the flag is stored only
     * when a password is set; otherwise only the warning is printed and the line keeps its
     * previous flag.
     */
    public void setLoginFlagRouter(int anfVty, int ansVty, String astrFlag, LineVtyTable[] mudLineVtyTable,
            sim.vo.Router activeRouter) {
        if (ansVty > anfVty) {
            for (int i = anfVty; i <= ansVty; i++) {
                if (mudLineVtyTable[i] == null || mudLineVtyTable[i].getMpdstrPassword().equals("")) {
                    mudLineVtyTable[i].setMstrLoginFlag(astrFlag);
                    activeRouter.getCliDesign().createPrompt("% Login disabled on line " + i + ", until 'password' is set%");
                } else {
                    mudLineVtyTable[i].setMstrLoginFlag(astrFlag);
                }
            }
        } else {
            if (mudLineVtyTable[anfVty] == null || mudLineVtyTable[anfVty].getMpdstrPassword().equals("")) {
                activeRouter.getCliDesign().createPrompt("% Login disabled on line " + anfVty + ", until 'password' is set%");
            } else {
                mudLineVtyTable[anfVty].setMstrLoginFlag(astrFlag);
            }
        }
    }

    /**
     * Same rules as setLoginFlagRouter, with the warnings sent through the switch's CLIDesign.
     */
    public void setLoginFlagSwitch(int anfVty, int ansVty, String astrFlag, LineVtyTable[] mudLineVtyTable, Switch activeSwitch) {
        if (ansVty > anfVty) {
            for (int i = anfVty; i <= ansVty; i++) {
                if (mudLineVtyTable[i] == null || mudLineVtyTable[i].getMpdstrPassword().equals("")) {
                    mudLineVtyTable[i].setMstrLoginFlag(astrFlag);
                    activeSwitch.getCliDesign().createPrompt("% Login disabled on line " + i + ", until 'password' is set%");
                } else {
                    mudLineVtyTable[i].setMstrLoginFlag(astrFlag);
                }
            }
        } else {
            if (mudLineVtyTable[anfVty] == null || mudLineVtyTable[anfVty].getMpdstrPassword().equals("")) {
                activeSwitch.getCliDesign().createPrompt("% Login disabled on line " + anfVty + ", until 'password' is set%");
            } else {
                mudLineVtyTable[anfVty].setMstrLoginFlag(astrFlag);
            }
        }
    }

    /**
     * Console form of setVtyTableFlag: stores the given flag on the one console entry without any
     * password check.
     */
    public void setConVtyTableFlag(LineVtyTable mudLineVtyTables, String astrPassword) {

        mudLineVtyTables.setMstrLoginFlag(astrPassword);

    }

    /**
     * Unlike the single vty case, the console flag is always stored first. The warning is added
     * afterwards only when the password is empty.
     */
    public void setConLoginFlagRouter(String astrFlag, LineVtyTable mudLineVtyTable, sim.vo.Router activeRouter) {
        mudLineVtyTable.setMstrLoginFlag(astrFlag);

        if (mudLineVtyTable == null || mudLineVtyTable.getMpdstrPassword().equals("")) {
            activeRouter.getCliDesign().createPrompt("% Login disabled on console 0, until 'password' is set%");
        }
    }

    /**
     * Switch counterpart of setConLoginFlagRouter in the same order: the flag first, then the
     * password warning.
     */
    public void setConLoginFlagSwitch(String astrFlag, LineVtyTable mudLineVtyTable, Switch activeSwitch) {
        mudLineVtyTable.setMstrLoginFlag(astrFlag);
        if (mudLineVtyTable == null || mudLineVtyTable.getMpdstrPassword().equals("")) {
            activeSwitch.getCliDesign().createPrompt("% Login disabled on console 0, until 'password' is set%");
        }

    }

}
