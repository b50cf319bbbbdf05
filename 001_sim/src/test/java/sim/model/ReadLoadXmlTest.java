package sim.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sim.common.CommonConstants;
import sim.gui.CLIDesign;
import sim.vo.Device;
import sim.vo.Router;

/**
 * A router log turned into load.xml by TransFormFlatFileToXML (as saveLab does) is replayed by
 * readXML on the loaded router, against the shipped command tree (assets/, from the module
 * directory).
 */
public class ReadLoadXmlTest {

	@Rule
	public TemporaryFolder mudFolder = new TemporaryFolder();

	@Test
	public void savedConfigurationIsReplayedOnItsDevice() throws Exception {
		CommonConstants.DB_PATH = "assets/";
		ReadFromXmlDAO.getPOC();
		File udLogs = mudFolder.newFolder("logs");
		// "password" also belongs to the console line, so it must run in the mode "line vty" leaves
		Files.writeString(new File(udLogs, "R1.txt").toPath(), "\n- hostname Branch ~~globalconfig~~globalconfig~~"
				+ "\n- line vty 0 4 ~~vty_lineinterface~~globalconfig~~"
				+ "\n- password remote ~~vty_lineinterface~~vty_lineinterface~~");
		CommonConstants.CLI_LOG_PATH = udLogs.getPath() + "/";
		File udBase = mudFolder.newFile("base.xml");
		Files.writeString(udBase.toPath(), "<initial-config><devices/></initial-config>");
		File udLoad = mudFolder.newFile("load.xml");
		Files.writeString(udLoad.toPath(),
				new TransFormFlatFileToXML().createInitialConfigXML("lab1", "R1", udBase.getPath()));

		Router udRouter = new Router();
		udRouter.setMstrDeviceName("R1");
		udRouter.setHostname("Router");
		udRouter.setMode("usermode");
		udRouter.setPrompt(">");
		Device.setRouters(new Router[] { udRouter });
		udRouter.setCliDesign(new CLIDesign(0, 'r'));

		new ReadLoadXml().readXML(udLoad.getPath());

		assertEquals("Branch", udRouter.getHostname());
		assertEquals("remote", udRouter.getLineVtyTable()[4].getMpdstrPassword());
		assertEquals("", udRouter.getMudConLineVtyTable().getMpdstrPassword());
		assertEquals("usermode", udRouter.getMode());
		assertFalse(ReadLoadXml.isPreeConfig);
	}

	/**
	 * Each logged interface range keeps its whole range as its block's key, a range typed with
	 * spaces around the dash as well as a gigabit range listing a FastEthernet port.
	 */
	@Test
	public void interfaceRangesKeepTheirWholeRange() throws Exception {
		File udLogs = mudFolder.newFolder("logs");
		Files.writeString(new File(udLogs, "SW1.txt").toPath(), "\n- interface range f0/1 - 2 ~~globalconfig~~range_interface~~"
				+ "\n- speed 100 ~~range_interface~~range_interface~~"
				+ "\n- interface range f0/1 - 4 ~~globalconfig~~range_interface~~"
				+ "\n- speed 10 ~~range_interface~~range_interface~~"
				+ "\n- interface range g0/1,Fa0/3 ~~globalconfig~~range_interface~~"
				+ "\n- duplex full ~~range_interface~~range_interface~~");
		CommonConstants.CLI_LOG_PATH = udLogs.getPath() + "/";
		File udBase = mudFolder.newFile("base.xml");
		Files.writeString(udBase.toPath(), "<initial-config><devices/></initial-config>");
		String strXml = new TransFormFlatFileToXML().createInitialConfigXML("lab1", "SW1", udBase.getPath()).replaceAll("\\s+", " ");

		assertTrue(strXml, strXml.contains("<command-set value=\"interface range fastethernet 0/1-2\"> <command value=\"speed 100\"/>"));
		assertTrue(strXml, strXml.contains("<command-set value=\"interface range fastethernet 0/1-4\"> <command value=\"speed 10\"/>"));
		assertTrue(strXml, strXml.contains("<command-set value=\"interface range g0/1,Fa0/3\"> <command value=\"duplex full\"/>"));
	}
}
