package com.melvivik.compTIA.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Runs the bundled arh tool with $ARH_PARAMETER$ and hands back its exit code, stdout and stderr
 * as ARH_EXITCODE, ARH_STDOUT and ARH_STDERR. The same instance keeps results in fields, so the
 * last run wins.
 */
public class ARH extends CustomCodeAction{
	
	private String stdOut;
	private String stderr;
	private int exitCode;
	
	public void install(InstallerProxy ip) throws InstallException {
			
		String parameter=ip.substitute("$ARH_PARAMETER$");
		
		runARH(parameter);
		
		ip.setVariable("ARH_EXITCODE", exitCode);
		ip.setVariable("ARH_STDOUT", stdOut);
		ip.setVariable("ARH_STDERR", stderr);
		
	}
	
	/**
	 * Copies the bundled arh executable into a temporary file.
	 * @return the absolute path of the temporary copy, or an empty string on failure
	 */
	public String extractARHfile(){
		try {
			
			String arhFileExtension = "";
			
			String osName = System.getProperty("os.name");
			// Only Windows gets the .exe suffix; every other OS looks up a resource named plain
			// "arh" next to this class.
			if(osName.contains("Windows")){
				arhFileExtension = ".exe";
			}
			
			InputStream src = getClass().getResourceAsStream("arh"+arhFileExtension);
			
			File arhTempFile = File.createTempFile("arh", arhFileExtension);
			
			FileOutputStream out = new FileOutputStream(arhTempFile);
			 byte[] temp = new byte[32 * 1024];
			 int rc;
			 // read returns -1 at end of stream, so looping while the count is above zero copies
			 // the whole resource.
			 while ((rc = src.read(temp)) > 0) {
				 out.write(temp, 0, rc);
			 }
			 
			 src.close();
			 out.close();
			
			 // A new temp file is not executable outside Windows, so the mode is set before it is
			 // launched; only the owner may write it, as it sits in the shared temp folder.
			 if(!osName.contains("Windows")){
				Process p = Runtime.getRuntime().exec(new String[] {"chmod", "700", arhTempFile.getAbsolutePath()});
				try {
					p.waitFor();
				} catch (InterruptedException ex) {
					ex.printStackTrace();
					stderr = ex.getMessage();
				}
			}
			
			// The copy is removed when the JVM exits, not once the run is over.
			arhTempFile.deleteOnExit();
			return arhTempFile.getAbsolutePath(); 
			
		} catch (IOException e) {
			e.printStackTrace();
			stderr = e.getMessage();
		}
		

		// An empty path makes the tool's name empty, so the exec call then fails and its
		// IOException lands in stderr.
		return "";
	}

	
	private void runARH(String parameter){
		
		try {
			
			String arhFilePath = extractARHfile();
			
			String arguments = parameter;
			// Callers pass -appFolder, but the tool gets -appLocation.
			if(parameter.contains("-appFolder")){
				arguments = arguments.replace("-appFolder", "-appLocation");
			}
			// The tool's path stays one argument, so a space in the temp folder does not split it;
			// the parameter holds several arguments and is split on white space.
			List<String> command = new ArrayList<String>();
			command.add(arhFilePath);
			StringTokenizer tokens = new StringTokenizer(arguments);
			while(tokens.hasMoreTokens()){
				command.add(tokens.nextToken());
			}
			
			Process p =Runtime.getRuntime().exec(command.toArray(new String[0]));
			// Both outputs are taken in while the tool runs, since a tool that fills a pipe waits
			// for it to be read before it can end.
			ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
			ByteArrayOutputStream errBuffer = new ByteArrayOutputStream();
			Thread outReader = drain(p.getInputStream(), outBuffer);
			Thread errReader = drain(p.getErrorStream(), errBuffer);
			
			try {
				p.waitFor();
				outReader.join();
				errReader.join();
			} catch (InterruptedException ex) {
				ex.printStackTrace();
				stderr = ex.getMessage();
			}
			
			// Read only after waitFor; if the wait was interrupted, exitValue throws
			// IllegalThreadStateException, which is not caught here.
			exitCode=p.exitValue();
						
			BufferedReader in = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(outBuffer.toByteArray())));
			String line=null;
			
			// Stays null when the tool prints nothing. Lines are joined with no separator between
			// them.
			stdOut = null;
			while((line=in.readLine())!=null){
				if (stdOut==null)stdOut= new String();
				stdOut+=line;
			}
			// With -appFolder the path printed is trimmed by one segment, or by two on Windows.
			// Example: "C:\A\B\app.exe" becomes "C:\A".
			if(stdOut!=null && parameter.contains("-appFolder")){
				int index = stdOut.lastIndexOf(File.separator);
				if(index!=-1){
					stdOut = stdOut.substring(0, index);					
					if(System.getProperty("os.name").contains("Windows")){
						index = stdOut.lastIndexOf(File.separator);
						stdOut = stdOut.substring(0, index);	
					}
				}
			}
			
			// Reset here, so any stderr message left from extraction or an interrupted wait is
			// overwritten.
			stderr = null;
			BufferedReader error = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(errBuffer.toByteArray())));
			while((line=error.readLine())!=null){
				if (stderr==null)stderr = new String();
				stderr+=line;
			}
			
 
			System.out.println("Command : "+String.join(" ", command));
			System.out.println("Exit = "+exitCode);
			System.out.println("StdIn = "+stdOut);
			System.out.println("StdErr = "+stderr);
			
		} catch (IOException e) {
			e.printStackTrace();
				System.err.println(e.getMessage());
			stderr = e.getMessage();
		}

	}

	/**
	 * Copies a stream of the tool into a buffer on a thread of its own, until the stream ends.
	 * @return the started thread
	 */
	private static Thread drain(final InputStream src, final ByteArrayOutputStream dest){
		Thread reader = new Thread(){
			public void run(){
				try {
					src.transferTo(dest);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
		reader.start();
		return reader;
	}

	public void uninstall(UninstallerProxy up) throws InstallException {
		
		String parameter=up.substitute("$ARH_PARAMETER$");
		
		runARH(parameter);
		
		up.setVariable("ARH_EXITCODE", exitCode);
		up.setVariable("ARH_STDOUT", stdOut);
		up.setVariable("ARH_STDERR", stderr);
		
	}

	public String getUninstallStatusMessage() {
		return "";
	}

	public String getInstallStatusMessage() {
		return "";
	}

}
