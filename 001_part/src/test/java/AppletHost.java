import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/** Hosts the part's applet for each test as a viewer does, and drives it on the event thread as a user would. */
class AppletHost {
    final Frame frame = new Frame();
    Interference applet = new Interference();
    myCanvas c;

    @BeforeEach
    void open() {
        frame.add(applet);
        frame.addNotify();
        applet.init();
        applet.setPreferredSize(applet.getSize());
        frame.pack();
        applet.start();
        c = applet.myC;
    }

    @AfterEach
    void close() {
        if (applet.myC != null) applet.stop();
        frame.dispose();
    }

    /** Runs on the event thread, between two paints, as the applet's own listeners do. */
    static <T> T onEventThread(Supplier<T> task) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        EventQueue.invokeAndWait(() -> result.set(task.get()));
        return result.get();
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        long deadline = System.currentTimeMillis() + 30000;
        while (!onEventThread(condition::getAsBoolean)) {
            assertTrue(System.currentTimeMillis() < deadline, "timed out");
            Thread.sleep(1);
        }
    }

    /** Waits until the frames are built and replayed, and returns what the canvas then shows. */
    BufferedImage replayed() throws Exception {
        int from = onEventThread(() -> Math.max(c.k, c.div));
        waitFor(() -> c.k > from + 1);
        return shot(c.img);
    }

    static void mouse(Component c, int id, int x, int y) throws Exception {
        int mods = id == MouseEvent.MOUSE_MOVED ? 0 : InputEvent.BUTTON1_DOWN_MASK;
        onEventThread(() -> {
            c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y, 1, false));
            return null;
        });
    }

    /** A copy of the image as it stands between two paints. */
    static BufferedImage shot(Image image) throws Exception {
        return onEventThread(() -> copy(image));
    }

    static BufferedImage copy(Image image) {
        BufferedImage copy = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
        copy.getGraphics().drawImage(image, 0, 0, null);
        return copy;
    }

    static BufferedImage withText(BufferedImage image, String text, int x, int y, Color color, Font font) {
        BufferedImage copy = copy(image);
        Graphics g = copy.getGraphics();
        g.setColor(color);
        g.setFont(font);
        g.drawString(text, x, y);
        return copy;
    }

    /** The frame's top label, drawn with the canvas's font, gives this wavelength. */
    boolean labelReads(String lambda) throws Exception {
        Font font = onEventThread(c.offg1::getFont);
        return shows(shot(c.offimg[c.div - 1]), "Wavelength = " + lambda + " Source Separation", 20, 20, Color.orange, font);
    }

    static boolean same(BufferedImage a, BufferedImage b, int height) {
        for (int y = 0; y < height; y++)
            for (int x = 0; x < a.getWidth(); x++)
                if (a.getRGB(x, y) != b.getRGB(x, y)) return false;
        return true;
    }

    /** The text stands there when drawing it once more changes no pixel. */
    static boolean shows(BufferedImage image, String text, int x, int y, Color color, Font font) {
        return same(image, withText(image, text, x, y, color, font), image.getHeight());
    }
}
