/*
 * Lays out db/resources/CISCOPRESS.properties under a temporary root, has
 * NetworkInfo.createAccessCodeFile store an access code for that root, and reads it back through
 * AccessCodeProperties, expecting the existing entry to be kept beside ACCESS_CODE; with no such
 * folder the call must throw IOException.
 */
package utility;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The installer's access code goes into the installed CISCOPRESS.properties.
 */
public class NetworkInfoTest {

	@Rule
	public TemporaryFolder mudFolder = new TemporaryFolder();

	@Test
	public void accessCodeIsStoredBesideTheInstalledProperties() throws IOException {
		// Two names give the nested folder db/resources under the root, where the properties are
		// written.
		File flResources = mudFolder.newFolder("db", "resources");
		FileWriter out = new FileWriter(new File(flResources, "CISCOPRESS.properties"));
		out.write("PROD_CCNA_640-802_SecondEdition1=Simulator\n");
		out.close();
		NetworkInfo.createAccessCodeFile("ABCD-1234", mudFolder.getRoot().getPath());
		// The same root path is passed, so the read sees what was just written.
		AccessCodeProperties udProperties = AccessCodeProperties.getInstance(mudFolder.getRoot().getPath());
		assertEquals("ABCD-1234", udProperties.getProperty("ACCESS_CODE"));
		assertEquals("Simulator", udProperties.getProperty("PROD_CCNA_640-802_SecondEdition1"));
	}

	/** Without an installed properties file the installer is told, and it stops. */
	@Test(expected = IOException.class)
	public void accessCodeFailsWithoutAnInstallation() throws IOException {
		NetworkInfo.createAccessCodeFile("ABCD-1234", mudFolder.getRoot().getPath());
	}
}
