/*
 * Groups the listed lab test classes into one JUnit run, with shared settings prepared once
 * beforehand. The suite runner first runs the static init method, which fills TestSuiteVO paths
 * and overwrites global CommonConstants values. It then runs each listed class in the order
 * written, and each class runs its own class setup for its own lab. Because the settings live in
 * static fields, every member class sees the same values for the whole run. Only classes both
 * imported and named in the SuiteClasses list run; the list takes classes from the icnd1 package
 * only.
 */
package test.testSuite;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.junit.runners.Suite;

import sim.common.CommonConstants;

import test.icnd1.lab.TestLab1;
import test.icnd1.lab.TestLab10;
import test.icnd1.lab.TestLab100;
import test.icnd1.lab.TestLab101;
import test.icnd1.lab.TestLab102;
import test.icnd1.lab.TestLab103;
import test.icnd1.lab.TestLab104;
import test.icnd1.lab.TestLab105;
import test.icnd1.lab.TestLab106;
import test.icnd1.lab.TestLab107;
import test.icnd1.lab.TestLab109;
import test.icnd1.lab.TestLab11;
import test.icnd1.lab.TestLab110;
import test.icnd1.lab.TestLab111;
import test.icnd1.lab.TestLab112;
import test.icnd1.lab.TestLab113;
import test.icnd1.lab.TestLab114;
import test.icnd1.lab.TestLab115;
import test.icnd1.lab.TestLab116;
import test.icnd1.lab.TestLab117;
import test.icnd1.lab.TestLab118;
import test.icnd1.lab.TestLab119;
import test.icnd1.lab.TestLab12;
import test.icnd1.lab.TestLab120;
import test.icnd1.lab.TestLab121;
import test.icnd1.lab.TestLab122;
import test.icnd1.lab.TestLab123;
import test.icnd1.lab.TestLab124;
import test.icnd1.lab.TestLab125;
import test.icnd1.lab.TestLab126;
import test.icnd1.lab.TestLab127;
import test.icnd1.lab.TestLab128;
import test.icnd1.lab.TestLab129;
import test.icnd1.lab.TestLab13;
import test.icnd1.lab.TestLab130;
import test.icnd1.lab.TestLab131;
import test.icnd1.lab.TestLab132;
import test.icnd1.lab.TestLab134;
import test.icnd1.lab.TestLab135;
import test.icnd1.lab.TestLab136;
import test.icnd1.lab.TestLab137;
import test.icnd1.lab.TestLab138;
import test.icnd1.lab.TestLab139;
import test.icnd1.lab.TestLab14;
import test.icnd1.lab.TestLab140;
import test.icnd1.lab.TestLab141;
import test.icnd1.lab.TestLab142;
import test.icnd1.lab.TestLab143;
import test.icnd1.lab.TestLab144;
import test.icnd1.lab.TestLab145;
import test.icnd1.lab.TestLab146;
import test.icnd1.lab.TestLab147;
import test.icnd1.lab.TestLab148;
import test.icnd1.lab.TestLab149;
import test.icnd1.lab.TestLab15;
import test.icnd1.lab.TestLab150;
import test.icnd1.lab.TestLab152;
import test.icnd1.lab.TestLab153;
import test.icnd1.lab.TestLab154;
import test.icnd1.lab.TestLab156;
import test.icnd1.lab.TestLab157;
import test.icnd1.lab.TestLab158;
import test.icnd1.lab.TestLab159;
import test.icnd1.lab.TestLab16;
import test.icnd1.lab.TestLab160;
import test.icnd1.lab.TestLab161;
import test.icnd1.lab.TestLab162;
import test.icnd1.lab.TestLab163;
import test.icnd1.lab.TestLab164;
import test.icnd1.lab.TestLab166;
import test.icnd1.lab.TestLab167;
import test.icnd1.lab.TestLab168;
import test.icnd1.lab.TestLab169;
import test.icnd1.lab.TestLab17;
import test.icnd1.lab.TestLab170;
import test.icnd1.lab.TestLab171;
import test.icnd1.lab.TestLab172;
import test.icnd1.lab.TestLab173;
import test.icnd1.lab.TestLab174;
import test.icnd1.lab.TestLab175;
import test.icnd1.lab.TestLab176;
import test.icnd1.lab.TestLab178;
import test.icnd1.lab.TestLab179;
import test.icnd1.lab.TestLab18;
import test.icnd1.lab.TestLab19;
import test.icnd1.lab.TestLab190;
import test.icnd1.lab.TestLab191;
import test.icnd1.lab.TestLab2;
import test.icnd1.lab.TestLab20;
import test.icnd1.lab.TestLab21;
import test.icnd1.lab.TestLab22;
import test.icnd1.lab.TestLab23;
import test.icnd1.lab.TestLab24;
import test.icnd1.lab.TestLab25;
import test.icnd1.lab.TestLab255;
import test.icnd1.lab.TestLab256;
import test.icnd1.lab.TestLab257;
import test.icnd1.lab.TestLab26;
import test.icnd1.lab.TestLab27;
import test.icnd1.lab.TestLab28;
import test.icnd1.lab.TestLab29;
import test.icnd1.lab.TestLab3;
import test.icnd1.lab.TestLab30;
import test.icnd1.lab.TestLab31;
import test.icnd1.lab.TestLab32;
import test.icnd1.lab.TestLab33;
import test.icnd1.lab.TestLab34;
import test.icnd1.lab.TestLab35;
import test.icnd1.lab.TestLab36;
import test.icnd1.lab.TestLab37;
import test.icnd1.lab.TestLab38;
import test.icnd1.lab.TestLab39;
import test.icnd1.lab.TestLab4;
import test.icnd1.lab.TestLab40;
import test.icnd1.lab.TestLab41;
import test.icnd1.lab.TestLab42;
import test.icnd1.lab.TestLab43;
import test.icnd1.lab.TestLab44;
import test.icnd1.lab.TestLab45;
import test.icnd1.lab.TestLab46;
import test.icnd1.lab.TestLab47;
import test.icnd1.lab.TestLab48;
import test.icnd1.lab.TestLab49;
import test.icnd1.lab.TestLab5;
import test.icnd1.lab.TestLab50;
import test.icnd1.lab.TestLab51;
import test.icnd1.lab.TestLab52;
import test.icnd1.lab.TestLab53;
import test.icnd1.lab.TestLab54;
import test.icnd1.lab.TestLab55;
import test.icnd1.lab.TestLab56;
import test.icnd1.lab.TestLab57;
import test.icnd1.lab.TestLab58;
import test.icnd1.lab.TestLab59;
import test.icnd1.lab.TestLab6;
import test.icnd1.lab.TestLab60;
import test.icnd1.lab.TestLab61;
import test.icnd1.lab.TestLab62;
import test.icnd1.lab.TestLab63;
import test.icnd1.lab.TestLab64;
import test.icnd1.lab.TestLab65;
import test.icnd1.lab.TestLab66;
import test.icnd1.lab.TestLab67;
import test.icnd1.lab.TestLab68;
import test.icnd1.lab.TestLab69;
import test.icnd1.lab.TestLab7;
import test.icnd1.lab.TestLab70;
import test.icnd1.lab.TestLab71;
import test.icnd1.lab.TestLab73;
import test.icnd1.lab.TestLab74;
import test.icnd1.lab.TestLab75;
import test.icnd1.lab.TestLab76;
import test.icnd1.lab.TestLab77;
import test.icnd1.lab.TestLab78;
import test.icnd1.lab.TestLab79;
import test.icnd1.lab.TestLab80;
import test.icnd1.lab.TestLab81;
import test.icnd1.lab.TestLab82;
import test.icnd1.lab.TestLab83;
import test.icnd1.lab.TestLab84;
import test.icnd1.lab.TestLab85;
import test.icnd1.lab.TestLab86;
import test.icnd1.lab.TestLab87;
import test.icnd1.lab.TestLab88;
import test.icnd1.lab.TestLab89;
import test.icnd1.lab.TestLab90;
import test.icnd1.lab.TestLab91;
import test.icnd1.lab.TestLab92;
import test.icnd1.lab.TestLab93;
import test.icnd1.lab.TestLab94;
import test.icnd1.lab.TestLab95;
import test.icnd1.lab.TestLab96;
import test.icnd1.lab.TestLab97;
import test.icnd1.lab.TestLab98;
import test.icnd1.lab.TestLab99;
import test.vo.TestSuiteVO;

