package utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.StringTokenizer;
import java.util.logging.Logger;

/**
 * This class is used to encode and store the mac address and key, and to read
 * and decode them again
 * 
 */
public class Encrypt 
{
	/**
	 * logger for class
	 */
	private static final Logger LOGGER = Logger.getLogger(Encrypt.class.getName());

	/**
	 * string to hold macAccess value
	 */
	private String macAccessFromFile = null;

	/**
	 * This method is used to get file name
	 * 
	 * @return fileName is returned
	 */
	public String getfileName()
	{
		// Only Mac and Windows are recognised; on any other OS this returns null and new
		// File(null) throws.
		String fileName = null;

		if(System.getProperty("os.name").startsWith("Mac"))
		{
			fileName =	File.separatorChar+ "cdkeyFile.inc";
		}
		else if(System.getProperty("os.name").startsWith("Windows"))
		{
			fileName =	System.getProperty("java.home") +File.separatorChar+ "cdkeyFile.inc";
		}

		return fileName;
	}

	/**
	 * This method builds the path of the application file path file
	 * 
	 * @return path of the file is returned
	 */
	public String createApplicationFilePath()
	{
		String fileName = null;

		if(System.getProperty("os.name").startsWith("Mac"))
		{
			fileName = File.separatorChar+"file_path.txt";
		}
		else if(System.getProperty("os.name").startsWith("Windows"))
		{
			fileName =	System.getProperty("java.home") +File.separatorChar+"file_path.txt";
		}

		return fileName;
	}

	/**
	 * This method is used to encode the mac address and key and store
	 * them
	 * 
	 * @param macAddress needs to be encypted
	 * @param cdKey is the key
	 */
	public void writeMacAccessCode(String macAddress,String cdKey) 
	{
		// The separator must match the OS format, e.g. "00:1A:2B:3C:4D:5E" on Mac; on other
		// systems tokenizer stays null and the next line throws.
		StringTokenizer tokenizer = null;

		if(System.getProperty("os.name").startsWith("Mac"))
		{
			tokenizer = new StringTokenizer(macAddress, ":");
		}
		else if(System.getProperty("os.name").startsWith("Windows"))
		{
			tokenizer = new StringTokenizer(macAddress, "-");
		}

		// Exactly six groups are required; fewer throws NoSuchElementException, and extra groups
		// are ignored.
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
		String cdKeyStr = Cripto.encode(cdKey);
		// Stored layout is seven newline-separated fields: six encoded address groups, then the
		// encoded key. getMacAddress and getAccessCode depend on this order.
		String macCdStr = macPart1 + "\n" + macPart2 + "\n" + macPart3 + "\n" + macPart4 + "\n" + macPart5 + "\n" + macPart6 + "\n" + cdKeyStr;
		File macAccFile = new File(getfileName());
		try
		{
			// The string is Java-serialized, not written as text, so only ObjectInputStream can
			// read it back.
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(macAccFile));
			oos.writeObject(macCdStr);
			oos.close();
		}
		catch(Exception e)
		{
			// Any failure is only logged; callers cannot tell whether the file was written.
			LOGGER.severe(e + e.getMessage());
		}
	}
	
	/**
	 * This method is used to incrypt input string
	 * 
	 * @param macPart1 needs to be encypted
	 * @param macPart2 needs to be encypted
	 */
	public String incryptAccessCode(String macPart1,String macPart2) 
	{
		macPart1 = Cripto.encode(macPart1);
		macPart2 = Cripto.encode(macPart2);
		
		String macCdStr = macPart1 + "\n" + macPart2;
		
		return macCdStr;
	}

	/**
	 * This method is used to decrypt the mac address
	 * 
	 * @param macPart1 needs to be decrypted
	 * @param macPart2 needs to be decrypted
	 * @return macAddress is returned
	 */
	public String getMacAddress(String macPart1,String macPart2)
	{
		macPart1 = Cripto.decode(macPart1);
		macPart2 = Cripto.decode(macPart2);
		String macAddress = null;

		// Rejoins exactly two groups; on an OS other than Mac or Windows the result is null.
		if(System.getProperty("os.name").startsWith("Mac"))
		{
			macAddress = macPart1+":"+macPart2;
		}
		else if(System.getProperty("os.name").startsWith("Windows"))
		{
			macAddress = macPart1+"-"+macPart2;
		}

		return macAddress;
	}

	/**
	 * This method is used to read MacAccessCode from CD key file
	 */
	private void readMacAccessCode()
	{

		File macAccFile = new File(getfileName());
		ObjectInputStream ois = null;
		try 
		{
			// On failure macAccessFromFile stays null, so the next tokenizer call throws and a
			// later call retries the read.
			ois = new ObjectInputStream(new FileInputStream(macAccFile));
			String macAccess = (String) ois.readObject();
			ois.close();
			macAccessFromFile = macAccess;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			LOGGER.severe(e + e.getMessage());
		}
	}

	/**
	 * This method is used to get the mackAddress
	 * 
	 * @return macAddress is returned
	 */
	public String getMacAddress() 
	{
		if (macAccessFromFile == null) 
		{
			readMacAccessCode();
		}
		// The cached value is reused after the first successful read; later changes to the file
		// are not seen.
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
		
		if(System.getProperty("os.name").startsWith("Mac"))
		{
			macAddress = macPart1+":"+macPart2+":"+macPart3+":"+macPart4+":"+macPart5+":"+ macPart6;
		}
		else if(System.getProperty("os.name").startsWith("Windows"))
		{
			macAddress = macPart1+"-"+macPart2+"-"+macPart3+"-"+macPart4+"-"+macPart5+"-"+macPart6;
		}
		return macAddress;
	}
	
	/**
	 * This method is used to get the accessCode from cd key file
	 * 
	 * @return accessCode is returned
	 */
	public String getAccessCode()
	{
		if (macAccessFromFile == null) 
		{
			readMacAccessCode();
		}
		StringTokenizer tokenizer = new StringTokenizer(macAccessFromFile, "\n");
		// Skips the six address groups to reach the seventh field, the key.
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
