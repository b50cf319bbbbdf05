/*
 * Stores a machine's MAC address and an access key in one serialized file and reads them back,
 * encoding each part with Cripto. writeMacAccessCode splits the MAC into six groups on the OS
 * separator. It encodes each group and the key, then writes them as seven newline-joined lines to
 * the path from getfileName. getMacAddress() and getAccessCode() share the cached file text in
 * macAccessFromFile, which readMacAccessCode fills on first use, then split it back into the same
 * seven lines. Paths and separators depend on os.name: Mac uses ':' and the filesystem root,
 * Windows uses '-' and java.home, and other systems get null.
 */
package sim.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;
import java.util.logging.Logger;
import utility.Cripto;

public class Encrypt {


	private String retMacAddress = null;
	private String retAccessCode = null ;
	/**
	 * Raw seven-line text read from the key file; null until readMacAccessCode succeeds, after
	 * which both getters reuse it without touching the file again.
	 */
	private String macAccessFromFile = null;

	private static final Logger LOGGER = Logger.getLogger(Encrypt.class
			.getName());

	/**
	 * On Mac this is the file at the filesystem root, on Windows it lives under the running JRE's
	 * home directory; any other os.name returns null.
	 */
	public String getfileName() {
		String fileName = null;
		if (System.getProperty("os.name").startsWith("Mac")) {
			fileName = File.separatorChar + "cdkeyFile.inc";
		} else if (System.getProperty("os.name").startsWith("Windows")) {
			fileName = System.getProperty("java.home") + File.separatorChar
					+ "cdkeyFile.inc";
		}

		return fileName;

	}

	/**
	 * Builds a path by the same OS rule as getfileName but for file_path.txt; no method in this
	 * class reads or writes that file.
	 */
	public String createApplicationFilePath() {

		String fileName = null;

		if (System.getProperty("os.name").startsWith("Mac")) {
			fileName = File.separatorChar + "file_path.txt";
		} else if (System.getProperty("os.name").startsWith("Windows")) {
			fileName = System.getProperty("java.home") + File.separatorChar
					+ "file_path.txt";
		}

		return fileName;

	}

	/**
	 * Expects exactly six groups, e.g. "00-1A-2B-3C-4D-5E" on Windows; fewer groups make nextToken
	 * throw NoSuchElementException and extra groups are ignored.
	 */
	public void writeMacAccessCode(String macAddress, String cdKey) {
		File macAccFile = null;
		String fileName = null;
		StringTokenizer macTokens = null;
		System.out.println("macAddress---"+macAddress);
		if (System.getProperty("os.name").startsWith("Mac")) {
			macTokens = new StringTokenizer(macAddress, ":");
		} else if (System.getProperty("os.name").startsWith("Windows")) {
			macTokens = new StringTokenizer(macAddress, "-");
		}

		String macByte1 = null;
		String macByte2 = null;
		String macByte3 = null;
		String macByte4 = null;
		String macByte5 = null;
		String macByte6 = null;

		macByte1 = macTokens.nextToken();
		macByte2 = macTokens.nextToken();
		macByte3 = macTokens.nextToken();
		macByte4 = macTokens.nextToken();
		macByte5 = macTokens.nextToken();
		macByte6 = macTokens.nextToken();

		Cripto cripto = new Cripto();
		// Encryption
		macByte1 = cripto.encode(macByte1);
		macByte2 = cripto.encode(macByte2);
		macByte3 = cripto.encode(macByte3);
		macByte4 = cripto.encode(macByte4);
		macByte5 = cripto.encode(macByte5);
		macByte6 = cripto.encode(macByte6);
		String encryptedCdKey = cripto.encode(cdKey);

		// Line order (six MAC groups, then the key) is the layout getMacAddress() and
		// getAccessCode() rely on when tokenizing; changing it breaks both readers.
		String macCdStr = (macByte1 + "\n" + macByte2 + "\n" + macByte3 + "\n"
				+ macByte4 + "\n" + macByte5 + "\n" + macByte6 + "\n" + encryptedCdKey);
		macAccFile = new File(getfileName());

		// Written as one serialized String object, so it must be read with ObjectInputStream;
		// write errors are only logged, leaving any earlier file in place.
		try {
			ObjectOutputStream oos = new ObjectOutputStream(
					new FileOutputStream(macAccFile));
			oos.writeObject(macCdStr);
			oos.close();
		} catch (Exception e) {
			LOGGER.severe(e + e.getMessage());
			System.out.println(e);
		}

	}
	
	
	/**
	 * Encodes the key and MAC as whole strings and joins them key first, the reverse of the file's
	 * order; nothing is written to disk.
	 */
	public String incryptAccessCode(String cdKey,String appMacAddress )
	{
		
		String macCdStr = null;
		Cripto cripto = new Cripto();
		// Encryption
	cdKey = cripto.encode(cdKey);
	appMacAddress = cripto.encode(appMacAddress);
		
		
		 macCdStr = (cdKey + "\n" + appMacAddress);
return macCdStr;
		
	}
	/**
	 * Decodes two encoded parts and joins them with the OS separator, e.g. "00" and "1A" become
	 * "00:1A" on Mac; other systems return null.
	 */
	public String getMacAddress(String filePath, String macPath )
	{
		String macAddress = null;
		Cripto cripto = new Cripto();
		filePath = cripto.decode(filePath);
		macPath = cripto.decode(macPath);
		if (System.getProperty("os.name").startsWith("Mac")) {
			macAddress = filePath+":"+macPath;
		
		} else if (System.getProperty("os.name").startsWith("Windows")) {
		
			macAddress = filePath+"-"+macPath;
		}
		
		return macAddress;
	}



