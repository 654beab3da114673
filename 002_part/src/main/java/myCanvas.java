/*
 * Draws an animated interference pattern from two point sources at (200±sourceSeparation, 280).
 * Each 2x2 cell's brightness comes from calculatePattern and is painted with one of 100 pre-drawn
 * 2x2 color tiles. While k is below div, each paint builds one animation frame into offimg[k]
 * through paint1. After that, each paint copies stored frame k%div into the back buffer img and,
 * while showPath is set, overlays the two paths to the pointer and their difference in
 * wavelengths. Every paint ends by copying img to the screen and incrementing k.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

class myCanvas extends Canvas
{
/**
 * Frames per wave period: each frame shifts the phase by 1/div of a cycle, so frame div would
 * equal frame 0 and the stored frames loop seamlessly.
 */
int div = 20;  // Divison of refresh
int mouseX, mouseY;
boolean showPath = false;
Image image1[] = new Image[100];
Image offimg[] = new Image[div];
Graphics offg2[] = new Graphics[div];
Image img;
Graphics offg;
Graphics offg1;
/**
 * Written by calculatePattern and read right after by paint1, so the two calls must stay paired.
 */
int colorIndex;
/**
 * Paint count: values below div select the frame being built, and later values pick stored frame
 * k%div.
 */
int k=0;
Interference interf;
int wavelength=20;
int sourceSeparation=30;
double phaseDifference=Math.PI;

myCanvas(Interference interf)
{
	this.interf=interf;	
	setBounds(0,0,400,300);
	setBackground(Color.white);
	img = interf.createImage(interf.getSize().width,interf.getSize().height);
	offg1 = img.getGraphics();
	for(int i=0;i<div;i++)
	{
		offimg[i] = interf.createImage(interf.getSize().width,interf.getSize().height);
		offg2[i] = offimg[i].getGraphics();
	}
	double rnd= Math.random(); // decide the hue of the color
	for(int i=0; i<100; i++)
	{
    	image1[i] = interf.createImage(2,2);
    	offg = image1[i].getGraphics();
		drawColor1(offg,i,rnd);	
	}

	// Wavelength falls in 25..44 pixels and half the source distance in 25..59 pixels.
	wavelength=(int)(25+20*Math.random());
	sourceSeparation=(int)(25+35*Math.random());
}


public void drawColor1(Graphics g, int i, double rnd)
{
	int max= 220;
   	int min = 50;
   	// Brightness runs from 50 for tile 0 to 220 for tile 99; tile 49 gives 50+170*49/99, truncated
   	// to 134. The single rnd picks one tint for all tiles.
   	int value = (int)(min+ (max-min)*i/99.0);	
	if( rnd< 0.10)
		g.setColor(new Color(value, value, 0));
        else if (rnd<0.20)
                g.setColor(new Color(value,0,value));
        else if (rnd<0.30)
                g.setColor(new Color(0,value,value));
	else if (rnd<0.40)
                g.setColor(new Color(value,value,value));
	else if (rnd<0.50)
                g.setColor(new Color(value,2*value/3,2*value/3));
	else if (rnd<0.60)
                g.setColor(new Color(2*value/3,2*value/3,value));
	else if (rnd<0.70)
                g.setColor(new Color(value,2*value/3,2*value/3));
	else if (rnd<0.80)
                g.setColor(new Color(value,value/2,value));
        else if (rnd<0.90)
                g.setColor(new Color(value,value,value/2));
        else
                g.setColor(new Color(value/2,value,value));
	g.fillRect(0,0,2,2);
}


