/*
 * Holds labId, topId, logs, labSequence and versionType as static strings, so one set of values is
 * shared by every caller in the process. Each value reads as an empty string, not null, until its
 * setter runs.
 */
package test.vo;

public class TestLabVO 
{
	/**
	 * Static fields need no instance, and a setter call from any class replaces the value for all
	 * readers.
	 */
	private static String labId="";
	private static String topId="";
	private static String logs="";
	private static String labSequence="";
	private static String versionType="";
	
	public static String getLabId() {
	return labId;
}	
	public static void setLabId(String labId) {
	TestLabVO.labId = labId;
}
	public static String getTopId() {
	return topId;
}
	public static void setTopId(String topId) {
	TestLabVO.topId = topId;
}
	public static String getLogs() {
	return logs;
}
	public static void setLogs(String logs) {
	TestLabVO.logs = logs;
}
	public static String getLabSequence() {
	return labSequence;
}
	public static void setLabSequence(String labSequence) {
	TestLabVO.labSequence = labSequence;
}
	public static String getVersionType() {
	return versionType;
}
	public static void setVersionType(String versionType) {
	TestLabVO.versionType = versionType;
}
}
