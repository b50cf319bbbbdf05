/*
 * Checks a switch from dynamic DLCI assignment to static maps on router 0's multipoint
 * subinterface. Class setup stores the lab id and controller. The test captures the Frame Relay
 * map in user mode before any change. It then removes interface-dlci entries 103 and 104 and adds
 * static maps for the same DLCIs. Finally it captures the map again, so the log holds a
 * before-and-after pair for the output comparison and grading that follow.
 */
package test.icnd2.lab;

import java.util.ArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import sim.common.io.model.SelectDeviceVO;
import sim.gui.CustomUI;
import sim.model.ReadFromXmlDAO;

import test.utils.TestLabUtils;
import test.vo.TestLabVO;

public class TestLab559 {

	private static final String testLabId = "lab_559";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {
		TestLabVO.setLabId(testLabId);
		TestLabUtils.topologyId();
		ReadFromXmlDAO.getPOC();
		controler = TestLabUtils.getControler();
	}

	@AfterClass
	public static void tearDownAfterClass() throws Exception {
	}

	@Before
	public void setUp() throws Exception {
	}

	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		// ROUTER 0
		// -------------------------------------------------
		selectDev.setDevID(0);
		selectDev.setDevType("r");
		controler.loadDevice(selectDev);

		ArrayList<String[]> commands = new ArrayList<String[]>();

		commands.add(new String[] { "", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		// This runs before enable, so it records the map as it was when the lab loaded.
		commands.add(new String[] { "show frame-relay map", "ENTER" });
		commands.add(new String[] { "enable", "ENTER" });
		commands.add(new String[] { "ciscopress", "ENTER" });
		commands.add(new String[] { "configure terminal", "ENTER" });
		commands.add(new String[] { "interface serial0/0/0.1 multipoint", "ENTER" });
		// Removing the interface-level DLCI entries first leaves the static map commands below as
		// the only binding for DLCIs 103 and 104.
		commands.add(new String[] { "no frame-relay interface-dlci 103", "ENTER" });
		commands.add(new String[] { "no frame-relay interface-dlci 104", "ENTER" });
		// The neighbours .34 and .35 keep the same DLCIs they had, 103 and 104.
		commands.add(new String[] { "frame-relay map ip 172.16.1.34 103 broadcast", "ENTER" });
		commands.add(new String[] { "frame-relay map ip 172.16.1.35 104 broadcast", "ENTER" });
		commands.add(new String[] { "end", "ENTER" });

		// This repeats the earlier display after end, so comparing the two shows the effect of the
		// change.
		commands.add(new String[] { "show frame-relay map", "ENTER" });

		TestLabUtils.executeCommands(commands, logs);

		TestLabVO.setLogs(logs.toString());

		TestLabUtils.createFile();
		TestLabUtils.compareCommandOutputs();
		TestLabUtils.testGrading();
	}

	@After
	public void tearDown() throws Exception {
	}

}
