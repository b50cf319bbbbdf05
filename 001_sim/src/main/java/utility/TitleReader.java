/*
 * Reads a file from the HeadingFiles folder under the current working directory and returns its
 * whole content as a String.
 */
package utility;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Logger;

public class TitleReader {
	private static final Logger LOGGER = Logger.getLogger(TitleReader.class.getName());
	private String fileName;
	
	public String readFile(String fName)
	{
		String retTitle="";
		fileName = fName;
		fileName = new File("").getAbsolutePath()+File.separatorChar+"HeadingFiles"+File.separatorChar+fName;
		try{
			FileInputStream inputstream = new FileInputStream(fileName);
			int character;
			character = inputstream.read();
			while(character!=-1)
			{
				// Each byte becomes one char, so multi-byte characters are not combined.
				retTitle = retTitle + ((char)character); 
				character= inputstream.read();
			}
			inputstream.close();
			
		}catch(Exception e){
			// Returns what was read so far, which is empty if the file could not be opened.
			LOGGER.severe(e + e.getMessage());
		}
		return retTitle;
	}
}
