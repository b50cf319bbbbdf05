/*
 * Runs lab_94 as two command batches and grades the combined log. Device 0 only reports its OSPF
 * neighbors; device 3 then shows its interfaces, starts OSPF process 20 with two networks in area
 * 0 and reports neighbors again. Both batches write into one buffer, which is stored in TestLabVO
 * after the second batch, before file creation, comparison and grading.
 */
package test.icnd1.lab;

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

public class TestLab94 {
	private final static String testLabId = "lab_94";
	private static CustomUI controler;

	@BeforeClass
	public static void setUpBeforeClass() throws Exception {

		// Set before the other setup calls so they run with lab_94 in place.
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

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public final void testLoadLab() {

		SelectDeviceVO selectDev = new SelectDeviceVO();
		ArrayList<String[]> commands;
		StringBuffer logs = new StringBuffer();

		TestLabUtils.loadLab();

		
				selectDev.setDevID(0);
				selectDev.setDevType("r");
				controler.loadDevice(selectDev);
				commands = new ArrayList<String[]>();
				commands.add(new String[] { "", "ENTER" });
				commands.add(new String[] { "ciscopress", "ENTER" });
				commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
				
				TestLabUtils.executeCommands(commands, logs);
 
				// The shared SelectDeviceVO is retargeted to device 3, and a fresh list replaces
				// the first batch's commands.
				selectDev.setDevID(3);
				selectDev.setDevType("r");
				controler.loadDevice(selectDev);
				commands = new ArrayList<String[]>();
				commands.add(new String[] { "", "ENTER" });
				commands.add(new String[] { "ciscopress", "ENTER" });
				commands.add(new String[] { "show ip interface brief", "ENTER" });
				commands.add(new String[] { "enable", "ENTER" });
				commands.add(new String[] { "ciscopress", "ENTER" });
				commands.add(new String[] { "configure terminal", "ENTER" });
				commands.add(new String[] { "router ospf 20", "ENTER" });
				commands.add(new String[] { "network 192.168.2.0 0.0.0.255 area 0", "ENTER" });
				commands.add(new String[] { "network 192.168.3.0 0.0.0.255 area 0", "ENTER" });
				commands.add(new String[] { "end", "ENTER" });
				commands.add(new String[] { "show ip ospf neighbor", "ENTER" });
				
				TestLabUtils.executeCommands(commands, logs);
				TestLabVO.setLogs(logs.toString());
				TestLabUtils.createFile();
				TestLabUtils.compareCommandOutputs();
				TestLabUtils.testGrading();
			}
}
