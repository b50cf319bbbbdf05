/*
 * Keeps baseFile, testFile and assestsPath as static strings, one copy per process. Each getter
 * returns an empty string until its setter runs, and a later set overwrites it for all callers.
 */
package test.vo;

public class TestSuiteVO 
{
	private static String baseFile="";
	private static String testFile="";
	private static String assestsPath="";
	
	public static String getBaseFile() {
		return baseFile;
	}
	public static void setBaseFile(String baseFile) {
		TestSuiteVO.baseFile = baseFile;
	}
	public static String getTestFile() {
		return testFile;
	}
	public static void setTestFile(String testFile) {
		TestSuiteVO.testFile = testFile;
	}
	public static String getAssestsPath() {
		return assestsPath;
	}
	public static void setAssestsPath(String assestsPath) {
		TestSuiteVO.assestsPath = assestsPath;
	}
}
