package sim.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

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
 * A device log turned into load.xml by TransFormFlatFileToXML (as saveLab does) is replayed by
 * readXML on the loaded router, with a one-command tree as command.xml.
 */
public class ReadLoadXmlTest {

	@Rule
	public TemporaryFolder mudFolder = new TemporaryFolder();

	@Test
	public void savedConfigurationIsReplayedOnItsDevice() throws Exception {
		File udAssets = mudFolder.newFolder("assets");
		new File(udAssets, "command").mkdir();
		Files.writeString(new File(udAssets, "command/command.xml").toPath(),
				"<commands><command id=\"1\" device=\"r\" level=\"2\" mode_at=\"globalconfig\" no=\"f\" L2P=\"\""
						+ " lvl_name_1=\"hostname\" lvl_name_2=\"WORD\" lvl_name_3=\"&lt;cr&gt;\"/></commands>");
		CommonConstants.DB_PATH = udAssets.getPath() + "/";
		ReadFromXmlDAO.getPOC();

		File udLogs = mudFolder.newFolder("logs");
		Files.writeString(new File(udLogs, "R1.txt").toPath(), "\n- hostname Branch ~~globalconfig~~globalconfig~~");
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
		assertEquals("usermode", udRouter.getMode());
		assertFalse(ReadLoadXml.isPreeConfig);
	}
}
