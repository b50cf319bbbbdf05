// Stand-in for the maker's sign-in service, not the real one: it keeps no accounts and computes
// its answer from what it is given.
package service;

/**
 * Signs a user in with an email address and a password.
 */
public class SignInService {

	/**
	 * Checks an account.
	 * @param astrEmail the email address
	 * @param astrPassword the password
	 * @return the account id for a well-formed address with a non-empty password, null (refused) otherwise
	 */
	public static String signIn(String astrEmail, String astrPassword) {
		if (astrEmail == null || !astrEmail.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
				|| astrPassword == null || astrPassword.isEmpty()) {
			return null;
		}
		return Integer.toHexString(astrEmail.trim().toLowerCase().hashCode());
	}
}
