package sim.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.io.Serializable;

import javax.swing.JPanel;

/**
 * Panel that paints one image without scaling. The panel is fixed to the image's size.
 */
public class ImagePanel extends JPanel implements Serializable
{
	Image mpdimg;

	/**
	 * Draws the image at the top-left corner of the panel.
	 */
	public void paintComponent(Graphics apdGraphics)
	{
		apdGraphics.drawImage(mpdimg, 0, 0, null);
	}

	/**
	 * Creates a panel sized to the given image.
	 * @param apdimgImage the image to display
	 */
	public ImagePanel(Image apdimgImage)
	{
		// The width and height are read right away. An image that is not yet loaded reports -1,
		// which gives a negative size.
		setLayout(null);
		mpdimg = apdimgImage;
		Dimension apsizeDimension = new Dimension(apdimgImage.getWidth(null), apdimgImage.getHeight(null));
		setPreferredSize(apsizeDimension);
		setMinimumSize(apsizeDimension);
		setMaximumSize(apsizeDimension);
		setSize(apsizeDimension);
	}
}