/**
 * Suite runs the member classes in the order of this array, and each runs its own class setup
 * before its tests. Adding a lab takes both an import and an entry here; an import alone does not
 * make it run. The numbering is not continuous, so a lab number absent from this array is never
 * run by this suite, whatever exists elsewhere.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ TestLab1.class,
		TestLab2.class, TestLab3.class,
		TestLab4.class, TestLab5.class,
		TestLab6.class, TestLab7.class,
		TestLab10.class, TestLab11.class,
		TestLab12.class, TestLab13.class,
		TestLab14.class, TestLab15.class,
		TestLab16.class, TestLab17.class,
		TestLab18.class, TestLab19.class,
		TestLab20.class, TestLab21.class,
		TestLab22.class, TestLab23.class,
		TestLab24.class, TestLab25.class,
		TestLab26.class, TestLab27.class,
		TestLab28.class, TestLab29.class,
		TestLab30.class, TestLab31.class,
		TestLab32.class, TestLab33.class,
		TestLab34.class, TestLab35.class,
		TestLab36.class, TestLab37.class,
		TestLab38.class, TestLab39.class,
		TestLab40.class, TestLab41.class,
		TestLab42.class, TestLab43.class,
		TestLab44.class, TestLab45.class,
		TestLab46.class, TestLab47.class,
		TestLab48.class, TestLab49.class,
		TestLab50.class, TestLab51.class,
		TestLab52.class, TestLab53.class,
		TestLab54.class, TestLab55.class,
		TestLab56.class, TestLab57.class,
		TestLab58.class, TestLab59.class,
		TestLab60.class, TestLab61.class,
		TestLab62.class, TestLab63.class,
		TestLab64.class, TestLab65.class,
		TestLab66.class, TestLab67.class,
		TestLab68.class, TestLab69.class,
		TestLab70.class, TestLab71.class,
		TestLab73.class, TestLab74.class,
		TestLab75.class, TestLab76.class,
		TestLab77.class, TestLab78.class,
		TestLab79.class, TestLab80.class,
		TestLab81.class, TestLab82.class,
		TestLab83.class, TestLab84.class,
		TestLab85.class, TestLab86.class,
		TestLab87.class, TestLab88.class,
		TestLab89.class, TestLab90.class,
		TestLab91.class, TestLab92.class,
		TestLab93.class, TestLab94.class,
		TestLab95.class, TestLab96.class,
		TestLab97.class, TestLab98.class,
		TestLab99.class, TestLab100.class,
		TestLab101.class, TestLab102.class,
		TestLab103.class, TestLab104.class,
		TestLab105.class, TestLab106.class,
		TestLab107.class, 
		TestLab109.class,
		TestLab110.class, TestLab111.class,
		TestLab112.class, TestLab113.class,
		TestLab114.class, TestLab115.class,
		TestLab116.class, TestLab117.class,
		TestLab118.class, TestLab119.class,
		TestLab120.class, TestLab121.class,
		TestLab122.class, TestLab123.class,
		TestLab124.class, TestLab125.class,
		TestLab126.class, TestLab127.class,
		TestLab128.class, TestLab129.class,
		TestLab130.class, TestLab131.class,
		TestLab132.class, TestLab134.class,
		TestLab135.class, TestLab136.class,
		TestLab137.class, TestLab138.class,
		TestLab139.class, TestLab140.class,
		TestLab141.class, TestLab142.class,
		TestLab143.class, TestLab144.class,
		TestLab145.class, TestLab146.class,
		TestLab147.class, TestLab148.class,
		TestLab149.class, TestLab150.class,
		TestLab152.class, TestLab153.class,
		TestLab154.class, TestLab156.class,
		TestLab157.class, TestLab158.class,
		TestLab159.class, TestLab160.class,
		TestLab161.class, TestLab162.class,
		TestLab163.class, TestLab164.class,
		TestLab166.class, TestLab167.class,
		TestLab168.class, TestLab169.class,
		TestLab170.class, TestLab171.class,
		TestLab172.class, TestLab173.class,
		TestLab174.class, TestLab175.class,
		TestLab176.class, 
		TestLab178.class,
		TestLab179.class, 
		TestLab190.class,
		TestLab191.class, 
		TestLab255.class,
		TestLab256.class,
		TestLab257.class	

})

/**
 * Test Suite for all the ICND1 labs on CCNA Simulator
 *
 */
