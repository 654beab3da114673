/*
 * Checks the variant that picks wavelength and separation at random on start and shows the path
 * overlay while the pointer is over the canvas. Expected labels are recomputed from the canvas's
 * own wavelength and sourceSeparation, with sources at x=200∓separation on row 280, so each test
 * holds for whatever values start chose.
 */
import static java.awt.event.MouseEvent.MOUSE_ENTERED;
import static java.awt.event.MouseEvent.MOUSE_EXITED;
import static java.awt.event.MouseEvent.MOUSE_MOVED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import org.junit.jupiter.api.Test;

/** The jobs of the applet with a random wavelength and separation and an overlay under the pointer. */
class InterferenceTest extends AppletHost {
    /**
     * Path difference in wavelengths, rounded to one place: d1-d2=10.4 with wavelength 20 gives
     * 0.52, shown as 0.5.
     */
    double pathDifference(int x, int y) {
        double d1 = Math.hypot(x - (200 - c.sourceSeparation), y - 280);
        double d2 = Math.hypot(x - (200 + c.sourceSeparation), y - 280);
        return Math.round(10 * Math.abs(d1 - d2) / c.wavelength) / 10.0;
    }

    boolean showsPath(BufferedImage shown, int x, int y, String label) throws Exception {
        Font font = AppletHost.onEventThread(() -> c.offg1.getFont());
        // Labels sit 150 left of a pointer at or right of centre, and 20 to the right of one left
        // of it.
        int labelX = x >= 200 ? x - 150 : x + 20;
        return AppletHost.shows(shown, "P.d.= " + pathDifference(x, y) + " wavelength", labelX, y, Color.white, font)
            && AppletHost.shows(shown, label, labelX, y + 20, Color.white, font);
    }

    @Test
    void startPicksWavelengthAndSeparationAndAnimates() throws Exception {
        assertTrue(c.wavelength >= 25 && c.wavelength <= 44);
        assertTrue(c.sourceSeparation >= 25 && c.sourceSeparation <= 59);
        assertEquals(200, c.mouseX);
        assertEquals(180, c.mouseY);
        replayed();
        assertFalse(AppletHost.same(AppletHost.shot(c.offimg[0]), AppletHost.shot(c.offimg[10]), 300));
        // The label is wavelength/(2*separation) to one place; for example, 30/(2*40)=0.375 gives
        // 0.4.
        String lambda = String.valueOf(Math.round(10.0 * c.wavelength / (2 * c.sourceSeparation)) / 10.0);
        assertTrue(labelReads(lambda));
    }

    @Test
    void overlayFollowsThePointerOnceTheFramesAreBuilt() throws Exception {
        AppletHost.mouse(c, MOUSE_ENTERED, 200, 100);
        AppletHost.mouse(c, MOUSE_MOVED, 200, 100);
        // Copied while k is still at most div, so the pointer overlay must not yet be drawn during
        // building.
        AppletHost.waitFor(() -> c.k >= 2);
        BufferedImage building = AppletHost.onEventThread(() -> c.k <= c.div ? AppletHost.copy(c.img) : null);
        assertFalse(showsPath(building, 200, 100, "Constructive interference"));

        assertTrue(showsPath(replayed(), 200, 100, "Constructive interference"));
        // Steps right from the centre to the first x on row 150 whose rounded path difference is
        // 0.5, then expects the destructive label, white on the left source and red on the right
        // one.
        int x = 200;
        while (pathDifference(x, 150) != 0.5) x++;
        AppletHost.mouse(c, MOUSE_MOVED, x, 150);
        BufferedImage shown = replayed();
        assertTrue(showsPath(shown, x, 150, "Destructive interference"));
        assertEquals(Color.white.getRGB(), shown.getRGB(200 - c.sourceSeparation, 280));
        assertEquals(Color.red.getRGB(), shown.getRGB(200 + c.sourceSeparation, 280));

        // Leaving the canvas hides the overlay.
        AppletHost.mouse(c, MOUSE_EXITED, x, 150);
        assertFalse(showsPath(replayed(), x, 150, "Destructive interference"));
    }

    @Test
    void stopEndsTheAnimationAndReleasesTheFrames() throws Exception {
        replayed();
        Thread anime = applet.pat.anime;
        applet.stop();
        anime.join(5000);
        assertFalse(anime.isAlive());
        // After stop, drawing through offg2[0] must leave offimg[0] unchanged, and after restart
        // the new canvas shows the path once the pointer enters.
        BufferedImage before = AppletHost.shot(c.offimg[0]);
        c.offg2[0].fillRect(0, 0, 400, 300);
        assertTrue(AppletHost.same(before, AppletHost.shot(c.offimg[0]), 300));

        AppletHost.mouse(c, MOUSE_ENTERED, 200, 100);
        AppletHost.mouse(c, MOUSE_MOVED, 200, 100);
        applet.start();
        c = applet.myC;
        replayed();
        AppletHost.mouse(c, MOUSE_ENTERED, 200, 100);
        assertTrue(c.showPath);
    }
}
