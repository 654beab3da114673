/*
 * Drives the button variant through its wavelength and separation buttons, the press-to-toggle
 * path overlay, marker drags and stop/start, asserting on canvas fields and on pixels copied
 * between paints. Tests begin at wavelength 20 and separation 30, and most call replayed() first
 * so the frames are built before any press.
 */
import static java.awt.event.MouseEvent.MOUSE_DRAGGED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static java.awt.event.MouseEvent.MOUSE_RELEASED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

/** The jobs of the applet with wavelength and separation buttons; 003_part runs it on its own Interference. */
class InterferenceTest extends AppletHost {
    static final int ORANGE = Color.orange.getRGB(), WHITE = Color.white.getRGB(), RED = Color.red.getRGB();

    void click(int x, int y) throws Exception {
        AppletHost.mouse(c, MOUSE_PRESSED, x, y);
        AppletHost.mouse(c, MOUSE_RELEASED, x, y);
    }

    @Test
    void startBuildsTheFramesThenReplaysThem() throws Exception {
        // Copies the canvas only while k is at most div, when it should show frame 0 with the wait
        // message and credit line drawn over its top 300 rows; otherwise the copy is null and the
        // comparison fails.
        AppletHost.waitFor(() -> c.k >= 4);
        BufferedImage building = AppletHost.onEventThread(() -> c.k <= c.div ? AppletHost.copy(c.img) : null);
        BufferedImage frame0 = AppletHost.shot(c.offimg[0]);
        frame0 = AppletHost.withText(frame0, "Please wait...", 148, 190, Color.orange, new Font("New Roman", Font.BOLD, 20));
        frame0 = AppletHost.withText(frame0, "Applet by A.B.Smith", 20, 270, Color.orange, new Font("New Roman", Font.PLAIN, 12));
        assertTrue(AppletHost.same(frame0, building, 300));

        BufferedImage shown = replayed();
        // Frames 0 and 10 must differ, and the label 0.3 is 20/(2*30) rounded to one place; orange
        // marks the selected wavelength and separation buttons.
        assertFalse(AppletHost.same(AppletHost.shot(c.offimg[0]), AppletHost.shot(c.offimg[10]), 300));
        assertTrue(labelReads("0.3"));
        assertEquals(ORANGE, shown.getRGB(122, 306));
        assertEquals(ORANGE, shown.getRGB(234, 324));
        assertNotEquals(ORANGE, shown.getRGB(178, 306));
    }

    @Test
    void wavelengthButtonRebuildsTheFrames() throws Exception {
        replayed();
        // The press alone sets wavelength 40; after the release the frames rebuild (k below div),
        // giving 40/60=0.67, label 0.7, and the highlight at x=178.
        AppletHost.mouse(c, MOUSE_PRESSED, 200, 310);
        assertEquals(40, c.wavelength);
        AppletHost.mouse(c, MOUSE_RELEASED, 200, 310);
        assertTrue(c.k < c.div);
        BufferedImage shown = replayed();
        assertTrue(labelReads("0.7"));
        assertEquals(ORANGE, shown.getRGB(178, 306));
        assertNotEquals(ORANGE, shown.getRGB(122, 306));
    }

    @Test
    void separationButtonRebuildsTheFrames() throws Exception {
        replayed();
        // Separation 10 gives 20/(2*10)=1.0, and the highlight on row 324 moves to x=122.
        click(150, 330);
        assertEquals(10, c.sourceSeparation);
        assertTrue(c.k < c.div);
        BufferedImage shown = replayed();
        assertTrue(labelReads("1.0"));
        assertEquals(ORANGE, shown.getRGB(122, 324));
        assertNotEquals(ORANGE, shown.getRGB(234, 324));
    }

    @Test
    void pressesOffTheButtonsChangeNothing() throws Exception {
        replayed();
        // Points in the gaps between buttons, left of them, on rows 300 and 302 above them, and at
        // x=398; none may change a setting, restart the build or toggle showPath.
        int[][] presses = {{174, 310}, {230, 330}, {50, 310}, {50, 330}, {200, 320}, {200, 302}, {200, 300}, {398, 310}};
        for (int[] p : presses) click(p[0], p[1]);
        assertEquals(20, c.wavelength);
        assertEquals(30, c.sourceSeparation);
        assertEquals(1, c.selectW);
        assertEquals(3, c.selectS);
        assertTrue(c.k > c.div);
        assertEquals(1, c.showPath);
    }

