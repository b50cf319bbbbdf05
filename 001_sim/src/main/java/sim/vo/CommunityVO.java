/*
 * Stores a community string and its access type as two plain strings, with no checks.
 */
package sim.vo;

import java.io.Serializable;

public class CommunityVO implements Serializable {
    /**
     * A fixed serialVersionUID lets serialized instances stay readable after class changes that
     * keep the same fields.
     */
    private static final long serialVersionUID = 1L;

	private String communityText;
    private String communityAccessType;
	
	
	public String getCommunityText() {
		return communityText;
	}
	public void setCommunityText(String communityText) {
		this.communityText = communityText;
	}
	public String getCommunityAccessType() {
		return communityAccessType;
	}
	public void setCommunityAccessType(String communityAccessType) {
		this.communityAccessType = communityAccessType;
	}
    
    
}
