/*
 * Loads the lab_15 topology and runs the TestLabUtils log-file, comparison and grading steps
 * without typing into any device. setUpBeforeClass stores the lab id in TestLabVO before the
 * topology and XML setup calls, and loadLab follows in the test.
 */
package test.icnd2.lab;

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

public class TestLab15 {
	
	private static final String testLabId = "lab_15";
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
	
	/**
	 * Test method for lab. 
	 */
	@Test
	public final void testLoadLab() {
		new SelectDeviceVO();
		StringBuffer logs = new StringBuffer();
		
		TestLabUtils.loadLab();

        // Nothing is ever appended to logs, so setLogs receives an empty string.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
	}
    
	
	@After
	public void tearDown() throws Exception {
		
	}
	
	
	
}
