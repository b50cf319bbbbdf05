// Stand-in for the maker's feedback service, not the real one: it appends what it gets to
// Feedback.log in the system temp folder, so a run shows what was sent.
package service;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Takes a user's feedback.
 */
public class FeedbackService {

	/**
	 * Sends one feedback; a failure to keep it is ignored, as the screens' own log does.
	 * @param astrAccessCode the product's access code
	 * @param astrName the user's name
	 * @param astrEmailId the user's email address
	 * @param astrTopic the topic chosen
	 * @param astrLabName the lab chosen
	 * @param astrFeedback the text
	 */
	public static void send(String astrAccessCode, String astrName, String astrEmailId, String astrTopic,
			String astrLabName, String astrFeedback) {
		try (PrintWriter udWriter = new PrintWriter(new FileWriter(
				System.getProperty("java.io.tmpdir") + File.separatorChar + "Feedback.log", true))) {
			udWriter.println("access code: " + astrAccessCode);
			udWriter.println("name: " + astrName);
			udWriter.println("email id: " + astrEmailId);
			udWriter.println("topic: " + astrTopic);
			udWriter.println("lab: " + astrLabName);
			udWriter.println("feedback: " + astrFeedback);
			udWriter.println();
		} catch (Exception e) {
		}
	}
}
