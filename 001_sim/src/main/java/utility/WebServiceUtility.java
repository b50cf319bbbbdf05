/*
 * Holds the subscriber ID, access code, MAC address, product ISBN and URI for a web-service
 * request, with setters only for the access code and the MAC address.
 */
package utility;

public class WebServiceUtility {

	private String strSubscriberID = "YOUR_SUBSCRIBER_ID";
	private String strAccessCode = "";
	private String strMacAddress;
	private String strPROD_ISBN = "";
	private String strURI = "";

	public String getStrAccessCode() {
		return strAccessCode;
	}

	public String getStrMacAddress() {
		return strMacAddress;
	}

	public String getStrPROD_ISBN() {
		return strPROD_ISBN;
	}

	public String getStrSubscriberID() {
		return strSubscriberID;
	}

	public WebServiceUtility(String accessCode){
		strAccessCode =  accessCode;
		// The MacAddressInfo text is split on "~~" and only the first piece is kept; with no "~~"
		// the whole text is used.
		String strMacAddresses[] = new MacAddressInfo().getMacAddress().split("~~");
		strMacAddress = strMacAddresses[0];		
	}

	public WebServiceUtility(){
	}

	public void setInformation(){
	}

	public String getStrURI() {
		return strURI;
	}

	public void setStrMacAddress(String strMacAddress) {
		this.strMacAddress = strMacAddress;
	}

	public void setStrAccessCode(String strAccessCode) {
		this.strAccessCode = strAccessCode;
	}

}
