/*
 * Writes encoded hardware keys into a temporary folder with NetworkInfo.createSecurityXML, then
 * calls LoadController's private static reader on the resulting db/resources/security.xml and
 * checks the static fields it fills. The processor serial is not in the written map, so it is
 * expected to match what MacAddressInfo reports.
 */
package sim.common;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utility.Cripto;
import utility.MacAddressInfo;
import utility.NetworkInfo;

/**
 * The hardware keys that the installer writes to security.xml are the ones the launcher reads
 * back.
 */
public class LoadControllerTest {

	@Rule
	public TemporaryFolder mudFolder = new TemporaryFolder();

	@Test
	public void readsTheKeysTheInstallerWrote() throws Exception {
		// Creates db/resources under the temporary root, the folder the file is read back from
		// below.
		mudFolder.newFolder("db", "resources");
		// Filled as InstallorScreen fills it.
		Map<String, String> mapSecurity = new TreeMap<String, String>();
		// The mac entry joins two addresses with "~~" and is expected back as one unchanged
		// string.
		mapSecurity.put("mac", Cripto.encode("00:1a:2b:3c:4d:5e~~00:1a:2b:3c:4d:5f"));
		mapSecurity.put("harddisk", Cripto.encode("HD-1"));
		mapSecurity.put("motherboard", Cripto.encode("MB-1"));
		NetworkInfo.createSecurityXML(mapSecurity, mudFolder.getRoot().getPath());
		// The reader is private and static, so it is looked up by its File parameter, made
		// accessible and invoked with a null target.
		Method udRead = LoadController.class.getDeclaredMethod("getSecureValuesFromXML", File.class);
		udRead.setAccessible(true);
		udRead.invoke(null, new File(mudFolder.getRoot(), "db/resources/security.xml"));
		assertEquals("00:1a:2b:3c:4d:5e~~00:1a:2b:3c:4d:5f", LoadController.macAddress);
		assertEquals("HD-1", LoadController.hasrdDisk);
		assertEquals("MB-1", LoadController.motherBordSN);
		assertEquals(MacAddressInfo.getWindowsProcessorSN(), LoadController.processorSN);
	}
}
