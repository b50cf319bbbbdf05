/*
 * Starts the simulator. main fills the shared path and product settings in CommonConstants and
 * loads data through ReadFromXmlDAO. It then wires a CustomUI and an EngineIO into
 * EngineIOcontroller's static fields and folds the last session's log into the engine log. Only
 * after that does it open a fresh session log and hand control to EngineIO.readInput. The path
 * constants must be set before anything reads them, and clearSessionLog must run before the file
 * handler is created.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import sim.common.CommonConstants;
import sim.common.io.EngineIO;
import sim.common.io.EngineIOcontroller;
import sim.gui.CustomUI;
import sim.model.ReadFromXmlDAO;

public class NetworkSimulator {

	private static FileHandler fileTxt;
	private static SimpleFormatter formatterTxt;
	public static final Logger LOGGER = Logger
			.getLogger(NetworkSimulator.class.getName());

	public static void main(String[] args) {

		String appPath = null;

		try {
			// When any argument is given, both are read: args[0] as the data path and args[1] as
			// the application folder.
			if (args.length > 0) {
				appPath = args[1];
				CommonConstants.DB_PATH = args[0];
			} else {
				appPath = "C:/Users/user/AppData/Roaming/com.example.ccna.NetworkSimulator.ICND1/Local Store";
				CommonConstants.DB_PATH = "D:/Projects/Example/CCNA/CCNAV4/CCNA_Network_Simulator_Lite_V4/trunk/Code/assets/ICND2/assets/";
			}
			// Each derived folder ends in a slash because callers append file names directly, e.g.
			// LOG_PATH + "sessionLog.txt".
			CommonConstants.CLI_LOG_PATH = appPath + "/CLIlog/";
			CommonConstants.LOG_PATH = appPath + "/logs/";
			CommonConstants.GRADE_PATH = appPath + "/grade/";
			CommonConstants.PROD_VERSION = new String("11");
			CommonConstants.PROD_VERSION_TYPE = "ICND2";
			
			ReadFromXmlDAO.getPOC();
			
			final CustomUI cUI = new CustomUI();
			final EngineIO io = new EngineIO();
			EngineIOcontroller.controler = cUI;
			EngineIOcontroller.io = io;
			// Runs before the FileHandler below, which by default truncates sessionLog.txt when
			// opened; the old contents are copied to engineLogs.txt first so they are kept.
			clearSessionLog();
			try {
				LOGGER.setLevel(Level.ALL);
				// check input log path
				File logFolder = new File(CommonConstants.LOG_PATH);
				if (!logFolder.exists()) {
					// mkdirs also creates appPath, where the CLI logs and grade folders go.
					logFolder.mkdirs();
				}
				fileTxt = new FileHandler(CommonConstants.LOG_PATH	+ "sessionLog.txt");
				formatterTxt = new SimpleFormatter();
				fileTxt.setFormatter(formatterTxt);
				// Added to the root logger so records from every logger, not just LOGGER, reach
				// the session file.
				Logger.getLogger("").addHandler(fileTxt);
				LOGGER.info("Logging initiated");
			} catch (IOException e) {
				e.printStackTrace();
				System.out.println(e.getMessage());
			}

			// Logging failures are caught separately above, so input handling still starts when no
			// session file could be opened.
			io.readInput();
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}

	// appends the previous session log to the engine log and deletes it
	private static void clearSessionLog() {
		try {
			BufferedReader br = null;
			PrintWriter fw = null;
			String sCurrentLine;
			File sessionLog = new File(CommonConstants.LOG_PATH	+ "sessionLog.txt");
			if (sessionLog.exists()) {
				br = new BufferedReader(new FileReader(sessionLog));
				// Opened in append mode so engineLogs.txt keeps growing across sessions.
				fw = new PrintWriter(new BufferedWriter(new FileWriter(CommonConstants.LOG_PATH	+ "engineLogs.txt",	true)));
				while ((sCurrentLine = br.readLine()) != null) {
					fw.println(sCurrentLine);
				}
				br.close();
				fw.close();
				// Reached only after the full copy; any exception while copying skips the delete.
				sessionLog.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println(e.getMessage());
		}
	}
}
