/*
 * Stores a MAC address and a CD key in one file and reads them back. writeMacAccessCode splits the
 * address into six parts on the separator for the current OS (colon on Mac, hyphen on Windows). It
 * passes each part and the key through Cripto.encode, joins them with newlines and serializes that
 * one String to the file. getMacAddress and getAccessCode share the cached macAccessFromFile,
 * which the first of them to run fills through readMacAccessCode. Each then splits the cached text
 * on newlines and runs Cripto.decode. The path comes from getfileName, so writing and reading must
 * happen on the same OS family.
 */
package utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;
import java.util.logging.Logger;

public class ScreenStyle {
	private static final Logger LOGGER = Logger.getLogger(ScreenStyle.class.getName());
	/**
	 * Null until a getter first loads the file, and never reloaded afterwards, so a later write is
	 * not seen by an instance that has already read.
	 */
	private String macAccessFromFile = null;

	/**
	 * On Mac the file is cdkeyFile.inc at the filesystem root, and on Windows it is under the Java
	 * home directory; writer and readers both call this so they use the same path.
	 */
	private String getfileName() {
		String fileName = null;

		if (System.getProperty("os.name").startsWith("Mac")) {
			fileName = File.separatorChar+"cdkeyFile.inc";
		} else if (System.getProperty("os.name").startsWith("Windows")) {
			fileName = System.getProperty("java.home") + File.separatorChar
					+ "cdkeyFile.inc";
		}

		return fileName;
	}

	public void writeMacAccessCode(String macAddress, String cdKey) {

		StringTokenizer tokenizer = null;
		if (System.getProperty("os.name").startsWith("Mac")) {

			tokenizer = new StringTokenizer(macAddress, ":");
		} else if (System.getProperty("os.name").startsWith("Windows")) {
			tokenizer = new StringTokenizer(macAddress, "-");
		}

		// Exactly six tokens are taken: "00:1A:2B:3C:4D:5E" on Mac gives "00" through "5E". With
		// fewer groups nextToken throws NoSuchElementException, and extra groups are ignored.
		String macPart1 = tokenizer.nextToken();
		String macPart2 = tokenizer.nextToken();
		String macPart3 = tokenizer.nextToken();
		String macPart4 = tokenizer.nextToken();
		String macPart5 = tokenizer.nextToken();
		String macPart6 = tokenizer.nextToken();

		macPart1 = Cripto.encode(macPart1);
		macPart2 = Cripto.encode(macPart2);
		macPart3 = Cripto.encode(macPart3);
		macPart4 = Cripto.encode(macPart4);
		macPart5 = Cripto.encode(macPart5);
		macPart6 = Cripto.encode(macPart6);

		// Each encoded MAC part and the encoded CD key are stored one per line
		String cdKeyStr = Cripto.encode(cdKey);
		String macCdStr = macPart1 + "\n" + macPart2 + "\n" + macPart3 + "\n"
				+ macPart4 + "\n" + macPart5 + "\n" + macPart6 + "\n" + cdKeyStr;
		File macAccFile = null;

		macAccFile = new File(getfileName());

		try {
			// writeObject serializes the String, so the file has to be read back with
			// ObjectInputStream rather than as plain text.
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(macAccFile));
			oos.writeObject(macCdStr);
			oos.close();

		} catch (Exception e) {
			// The failure is only logged, so the caller is not told that the file was not written.
			LOGGER.severe(e + e.getMessage());
		}

	}

	private void readMacAccessCode() {

		File macAccFile = new File(getfileName());
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new FileInputStream(macAccFile));
			String macAccess = (String) ois.readObject();
			ois.close();
			// Set only after a successful read; if the read fails the cache stays null and the
			// next getter call tries the file again.
			macAccessFromFile =  macAccess;
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
		}

	}
	

	public String getMacAddress() {

		if(macAccessFromFile == null){
			readMacAccessCode();
		}
		StringTokenizer tokenizer = new StringTokenizer(macAccessFromFile, "\n");

		String macPart1 = tokenizer.nextToken();
		String macPart2 = tokenizer.nextToken();
		String macPart3 = tokenizer.nextToken();
		String macPart4 = tokenizer.nextToken();
		String macPart5 = tokenizer.nextToken();
		String macPart6 = tokenizer.nextToken();
		macPart1 = Cripto.decode(macPart1);
		macPart2 = Cripto.decode(macPart2);
		macPart3 = Cripto.decode(macPart3);
		macPart4 = Cripto.decode(macPart4);
		macPart5 = Cripto.decode(macPart5);
		macPart6 = Cripto.decode(macPart6);
		String macAddress = null;

		// The separator is chosen from the current OS, so the rebuilt address uses the local
		// convention.
		if(System.getProperty("os.name").startsWith("Mac")){
		
		macAddress = macPart1 + ":" + macPart2 + ":" + macPart3 + ":" + macPart4
				+ ":" + macPart5 + ":" + macPart6;
		}else if(System.getProperty("os.name").startsWith("Windows")){
			macAddress = macPart1 + "-" + macPart2 + "-" + macPart3 + "-" + macPart4
					+ "-" + macPart5 + "-" + macPart6;
		}
		return macAddress;
	}

	public String getAccessCode() {
		if(macAccessFromFile == null){
			readMacAccessCode();
			}
		StringTokenizer tokenizer = new StringTokenizer(macAccessFromFile, "\n");
		// These six calls skip the MAC lines, and the seventh line holds the encoded CD key, in
		// the order writeMacAccessCode joined them.
		tokenizer.nextToken();
		tokenizer.nextToken();
		tokenizer.nextToken();
		tokenizer.nextToken();
		tokenizer.nextToken();
		tokenizer.nextToken();
		String accessCode = tokenizer.nextToken();
		accessCode = Cripto.decode(accessCode);
		return accessCode;
	}
}
