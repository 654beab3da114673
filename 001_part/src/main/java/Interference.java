/*
 * Runs an animated two-source wave interference display in an applet. init builds the canvas and a
 * background thread that keeps asking it to repaint. The mouse handlers write the wavelength,
 * source spacing and probe point into canvas fields, which the next paint reads. A new setting
 * resets the canvas frame counter so every frame is built again.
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
    /**
     * Set when a press picks a new setting; the matching release then resets the frame counter
     * once.
     */
    boolean change = false;

    public void init() {
        setBounds(0,0,400,340);
        myC = new myCanvas(this);
        pat = new pattern(myC);
        setLayout(new BorderLayout());
        add(myC,BorderLayout.CENTER);
        for (int i=0; i<myC.div; i++) {
            myC.repaint();
        }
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

    public void stop()  {
        // The thread loop ends only through this flag; pat.stop just drops its thread reference.
        pat.done = true;
        pat.stop();
        Graphics g = myC.getGraphics();
        if (g != null) g.dispose();
        if (myC.offg!=null) myC.offg.dispose();
        if (myC.offg1!=null) myC.offg1.dispose();
        if (myC.offg2!=null) myC.offg2.dispose();
        for (int i=0;i<myC.div;i++)
            if (myC.offimg[i]!=null) myC.offimg[i].flush();
        for (int i=0;i<100;i++)
            if (myC.image1[i]!=null) myC.image1[i].flush();
        myC.removeMouseListener(this);
        myC.removeMouseMotionListener(this);
        if (myC!=null) myC = null;
        if (pat!=null) pat = null;
    }

    /**
     * Presses in the top 298 pixels move the probe and bump showPath, whose even values turn the
     * path overlay on. Below, a wavelength row and a separation row each have five 56-pixel cells
     * from x 118, matching printSelection.
     */
    public void mousePressed(MouseEvent e) {
        if (e.getY()<=298) {
            myC.mouseX = e.getX();
            myC.mouseY = e.getY();
            myC.showPath++;
        }
        else if ((e.getY()>302)&&(e.getY()<320)) {
            if ((e.getX()>118)&&(e.getX()<174)) {
                // Cells 1 to 5 give wavelengths 20 to 100; a press at x 250 falls in cell 3 and
                // sets 60.
                myC.selectW = 1; myC.wavelength = 20; change = true;
            }
            else if ((e.getX()>174)&&(e.getX()<230)) {
                myC.selectW = 2; myC.wavelength = 40; change = true;
            }
            else if ((e.getX()>230)&&(e.getX()<286)) {
                myC.selectW = 3; myC.wavelength = 60; change = true;
            }
            else if ((e.getX()>286)&&(e.getX()<342)) {
                myC.selectW = 4; myC.wavelength = 80; change = true;
            }
            else if ((e.getX()>342)&&(e.getX()<398)) {
                myC.selectW = 5; myC.wavelength = 100; change = true;
            }
        }
        else if ((e.getY()>320)&&(e.getY()<398)) {
            if ((e.getX()>118)&&(e.getX()<174)) {
                // Sources sit at 200 plus and minus this value, so cell 3 puts them 60 pixels
                // apart.
                myC.selectS = 1; myC.sourceSeparation = 10; change = true;
            }
            else if ((e.getX()>174)&&(e.getX()<230)) {
                myC.selectS = 2; myC.sourceSeparation = 20; change = true;
            }
            else if ((e.getX()>230)&&(e.getX()<286)) {
                myC.selectS = 3; myC.sourceSeparation = 30; change = true;
            }
            else if ((e.getX()>286)&&(e.getX()<342)) {
                myC.selectS = 4; myC.sourceSeparation = 40; change = true;
            }
            else if ((e.getX()>342)&&(e.getX()<398)) {
                myC.selectS = 5; myC.sourceSeparation = 50; change = true;
            }
        }
    }
    public void mouseReleased(MouseEvent e) {
        if (change) {
            // Zero puts the canvas back into its build phase, so all frames are drawn again.
            myC.k = 0;
            change = false;
        }
    }
    public void mouseEntered(MouseEvent e) { }
    public void mouseExited(MouseEvent e) { }
    public void mouseClicked(MouseEvent e) { }

    public void mouseDragged(MouseEvent e) {
        // Dragging moves the probe only while the overlay shows and the pointer is inside the
        // pattern.
        if (myC.showPath%2==0) {
            if ((e.getY()>0)&&(e.getY()<298)
            &&(e.getX()>0)&&(e.getX()<400)) {
                myC.mouseX = e.getX();
                myC.mouseY = e.getY();
            }
        }
    }
    public void mouseMoved(MouseEvent e) { }
}