public void calculatePattern(int x, int y, int k)
{
    // Cell (x,y) stands for the 2x2 block centered at (2x+1, 2y+1); r1 and r2 are its distances to
    // sources at (200+sourceSeparation, 280) and (200-sourceSeparation, 280).
    double r1 = Math.sqrt(((2*x+1-200-sourceSeparation)*(2*x +1-200-sourceSeparation))+((2*y+1-280)*(2*y+1 -280)));
    double r2 = Math.sqrt(((2*x+1-200+sourceSeparation)*(2*x +1-200+sourceSeparation))+((2*y+1-280)*(2*y+1 -280)));
    // The two sines sum to -2..2; adding 2 and scaling by 24.75 maps this to 0..99, so two crests
    // give 99, two troughs 0 and opposite phases 49.
    colorIndex = (int)((24.75)*( Math.sin(2*Math.PI*(r1/wavelength - (1.0*k)/div )) + Math.sin(2*Math.PI*(r2/wavelength - (1.0*k)/div )) +2));
    if(colorIndex<0) colorIndex=0;
    if(colorIndex >= 100) colorIndex = 99;
   }

   public void paint1(Graphics g)
   {      
      for(int i=0;i<150;i++)
	{
       // Only the left half plus the center column is computed; the sources are symmetric about
       // x=200, so cell j's mirror at 398-2j has the same value.
       for(int j=0;j<=100;j++)
			
	{
			calculatePattern(j,i,k);
	   		g.drawImage(image1[colorIndex],2*j,2*i,2,2,this);
	   		g.drawImage(image1[colorIndex],398-2*j,2*i,2,2,this);
	}
	}
	// Ratio of wavelength to the full source distance 2*sourceSeparation, to one decimal:
	// wavelength 40 and separation 30 give round(6.67)=7, so 0.7.
	double d =(Math.round(5.0*wavelength/sourceSeparation)/10.0);
	g.setColor(Color.orange);
	g.drawString("Wavelength = "+String.valueOf(d) +" Source Separation",20,20);
	if(k>= 0)
	{
	offg2[k].drawImage(img,0,0,interf.getSize().width,interf.getSize().height,this);
	}
	// After frame k is saved, the back buffer is overwritten with frame 0, so the screen holds
	// still while the remaining frames are built.
	g.drawImage(offimg[0],0,0,interf.getSize().width,interf.getSize().height,this);
	if(k< div)
	{
		g.setColor(Color.orange);
		g.setFont(new Font("New Roman",Font.BOLD,20));
		if(k>=3) g.drawString("Please wait...",148,190);
		g.setFont(new Font("New Roman",Font.PLAIN,12));
	}
   }

public void paint2(Graphics g)
{
	g.drawImage(offimg[k%div],0,0,interf.getSize().width,interf.getSize().height,this);
}


public void paint(Graphics g)
{
	if(k>=div)
	{
		paint2(offg1);
		if(showPath)
		{
			// Here r1 is the distance from the pointer to the left source and r2 the distance to
			// the right one.
			double r1 = Math.sqrt((mouseX-200.0+sourceSeparation)*(mouseX-200.0+sourceSeparation)+(mouseY-280.0)*(mouseY-280.0));
			double r2 = Math.sqrt((mouseX-200.0-sourceSeparation)*(mouseX-200.0-sourceSeparation)+(mouseY-280.0)*(mouseY-280.0));
			int localX, pointX, pointY;
			if(r1>=r2)
			{
				localX= mouseX-150;
			 	// Point on the line toward the farther source at distance r2 from the pointer,
			 	// pointer+(r2/r1)*(source-pointer). The red lines mark equal lengths, and the
			 	// white rest has length r1-r2, the path difference.
			 	pointX = (int)((r2*(200-sourceSeparation)+(r1-r2)*mouseX)/r1);
			 	pointY = (int)((r2*280+(r1-r2)*mouseY)/r1);
				offg1.setColor(Color.red);   
				offg1.drawLine(mouseX,mouseY,pointX,pointY);
				offg1.drawLine(mouseX,mouseY,200+sourceSeparation,280);
				offg1.setColor(Color.white);
				offg1.drawLine(200-sourceSeparation,280,pointX,pointY);
			}
			else
			{
				localX= mouseX+20;
			 	pointX = (int)((r1*(200+sourceSeparation)+(r2-r1)*mouseX)/r2);
			 	pointY = (int)((r1*280+(r2-r1)*mouseY)/r2);
             			offg1.setColor(Color.red);
				offg1.drawLine(mouseX,mouseY,pointX,pointY);
				offg1.drawLine(mouseX,mouseY,200-sourceSeparation,280);
                		offg1.setColor(Color.white);
				offg1.drawLine(200+sourceSeparation,280,pointX,pointY);
	 		}
			
			// Path difference in wavelengths, rounded to one decimal: a difference of 30 with
			// wavelength 40 gives 0.8, which matches neither label list below.
			double d =(Math.round(10.0*Math.abs(r1-r2)/wavelength)/10.0);
			offg1.drawString("P.d.= "+String.valueOf(d) +" wavelength", localX,mouseY);
			if(d==0.0||d==1.0||d==2.0||d==3.0||d==4.0||d==5.0||d==6.0||d==7.0)
				offg1.drawString("Constructive interference",localX,mouseY+20);
			else if(d==0.5||d==1.5||d==2.5||d==3.5||d==4.5||d==5.5||d==6.5) 
				offg1.drawString("Destructive interference",localX,mouseY+20);
		}
	}

	if(k<div) paint1(offg1);
	g.drawImage(img,0,0,interf.getSize().width,interf.getSize().height,this);
	// Advancing k on every paint both builds the frames in order and steps the animation.
	k++;
}


/**
 * Calls paint directly instead of AWT's default update, which clears the canvas first.
 */
public void update(Graphics g)
{
    paint(g);
}

}
