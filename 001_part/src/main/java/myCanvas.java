/*
 * Draws the interference pattern of two point sources and animates it from cached frames. While
 * the counter k is below div, each paint computes frame k into the back buffer img and stores it
 * in offimg[k]. After that, each paint only copies offimg[k % div] back. Every paint then adds the
 * path overlay and selection panel to img and copies img to the screen.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

class myCanvas extends Canvas {
    /**
     * Frames per wave period; the phase k/div in calculatePattern advances one div-th of a cycle
     * per frame.
     */
    int div = 20;
    int mouseX, mouseY, selectW = 1, selectS = 3, first=0, showPath=1;
    /**
     * image1 holds one two-pixel swatch per colour index 0 to 99; offimg holds one copy of each
     * cached frame.
     */
    Image image1[] = new Image[100], offimg[] = new Image[div];
    Image img;
    Graphics offg, offg1, offg2;
    int colorIndex, k=0;
    Interference interf;
    int wavelength = 20, sourceSeparation = 30;


    myCanvas(Interference i) {
        interf = i;
        setBounds(0, 0, 400, 340);
        setBackground(Color.white);
        img = i.createImage(i.getSize().width, i.getSize().height);
        offg1 = img.getGraphics();
        for (int l=0;l<div;l++)
            offimg[l] = i.createImage(i.getSize().width, i.getSize().height);
        double rand =  Math.random();
        for (int k=0;k<100;k++) {
            image1[k] = i.createImage(2, 2);
            offg = image1[k].getGraphics();
            drawColor1(offg, k, rand);
        }
    }

    public void drawColor1(Graphics offg, int k, double rand) {
        int up = 220;
        int down = 50;
        // One random draw sets the tint for all swatches; brightness runs from 50 at k 0 to 220 at
        // k 99, e.g. k 49 gives 134.
        int v=(int)(down+(up-down)*k/99.0);
        if (rand<0.1) offg.setColor(new Color(v,v,0));
        else if (rand<0.2) offg.setColor(new Color(v,0,v));
        else if (rand<0.3) offg.setColor(new Color(0,v,v));
        else if (rand<0.4) offg.setColor(new Color(v,v,v));
        else if (rand<0.5) offg.setColor(new Color(v,2*v/3,2*v/3));
        else if (rand<0.6) offg.setColor(new Color(2*v/3,2*v/3,v));
        else if (rand<0.7) offg.setColor(new Color(v,2*v/3,2*v/3));
        else if (rand<0.8) offg.setColor(new Color(v,v/2,v));
        else if (rand<0.9) offg.setColor(new Color(v,v,v/2));
        else offg.setColor(new Color(v/2,v,v));
        offg.fillRect(0, 0, 2, 2);
    }

    /**
     * Sums two unit sine waves, one from each source at (200 plus or minus sourceSeparation, 280),
     * measured from the cell centre (2x+1, 2y+1) and shifted by phase k/div. Adding 2 and scaling
     * by 24.75 maps the sum to 0 to 99: two crests give 99, two troughs 0.
     */
    public void calculatePattern(int x, int y, int k) {
        double distance1 = Math.sqrt(((2*x+1)-200-sourceSeparation)*((2*x+1)-200-sourceSeparation)
                                    +((2*y+1)-280.0)*((2*y+1)-280.0));
        double distance2 = Math.sqrt(((2*x+1)-200+sourceSeparation)*((2*x+1)-200+sourceSeparation)
                                    +((2*y+1)-280.0)*((2*y+1)-280.0));
        colorIndex = (int)(24.75*(Math.sin(2.0*Math.PI*(distance1/wavelength-k*1.0/div))
                                 +Math.sin(2.0*Math.PI*(distance2/wavelength-k*1.0/div))+2));
        if (colorIndex<0) colorIndex=0;
        if (colorIndex>=100) colorIndex=99;
    }

    public void paint1(Graphics offg1) {
        // Only the left half is computed; the sources are symmetric about x 200, so each cell is
        // mirrored at 398-2j. The 150 rows cover y 0 to 299, above the panel.
        for (int i=0;i<150;i++)
            for (int j=0;j<=100;j++) {
                calculatePattern(j, i, k);
                offg1.drawImage(image1[colorIndex], 2*j, 2*i, 2, 2, this);
                offg1.drawImage(image1[colorIndex], 398-2*j, 2*i, 2, 2, this);
            }

        // Wavelength over the full spacing 2*sourceSeparation to one decimal: wavelength 20 and
        // separation 30 give 0.3.
        double lambda = Math.round(5.0*wavelength/sourceSeparation)/10.0;
        offg1.setColor(Color.orange);
        offg1.drawString("Wavelength = "+String.valueOf(lambda)
                                        +" Source Separation", 20, 20);

        // Stores the frame, with its ratio label but before the wait message, in slot k.
        if (k>=0) {
            if (offg2!=null) offg2.dispose();
            offg2 = offimg[k].getGraphics();
            offg2.drawImage(img, 0, 0, interf.getSize().width, interf.getSize().height, this);
        }
        // Drawing frame 0 back over img keeps the screen on frame 0 during the build.
        offg1.drawImage(offimg[0], 0, 0, interf.getSize().width, interf.getSize().height, this);
        if (k<div) {
            offg1.setColor(Color.orange);
            offg1.setFont(new Font("New Roman", Font.BOLD, 20));
            if (k>=3) offg1.drawString("Please wait...", 148, 190);
            offg1.setFont(new Font("New Roman", Font.PLAIN, 12));
            if (first==0) {offg1.drawString("Applet by A.B.Smith", 20, 270);}
        }
    }

    /**
     * Cycles through the cached frames as k keeps growing.
     */
    public void paint2(Graphics offg1) {
        offg1.drawImage(offimg[k%div], 0, 0, interf.getSize().width, interf.getSize().height, this);
    }

    public void paint(Graphics g) {
        if (k>=div) {
            first = 1;
            paint2(offg1);
        }
        if (k<div) paint1(offg1);
        if (showPath%2==0) {
            // localX is where the labels go; pointX/pointY is where the path lines meet
            int localX, pointX, pointY;
            // distance1 runs from the left source to the probe, distance2 from the right source.
            double distance1 = Math.sqrt((mouseX-200.0+sourceSeparation)*(mouseX-200.0+sourceSeparation)
                                        +(mouseY-280.0)*(mouseY-280.0));
            double distance2 = Math.sqrt((mouseX-200.0-sourceSeparation)*(mouseX-200.0-sourceSeparation)
                                        +(mouseY-280.0)*(mouseY-280.0));
            // The joining point lies toward the farther source, at the nearer source's distance
            // from the probe. The two red lines are then equal, and the white segment is the path
            // difference: distances 100 and 60 leave 40.
            if (distance1>=distance2) {
            	localX=mouseX-150;
                pointX=(int)((distance2*(200-sourceSeparation)+(distance1-distance2)*mouseX)/distance1);
                pointY=(int)((distance2*280.0+(distance1-distance2)*mouseY)/distance1);
                offg1.setColor(Color.red);
                offg1.drawLine(mouseX,mouseY,pointX,pointY);
                offg1.drawLine(mouseX,mouseY,200+sourceSeparation,280);
                offg1.setColor(Color.white);
                offg1.drawLine(200-sourceSeparation,280,pointX,pointY);
            }
            else {
            	localX=mouseX+20;
                pointX=(int)((distance1*(200+sourceSeparation)+(distance2-distance1)*mouseX)/distance2);
                pointY=(int)((distance1*280.0+(distance2-distance1)*mouseY)/distance2);
                offg1.setColor(Color.red);
                offg1.drawLine(mouseX,mouseY,pointX,pointY);
                offg1.drawLine(mouseX,mouseY,200-sourceSeparation,280);
                offg1.setColor(Color.white);
                offg1.drawLine(200+sourceSeparation,280,pointX,pointY);
            }
            // Path difference in wavelengths, e.g. 30 pixels at wavelength 20 gives 1.5.
            double p = (Math.round(10.0*Math.abs(distance1-distance2)/wavelength))/10.0;
            offg1.drawString("P.d.= "+String.valueOf(p)+" wavelength", localX, mouseY);
            
            // Whole numbers 0 to 9 count as constructive, halves 0.5 to 8.5 as destructive; other
            // values get no label.
            if ((p==0.0)||(p==1.0)||(p==2.0)||(p==3.0)
            ||(p==4.0)||(p==5.0)||(p==6.0)||(p==7.0)
            ||(p==8.0)||(p==9.0)) 
            	offg1.drawString("Constructive interference", localX, mouseY+20);
            else if ((p==0.5)||(p==1.5)||(p==2.5)||(p==3.5)||(p==4.5)
            	   ||(p==5.5)||(p==6.5)||(p==7.5)||(p==8.5))
            	offg1.drawString("Destructive interference", localX, mouseY+20);
            offg1.setColor(Color.yellow);
            offg1.drawLine(mouseX-4, mouseY, mouseX+4, mouseY);
            offg1.drawLine(mouseX, mouseY-4, mouseX, mouseY+4);
        }

        printSelection(offg1);
        g.drawImage(img, 0, 0, interf.getSize().width, interf.getSize().height, this);
        // A reset of k to 0 is what starts a new build.
        k++;
    }

    public void printSelection(Graphics offg1) {
        offg1.setColor(new Color(255,255,200));
        offg1.fillRect(0,300,400,40);
        offg1.setColor(Color.black);
        offg1.drawRect(2,302,396,36);
        offg1.drawLine(2,320,398,320);
        offg1.drawLine(118,302,118,338);
        offg1.drawLine(174,302,174,338);
        offg1.drawLine(230,302,230,338);
        offg1.drawLine(286,302,286,338);
        offg1.drawLine(342,302,342,338);

        offg1.setColor(Color.orange);
        // Highlights selected cells, e.g. selection 3 starts at x 118 + 2*56 + 2 = 232.
        offg1.fillRect(118+(selectW-1)*56+2,304,54,16);
        offg1.fillRect(118+(selectS-1)*56+2,322,54,16);
        offg1.setColor(Color.black);
        offg1.drawString("Wavelength",4,316);

        offg1.drawString("Source separation",4,336);
        offg1.drawString("1",146,316);
        offg1.drawString("1",146,336);
        offg1.drawString("2",202,316);
        offg1.drawString("2",202,336);
        offg1.drawString("3",258,316);
        offg1.drawString("3",258,336);
        offg1.drawString("4",314,316);
        offg1.drawString("4",314,336);
        offg1.drawString("5",370,316);
        offg1.drawString("5",370,336);
    }

    /**
     * Skips the default background clear, since paint redraws the canvas from img.
     */
    public void update(Graphics g) {
        paint(g);
    }
}
