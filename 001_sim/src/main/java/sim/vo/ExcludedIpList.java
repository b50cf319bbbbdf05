/*
 * Handles the commands that add and remove excluded addresses on a Router, storing each entry as
 * an ExcludedAddressVO in the router's excluded range list. One lazily created instance is shared.
 * createExcludeIpDB appends entries and noExcludeIpDB deletes matching ones. Both read the
 * device's command tokens, taking index 4 as the low address and index 5 as the high one. Both
 * reject usermode and privmode, and they report errors by writing prompts through the device's CLI
 * design rather than by throwing.
 */
package sim.vo;

import sim.common.Validate;

public class ExcludedIpList {

    /**
     * Private, so instances come only from getInstance.
     */
    private ExcludedIpList() {

    }

    /**
     * The shared instance keeps no per-command data; every call takes all its input from the
     * device argument.
     */
    private static ExcludedIpList INSTANCE;

    /**
     * Checks twice. The unsynchronized test skips locking once the instance exists. The second
     * test, inside the class lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static ExcludedIpList getInstance() // Double Checked Lazy Loading
                                               // Singleton
    {
        if (INSTANCE == null) {
            synchronized (ExcludedIpList.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ExcludedIpList();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Removes excluded entries named by the command: five tokens name one address, six name a low
     * and a high address. The cast to Router runs before any mode check, so a device that is not a
     * Router throws ClassCastException. found is set by whichever branch runs and decides whether
     * the not-in-database prompt appears.
     */
    public void noExcludeIpDB(Device mudActiveDevice) {

        String currentMode = mudActiveDevice.getMode();
        Router activeRouter = (Router) mudActiveDevice;
        boolean found = false;
        if (!currentMode.equals("usermode") && !currentMode.equals("privmode")) {
            if (currentMode.equals("globalconfig")
                    && mudActiveDevice.getCommand().length >= 5) {
                // Five tokens: an entry matches on its low address alone, so a stored range that
                // starts at that address matches as well as a single-address entry.
                if (mudActiveDevice.getCommand().length == 5) {
                    if (Validate
                            .isValidLowerIpForExcludeRange(mudActiveDevice
                                    .getCommand()[4])) {
                        for (int i = 0; i < activeRouter
                                .getExcludedIpRangeList().size(); i++) {
                            ExcludedAddressVO addressVO = activeRouter
                                    .getExcludedIpRangeList().get(i);
                            if (addressVO.getExcludeIpLowAddress().equals(
                                    mudActiveDevice.getCommand()[4])) {

                                activeRouter.getExcludedIpRangeList().remove(i);
                                found = true;
                            }

                        }
                        if (!found) {
                            mudActiveDevice.getCliDesign()
                                    .createPrompt(
                                            "\n % Range ["
                                                    + mudActiveDevice
                                                            .getCommand()[4]
                                                    + "]  is not in the database.");
                        }
                    } else {
                        mudActiveDevice
                                .getCliDesign()
                                .createPrompt(
                                        "\n % Invalid input detected at '^' marker.");
                    }

                }
                // Six tokens: both addresses must pass Validate before the list is touched;
                // otherwise only the invalid-input prompt is shown.
                if (mudActiveDevice.getCommand().length == 6) {
                    String lowAddress = mudActiveDevice.getCommand()[4];
                    String higherAddress = mudActiveDevice.getCommand()[5];

                    if (Validate.isValidLowerIpForExcludeRange(lowAddress)
                            && Validate
                                    .isValidHigherIpForExcludeRange(higherAddress)) {

                        // When Validate reports the two addresses equal, a stored entry matches if
                        // its low address equals that address; its high address is not compared.
                        if (Validate.islowerAndHighterSame(lowAddress,
                                higherAddress)) {
                            for (int i = 0; i < activeRouter
                                    .getExcludedIpRangeList().size(); i++) {
                                ExcludedAddressVO addressVO = activeRouter
                                        .getExcludedIpRangeList().get(i);

                                if (addressVO.getExcludeIpLowAddress().equals(
                                        lowAddress)
                                        && addressVO.getExcludeIpLowAddress()
                                                .equals(higherAddress)) {

                                    activeRouter.getExcludedIpRangeList()
                                            .remove(i);
                                    found = true;
                                }

                            }

                        } else {

                            for (int i = 0; i < activeRouter
                                    .getExcludedIpRangeList().size(); i++) {
                                // Calling equals on the command token rather than on the stored
                                // high address keeps entries with a null high address from
                                // throwing.
                                ExcludedAddressVO addressVO = activeRouter
                                        .getExcludedIpRangeList().get(i);
                                // single-address entries have no high address
                                if (addressVO.getExcludeIpLowAddress().equals(
                                        lowAddress)
                                        && higherAddress.equals(addressVO
                                                .getExcludeIpHighAddress())) {

                                    activeRouter.getExcludedIpRangeList()
                                            .remove(i);
                                    found = true;
                                }

                            }
                        }
                        // The prompt quotes only token 4, even when six tokens were given.
                        if (!found) {
                            mudActiveDevice.getCliDesign()
                                    .createPrompt(
                                            "\n % Range ["
                                                    + mudActiveDevice
                                                            .getCommand()[4]
                                                    + "]  is not in the database.");
                        }

                    } else {
                        mudActiveDevice
                                .getCliDesign()
                                .createPrompt(
                                        "\n % Invalid input detected at '^' marker.");
                    }
                }

            }
            // These checks run after the length branches. In globalconfig, lengths 3 and 4 reach
            // no branch and print nothing. Modes other than globalconfig, usermode and privmode
            // get the invalid-input prompt only below three tokens.
            if (currentMode.equals("globalconfig")
                    && mudActiveDevice.getCommand().length < 3) {
                mudActiveDevice.getCliDesign().createPrompt(
                        "\n % Incomplete Command.");
            } else if (!currentMode.equals("globalconfig")
                    && mudActiveDevice.getCommand().length < 3) {
                mudActiveDevice.getCliDesign().createPrompt(
                        "\n % Invalid input detected at '^' marker");
            }
        } else {
            // usermode and privmode reject the command whatever its length.
            mudActiveDevice.getCliDesign().createPrompt(
                    "\n % Invalid input detected at '^' marker");
        }

    }

