/*
 * Tests installer custom-code actions by driving each through an InstallerProxy: variables are set
 * as name, value pairs, the action's install runs with System.out captured, and results are read
 * back by substituting $NAME$ placeholders. The cases cover version comparison, loading
 * installvariables.properties into variables, log-message formatting, and the exit code, stdout
 * and stderr reported for the arh tool. One arh case launches a child JVM that re-enters this
 * class's main with a temp folder whose name has a space.
 */
package com.melvivik.compTIA.installer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the installer actions through the stand-in host (and the stand-in arh tool).
 */
public class InstallerActionsTest {

	@Rule
	public TemporaryFolder mobjFolder = new TemporaryFolder();

	/**
	 * Sets the variables (name, value pairs), runs the action's install and returns what it printed.
	 */
	private static String install(CustomCodeAction audAction, InstallerProxy audIp, String... astrVars) throws Exception {
		// Arguments must come in name, value pairs; an odd count makes astrVars[i + 1] run past
		// the end of the array.
		for (int i = 0; i < astrVars.length; i += 2) {
			audIp.setVariable(astrVars[i], astrVars[i + 1]);
		}
		// The original stream is kept so that the finally block restores it even when install
		// throws; otherwise later tests would print into this buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush is on so that each println reaches buf before toString reads it.
		System.setOut(new PrintStream(buf, true));
		try {
			audAction.install(audIp);
		} finally {
			System.setOut(out);
		}
		return buf.toString();
	}

	/**
	 * Runs CompareVersions on the two versions and returns CV_RESULT.
	 */
	private static String compare(String astrInstaller, String astrInstalled) throws Exception {
		InstallerProxy ip = new InstallerProxy();
		install(new CompareVersions(), ip, "CV_INSTALLER_VERSION", astrInstaller, "CV_INSTALLED_VERSION", astrInstalled);
		return ip.substitute("$CV_RESULT$");
	}

	@Test
	public void compareVersions() throws Exception {
		// The expected results show that parts are compared as numbers, so 10 > 1 gives -1 for
		// "2.10.0". Surrounding whitespace is ignored, giving 0. An empty or non-numeric installed
		// version gives 1.
		assertEquals("1", compare("2.1.0", "2.0.9"));
		assertEquals("0", compare("2.1.0", " 2.1.0\n"));
		assertEquals("-1", compare("2.1.0", "2.10.0"));
		assertEquals("1", compare("2.1.0", ""));
		assertEquals("1", compare("2.1.0", "2.1b.0"));
	}

	@Test
	public void readProperties() throws Exception {
		File folder = mobjFolder.newFolder("app");
		InstallerProxy ip = new InstallerProxy();
		install(new ReadProperties(), ip, "APP_FOLDER", folder.getPath());
		// With no properties file present, APP_FOLDER is expected to read back empty afterwards.
		assertEquals("", ip.substitute("$APP_FOLDER$"));

		try (FileWriter writer = new FileWriter(new File(folder, "installvariables.properties"))) {
			writer.write("PRODUCT_VERSION_NUMBER=2.0.5\nUSER_INSTALL_DIR=/opt/sim\n");
		}
		install(new ReadProperties(), ip, "APP_FOLDER", folder.getPath(), "USER_SHORTCUTS", "old");
		// PRODUCT_VERSION_NUMBER is expected as APP_VERSION, and USER_SHORTCUTS, absent from the
		// file, must be cleared from "old" to empty.
		assertEquals("2.0.5|/opt/sim|", ip.substitute("$APP_VERSION$|$USER_INSTALL_DIR$|$USER_SHORTCUTS$"));
	}

	@Test
	public void addLogMessage() throws Exception {
		String log = install(new AddLogMessage(), new InstallerProxy(), "LOG_MESSAGE", "done", "LOG_STDERR", "boom",
				"LOG_EXITCODE", "3", "LOG_STDOUT", "out", "LOG_IS_FATAL", "TRUE");
		// The exit code and stdout head the first line, then the message, then stderr with "fatal
		// error:" because LOG_IS_FATAL is TRUE.
		assertEquals("[install log] Exit code: 3 : out\nmessage: done\nfatal error: boom\n", log);

		log = install(new AddLogMessage(), new InstallerProxy(), "LOG_STDERR", "boom", "LOG_IS_FATAL", "no");
		// Any fatal flag other than TRUE labels stderr as a plain "error:".
		assertEquals("[install log] \nerror: boom\n", log);
	}

	@Test
	public void arh() throws Exception {
		File app = new File(mobjFolder.newFolder("apps", "bin"), "app");
		assertTrue(app.createNewFile());
		InstallerProxy ip = new InstallerProxy();
		String vars = "$ARH_EXITCODE$|$ARH_STDOUT$|$ARH_STDERR$";

		install(new ARH(), ip, "ARH_PARAMETER", "-appFolder " + app);
		// With -appFolder the reported stdout is the folder holding the app; with -appLocation
		// below it is the app path itself.
		assertEquals("0|" + app.getParent() + "|", ip.substitute(vars));

		install(new ARH(), ip, "ARH_PARAMETER", "-appLocation " + app);
		assertEquals("0|" + app + "|", ip.substitute(vars));

		install(new ARH(), ip, "ARH_PARAMETER", "-appFolder " + app + "x");
		assertEquals("1||arh: application not found: " + app + "x", ip.substitute(vars));
	}

	@Test(timeout = 20000)
	public void arhRunsFromATempFolderWithASpace() throws Exception {
		File app = new File(mobjFolder.newFolder("apps"), "app");
		assertTrue(app.createNewFile());
		// The child gets its own java.io.tmpdir; its stderr is inherited so that a failure in it
		// shows in the test output.
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.io.tmpdir=" + mobjFolder.newFolder("temp dir"), "-cp", System.getProperty("java.class.path"),
				InstallerActionsTest.class.getName(), "-appLocation " + app).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		assertEquals("0|" + app + "|", new String(p.getInputStream().readAllBytes()));
	}

	/**
	 * Runs ARH with the parameter given (in a JVM of its own, whose temp folder a test chooses)
	 * and prints its exit code, stdout and stderr.
	 */
	public static void main(String[] astrArgs) throws Exception {
		InstallerProxy ip = new InstallerProxy();
		install(new ARH(), ip, "ARH_PARAMETER", astrArgs[0]);
		System.out.print(ip.substitute("$ARH_EXITCODE$|$ARH_STDOUT$|$ARH_STDERR$"));
	}

	@Test(timeout = 20000)
	public void arhOutputLargerThanAPipeIsTakenIn() throws Exception {
		// A 70000-character name is echoed in stderr; the timeout turns a stall while taking in
		// that output into a failure.
		String name = new String(new char[70000]).replace('\0', 'a');
		InstallerProxy ip = new InstallerProxy();
		install(new ARH(), ip, "ARH_PARAMETER", "-appLocation " + name);
		assertEquals("1||arh: application not found: " + name, ip.substitute("$ARH_EXITCODE$|$ARH_STDOUT$|$ARH_STDERR$"));
	}

	@Test
	public void arhCopyIsWritableByTheOwnerAlone() throws Exception {
		// Reading POSIX permissions assumes a POSIX file system.
		Set<PosixFilePermission> perms = Files.getPosixFilePermissions(Paths.get(new ARH().extractARHfile()));
		assertTrue(perms.contains(PosixFilePermission.OWNER_EXECUTE));
		assertFalse(perms.contains(PosixFilePermission.GROUP_WRITE));
		assertFalse(perms.contains(PosixFilePermission.OTHERS_WRITE));
	}
}
