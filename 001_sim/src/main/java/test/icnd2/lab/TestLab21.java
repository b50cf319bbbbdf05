/*
 * Loads the lab_21 topology and passes an untouched session through the TestLabUtils log-file,
 * comparison and grading steps. setUpBeforeClass sets the lab id in TestLabVO ahead of the
 * topology and XML setup calls; the test then calls loadLab before those three steps.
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

public class TestLab21 {
	
	private static final String testLabId = "lab_21";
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

        // logs is never written to before this call, so the stored log is the empty string.
        TestLabVO.setLogs(logs.toString());
        TestLabUtils.createFile();
        TestLabUtils.compareCommandOutputs();
        TestLabUtils.testGrading();
        
	}
    
	
	@After
	public void tearDown() throws Exception {
		
	}
	
	
	
}
