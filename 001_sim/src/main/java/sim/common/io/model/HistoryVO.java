package sim.common.io.model;

/**
 * The history request: the key (up or down) that walks the command history.
 */
public class HistoryVO extends MessageVO{
	private String keyType;

	public String getKeyType() {
		return keyType;
	}
	public void setKeyType(String keyType) {
		this.keyType = keyType;
	}
}
