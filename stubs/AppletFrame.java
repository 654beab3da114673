// Stand-in for the applet's host, a browser or applet viewer, which can't be had on JDK 17. It does
// the host's part and no more: it puts Interference in a window, calls init() and start(), and
// stop() and destroy() when the window is closed.
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletFrame {
    public static void main(String[] args) {
        Interference applet = new Interference();
        Frame frame = new Frame("Interference");
        frame.add(applet);
        // The applet needs its peer before init(): its canvas draws into images made by the applet.
        frame.addNotify();
        applet.init();
        applet.setPreferredSize(applet.getSize());
        frame.pack();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                applet.stop();
                applet.destroy();
                frame.dispose();
            }
        });
        frame.setVisible(true);
        applet.start();
    }
}
