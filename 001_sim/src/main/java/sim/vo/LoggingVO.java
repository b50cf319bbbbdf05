/*
 * Serializable logging settings and buffer. It holds a host list, a buffer size defaulting to
 * 8192, an enabled flag, the accumulated log text and three message counters. addLog appends text
 * and adds its line count to the buffer counter. The console and total counters grow only through
 * their increment methods.
 */
package sim.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class LoggingVO implements Serializable
{
	/** 接続先 */
    private ArrayList<String> host = new ArrayList<String>();
    /** バッファサイズ */
    private long bufferSize = 8192;
    /** 有効／無効 */
    private boolean enabled = true;
    /** ログの保存用 */
    private StringBuffer log = new StringBuffer();
    /** Total Message count */
    private int totalMessageCount;
    /** Total Console Message */
    private int consoleMessageCount;
    /** Total Buffer Message */
    private int bufferMessageCount;

    public ArrayList<String> getHost() {
		return host;
	}

	public void setHost(ArrayList<String> host) {
		this.host = host;
	}

	public long getBufferSize() {
		return bufferSize;
	}

	public void setBufferSize(long bufferSize) {
		this.bufferSize = bufferSize;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getLog() {
		return this.log.toString();
	}
	
	/**
	 * Adds a newline first only when the buffer holds more than two characters and does not end
	 * with one. With buffer "abc", adding "d\ne" gives "abc\nd\ne" and adds 2 to
	 * bufferMessageCount.
	 */
	public void addLog(String log) {
		// 2文字を超え、「\n」で終わっていない場合であれば、改行を追加
		String str = this.log.toString();
		if(str.length() > 2 && !str.endsWith("\n")) {
			this.log.append("\n");
		}
		
		this.log.append(log);
		// split drops trailing empty strings, so "x\n" counts as one line, and an empty string
		// also counts as one.
		int numLogs = log.split("\n").length;
		
		this.bufferMessageCount = this.bufferMessageCount + numLogs;
	}
	
	/**
	 * Restores only the size to 8192; the stored text and counters stay.
	 */
	public void resetBuffer() {
		this.bufferSize = 8192;
	}
	
	public void clearBuffer() {
		// Empties the same StringBuffer in place but leaves bufferMessageCount unchanged.
		this.log = this.log.delete(0, this.getLog().length());
	}

	public int getConsoleMessageCount() {
		return consoleMessageCount;
	}

	public void incrementConsoleMessageCount() {
		this.consoleMessageCount = this.consoleMessageCount + 1;
	}

	public int getBufferMessageCount() {
		return bufferMessageCount;
	}

	public void setBufferMessageCount(int bufferMessageCount) {
		this.bufferMessageCount = bufferMessageCount;
	}

	public int getTotalMessageCount() {
		return totalMessageCount;
	}

	public void incrementTotalMessageCount() {
		this.totalMessageCount = this.totalMessageCount + 1;
	}
	
	
}
