/*
 * Runs an applet that places a canvas in its center, starts a pattern object tied to that canvas,
 * and turns mouse input into settings stored on the canvas. Presses in the upper area set a point
 * and count presses, while presses in two lower rows pick a wavelength and a source separation.
 * The release after such a pick resets the canvas field k to 0. Stop disposes the canvas graphics,
 * flushes its images and drops both objects, and start rebuilds them when they are gone.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class Interference extends Applet implements MouseListener, MouseMotionListener {
    myCanvas myC;
    pattern pat;

    boolean change = false;

    public void init() {
	this.setBounds(0, 0, 400, 340);

	myC = new myCanvas(this);
	pat = new pattern(myC);
	this.setLayout(new BorderLayout());
	this.add(myC, BorderLayout.CENTER);
	for (int i = 0; i < myC.div; i++)
	    myC.repaint();
	myC.addMouseListener(this);
	myC.addMouseMotionListener(this);
	pat.start();

    }

    public void start() {
	// A stop drops the canvas and its animation, so coming back builds them again.
	if (myC == null) {
	    removeAll();
	    init();
	    revalidate();
	}
    }

    public void stop() {
	pat.done = true;
	pat.stop();
	Graphics gr = myC.getGraphics();
	if (gr != null)
	    gr.dispose();

	if (myC.offg != null)
	    myC.offg.dispose();

	if (myC.offg1 != null)
	    myC.offg1.dispose();

	if (myC.offg2 != null)
	    myC.offg2.dispose();

	for (int i = 0; i < myC.div; i++)
	    if (myC.offimg[i] != null)
		myC.offimg[i].flush();

	// Flushes the first 100 entries of image1, so that array must hold at least 100 slots.
	for (int i = 0; i < 100; i++)
	    if (myC.image1[i] != null)
		myC.image1[i].flush();
	myC.removeMouseListener(this);
	myC.removeMouseMotionListener(this);
	if (myC != null)
	    myC = null;
	if (pat != null)
	    pat = null;
    }

    public void mousePressed(MouseEvent event) {
	// Each press in the drawing area, at y up to 298, moves the point and increments showPath, so
	// its parity flips and mouseDragged follows the point only while the count is even.
	if (event.getY() <= 298) {
	    myC.mouseX = event.getX();
	    myC.mouseY = event.getY();
	    myC.showPath++;
	}
	else if (event.getY() > 302 && event.getY() < 320) {
	    if (event.getX() > 118 && event.getX() < 174) {
		myC.selectW = 1;
		myC.wavelength = 20;
		change = true;
	    }
	    else if (event.getX() > 174 && event.getX() < 230) {
		myC.selectW = 2;
		myC.wavelength = 40;
		change = true;
	    }
	    else if (event.getX() > 230 && event.getX() < 286) {
		myC.selectW = 3;
		myC.wavelength = 60;
		change = true;
	    }
	    else if (event.getX() > 286 && event.getX() < 342) {
		myC.selectW = 4;
		myC.wavelength = 80;
		change = true;
	    }
	    else if (event.getX() > 342 && event.getX() < 398) {
		myC.selectW = 5;
		myC.wavelength = 100;
		change = true;
	    }
	}
	else if (event.getY() > 320 && event.getY() < 398) {
	    if (event.getX() > 118 && event.getX() < 174) {
		myC.selectS = 1;
		myC.sourceSeparation = 10;
		change = true;
	    }
	    else if (event.getX() > 174 && event.getX() < 230) {
		myC.selectS = 2;
		myC.sourceSeparation = 20;
		change = true;
	    }
	    else if (event.getX() > 230 && event.getX() < 286) {
		myC.selectS = 3;
		myC.sourceSeparation = 30;
		change = true;
	    }
	    else if (event.getX() > 286 && event.getX() < 342) {
		myC.selectS = 4;
		myC.sourceSeparation = 40;
		change = true;
	    }
	    else if (event.getX() > 342 && event.getX() < 398) {
		myC.selectS = 5;
		myC.sourceSeparation = 50;
		change = true;
	    }
	}
    }

    public void mouseReleased(MouseEvent event) {
	// Only a release that follows an option press resets k, so presses in the drawing area leave
	// it unchanged.
	if (change) {
	    myC.k = 0;
	    change = false;
	}
    }

    public void mouseEntered(MouseEvent event) {
    }

    public void mouseExited(MouseEvent event) {
    }

    public void mouseClicked(MouseEvent event) {
    }
    public void mouseDragged(MouseEvent event) {
	if (myC.showPath % 2 == 0 && event.getY() > 0 && event.getY() < 298 && event.getX() > 0 && event.getX() < 400) {
	    myC.mouseX = event.getX();
	    myC.mouseY = event.getY();
	}
    }
    public void mouseMoved(MouseEvent event) {
    }
}