public class ICND1LabTestSuite {

	// JUnit runs this once before the first member class, so every lab test in the suite starts
	// with these paths and constants already set. No matching teardown exists, so the values stay
	// in place after the suite ends.
	@BeforeClass
	public static void init() {
		
		// Must run before the DB_PATH assignment below, which reads this value back through the
		// getter; moving it later would give DB_PATH whatever the getter held beforehand.
		TestSuiteVO.setAssestsPath("C:/Documents and Settings/builduser/.jenkins/jobs/CCNA Junit Test/workspace/ICND1/assets/");
		// Unlike the log and grade folders below, the base and test values end in an underscore,
		// not a slash, so they act as file-name prefixes and not as folders.
		TestSuiteVO.setBaseFile("/src/test/resources/baseFiles/icnd1/Base_");
		// Absolute path on a fixed drive, like the log and grade paths below, so these tests
		// assume that layout exists on the machine running them.
		TestSuiteVO.setTestFile("D:/JunitTest/Test_");
		
		// These assignments replace shared static values for the whole JVM, so any code read after
		// this point sees them.
		CommonConstants.PROD_VERSION = "11";
		CommonConstants.PROD_VERSION_TYPE = "ICND1";
		// Copies the assets path set above, so the data path and the assets path are the same
		// folder in this run.
		CommonConstants.DB_PATH = TestSuiteVO.getAssestsPath();
		// Folder paths end with a separator, so file names can be joined straight onto them.
		CommonConstants.CLI_LOG_PATH = "D:/CompTIA/CCNA/CLIlog/";
		CommonConstants.GRADE_PATH = "D:/CompTIA/CCNA/grade/";
	}

}
