/*
 * Applet that puts a 400 by 300 myCanvas in its center, passes pointer moves and enter/exit events
 * to that canvas's mouseX, mouseY and showPath fields, and starts a pattern object built on the
 * same canvas. stop releases the canvas's graphics contexts and images and clears both references,
 * which start then checks to rebuild everything.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

public class Interference extends Applet implements MouseListener, MouseMotionListener{

myCanvas myC;
pattern pat;
public void init()
{
    setBounds(0,0,400,300);
    myC = new myCanvas(this);
    pat = new pattern(myC);
    setLayout(new BorderLayout());
    add(myC, BorderLayout.CENTER);

    // One repaint request per frame slot of the canvas; AWT may merge pending requests, so this
    // alone does not ensure div paints.
    for(int i=0;i<myC.div;i++)
	myC.repaint();
    myC.addMouseListener(this);
    myC.addMouseMotionListener(this);
    // Starting pointer position, used by the path overlay until the first mouse move.
    myC.mouseX=200;
    myC.mouseY=180;
    pat.start();

}

public void start()
{
    // A stop drops the canvas and its animation, so coming back builds them again.
    if(myC==null)
    {
        removeAll();
        init();
        revalidate();
    }
}


public void stop()
{
    pat.done=true;
    pat.stop();
    Graphics g = myC.getGraphics();
    if(g!= null)g.dispose();
    myC.offg.dispose();
    myC.img.flush();
    for(int i=0;i<myC.div;i++){
		myC.offg2[i].dispose();
		myC.offimg[i].flush();	
    }

	for(int i=0;i<100;i++){
	 	myC.image1[i].flush(); 
	 }
    myC.removeMouseListener(this);
    myC.removeMouseMotionListener(this);
    myC = null;
    pat = null;
}


public void mousePressed(MouseEvent e){}
public void mouseReleased(MouseEvent e){}
public void mouseEntered(MouseEvent e){myC.showPath=true;}
public void mouseExited(MouseEvent e){myC.showPath=false;}
public void mouseClicked(MouseEvent e){}
public void mouseDragged(MouseEvent e){}
public void mouseMoved(MouseEvent e)
{
	myC.mouseX=e.getX();
	myC.mouseY=e.getY();
}

}
