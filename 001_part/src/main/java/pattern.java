/**
 * Drives the animation on its own thread. The loop requests a repaint, then sleeps 10 ms while k
 * is at most div and wavelength*3/4 ms afterwards (15 ms at wavelength 20), less the time already
 * spent. It runs until done is set.
 */
class pattern implements Runnable {
    Thread anime;
    myCanvas c;
    volatile boolean done = false;
    long step; int interval;

    pattern(myCanvas canvas) {
        c = canvas;
    }

    public void start() {
        if(anime == null) {
            anime = new Thread(this);
            anime.start();
        }
    }

    public void stop() {
        if(anime != null) {
            anime = null;
       }
    }

    public void run() {
        while(!done) {
            long time = System.currentTimeMillis();
            c.repaint();
            try {
                long interval;
                if (c.k>c.div) interval = c.wavelength*3/4; else interval = 10;
                long delay = Math.max(0, time + interval - System.currentTimeMillis());
                Thread.sleep(delay);
            } catch(InterruptedException e) { }
        }
    }
}
