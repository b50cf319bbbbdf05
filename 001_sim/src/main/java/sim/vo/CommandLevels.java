/*
 * Holds one command-tree entry read from a JDOM XML element: its own id, level, device, interface,
 * technology, modes, prompt, object type, "no" text and an L2P value, plus up to fifteen numbered
 * slots of level name, level id and level help. The constructor is the only place these values are
 * read from XML; afterwards the setters and getters just store and return fields. Each numbered
 * slot is filled from attributes ending in the same number, so name, id and help for slot N stay
 * together only because the attribute suffixes match.
 */
package sim.vo;

import java.io.Serializable;

import org.jdom.Element;

import sim.common.CommonUtils;

/**
 * Only the Element constructor exists, so an instance is always built from XML first; adding a
 * field means adding its attribute read in the constructor as well as its accessors.
 */
public class CommandLevels implements Serializable {

    /**
     * The fifteen level names share this declaration with mstrModeAt; the number in each name is
     * the suffix of the "lvl_name_N" attribute it is read from.
     */
    private String mstrModeAt, mstrCmdLevelName1 , mstrCmdLevelName2, mstrCmdLevelName3, mstrCmdLevelName4, mstrCmdLevelName5, mstrCmdLevelName6, mstrCmdLevelName7, mstrCmdLevelName8, mstrCmdLevelName9, mstrCmdLevelName10,
    		    mstrCmdLevelName11, mstrCmdLevelName12, mstrCmdLevelName13, mstrCmdLevelName14, mstrCmdLevelName15; 
    /**
     * These ints are the only values that pass through CommonUtils.nullorBlankSafeInt in the
     * constructor; every other field keeps the attribute text unchanged.
     */
    private int  mnCommandId, mnCmdLevelId1, mnCmdLevelId2, mnCmdLevelId3, mnCmdLevelId4,mnCmdLevelId5, mnCmdLevelId6, mnCmdLevelId7, mnCmdLevelId8, mnCmdLevelId9, mnCmdLevelId10, mnCmdLevelId11, mnCmdLevelId12, mnCmdLevelId13, mnCmdLevelId14, mnCmdLevelId15,
    		   mnLevel;
    /**
     * Besides the fifteen "lvl_help_N" texts, this line declares the descriptive attributes; each
     * is null when its attribute is absent, because JDOM returns null for a missing attribute.
     */
    private String mstrHelp1, mstrHelp2, mstrHelp3, mstrHelp4, mstrHelp5, mstrHelp6, mstrHelp7, mstrHelp8, mstrHelp9, mstrHelp10, mstrHelp11, mstrHelp12, mstrHelp13, mstrHelp14, mstrHelp15, mstrDevice, mstrInterface, mstrTechnology, mstrModeTo, mstrPromptTo, mstrObjectType, mstrNo, mstrNoHelp;

    /**
     * The explicit null matches the Java default and is overwritten in the constructor by the L2P
     * attribute, which is again null when that attribute is missing.
     */
    private String mstrL2P =null;
    
    
    /**
     * Returns the raw L2P attribute text with no conversion.
     */
    public String getMstrL2P() {
		return mstrL2P;
	}