    /**
     * Appends entries named by the command without looking for an existing equal entry, so
     * repeating a command stores a second copy. The local names are swapped compared with
     * noExcludeIpDB: here mudActiveDevice is the Router cast, and it too is cast before any mode
     * check.
     */
    public void createExcludeIpDB(Device activeDevice) {
        String currentMode = activeDevice.getMode();
        Router mudActiveDevice = (Router) activeDevice;
        if (!currentMode.equals("usermode") && !currentMode.equals("privmode")) {
            if (currentMode.equals("globalconfig")
                    && mudActiveDevice.getCommand().length >= 5) {
                // Five tokens store a single address, with the high address left null.
                if (mudActiveDevice.getCommand().length == 5) {
                    if (Validate
                            .isValidLowerIpForExcludeRange(mudActiveDevice
                                    .getCommand()[4])) {
                        ExcludedAddressVO excludedVO = new ExcludedAddressVO();
                        excludedVO.setExcludeIpLowAddress(mudActiveDevice
                                .getCommand()[4]);
                        mudActiveDevice.getExcludedIpRangeList().add(
                                excludedVO);
                    } else {
                        // not a valid range
                        mudActiveDevice
                                .getCliDesign()
                                .createPrompt(
                                        "\n % Invalid input detected at '^' marker.");
                    }
                }
                if (mudActiveDevice.getCommand().length == 6) {
                    String lowAddress = mudActiveDevice.getCommand()[4];
                    String higherAddress = mudActiveDevice.getCommand()[5];

                    if (Validate.isValidLowerIpForExcludeRange(lowAddress)
                            && Validate
                                    .isValidHigherIpForExcludeRange(higherAddress)) {
                        boolean found = false;
                        if (Validate.islowerAndHighterSame(lowAddress,
                                higherAddress)) {

                            // Equal low and high addresses are stored in the same single-address
                            // shape as the five-token form, so noExcludeIpDB can remove the entry
                            // with either form.
                            ExcludedAddressVO excludedVO = new ExcludedAddressVO();
                            excludedVO.setExcludeIpLowAddress(mudActiveDevice
                                    .getCommand()[4]);
                            mudActiveDevice.getExcludedIpRangeList().add(
                                    excludedVO);
                        } else if (Validate.islowerIpSmallerThanHigherIp(
                                lowAddress, higherAddress)) {

                            ExcludedAddressVO excludedVO = new ExcludedAddressVO();
                            excludedVO.setExcludeIpLowAddress(lowAddress);
                            excludedVO.setExcludeIpHighAddress(higherAddress);
                            mudActiveDevice.getExcludedIpRangeList().add(
                                    excludedVO);

                        } else {
                            mudActiveDevice
                                    .getCliDesign()
                                    .createPrompt(
                                            "\n % ["
                                                    + lowAddress
                                                    + ", "
                                                    + higherAddress
                                                    + "] is an illegal address range");
                        }
                    } else {
                        // not a valid range
                        mudActiveDevice
                                .getCliDesign()
                                .createPrompt(
                                        "\n % Invalid input detected at '^' marker.");
                    }
                }

            }
            if (currentMode.equals("globalconfig")
                    && mudActiveDevice.getCommand().length < 3) {
                mudActiveDevice.getCliDesign().createPrompt(
                        "\n % Incomplete Command.");
            } else if (!currentMode.equals("globalconfig")
                    && mudActiveDevice.getCommand().length < 3) {
                mudActiveDevice.getCliDesign().createPrompt(
                        "\n % Invalid input detected at '^' marker");
            }
        } else {
            mudActiveDevice.getCliDesign().createPrompt(
                    "\n % Invalid input detected at '^' marker");
        }

    }
}