	/**
	 * Any read or cast failure is logged and leaves macAccessFromFile null, so a later getter call
	 * tries the file again.
	 */
	private void readMacAccessCode() {

		String macAccess = null;		
		System.out.println(getfileName());
		File macAccFile = new File(getfileName());
		ObjectInputStream ois = null;
		try {
			 ois = new ObjectInputStream(new FileInputStream(macAccFile));
			 macAccess = (String) ois.readObject();
			 ois.close();
			 System.out.println(macAccess);
			 macAccessFromFile = macAccess;
			 
		}catch(Exception e)
		{
			e.printStackTrace();
			LOGGER.severe(e + e.getMessage());
		}
		
		

	}
	
	public String getMacAddress()
	{
		String macAddress = null;
		if(macAccessFromFile == null)
		{
		readMacAccessCode();
		System.out.println(macAccessFromFile);
		}
		// Needs the cache to hold text; the tokens come back in the order writeMacAccessCode wrote
		// them.
		StringTokenizer macAcc = new StringTokenizer(macAccessFromFile,"\n");
		String macByte1 = macAcc.nextToken();
		String macByte2 = macAcc.nextToken();
		String macByte3 = macAcc.nextToken();
		String macByte4 = macAcc.nextToken();
		String macByte5 = macAcc.nextToken();
		String macByte6 = macAcc.nextToken();
		String encryptedCDKey = macAcc.nextToken();
		
		Cripto cripto = new Cripto();
		// Decription
		macByte1 = cripto.decode(macByte1);
		macByte2 = cripto.decode(macByte2);
		macByte3 = cripto.decode(macByte3);
		macByte4 = cripto.decode(macByte4);
		macByte5 = cripto.decode(macByte5);
		macByte6 = cripto.decode(macByte6);
		 
			// Rejoins the decoded groups with the separator this OS used when writing, so the
			// result matches the original MAC text.
			if (System.getProperty("os.name").startsWith("Mac")) {
			
				macAddress = macByte1+":"+macByte2+":"+macByte3+":"+macByte4+":"+macByte5+":"+macByte6;
			
			} else if (System.getProperty("os.name").startsWith("Windows")) {
			
				macAddress = macByte1+"-"+macByte2+"-"+macByte3+"-"+macByte4+"-"+macByte5+"-"+macByte6;
			}
			
			return macAddress;
		
		
		
	}
	/**
	 * Skips the six MAC lines and decodes only the seventh, which holds the access key.
	 */
	public String getAccessCode()
	{
		String encryptedCDKey = null;
		if(macAccessFromFile == null)
		{
		readMacAccessCode();
	
		}
		StringTokenizer macAcc = new StringTokenizer(macAccessFromFile,"\n");
		String macByte1 = macAcc.nextToken();
		String macByte2 = macAcc.nextToken();
		String macByte3 = macAcc.nextToken();
		String macByte4 = macAcc.nextToken();
		String macByte5 = macAcc.nextToken();
		String macByte6 = macAcc.nextToken();
		encryptedCDKey = macAcc.nextToken();
		
		Cripto cripto = new Cripto();
		// Decription
		encryptedCDKey = cripto.decode(encryptedCDKey);
		 
		
		
		return encryptedCDKey;
	}

}