	/**
	 * Reads only attributes of objEle, never child elements or text, and dereferences objEle at
	 * once, so a null element throws NullPointerException. For example, an element with
	 * lvl_name_1="show" and no lvl_name_2 gives mstrCmdLevelName1 "show" and mstrCmdLevelName2
	 * null.
	 */
	public CommandLevels(Element objEle){    	

    	// The int result for a missing or blank "id" is whatever the helper returns; this class
    	// adds no check of its own.
    	this.mnCommandId = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("id"));
    	this.mstrDevice = objEle.getAttributeValue("device");
    	// "level" is kept apart from the numbered lvl_id_N values and gets the same helper
    	// conversion.
    	this.mnLevel = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("level"));
    	this.mstrInterface = objEle.getAttributeValue("interface");
    	// mode_at is read here, next to mode_to, even though its field is declared with the level
    	// names.
    	this.mstrModeAt = objEle.getAttributeValue("mode_at");
    	this.mstrModeTo = objEle.getAttributeValue("mode_to");
    	this.mstrObjectType = objEle.getAttributeValue("object_type");
    	this.mstrPromptTo = objEle.getAttributeValue("prompt_to");
    	this.mstrTechnology = objEle.getAttributeValue("technology");
    	// "no" and "help_no" are stored as raw strings; "help_no" goes into mstrNoHelp.
    	this.mstrNo = objEle.getAttributeValue("no");
    	this.mstrNoHelp = objEle.getAttributeValue("help_no");
    	// The attribute name is upper case, and XML attribute names are case-sensitive, so an
    	// element spelling it "l2p" leaves this field null.
    	this.mstrL2P = objEle.getAttributeValue("L2P");
    	
    	// Slots 1 to 15 are read in order; an attribute such as lvl_name_16 is never read, because
    	// only these fifteen names are requested.
    	this.mstrCmdLevelName1 = objEle.getAttributeValue("lvl_name_1");
    	this.mstrCmdLevelName2 = objEle.getAttributeValue("lvl_name_2");
    	this.mstrCmdLevelName3 = objEle.getAttributeValue("lvl_name_3");
    	this.mstrCmdLevelName4 = objEle.getAttributeValue("lvl_name_4");
    	this.mstrCmdLevelName5 = objEle.getAttributeValue("lvl_name_5");
    	this.mstrCmdLevelName6 = objEle.getAttributeValue("lvl_name_6");
    	this.mstrCmdLevelName7 = objEle.getAttributeValue("lvl_name_7");
    	this.mstrCmdLevelName8 = objEle.getAttributeValue("lvl_name_8");
    	this.mstrCmdLevelName9 = objEle.getAttributeValue("lvl_name_9");
    	this.mstrCmdLevelName10 = objEle.getAttributeValue("lvl_name_10");
    	this.mstrCmdLevelName11 = objEle.getAttributeValue("lvl_name_11");
    	this.mstrCmdLevelName12 = objEle.getAttributeValue("lvl_name_12");
    	this.mstrCmdLevelName13 = objEle.getAttributeValue("lvl_name_13");
    	this.mstrCmdLevelName14 = objEle.getAttributeValue("lvl_name_14");
    	this.mstrCmdLevelName15 = objEle.getAttributeValue("lvl_name_15");
    	
    	// Each lvl_id_N goes through the same int helper as "id", so an absent slot id becomes
    	// whatever the helper yields instead of null.
    	this.mnCmdLevelId1 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_1"));
    	this.mnCmdLevelId2 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_2"));
    	this.mnCmdLevelId3 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_3"));
    	this.mnCmdLevelId4 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_4"));
    	this.mnCmdLevelId5 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_5"));
    	this.mnCmdLevelId6 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_6"));
    	this.mnCmdLevelId7 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_7"));
    	this.mnCmdLevelId8 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_8"));
    	this.mnCmdLevelId9 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_9"));
    	this.mnCmdLevelId10 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_10"));
    	this.mnCmdLevelId11 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_11"));
    	this.mnCmdLevelId12 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_12"));
    	this.mnCmdLevelId13 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_13"));
    	this.mnCmdLevelId14 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_14"));
    	this.mnCmdLevelId15 = CommonUtils.nullorBlankSafeInt(objEle.getAttributeValue("lvl_id_15"));
    	
    	// Help N comes from the same suffix as name N and id N; this suffix is the only thing that
    	// ties the three values of one slot together.
    	this.mstrHelp1 = objEle.getAttributeValue("lvl_help_1");
    	this.mstrHelp2 = objEle.getAttributeValue("lvl_help_2");
    	this.mstrHelp3 = objEle.getAttributeValue("lvl_help_3");
    	this.mstrHelp4 = objEle.getAttributeValue("lvl_help_4");
    	this.mstrHelp5 = objEle.getAttributeValue("lvl_help_5");
    	this.mstrHelp6 = objEle.getAttributeValue("lvl_help_6");
    	this.mstrHelp7 = objEle.getAttributeValue("lvl_help_7");
    	this.mstrHelp8 = objEle.getAttributeValue("lvl_help_8");
    	this.mstrHelp9 = objEle.getAttributeValue("lvl_help_9");
    	this.mstrHelp10 = objEle.getAttributeValue("lvl_help_10");
    	this.mstrHelp11 = objEle.getAttributeValue("lvl_help_11");
    	this.mstrHelp12 = objEle.getAttributeValue("lvl_help_12");
    	this.mstrHelp13 = objEle.getAttributeValue("lvl_help_13");
    	this.mstrHelp14 = objEle.getAttributeValue("lvl_help_14");
    	this.mstrHelp15 = objEle.getAttributeValue("lvl_help_15");
    }
    
    
    
	/**
	 * The setters from here on assign without any check, so the object stays mutable after
	 * construction and nothing keeps one slot's name, id and help consistent.
	 */
	public void setMstrModeAt(String mstrModeAt) {
		this.mstrModeAt = mstrModeAt;
	}
	public void setMstrCmdLevelName1(String mstrCmdLevelName1) {
		this.mstrCmdLevelName1 = mstrCmdLevelName1;
	}
	public void setMstrCmdLevelName2(String mstrCmdLevelName2) {
		this.mstrCmdLevelName2 = mstrCmdLevelName2;
	}
	public void setMstrCmdLevelName3(String mstrCmdLevelName3) {
		this.mstrCmdLevelName3 = mstrCmdLevelName3;
	}
	public void setMstrCmdLevelName4(String mstrCmdLevelName4) {
		this.mstrCmdLevelName4 = mstrCmdLevelName4;
	}
	public void setMstrCmdLevelName5(String mstrCmdLevelName5) {
		this.mstrCmdLevelName5 = mstrCmdLevelName5;
	}
	public void setMstrCmdLevelName6(String mstrCmdLevelName6) {
		this.mstrCmdLevelName6 = mstrCmdLevelName6;
	}
	public void setMstrCmdLevelName7(String mstrCmdLevelName7) {
		this.mstrCmdLevelName7 = mstrCmdLevelName7;
	}
	public void setMstrCmdLevelName8(String mstrCmdLevelName8) {
		this.mstrCmdLevelName8 = mstrCmdLevelName8;
	}
	public void setMstrCmdLevelName9(String mstrCmdLevelName9) {
		this.mstrCmdLevelName9 = mstrCmdLevelName9;
	}
	public void setMstrCmdLevelName10(String mstrCmdLevelName10) {
		this.mstrCmdLevelName10 = mstrCmdLevelName10;
	}
	public void setMstrCmdLevelName11(String mstrCmdLevelName11) {
		this.mstrCmdLevelName11 = mstrCmdLevelName11;
	}
	public void setMstrCmdLevelName12(String mstrCmdLevelName12) {
		this.mstrCmdLevelName12 = mstrCmdLevelName12;
	}
	public void setMstrCmdLevelName13(String mstrCmdLevelName13) {
		this.mstrCmdLevelName13 = mstrCmdLevelName13;
	}
	public void setMstrCmdLevelName14(String mstrCmdLevelName14) {
		this.mstrCmdLevelName14 = mstrCmdLevelName14;
	}
	public void setMstrCmdLevelName15(String mstrCmdLevelName15) {
		this.mstrCmdLevelName15 = mstrCmdLevelName15;
	}
	/**
	 * Can give the object an id that no longer matches the element it was read from.
	 */
	public void setMnCommandId(int mnCommandId) {
		this.mnCommandId = mnCommandId;
	}
	public void setMnCmdLevelId1(int mnCmdLevelId1) {
		this.mnCmdLevelId1 = mnCmdLevelId1;
	}
	public void setMnCmdLevelId2(int mnCmdLevelId2) {
		this.mnCmdLevelId2 = mnCmdLevelId2;
	}
	public void setMnCmdLevelId3(int mnCmdLevelId3) {
		this.mnCmdLevelId3 = mnCmdLevelId3;
	}
	public void setMnCmdLevelId4(int mnCmdLevelId4) {
		this.mnCmdLevelId4 = mnCmdLevelId4;
	}
	public void setMnCmdLevelId5(int mnCmdLevelId5) {
		this.mnCmdLevelId5 = mnCmdLevelId5;
	}
	public void setMnCmdLevelId6(int mnCmdLevelId6) {
		this.mnCmdLevelId6 = mnCmdLevelId6;
	}
	public void setMnCmdLevelId7(int mnCmdLevelId7) {
		this.mnCmdLevelId7 = mnCmdLevelId7;
	}
	public void setMnCmdLevelId8(int mnCmdLevelId8) {
		this.mnCmdLevelId8 = mnCmdLevelId8;
	}
	public void setMnCmdLevelId9(int mnCmdLevelId9) {
		this.mnCmdLevelId9 = mnCmdLevelId9;
	}
	public void setMnCmdLevelId10(int mnCmdLevelId10) {
		this.mnCmdLevelId10 = mnCmdLevelId10;
	}
	public void setMnCmdLevelId11(int mnCmdLevelId11) {
		this.mnCmdLevelId11 = mnCmdLevelId11;
	}
	public void setMnCmdLevelId12(int mnCmdLevelId12) {
		this.mnCmdLevelId12 = mnCmdLevelId12;
	}
	public void setMnCmdLevelId13(int mnCmdLevelId13) {
		this.mnCmdLevelId13 = mnCmdLevelId13;
	}
	public void setMnCmdLevelId14(int mnCmdLevelId14) {
		this.mnCmdLevelId14 = mnCmdLevelId14;
	}
	public void setMnCmdLevelId15(int mnCmdLevelId15) {
		this.mnCmdLevelId15 = mnCmdLevelId15;
	}
	/**
	 * Changes only mnLevel; the numbered level ids are not touched.
	 */
	public void setMnLevel(int mnLevel) {
		this.mnLevel = mnLevel;
	}
	public void setMstrHelp1(String mstrHelp1) {
		this.mstrHelp1 = mstrHelp1;
	}
	public void setMstrHelp2(String mstrHelp2) {
		this.mstrHelp2 = mstrHelp2;
	}
	public void setMstrHelp3(String mstrHelp3) {
		this.mstrHelp3 = mstrHelp3;
	}
	public void setMstrHelp4(String mstrHelp4) {
		this.mstrHelp4 = mstrHelp4;
	}
	public void setMstrHelp5(String mstrHelp5) {
		this.mstrHelp5 = mstrHelp5;
	}
	public void setMstrHelp6(String mstrHelp6) {
		this.mstrHelp6 = mstrHelp6;
	}
	public void setMstrHelp7(String mstrHelp7) {
		this.mstrHelp7 = mstrHelp7;
	}
	public void setMstrHelp8(String mstrHelp8) {
		this.mstrHelp8 = mstrHelp8;
	}
	public void setMstrHelp9(String mstrHelp9) {
		this.mstrHelp9 = mstrHelp9;
	}
	public void setMstrHelp10(String mstrHelp10) {
		this.mstrHelp10 = mstrHelp10;
	}
	public void setMstrHelp11(String mstrHelp11) {
		this.mstrHelp11 = mstrHelp11;
	}
	public void setMstrHelp12(String mstrHelp12) {
		this.mstrHelp12 = mstrHelp12;
	}
	public void setMstrHelp13(String mstrHelp13) {
		this.mstrHelp13 = mstrHelp13;
	}
	public void setMstrHelp14(String mstrHelp14) {
		this.mstrHelp14 = mstrHelp14;
	}
	public void setMstrHelp15(String mstrHelp15) {
		this.mstrHelp15 = mstrHelp15;
	}
	public void setMstrDevice(String mstrDevice) {
		this.mstrDevice = mstrDevice;
	}
	public void setMstrInterface(String mstrInterface) {
		this.mstrInterface = mstrInterface;
	}
	public void setMstrTechnology(String mstrTechnology) {
		this.mstrTechnology = mstrTechnology;
	}
	public void setMstrModeTo(String mstrModeTo) {
		this.mstrModeTo = mstrModeTo;
	}
	public void setMstrPromptTo(String mstrPromptTo) {
		this.mstrPromptTo = mstrPromptTo;
	}
	public void setMstrObjectType(String mstrObjectType) {
		this.mstrObjectType = mstrObjectType;
	}
	public void setMstrNo(String mstrNo) {
		this.mstrNo = mstrNo;
	}
	public void setMstrNoHelp(String mstrNoHelp) {
		this.mstrNoHelp = mstrNoHelp;
	}
	
	/**
	 * Replaces the value read from the "L2P" attribute; null is accepted.
	 */
	public void setMstrL2P(String mstrL2P) {
		this.mstrL2P = mstrL2P;
	}


	/**
	 * The getters that follow are sorted by name text, so slot 10 comes before slot 2; look a
	 * slot's getter up by name, not by its position.
	 */
	public int getMnCmdLevelId1() {
		return mnCmdLevelId1;
	}
	public int getMnCmdLevelId10() {
		return mnCmdLevelId10;
	}
	public int getMnCmdLevelId11() {
		return mnCmdLevelId11;
	}
	public int getMnCmdLevelId12() {
		return mnCmdLevelId12;
	}
	public int getMnCmdLevelId13() {
		return mnCmdLevelId13;
	}
	public int getMnCmdLevelId14() {
		return mnCmdLevelId14;
	}
	public int getMnCmdLevelId15() {
		return mnCmdLevelId15;
	}
	public int getMnCmdLevelId2() {
		return mnCmdLevelId2;
	}
	public int getMnCmdLevelId3() {
		return mnCmdLevelId3;
	}
	public int getMnCmdLevelId4() {
		return mnCmdLevelId4;
	}
	public int getMnCmdLevelId5() {
		return mnCmdLevelId5;
	}
	public int getMnCmdLevelId6() {
		return mnCmdLevelId6;
	}
	public int getMnCmdLevelId7() {
		return mnCmdLevelId7;
	}
	public int getMnCmdLevelId8() {
		return mnCmdLevelId8;
	}
	public int getMnCmdLevelId9() {
		return mnCmdLevelId9;
	}
	/**
	 * Returns the value read from "level", separate from the fifteen numbered ids.
	 */
	public int getMnLevel() {
		return mnLevel;
	}
	/**
	 * Returns null for any slot whose lvl_name_N attribute was missing and that was not set
	 * afterwards.
	 */
	public String getMstrCmdLevelName1() {
		return mstrCmdLevelName1;
	}
	public String getMstrCmdLevelName10() {
		return mstrCmdLevelName10;
	}
	public String getMstrCmdLevelName11() {
		return mstrCmdLevelName11;
	}
	public String getMstrCmdLevelName12() {
		return mstrCmdLevelName12;
	}
	public String getMstrCmdLevelName13() {
		return mstrCmdLevelName13;
	}
	public String getMstrCmdLevelName14() {
		return mstrCmdLevelName14;
	}
	public String getMstrCmdLevelName15() {
		return mstrCmdLevelName15;
	}
	public String getMstrCmdLevelName2() {
		return mstrCmdLevelName2;
	}
	public String getMstrCmdLevelName3() {
		return mstrCmdLevelName3;
	}
	public String getMstrCmdLevelName4() {
		return mstrCmdLevelName4;
	}
	public String getMstrCmdLevelName5() {
		return mstrCmdLevelName5;
	}
	public String getMstrCmdLevelName6() {
		return mstrCmdLevelName6;
	}
	public String getMstrCmdLevelName7() {
		return mstrCmdLevelName7;
	}
	public String getMstrCmdLevelName8() {
		return mstrCmdLevelName8;
	}
	public String getMstrCmdLevelName9() {
		return mstrCmdLevelName9;
	}
	public String getMstrDevice() {
		return mstrDevice;
	}
	public String getMstrInterface() {
		return mstrInterface;
	}
	/**
	 * Returns the "mode_at" attribute text, or what setMstrModeAt stored later.
	 */
	public String getMstrModeAt() {
		return mstrModeAt;
	}
	public String getMstrModeTo() {
		return mstrModeTo;
	}
	public String getMstrObjectType() {
		return mstrObjectType;
	}
	public String getMstrPromptTo() {
		return mstrPromptTo;
	}
	public String getMstrTechnology() {
		return mstrTechnology;
	}
	/**
	 * Returns the converted "id" attribute unless setMnCommandId replaced it.
	 */
	public int getMnCommandId() {
		return mnCommandId;
	}
	/**
	 * Like the names, a help slot is null when its lvl_help_N attribute was absent.
	 */
	public String getMstrHelp1() {
		return mstrHelp1;
	}
	public String getMstrHelp10() {
		return mstrHelp10;
	}
	public String getMstrHelp11() {
		return mstrHelp11;
	}
	public String getMstrHelp12() {
		return mstrHelp12;
	}
	public String getMstrHelp13() {
		return mstrHelp13;
	}
	public String getMstrHelp14() {
		return mstrHelp14;
	}
	public String getMstrHelp15() {
		return mstrHelp15;
	}
	public String getMstrHelp2() {
		return mstrHelp2;
	}
	public String getMstrHelp3() {
		return mstrHelp3;
	}
	public String getMstrHelp4() {
		return mstrHelp4;
	}
	public String getMstrHelp5() {
		return mstrHelp5;
	}
	public String getMstrHelp6() {
		return mstrHelp6;
	}
	public String getMstrHelp7() {
		return mstrHelp7;
	}
	public String getMstrHelp8() {
		return mstrHelp8;
	}
	public String getMstrHelp9() {
		return mstrHelp9;
	}
	/**
	 * Both this and getMstrNoHelp return raw attribute text, null when absent.
	 */
	public String getMstrNo() {
		return mstrNo;
	}
	public String getMstrNoHelp() {
		return mstrNoHelp;
	}

	

    
    
}
