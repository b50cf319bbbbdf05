package sim.common.io.model;

/**
 * Parent of the player's request messages: holds the message type that EngineIOcontroller reads
 * from the "msgType" field.
 */
public class MessageVO {
	private String msgType;

	public String getMsgType() {
		return msgType;
	}
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}
}
