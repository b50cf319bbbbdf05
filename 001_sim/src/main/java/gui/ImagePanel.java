/*
 * Panel that paints one image, unscaled, at its top-left corner, with its size fixed to the
 * image's size.
 */
package gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.io.Serializable;

import javax.swing.JPanel;

public class ImagePanel extends JPanel implements Serializable
{
    Image mpdimg;

    @Override
    public void paintComponent(Graphics apdGraphics)
    {
	apdGraphics.drawImage(mpdimg, 0, 0, null);
    }

    public ImagePanel(Image apdimgImage)
    {
	super();

	setLayout(null);
	mpdimg = apdimgImage;
	// init panel size to match image size
	Dimension apsizeDimension = new Dimension(
		apdimgImage.getWidth(this),
		apdimgImage.getHeight(this));
	// Setting preferred, minimum and maximum alike keeps layout managers from resizing it; an
	// image not yet loaded reports -1 for width and height.
	setPreferredSize(apsizeDimension);
	setMinimumSize(apsizeDimension);
	setMaximumSize(apsizeDimension);
	setSize(apsizeDimension);
    }    
}
