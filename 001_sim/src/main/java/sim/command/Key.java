/*
 * Handles the key chain and key commands of a simulated router, with state kept on the router
 * itself. The chain map is keyed by the stored, possibly cut, name; the router also holds the
 * current chain name and the current key id. "key chain NAME" creates or selects a chain. "key N"
 * adds a key to the current chain. The "no" forms remove entries and reset any current selection
 * they pointed at. The two adding forms move the device to the mode and prompt returned by
 * ReadFromXmlDAO for the query string and current mode. They then rebuild the shared static
 * CLIDesign.mstrPrompt from hostname and prompt. "key N" and "no key N" depend on an earlier "key
 * chain" having set a current chain name that is present in the map; otherwise chainVO is null.
 */
package sim.command;

import java.io.Serializable;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.logging.Logger;

import sim.gui.CLIDesign;
import sim.model.ReadFromXmlDAO;
import sim.vo.CommandLevels;
import sim.vo.Device;
import sim.vo.KeyChainKeyVO;
import sim.vo.KeyChainVO;

/**
 *  Handles the key chain and key commands of a Router
 */
@SuppressWarnings("serial")
public class Key extends AncestorCommand implements Serializable {
	private static final Logger LOGGER = Logger.getLogger(Key.class.getName());

	public Key(Device audActiveDevice) {
		mudActiveDevice = audActiveDevice;
		validate();
	}

	private void validate() {
		validateKey();
	}

	/**
	 * Adds or removes key chains and keys on the active router; names longer
	 * than 64 characters are cut to 64.
	 */
	private void validateKey() {
		CommandLevels commandLevels = null;
		final char mDeviceTp = 'r';
		try {
			final ReadFromXmlDAO audReadFromXmlDAO = new ReadFromXmlDAO();
			if (mudActiveDevice instanceof sim.vo.Router) {
				String[] command;
				command = mudActiveDevice.getCommand();
				final sim.vo.Router activeRouter = ((sim.vo.Router) mudActiveDevice);
				final HashMap has = activeRouter.getKeyChainMap();
				if (command[0].equals("no")) {
					// no key chain chain_name
					if (command.length == 4 && command[2].equals("chain")) {
						// command[3] is the name of the keychain
						String strKey;
						// For example, a 70-character name is both stored and looked up by its
						// first 64 characters, so "no key chain" given the same long name still
						// finds it.
						if (command[3].length() > 64) {
							strKey = command[3].substring(0, 64);
						} else {
							strKey = command[3];
						}
						if (has.containsKey(strKey)) {
							has.remove(strKey);
							LOGGER.info("the value removed is------->" + command[3]);
							// The current chain is reset to "" only if it was the chain just
							// removed; the compare ignores case, while the map removal does not.
							if (activeRouter.getMpdstrKeyChnName().equalsIgnoreCase(strKey)) {
								activeRouter.setMpdstrKeyChnName("");
							}
						}
					}
					// no key number
					// command ex:no key 1
					else if (command.length == 3) {
						LOGGER.info("activeRouter.getMpdstrKeyChnName() = " + activeRouter.getMpdstrKeyChnName());
						final KeyChainVO chainVO = ((KeyChainVO) activeRouter.getKeyChainMap().get(activeRouter.getMpdstrKeyChnName()));
						final TreeMap<Integer, KeyChainKeyVO> hasId = chainVO.getIdMap();
						// remove the key number
						final Integer nKeyId = Integer.parseInt(command[2]);
						if (hasId.containsKey(nKeyId)) {
							LOGGER.info("command[2] = " + command[2]);
							hasId.remove(nKeyId);
							// The current key id falls back to 0 only when the key removed was the
							// selected one.
							if (activeRouter.getNKeyId() == nKeyId.intValue()) {
								activeRouter.setNKeyId(0);
							}
							LOGGER.info("hasId = " + hasId);
						}
					}

				} else {
					// command[2] is read with no length check, so the positive forms need at least
					// three tokens, and the chain form needs four.
					if (command[2].equals("chain")) {
						// key chain chain_name
						String strKey;
						if (command[3].length() > 64) {
							strKey = command[3].substring(0, 64);
						} else {
							strKey = command[3];
						}
						if (!has.containsKey(strKey)) {
							final KeyChainVO keyName = new KeyChainVO();
							keyName.setMudName(strKey);
							has.put(strKey, keyName);
							LOGGER.info("has = " + has);
							// The current chain name is set to the stored (cut) name.
							activeRouter.setMpdstrKeyChnName(strKey);
						}
						// key chain strKey (if already exists)
						else {
							// For an existing chain its keys are kept; the chain only becomes
							// current again.
							final KeyChainVO keyName = ((KeyChainVO) has.get(strKey));
							keyName.setMudName(strKey);
							activeRouter.setMpdstrKeyChnName(strKey);
						}
						// The mode is looked up from the query string and current mode with device
						// type 'r'.
						commandLevels = audReadFromXmlDAO.getModeAndPrompt(
								mudActiveDevice.getMstrQueryString(),
								mudActiveDevice.getMode(), mDeviceTp);
						LOGGER.info("commandLevels.getMstrModeTo() = "
								+ commandLevels.getMstrModeTo());
						mudActiveDevice.setMode(commandLevels.getMstrModeTo());
						mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
						// CLIDesign prompt is updated with hostname and prompt
						CLIDesign.mstrPrompt = (new StringBuilder(
								String.valueOf(mudActiveDevice.getHostname())))
								.append(mudActiveDevice.getPrompt()).toString();
					}
					// key strKey ('key 1' command)
					else {
						LOGGER.info("activeRouter.getMpdstrKeyChnName() = " + activeRouter.getMpdstrKeyChnName());
						final KeyChainVO chainVO = ((KeyChainVO) activeRouter.getKeyChainMap().get(activeRouter.getMpdstrKeyChnName()));
						final TreeMap<Integer, KeyChainKeyVO> hasId = chainVO.getIdMap();
						// add the key
						final Integer nKeyId = Integer.parseInt(command[2]);
						// An existing key with the same id is left in place; the mode still
						// changes and that id still becomes current.
						if (!hasId.containsKey(nKeyId)) {
							final KeyChainKeyVO keyVO = new KeyChainKeyVO();
							keyVO.setNKeyId(Integer.parseInt(command[2]));
							hasId.put(nKeyId, keyVO);
							LOGGER.info("hasId = " + hasId);
						}
						commandLevels = audReadFromXmlDAO.getModeAndPrompt(
								mudActiveDevice.getMstrQueryString(),
								mudActiveDevice.getMode(), mDeviceTp);
						LOGGER.info("commandLevels.getMstrModeTo() = "
								+ commandLevels.getMstrModeTo());
						mudActiveDevice.setMode(commandLevels.getMstrModeTo());
						mudActiveDevice.setPrompt(commandLevels.getMstrPromptTo());
						// CLIDesign prompt is updated with hostname and prompt
						CLIDesign.mstrPrompt = (new StringBuilder(
								String.valueOf(mudActiveDevice.getHostname())))
								.append(mudActiveDevice.getPrompt()).toString();
						activeRouter.setNKeyId(Integer.parseInt(command[2]));
					}
				}

			}
		} catch (final ClassNotFoundException e) {
			LOGGER.severe(e + e.getMessage());
			e.printStackTrace();
		}

	}
}
