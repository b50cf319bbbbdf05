package gui;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class HtmlPagePanel {

  
        /**
	 * Builds a panel showing an html file from the sim/common/images folder, say showhtml.htm.
	 * The absolute path is resolved from the current working directory.
	 * 
	 * @param astrHtml The relative path and filename of html file.
         * 
         * @param width panel width
         * 
         * @param height panel height
	 * 
	 */
	public JPanel showHtmlPage(String astrHtml, int width, int height)
	{
            // Resolved against the working directory, so the file is found only when the program
            // starts from the folder containing sim/.
            String htmlFileName = new File("").getAbsolutePath()
                    + File.separatorChar+"sim" + File.separatorChar+"common" + File.separatorChar+"images"
                    + File.separatorChar + astrHtml;

            JEditorPane apdHtmlPane = new JEditorPane();
            apdHtmlPane.setContentType("text/html");
            apdHtmlPane.setEditable(false);

            JScrollPane jsPane = new JScrollPane();
            // Adding the editor to the viewport makes it the scrolled view.
            jsPane.getViewport().add(apdHtmlPane); // Note: need to get view port
				        							// and add editor to it

            JPanel jpanel = new JPanel();
            // With a null layout the scroll pane shows only at the bounds set here, which is why
            // setBounds and setSize use the same width and height.
            jpanel.setLayout(null);
            jpanel.add(jsPane);
            jsPane.setBounds(0, 0, width, height);
            jpanel.setSize(width, height);

            URL url = null;
            try
            {
                // On Windows, "C:\x" gives "file:\\\C:\x"; if building the URL fails, url stays
                // null and the following setPage call throws rather than catching an IOException.
                url = new URL("file:" + File.separatorChar + File.separatorChar
                    + File.separatorChar + htmlFileName);
            } catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            try
            {
                apdHtmlPane.setPage(url);

            } catch (IOException e)
            {
                e.printStackTrace();
            }
            return jpanel;
            
	}
	
	/**
	 * Builds a panel showing an html file, given by absolute path when blFullName is set,
	 * otherwise relative to the sim/common/images folder
	 * 
	 * @param astrHtml path and filename of html file.
	 * 
	 * 
	 */
	public JPanel showHtmlPage(String astrHtml, int width, int height,
			boolean blFullName)
	{
		
		String htmlFileName = astrHtml;

		// With blFullName set, astrHtml is used as-is and must already be an absolute path for the
		// URL built below to resolve.
		if (!blFullName)
		{
			htmlFileName = new File("").getAbsolutePath()
					+ File.separatorChar + "sim"+File.separatorChar+"common" + File.separatorChar+"images" + File.separatorChar + astrHtml;
		}
		JEditorPane apdHtmlPane = new JEditorPane();
		apdHtmlPane.setContentType("text/html");
		apdHtmlPane.setEditable(false);
		JScrollPane jsPane = new JScrollPane();
		jsPane.getViewport().add(apdHtmlPane); // Note: need to get view port
												// and add editor to it
		JPanel jpanel = new JPanel();
		jpanel.setLayout(null);
		jpanel.add(jsPane);
		jsPane.setBounds(0, 0, width, height);
		jpanel.setSize(width, height);
		URL url = null;
		try
		{
			url = new URL("file:" + File.separatorChar + File.separatorChar
					+ File.separatorChar + htmlFileName);
		} catch (MalformedURLException e)
		{
			e.printStackTrace();
		}
		try
		{
			apdHtmlPane.setPage(url);

		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return jpanel;
	}
}