    @Test
    void pressTogglesThePathOverlay() throws Exception {
        replayed();
        // At (200,100) the path difference is 0, so the interference is constructive; labels sit
        // at 200-150=50 and red lands on the source at 230.
        click(200, 100);
        BufferedImage shown = replayed();
        Font font = c.offg1.getFont();
        assertEquals(Color.yellow.getRGB(), shown.getRGB(200, 100));
        assertEquals(RED, shown.getRGB(230, 280));
        assertTrue(AppletHost.shows(shown, "P.d.= 0.0 wavelength", 50, 100, Color.white, font));
        assertTrue(AppletHost.shows(shown, "Constructive interference", 50, 120, Color.white, font));

        click(200, 100);
        shown = replayed();
        assertNotEquals(Color.yellow.getRGB(), shown.getRGB(200, 100));
        assertFalse(AppletHost.shows(shown, "P.d.= 0.0 wavelength", 50, 100, Color.white, font));
    }

    @Test
    void overlayLabelsFollowThePathDifference() throws Exception {
        replayed();
        // With sources at 170 and 230, (185,200) is 81.4 and 91.8 away, and 10.4/20=0.52 shows as
        // 0.5, destructive; the label goes at 185+20=205 and red moves to the nearer source.
        click(185, 200);
        BufferedImage shown = replayed();
        Font font = c.offg1.getFont();
        assertEquals(WHITE, shown.getRGB(230, 280));
        assertEquals(RED, shown.getRGB(170, 280));
        assertTrue(AppletHost.shows(shown, "P.d.= 0.5 wavelength", 205, 200, Color.white, font));
        assertTrue(AppletHost.shows(shown, "Destructive interference", 205, 220, Color.white, font));

        // At (210,200), 89.4-82.5 gives 0.349, shown as 0.3 with neither interference label; the
        // label goes at 210-150=60.
        click(185, 200);
        click(210, 200);
        shown = replayed();
        assertEquals(WHITE, shown.getRGB(170, 280));
        assertEquals(RED, shown.getRGB(230, 280));
        assertTrue(AppletHost.shows(shown, "P.d.= 0.3 wavelength", 60, 200, Color.white, font));
        assertFalse(AppletHost.shows(shown, "Destructive interference", 60, 220, Color.white, font));
        assertFalse(AppletHost.shows(shown, "Constructive interference", 60, 220, Color.white, font));
    }

    @Test
    void dragMovesTheMarkerOnlyInsideThePatternWhileTheOverlayShows() throws Exception {
        // Runs without replayed(), so this happens while the frames are built; drags to x=0,
        // x=400, y=0, y=298 and y=310 leave the marker where it was.
        click(100, 100);
        AppletHost.mouse(c, MOUSE_DRAGGED, 150, 200);
        assertEquals(150, c.mouseX);
        assertEquals(200, c.mouseY);
        int[][] outside = {{0, 100}, {400, 100}, {100, 0}, {100, 298}, {100, 310}};
        for (int[] p : outside) AppletHost.mouse(c, MOUSE_DRAGGED, p[0], p[1]);
        assertEquals(150, c.mouseX);
        assertEquals(200, c.mouseY);

        // With the overlay off, drags inside the pattern are ignored too.
        click(150, 200);
        AppletHost.mouse(c, MOUSE_DRAGGED, 120, 120);
        assertEquals(150, c.mouseX);
    }

    @Test
    void stopEndsTheAnimationAndReleasesTheImages() throws Exception {
        replayed();
        // Once stopped, the animation thread must end, and drawing through offg1 must no longer
        // reach c.img.
        Thread anime = applet.pat.anime;
        applet.stop();
        anime.join(5000);
        assertFalse(anime.isAlive());
        BufferedImage before = AppletHost.shot(c.img);
        c.offg1.fillRect(0, 0, 400, 340);
        assertTrue(AppletHost.same(before, AppletHost.shot(c.img), 340));

        // Events sent while stopped must not carry over: the canvas is fetched again after start,
        // and one press gives showPath 2.
        AppletHost.mouse(c, MOUSE_PRESSED, 200, 100);
        AppletHost.mouse(c, MOUSE_DRAGGED, 150, 200);
        applet.start();
        c = applet.myC;
        replayed();
        click(200, 100);
        assertEquals(2, c.showPath);
    }
}
