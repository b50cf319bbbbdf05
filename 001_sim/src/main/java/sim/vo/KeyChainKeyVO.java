/*
 * Serializable value object for one key of a key chain. It holds a numeric id and the key string.
 * The accept and send dates are each kept two ways: as separate time, month, day and year strings,
 * and as a GregorianCalendar. It also holds a string flag per direction for unlimited use. Each
 * getter and setter reads or writes one field directly with no validation, and nothing keeps the
 * string parts in step with the calendar fields, so callers must set both forms themselves.
 */
package sim.vo;

import java.io.Serializable;
import java.util.GregorianCalendar;

/**
 * <p>Title: MD5安全認證裝置VO(Key vo)</p>
 */
public class KeyChainKeyVO implements Serializable
{
    /** 接收key的日期(時分秒年月日) */
    private String mstrAccTime="";
    /**
     * Month, day and year strings start empty, not null, so string calls on a fresh object do not
     * fail.
     */
    private String mstrAccMonth="";
    private String mstrAccDay="";
    private String mstrAccYear="";
    /** 傳送key的日期(時分秒年月日)*/
    private String mstrSendTime="";
    /**
     * Send-side date parts mirror the accept-side fields and are set independently of them.
     */
    private String mstrSendMonth="";
    private String mstrSendDay="";
    private String mstrSendYear="";

    /** Key 是否能無限使用*/
    private String mstrAccInfinite="";
    /**
     * The infinite flags are free-form strings that this class never reads; they stay empty until
     * set.
     */
    private String mstrSendInfinite="";

    /** 接收id(即數字id) */
    private int nKeyId;

    /** 接收日期 */
    private GregorianCalendar mpdAccDate = null;
    /** 傳送日期*/
    private GregorianCalendar mpdSendDate = null;

    /** key string */
    private String mstrKeyString = "";

    /**
     * Leaves every string field empty, both calendars null and the id at 0.
     */
    public KeyChainKeyVO()
    {
    }   
    
	/**
	 * Empty rather than null unless a caller has stored null.
	 */
	public String getMstrKeyString() {
		return mstrKeyString;
	}

	public void setMstrKeyString(String mstrKeyString) {
		this.mstrKeyString = mstrKeyString;
	}

	public int getNKeyId() {
		return nKeyId;
	}

	public void setNKeyId(int keyId) {
		nKeyId = keyId;
	}

	/**
	 * Returns the calendar reference itself, so changes made through it alter this object's accept
	 * date; null until set.
	 */
	public GregorianCalendar getMpdAccDate() {
		return mpdAccDate;
	}

	/**
	 * Stores the given reference without copying, and does not update the accept date strings from
	 * it.
	 */
	public void setMpdAccDate(GregorianCalendar mpdAccDate) {
		this.mpdAccDate = mpdAccDate;
	}

	public GregorianCalendar getMpdSendDate() {
		return mpdSendDate;
	}

	public void setMpdSendDate(GregorianCalendar mpdSendDate) {
		this.mpdSendDate = mpdSendDate;
	}

	public String getMstrAccDay() {
		return mstrAccDay;
	}

	public void setMstrAccDay(String mstrAccDay) {
		this.mstrAccDay = mstrAccDay;
	}

	public String getMstrAccMonth() {
		return mstrAccMonth;
	}

	public void setMstrAccMonth(String mstrAccMonth) {
		this.mstrAccMonth = mstrAccMonth;
	}

	public String getMstrAccTime() {
		return mstrAccTime;
	}

	public void setMstrAccTime(String mstrAccTime) {
		this.mstrAccTime = mstrAccTime;
	}

	public String getMstrAccYear() {
		return mstrAccYear;
	}

	public void setMstrAccYear(String mstrAccYear) {
		this.mstrAccYear = mstrAccYear;
	}

	public String getMstrSendDay() {
		return mstrSendDay;
	}

	public void setMstrSendDay(String mstrSendDay) {
		this.mstrSendDay = mstrSendDay;
	}

	public String getMstrSendMonth() {
		return mstrSendMonth;
	}

	public void setMstrSendMonth(String mstrSendMonth) {
		this.mstrSendMonth = mstrSendMonth;
	}

	public String getMstrSendTime() {
		return mstrSendTime;
	}

	public void setMstrSendTime(String mstrSendTime) {
		this.mstrSendTime = mstrSendTime;
	}

	public String getMstrSendYear() {
		return mstrSendYear;
	}

	public void setMstrSendYear(String mstrSendYear) {
		this.mstrSendYear = mstrSendYear;
	}

	public String getMstrAccInfinite() {
		return mstrAccInfinite;
	}

	public void setMstrAccInfinite(String mstrAccInfinite) {
		this.mstrAccInfinite = mstrAccInfinite;
	}

	public String getMstrSendInfinite() {
		return mstrSendInfinite;
	}

	public void setMstrSendInfinite(String mstrSendInfinite) {
		this.mstrSendInfinite = mstrSendInfinite;
	}
}
